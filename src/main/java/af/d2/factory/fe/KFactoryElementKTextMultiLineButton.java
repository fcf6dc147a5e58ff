/*
 * Reads the same element layout as the plain multi-line factory and also allocates a
 * KTextMultiLine, but adds each Text/Item child through AddLineButtonWithType, which takes a
 * selected and an unselected colour instead of one text colour. Element attributes are read first,
 * the child loop adds one button line per item, and registration happens last; the method returns
 * true on every path.
 */
package af.d2.factory.fe;

import af.d2.Font;
import af.d2.KFont;
import af.d2.KGameEviroment;
import af.d2.KGameObject;
import af.d2.KScene;
import af.d2.KXmlAnalyse;
import af.d2.advanced.KTextMultiLine;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

public class KFactoryElementKTextMultiLineButton extends KFactoryElement {

    /*主动建立资源对象
     * 备注：此函数用于动态创建，在其他显示元素时建立此资源
     */
    public KGameObject AllocKGameObject() {
        return (new KTextMultiLine());
    }

    /*读取Xml
     * scene,KScene列表
     * gameobj,KGameObject对象，通过Xml设置其数据
     * xml,KXml列表，通过Xml的配置解读数据
     * 备注：此函数用于动态创建，在其他显示元素时建立此资源
     */
    public boolean ReadXmlKGameObject(KScene scene, KGameObject gameobj, KXmlParser xml) {

        KTextMultiLine jmeobj = (KTextMultiLine) gameobj;

        // Captured before the child loop moves the parser, then used for registration after it.
        int id = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "id");

        jmeobj.setLineGap(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "linegap"));
        jmeobj.setLineType(KXmlAnalyse.GetXmlNodeAttributeValue(xml, "linetype"));

        jmeobj.setPos(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "x"),
                KXmlAnalyse.GetXmlNodeAttributeInt(xml, "y"));

        jmeobj.setSize(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "width"),
                KXmlAnalyse.GetXmlNodeAttributeInt(xml, "height"));
        jmeobj.setLayer(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "layer"));

        boolean IsShow;
        // nshow 0 shows the element on registration; any other value registers it hidden.
        if (KXmlAnalyse.GetXmlNodeAttributeInt(xml, "nshow") == 0) {
            IsShow = true;
        } else {
            IsShow = false;
        }

        {
            KFont font;
            int fontID;

            while (true) {
                if (KXmlAnalyse.LocationXmlNode(xml, "Text", "Item") == false) {
                    break;
                }
                fontID = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "fontid");

                font = (KFont) scene.FindElement(fontID);
                // An unresolved fontid falls back to a default scene font rather than failing the
                // read.
                if (null == font) {
                    font = scene.getFont(1, 0, Font.SIZE_SMALL);
                }

                jmeobj.AddLineButtonWithType(KXmlAnalyse.GetXmlNodeAttributeValue(xml, "txtstyle"),
                        KXmlAnalyse.GetXmlNodeAttributeValue(xml, "txt"),
                        font,
                        KGameEviroment.KTextStyleStringToValue(KXmlAnalyse.GetXmlNodeAttributeValue(xml, "style")),
                        KXmlAnalyse.GetXmlNodeAttributeInt(xml, "selcolor"),
                        KXmlAnalyse.GetXmlNodeAttributeInt(xml, "unselcolor"),
                        KXmlAnalyse.GetXmlNodeAttributeInt(xml, "backcolor"));
            }
        }//end Text

        if (IsShow == true) {
            scene.RegisterElementAndShow(id, jmeobj);
        } else {
            scene.RegisterElement(id, jmeobj);
        }

        return true;
    }
}
