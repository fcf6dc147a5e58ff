/*
 * Configures a KButtonGroupUseButtonSelect from an XML node, loading the selection graphic named
 * by path before any other setting. The load receives the environment's download path, whether
 * localres equals 1, and KGameEviroment.IsForceLocal. If loading fails, the method returns false
 * at once. Otherwise it sets the layer, the size offset and an animation of time, from and to,
 * then returns the environment reader's result.
 */
package af.d2.factory.fe;

import af.d2.KGameEviroment;
import af.d2.KGameObject;
import af.d2.KScene;
import af.d2.KXmlAnalyse;
import af.d2.advanced.KButtonGroupUseButtonSelect;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

public class KFactoryElementKButtonGroupUseButtonSelect extends KFactoryElement
{

    public KFactoryElementKButtonGroupUseButtonSelect() 
    {
        super();
    }
    public KGameObject AllocKGameObject()
    {
        return new KButtonGroupUseButtonSelect(null);
    }

    public boolean ReadXmlKGameObject(KScene Scene, KGameObject Obj, KXmlParser Parser)
    {
        KButtonGroupUseButtonSelect ExtendObj=(KButtonGroupUseButtonSelect)Obj;
        ExtendObj.SetScene(Scene);

        String path=KXmlAnalyse.GetXmlNodeAttributeValue(Parser, "path");
        // An empty path skips SetButtonSelect through short-circuit evaluation but still runs all
        // the remaining setup.
        if(path.equals("")||ExtendObj.SetButtonSelect(path,KGameEviroment.gameEviroment().DownloadHttpPath(),
                KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "localres")==1,KGameEviroment.IsForceLocal,false))
        {
            ExtendObj.SetButtonSelectLayer(KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "buttonselectlayer")); 
            ExtendObj.setSizeOffset(KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "sizeoffset"));
            ExtendObj.SetButtonSelectAnimationValue(KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "anitime"),
                                                    KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "anifrom"),
                                                    KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "anito"));           
            if(KXmlAnalyse.GetXmlNodeAttributeInt(Parser, "nshow")==0) 
            {
                ExtendObj.ShowButtonSelect();
            }

            // True requires both an empty or successfully loaded path and a successful environment
            // read.
            if(KGameEviroment.gameEviroment().ReadXmlKGameObject(68614186, Scene, Obj, Parser))
                return true;
        }
        return false;
    } 
}
