/*
 * Allocates a KSceneGameError, while its XML reader reads nothing and returns false for every
 * call.
 */
package af.d2.factory.fe;

import af.d2.KGameObject;
import af.d2.KScene;
import af.d2.KSceneGameError;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

/**
 * 类功能描述：从Xml中读取KSceneGameError对象
 * 
 */
public class KFactoryElementKSceneGameError extends KFactoryElement{

	@Override
	public KGameObject AllocKGameObject() {
		return new KSceneGameError();
	}

	@Override
	public boolean ReadXmlKGameObject(KScene scene, KGameObject object, KXmlParser xml) {
		return false;
	}
	
}
