/*
 * Builds a KImage scene element from the current XML node. AllocKGameObject supplies the empty
 * instance, and ReadXmlKGameObject fills it from the node's attributes and registers it with the
 * scene. The image is loaded first, then its repaint flag, position, trans flag, anchor and layer
 * are applied, and finally it is registered under the node's id. An empty path skips loading, but
 * the image is still configured and registered.
 */
package af.d2.factory.fe;

import af.d2.KGameEviroment;
import af.d2.KGameObject;
import af.d2.KImage;
import af.d2.KScene;
import af.d2.KXmlAnalyse;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

/**
 * 类功能描述：从xml文档中读取KImage对象
 * 
 */
public class KFactoryElementKImage extends KFactoryElement {

    @Override
    public KGameObject AllocKGameObject() {
        return new KImage();
    }

    @Override
    public boolean ReadXmlKGameObject(KScene scene, KGameObject object,
            KXmlParser xml) {
        // Stays false only when a non-empty path fails to load; every other route through the
        // method sets it to true.
        boolean result = false;

        KImage image = (KImage) object;

        String path = KXmlAnalyse.GetXmlNodeAttributeValue(xml, "path");
        // Short-circuits, so an empty path never calls LoadImage. Otherwise LoadImage gets the
        // scene, the path, the environment's download path, whether localres is 1, the global
        // force-local flag and whether atm is 1. A false return skips all configuration and
        // registration.
        if (path.equals("")
                || image.LoadImage(scene, path, KGameEviroment.gameEviroment().DownloadHttpPath(),
                    KXmlAnalyse.GetXmlNodeAttributeInt(xml, "localres") == 1,
                    KGameEviroment.IsForceLocal,
                    KXmlAnalyse.GetXmlNodeAttributeInt(xml, "atm") == 1)) {
            image.IsMustRepaint = KXmlAnalyse.GetXmlNodeAttributeInt(xml,
                    "mustrepaint") == 1;

            image.setPos(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "x"),
                    KXmlAnalyse.GetXmlNodeAttributeInt(xml, "y"));
            image.TransFlag = KGameEviroment.TransFlagStringToValue(KXmlAnalyse
                    .GetXmlNodeAttributeValue(xml, "trans"));
            image.Anchor = KGameEviroment.AnchorStringToValue(KXmlAnalyse
                    .GetXmlNodeAttributeValue(xml, "anchor"));
            image.setLayer(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "layer"));
            // When atm is not 1, or the image already reports it is loaded, the two-argument
            // registration is used. Otherwise the path is passed along to the four-argument
            // registration with false as its last argument.
            if (KXmlAnalyse.GetXmlNodeAttributeInt(xml, "atm")!=1
                ||image.IsLoad()) {
                // An nshow of 0 registers and shows the image; any other value registers it
                // without showing.
                if (KXmlAnalyse.GetXmlNodeAttributeInt(xml, "nshow") == 0) {
                    scene.RegisterElementAndShow(KXmlAnalyse
                            .GetXmlNodeAttributeInt(xml, "id"), image);
                } else {
                    scene.RegisterElement(KXmlAnalyse
                            .GetXmlNodeAttributeInt(xml, "id"), image);
                }
            } else {
                if (KXmlAnalyse.GetXmlNodeAttributeInt(xml, "nshow") == 0) {
                    scene.RegisterElementAndShow(KXmlAnalyse
                            .GetXmlNodeAttributeInt(xml, "id"), image,
                            KXmlAnalyse.GetXmlNodeAttributeValue(xml,"path"),false);
                } else {
                    scene.RegisterElement(KXmlAnalyse
                            .GetXmlNodeAttributeInt(xml, "id"), image,
                            KXmlAnalyse.GetXmlNodeAttributeValue(xml,"path"),false);
                }
            }

            result = true;
        }

        return result;
    }

}
