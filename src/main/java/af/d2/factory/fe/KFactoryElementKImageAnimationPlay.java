/*
 * Reads a KImageAnimationPlay by first running the environment's shared reader with a fixed
 * integer selector. It then optionally reads a nested Animation/Item node as a separate game
 * object and hands that object to the player. A missing nested node is not an error, but a failed
 * allocation or read of it makes the method return false.
 */
package af.d2.factory.fe;

import af.d2.KAnimationControl;
import af.d2.KAnimationControlImageAnimation;
import af.d2.KGameEviroment;
import af.d2.KGameObject;
import af.d2.KScene;
import af.d2.KXmlAnalyse;
import af.d2.advanced.KImageAnimationPlay;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

/**
 * 类功能描述：读取KImageAnimationPlay对象的xml文档
 * 
 */
public class KFactoryElementKImageAnimationPlay extends KFactoryElement {

	public KGameObject AllocKGameObject() {
		return new KImageAnimationPlay();
	}
	
	public boolean ReadXmlKGameObject(KScene scene, KGameObject object,KXmlParser xml) {
		boolean result=false;
		KImageAnimationPlay imageAniPlay=(KImageAnimationPlay) object;
		// The scene is attached before the shared read, so it is already set while the base
		// attributes are applied.
		imageAniPlay.SetScene(scene);
		if(KGameEviroment.gameEviroment().ReadXmlKGameObject(1905267404, scene, object, xml)){
			// Only when this node is found is a nested control built. Otherwise the player is
			// accepted as read so far.
			if(KXmlAnalyse.LocationXmlNode(xml,"Animation","Item")){
				KGameObject obj=KGameEviroment.gameEviroment().AllocKGameObject(xml);
				if(obj!=null){
					if(KGameEviroment.gameEviroment().ReadXmlKGameObject(scene, obj, xml)){
						// The nested object must be a KAnimationControlImageAnimation, or the cast
						// throws. After handing it over, it is destroyed as a KAnimationControl.
						// An autoplay value of 1 then starts playback at once.
						imageAniPlay.SetPlayAnimation((KAnimationControlImageAnimation)obj);
						((KAnimationControl)obj).Destroy();
						if(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "autoplay")==1){
							imageAniPlay.Play();
						}
					}else{
						return result;
					}
				}else{
					return result;
				}
			}
			result=true;
		}
		return result;
	}

}
