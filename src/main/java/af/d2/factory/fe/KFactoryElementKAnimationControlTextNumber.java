/*
 * Reads a number-changing text animation for one scene object from an XML element. It sets
 * end-behaviour flags, the id, duration, loop and auto-delete, optional delays, the start and end
 * values and an optional sound. The control is registered in the scene and started only when
 * autoplay is 1.
 */
package af.d2.factory.fe;

import af.d2.KAnimationControlTextNumber;
import af.d2.KDrawObject;
import af.d2.KGameObject;
import af.d2.KScene;
import af.d2.KXmlAnalyse;
import af.d2.Sound.KSoundClip;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

//数字随时间递增、递减
public class KFactoryElementKAnimationControlTextNumber extends KFactoryElement {

	@Override
	public KGameObject AllocKGameObject() {
		// Must match the cast in ReadXmlKGameObject, which assumes this type.
		return new KAnimationControlTextNumber();
	}

	@Override
	public boolean ReadXmlKGameObject(KScene src, KGameObject dest,
			KXmlParser parser) {
		KAnimationControlTextNumber adest = (KAnimationControlTextNumber)dest;
		KDrawObject linkobj = src.FindElement(KXmlAnalyse.GetXmlNodeAttributeInt(parser, "objid"));
		// Flag bits combine in AniHandle: endreset 1, endhide 2, turnplay 4; endhide plus turnplay
		// gives 6.
		if(KXmlAnalyse.GetXmlNodeAttributeInt(parser, "endreset") == 1){
			adest.AniHandle |= 1;
		}
		if(KXmlAnalyse.GetXmlNodeAttributeInt(parser, "endhide") == 1){
			adest.AniHandle |= 2;
		}
		if(KXmlAnalyse.GetXmlNodeAttributeInt(parser, "turnplay") == 1){
			adest.AniHandle |= 4;
		}
		// The duration comes from time, and loop and autodel are true only for the exact value 1.
		adest.SetKAnimationControl(KXmlAnalyse.GetXmlNodeAttributeInt(parser, "id"), 
				src, 
				linkobj,
				KXmlAnalyse.GetXmlNodeAttributeInt(parser, "time"), 
				(KXmlAnalyse.GetXmlNodeAttributeInt(parser, "loop")==1?true:false),
				(KXmlAnalyse.GetXmlNodeAttributeInt(parser, "autodel")==1?true:false));
		int startDelayTime = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "startdelaytime");
		int endDelayTime = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "enddelaytime");
		// Delays are applied only when either is nonzero; 0 and 0 keep the defaults.
		if(startDelayTime != 0||endDelayTime != 0){
			adest.setDelayTime(startDelayTime, endDelayTime);
		}
		// The start value is read from the fromf attribute and the end value from to.
		adest.SetValue(KXmlAnalyse.GetXmlNodeAttributeInt(parser, "fromf"),
						KXmlAnalyse.GetXmlNodeAttributeInt(parser, "to"));
		int soundid = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "soundid");
		// A soundid of 0 means no sound; an unresolved nonzero id is skipped.
		if(soundid != 0){
			KSoundClip ps = (KSoundClip)src.FindElement(KXmlAnalyse.GetXmlNodeAttributeInt(parser, "soundid"));
			if(ps != null){
				adest.setPlaySound(ps);
			}
		}
		// The control is registered under animationId before any autoplay, so the scene holds it
		// when it starts.
		src.RegisterAnimationControl(adest.animationId, adest);
		boolean isAutoPlay = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "autoplay") == 1? true:false;
		if(isAutoPlay){
			adest.Play();
		}
		return true;
	}
}
