/*
 * Configures a KButtonGroupExtendSelRect from an XML node, then delegates the rest of the read to
 * the environment reader and returns its result. It uses the same fixed key as the other
 * button-group factories. Its own settings are the selection layer, the size offset, a colour
 * animation given by start colour, end colour and time, and a glint time.
 */
package af.d2.factory.fe;

import af.d2.KGameEviroment;
import af.d2.KGameObject;
import af.d2.KScene;
import af.d2.KXmlAnalyse;
import af.d2.advanced.KButtonGroupExtendSelRect;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

public class KFactoryElementKButtonGroupExtendSelRect extends KFactoryElement
{

    public KFactoryElementKButtonGroupExtendSelRect() 
    {
        super();
    }
    public KGameObject AllocKGameObject()
    {
        return new KButtonGroupExtendSelRect(null);
    }

    public boolean ReadXmlKGameObject(KScene Scene, KGameObject Obj, KXmlParser Parser)
    {
        KButtonGroupExtendSelRect ExtendObj=(KButtonGroupExtendSelRect)Obj;
        ExtendObj.SetScene(Scene);
        // SetButtonSelect takes no attribute here and is called first, before the layer, offset
        // and animation setters.
        ExtendObj.SetButtonSelect();        
        ExtendObj.SetButtonSelectLayer(KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "buttonselectlayer"));  
        ExtendObj.setSizeOffset(KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "sizeoffset"));
        ExtendObj.SetButtonSelectAnimationColor(KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "fromcolor"),
                                                    KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "tocolor"),
                                                    KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "colortime"));   
        ExtendObj.SetButtonSelectAnimationGlint(KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "glinttime"));
        // An nshow of 0 shows the selection; other values leave ShowButtonSelect uncalled.
        if(KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "nshow")==0) 
        {
            ExtendObj.ShowButtonSelect();
        }
        return KGameEviroment.gameEviroment().ReadXmlKGameObject(68614186, Scene, Obj, Parser);
    } 
}
