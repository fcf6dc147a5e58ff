/*
 * Configures a KSpirit from the current XML element and registers it in the scene.
 * AllocKGameObject supplies the empty KSpirit that ReadXmlKGameObject then casts and fills, so a
 * different object type passed in fails the cast. The element's own attributes are read first,
 * each Active/Item child then adds one animation, and registration comes last so the scene
 * receives the sprite after it is fully set up.
 */
package af.d2.factory.fe;

import af.d2.KGameEviroment;
import af.d2.KGameObject;
import af.d2.KScene;
import af.d2.KSpirit;
import af.d2.KXmlAnalyse;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

public class KFactoryElementKSpirit extends KFactoryElement {

    /*主动建立资源对象
     * 备注：此函数用于动态创建，在其他显示元素时建立此资源
     */
    public KGameObject AllocKGameObject() {
        return (new KSpirit());
    }

    /*读取Xml
     * scene,KScene列表
     * gameobj,KGameObject对象，通过Xml设置其数据
     * xml,KXml列表，通过Xml的配置解读数据
     * 备注：此函数用于动态创建，在其他显示元素时建立此资源
     */
    public boolean ReadXmlKGameObject(KScene scene, KGameObject gameobj, KXmlParser xml) {

        KSpirit spirit = (KSpirit) gameobj;

        spirit.SetScene(scene);

        // The id and nshow flag are read before the Active/Item loop, because inside the loop
        // attribute reads follow the node that LocationXmlNode has just located.
        int id = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "id");

        {
            boolean mustRepaint = false;

            // Only the exact value 1 turns on forced repaint; 0, 2 or any other number leaves it
            // false.
            if (1 == KXmlAnalyse.GetXmlNodeAttributeInt(xml, "mustrepaint")) {
                mustRepaint = true;
            }

            spirit.IsMustRepaint = mustRepaint;
        }

        spirit.setPos(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "x"),
                KXmlAnalyse.GetXmlNodeAttributeInt(xml, "y"));

        spirit.TransFlag = KGameEviroment.TransFlagStringToValue(KXmlAnalyse.GetXmlNodeAttributeValue(xml, "trans"));
        spirit.Anchor = KGameEviroment.AnchorStringToValue(KXmlAnalyse.GetXmlNodeAttributeValue(xml, "anchor"));

        spirit.setLayer(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "layer"));

        boolean IsShow;
        // nshow is inverted: 0 registers the sprite shown, and any other value, e.g. 1, registers
        // it hidden.
        if (KXmlAnalyse.GetXmlNodeAttributeInt(xml, "nshow") == 0) {
            IsShow = true;
        } else {
            IsShow = false;
        }

        {
            String activename;
            int directionframes;
            int anitime;
            int rows;
            int cols;
            int frames;
            String path;
            boolean islocal;

            while (true) {
                // The loop ends only when LocationXmlNode returns false; each hit adds one
                // animation in the order found, and no hits add none.
                if (KXmlAnalyse.LocationXmlNode(xml, "Active", "Item") == false) {
                    break;
                }

                activename = KXmlAnalyse.GetXmlNodeAttributeValue(xml, "activename");
                directionframes = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "directionframes");
                anitime = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "anitime");
                rows = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "rows");
                cols = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "cols");
                frames = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "frames");
                path = KXmlAnalyse.GetXmlNodeAttributeValue(xml, "path");
                if (1 == KXmlAnalyse.GetXmlNodeAttributeInt(xml, "localres")) {
                    islocal = true;
                } else {
                    islocal = false;
                }

                spirit.AddAnimation(activename, directionframes,anitime,
                        rows, cols, frames,
                        path, islocal);
            }
        }//end Active

        // Reset to index 0 only after every animation has been added.
        spirit.setBaseActiveIndex(0);
        spirit.setSpiritCurrentActiveName(0);

        if (IsShow == true) {
            scene.RegisterElementAndShow(id, spirit);
        } else {
            scene.RegisterElement(id, spirit);
        }

        // Always returns true, even when no Active item was found.
        return true;
    }
}
