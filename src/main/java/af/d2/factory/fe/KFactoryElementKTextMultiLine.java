/*
 * Builds a KTextMultiLine from an XML element. Line gap and type, position, size and layer come
 * from the element itself, each Text/Item child then adds one line with its own text, style, font
 * and colours, and the object is registered shown or hidden at the end. Unlike single-line text,
 * an unknown fontid does not fail the read; a default scene font is substituted, so the method
 * returns true on every path.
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

public class KFactoryElementKTextMultiLine extends KFactoryElement {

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

        // id and visibility are read before the Text/Item loop, which moves the parser onto each
        // child in turn.
        int id = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "id");

        jmeobj.setLineGap(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "linegap"));
        jmeobj.setLineType(KXmlAnalyse.GetXmlNodeAttributeValue(xml, "linetype"));

        jmeobj.setPos(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "x"),
                KXmlAnalyse.GetXmlNodeAttributeInt(xml, "y"));

        jmeobj.setSize(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "width"),
                KXmlAnalyse.GetXmlNodeAttributeInt(xml, "height"));
        jmeobj.setLayer(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "layer"));

        boolean IsShow;
        if (KXmlAnalyse.GetXmlNodeAttributeInt(xml, "nshow") == 0) {
            IsShow = true;
        } else {
            IsShow = false;
        }

        {
            KFont font;
            int fontID;

            while (true) {
                // Stops at the first failed lookup; an element with no Text/Item children is
                // registered with no lines.
                if (KXmlAnalyse.LocationXmlNode(xml, "Text", "Item") == false) {
                    break;
                }
                fontID = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "fontid");

                font = (KFont) scene.FindElement(fontID);
                // Falls back to a default font from scene.getFont when fontid matches nothing, so
                // one bad id does not drop the line.
                if (null == font) {
                    font = scene.getFont(1, 0, Font.SIZE_SMALL);
                }

                jmeobj.AddLineWithType(KXmlAnalyse.GetXmlNodeAttributeValue(xml, "txtstyle"),
                        KXmlAnalyse.GetXmlNodeAttributeValue(xml, "txt"),
                        font,
                        KGameEviroment.KTextStyleStringToValue(KXmlAnalyse.GetXmlNodeAttributeValue(xml, "style")),
                        KXmlAnalyse.GetXmlNodeAttributeInt(xml, "color"),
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
