/*
 * Builds a KSoundClip from an XML node by loading the sound at the path attribute. On success, it
 * sets the clip's handle type and registers the clip under its id without showing it. A failed
 * load returns false and leaves the clip unregistered.
 */
package af.d2.factory.fe;

import af.d2.KGameEviroment;
import af.d2.KGameObject;
import af.d2.KScene;
import af.d2.KXmlAnalyse;
import af.d2.Sound.KSoundClip;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

/**
 * 类功能描述：解析KSoundClip xml的对象
 * 
 */
public class KFactoryElementKSoundClip extends KFactoryElement{

	public KGameObject AllocKGameObject() {
		return new KSoundClip();
	}
	
	public boolean ReadXmlKGameObject(KScene scene, KGameObject object,KXmlParser xml) {
		
		boolean result=false;
		
		KSoundClip soundClip=(KSoundClip)object;
		
		// There is no empty-path shortcut here, so every node goes through LoadSound. LoadSound
		// gets the path, the environment's download path, whether localres is 1 and the global
		// force-local flag.
		if(soundClip.LoadSound(KXmlAnalyse.GetXmlNodeAttributeValue(xml, "path"),KGameEviroment.gameEviroment().DownloadHttpPath(),
		        KXmlAnalyse.GetXmlNodeAttributeInt(xml, "localres")==1,
		        KGameEviroment.IsForceLocal)){
		    // The handle type is taken from the attribute spelled hanletype, exactly as written.
		    soundClip.setHandleType(KXmlAnalyse.GetXmlNodeAttributeValue(xml, "hanletype"));
		    // A sound clip always goes through plain registration; no nshow value is consulted.
		    scene.RegisterElement(KXmlAnalyse.GetXmlNodeAttributeInt(xml, "id"), soundClip);

		    result=true;
		}
		
		return result;
	}

}
