/*
 * Reads a KImageAnimationSplitJoint by running the environment's shared reader with the same fixed
 * integer that the KImageAnimationPlay factory passes. Only if that succeeds does it add the joint
 * rank from the rankrows and rankcols attributes.
 */
package af.d2.factory.fe;

import af.d2.KGameEviroment;
import af.d2.KGameObject;
import af.d2.KImageAnimationSplitJoint;
import af.d2.KScene;
import af.d2.KXmlAnalyse;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

public class KFactoryElementKImageAnimationSplitJoint extends KFactoryElement {

    public KGameObject AllocKGameObject() {
        return new KImageAnimationSplitJoint();
    }

    public boolean ReadXmlKGameObject(KScene scene, KGameObject object,
            KXmlParser xml) {
        boolean result = false;

        if (KGameEviroment.gameEviroment().ReadXmlKGameObject(1905267404,
                scene, object, xml)) {
            // The cast and setJointRank run only after the shared read succeeds. A failed read
            // returns false with the joint rank untouched.
            KImageAnimationSplitJoint imgAniSplitJoint = (KImageAnimationSplitJoint) object;
            imgAniSplitJoint
                    .setJointRank(KXmlAnalyse.GetXmlNodeAttributeInt(xml,
                            "rankrows"), KXmlAnalyse.GetXmlNodeAttributeInt(
                            xml, "rankcols"));
            result = true;
        }

        return result;
    }

}
