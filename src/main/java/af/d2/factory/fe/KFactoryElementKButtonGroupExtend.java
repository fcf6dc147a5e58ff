/*
 * Configures a KButtonGroupExtend from an XML node: its scene, selected-button id, size offset and
 * initial visibility of the selection. It then hands the same object and parser to the environment
 * reader with a fixed key, and that reader's result becomes this method's result.
 */
package af.d2.factory.fe;

import af.d2.KGameEviroment;
import af.d2.KGameObject;
import af.d2.KScene;
import af.d2.KXmlAnalyse;
import af.d2.advanced.KButtonGroupExtend;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

public class KFactoryElementKButtonGroupExtend extends KFactoryElement
{

    public KFactoryElementKButtonGroupExtend() 
    {
        super();
    }
    public KGameObject AllocKGameObject()
    {
        return new KButtonGroupExtend(null);
    }

    public boolean ReadXmlKGameObject(KScene Scene, KGameObject Obj, KXmlParser Parser)
    {
        KButtonGroupExtend ExtendObj=(KButtonGroupExtend)Obj;
        ExtendObj.SetScene(Scene);
        ExtendObj.SetButtonSelect(KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "buttonselectid"));    
        ExtendObj.setSizeOffset(KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "sizeoffset"));

        // Only an nshow of 0 calls ShowButtonSelect; any other value skips it.
        if(KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "nshow")==0) 
        {
            ExtendObj.ShowButtonSelect();
        }

        return KGameEviroment.gameEviroment().ReadXmlKGameObject(68614186, Scene, Obj, Parser);
    } 
}
