/*
 * Reads a shake animation for one scene object from an XML element. It sets end-behaviour flags,
 * then the id, duration and auto-delete, optional delays, three offset points with a shake count,
 * and an optional sound, in that order. The control is registered in the scene, then started when
 * autoplay is 1.
 */
package af.d2.factory.fe;

import af.d2.KAnimationControlObjectPositionShake;
import af.d2.KDrawObject;
import af.d2.KGameObject;
import af.d2.KScene;
import af.d2.KXmlAnalyse;
import af.d2.Sound.KSoundClip;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

//抖动
public class KFactoryElementKAnimationControlObjectPositionShake extends KFactoryElement {

	@Override
	public KGameObject AllocKGameObject() {
		// ReadXmlKGameObject casts its argument to this type, so allocation and reading must
		// match.
		return new KAnimationControlObjectPositionShake();
	}

	@Override
	public boolean ReadXmlKGameObject(KScene src, KGameObject dest,
			KXmlParser parser) {
		KAnimationControlObjectPositionShake adest = (KAnimationControlObjectPositionShake)dest;
		KDrawObject linkobj = src.FindElement(KXmlAnalyse.GetXmlNodeAttributeInt(parser, "objid"));
		// End-behaviour flags are ORed into AniHandle: endreset sets bit 1, endhide bit 2 and
		// turnplay bit 4; for example, endreset and turnplay both set to 1 give 5.
		if(KXmlAnalyse.GetXmlNodeAttributeInt(parser, "endreset") == 1){
			adest.AniHandle |= 1;
		}
		if(KXmlAnalyse.GetXmlNodeAttributeInt(parser, "endhide") == 1){
			adest.AniHandle |= 2;
		}
		if(KXmlAnalyse.GetXmlNodeAttributeInt(parser, "turnplay") == 1){
			adest.AniHandle |= 4;
		}
		// This setter takes no loop flag, unlike the other controls; autodel counts only when it
		// is exactly 1.
		adest.SetKAnimationControlObjectPositionShake(KXmlAnalyse.GetXmlNodeAttributeInt(parser, "id"), 
									src, 
									linkobj,
									KXmlAnalyse.GetXmlNodeAttributeInt(parser, "time"), 
									(KXmlAnalyse.GetXmlNodeAttributeInt(parser, "autodel")==1?true:false));
		int startDelayTime = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "startdelaytime");
		int endDelayTime = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "enddelaytime");
		// Delays are set only when either is nonzero, so 0 and 0 keep the control's defaults.
		if(startDelayTime != 0||endDelayTime != 0){
			adest.setDelayTime(startDelayTime, endDelayTime);
		}
		// Three x/y offset pairs and the number of shakes come straight from attributes, with no
		// range checks here.
		adest.SetValue(KXmlAnalyse.GetXmlNodeAttributeInt(parser, "x1"),
				   	KXmlAnalyse.GetXmlNodeAttributeInt(parser, "y1"),
				   	KXmlAnalyse.GetXmlNodeAttributeInt(parser, "x2"),
				   	KXmlAnalyse.GetXmlNodeAttributeInt(parser, "y2"),
				   	KXmlAnalyse.GetXmlNodeAttributeInt(parser, "x3"),
				   	KXmlAnalyse.GetXmlNodeAttributeInt(parser, "y3"),
				   	KXmlAnalyse.GetXmlNodeAttributeInt(parser, "shakecount"));
		int soundid = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "soundid");
		// A soundid of 0 means no sound; a missing element is ignored.
		if(soundid != 0){
			KSoundClip ps = (KSoundClip)src.FindElement(KXmlAnalyse.GetXmlNodeAttributeInt(parser, "soundid"));
			if(ps != null){
				adest.setPlaySound(ps);
			}
		}
		// Registering under animationId before Play makes an autoplayed shake reachable through
		// the scene from its first frame.
		src.RegisterAnimationControl(adest.animationId, adest);
		boolean isAutoPlay = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "autoplay") == 1? true:false;
		if(isAutoPlay){
			adest.Play();
		}
		return true;
	}

}
