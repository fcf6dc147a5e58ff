/*
 * Fills a KText from one XML element with its text, font, style, colours, position, transform,
 * anchor and layer, then registers it with the scene as shown or hidden. The font is not defined
 * inline but looked up by fontid among elements already in the scene, so a KFont with that id has
 * to be registered before this runs.
 */
package af.d2.factory.fe;

import af.d2.KFont;
import af.d2.KGameEviroment;
import af.d2.KGameObject;
import af.d2.KScene;
import af.d2.KText;
import af.d2.KXmlAnalyse;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

public class KFactoryElementKText extends KFactoryElement {

    /*主动建立资源对象
     * 备注：此函数用于动态创建，在其他显示元素时建立此资源
     */
    public KGameObject AllocKGameObject() {
        return (new KText());
    }

    /*读取Xml
     * scene,KScene列表
     * gameobj,KGameObject对象，通过Xml设置其数据
     * xml,KXml列表，通过Xml的配置解读数据
     * 备注：此函数用于动态创建，在其他显示元素时建立此资源
     */
    public boolean ReadXmlKGameObject(KScene scene, KGameObject gameobj, KXmlParser xml) {
        boolean IsShow;

        boolean retvalue = false;

        KText jmeobj = (KText) gameobj;

        {
            int fontID = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "fontid");

            // A missing font returns false before SetKText or registration, so the object is left
            // unset and unregistered.
            KFont font = (KFont) scene.FindElement(fontID);
            if (null == font) {
                return false;
            }

            jmeobj.SetKText(KXmlAnalyse.GetXmlNodeAttributeValue(xml, "txt"),
                    font,
                    KGameEviroment.KTextStyleStringToValue(KXmlAnalyse.GetXmlNodeAttributeValue(xml, "style")),
                    KXmlAnalyse.GetXmlNodeAttributeInt(xml, "color"),
                    KXmlAnalyse.GetXmlNodeAttributeInt(xml, "backcolor"));

            jmeobj.setPos(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "x"),
                    KXmlAnalyse.GetXmlNodeAttributeInt(xml, "y"));

            jmeobj.TransFlag = KGameEviroment.TransFlagStringToValue(KXmlAnalyse.GetXmlNodeAttributeValue(xml, "trans"));
            jmeobj.Anchor = KGameEviroment.AnchorStringToValue(KXmlAnalyse.GetXmlNodeAttributeValue(xml, "anchor"));
            jmeobj.setLayer(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "layer"));

            // nshow 0 means visible; any non-zero value registers the text hidden.
            if (KXmlAnalyse.GetXmlNodeAttributeInt(xml, "nshow") == 0) {
                IsShow = true;
            } else {
                IsShow = false;
            }

            if (IsShow == true) {
                scene.RegisterElementAndShow(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "id"), jmeobj);
            } else {
                scene.RegisterElement(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "id"), jmeobj);
            }
            // retvalue becomes true only on the path that found the font.
            retvalue = true;
        }

        return retvalue;
    }
}
