/*
 * Allocates a KSceneLoading; its XML reader ignores the node and always returns false.
 */
package af.d2.factory.fe;

import af.d2.KGameObject;
import af.d2.KScene;
import af.d2.KSceneLoading;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

/**
 * 类功能描述：从Xml中读取KSceneLoading对象
 * 
 */
public class KFactoryElementKSceneLoading extends KFactoryElement{

	public KGameObject AllocKGameObject() {
		return new KSceneLoading();
	}

	@Override
	public boolean ReadXmlKGameObject(KScene scene, KGameObject object,KXmlParser xml) {
		return false;
	}

}
