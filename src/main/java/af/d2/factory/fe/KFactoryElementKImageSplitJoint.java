/*
 * Reads a KImageSplitJoint by running the environment's shared reader with its own fixed integer,
 * which differs from the one used for the animated variant. On success, it sets the joint rank
 * from the rankrows and rankcols attributes.
 */
package af.d2.factory.fe;

import af.d2.KGameEviroment;
import af.d2.KGameObject;
import af.d2.KImageSplitJoint;
import af.d2.KScene;
import af.d2.KXmlAnalyse;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

public class KFactoryElementKImageSplitJoint extends KFactoryElement {

    public KGameObject AllocKGameObject() {
        return new KImageSplitJoint();
    }

    public boolean ReadXmlKGameObject(KScene scene, KGameObject object,
            KXmlParser xml) {
        boolean result = false;

        if (KGameEviroment.gameEviroment().ReadXmlKGameObject(377718602, scene,
                object, xml)) {
            // The object is cast only after the shared read has succeeded. A failed read returns
            // false and leaves the joint rank unset.
            KImageSplitJoint imgSplit = (KImageSplitJoint) object;
            imgSplit.setJointRank(KXmlAnalyse.GetXmlNodeAttributeInt(xml,
                    "rankrows"), KXmlAnalyse.GetXmlNodeAttributeInt(xml,
                    "rankcols"));
            result = true;
        }

        return result;
    }

}
