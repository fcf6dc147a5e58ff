/*
 * Configures a new KScene from its XML node. It sets the element id and layer, and sets position
 * and size only when autofullscreen is 0. It always returns true and does not register the scene
 * anywhere itself.
 */
package af.d2.factory.fe;

import af.d2.KGameObject;
import af.d2.KScene;
import af.d2.KXmlAnalyse;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

/**
 * 类功能描述：从Xml中读取KScene对象
 * 
 */
public class KFactoryElementKScene extends KFactoryElement {

	public KGameObject AllocKGameObject() {
		return new KScene();
	}
	
	public boolean ReadXmlKGameObject(KScene scene, KGameObject object,
			KXmlParser xml) {
		
		KScene newScene=(KScene)object;
		
		newScene.ElementId=KXmlAnalyse.GetXmlNodeAttributeInt(xml,"id");
		
		// Any nonzero autofullscreen skips position and size entirely, leaving whatever the new
		// scene already has. The layer is set in both cases.
		if(KXmlAnalyse.GetXmlNodeAttributeInt(xml,"autofullscreen")==0){
			newScene.setPos(KXmlAnalyse.GetXmlNodeAttributeInt(xml,"x"),
					KXmlAnalyse.GetXmlNodeAttributeInt(xml,"y"));
			newScene.setSize(KXmlAnalyse.GetXmlNodeAttributeInt(xml,"width"),
					KXmlAnalyse.GetXmlNodeAttributeInt(xml,"height"));
		}
			
		newScene.setLayer(KXmlAnalyse.GetXmlNodeAttributeInt(xml,"layer"));

		return true;
	}
}
