/*
 * Base for one object type's factory: it allocates an instance and fills it from XML.
 */
package af.d2.factory;

import af.d2.KGameObject;
import af.d2.KScene;

import org.kxml2.io.KXmlParser;

public abstract class KFactoryElement 
{	
	//分配新资源
	public abstract KGameObject AllocKGameObject ();
	//读取到UI对象
	public abstract boolean ReadXmlKGameObject(KScene scene, KGameObject obj,KXmlParser parser);
	
}
