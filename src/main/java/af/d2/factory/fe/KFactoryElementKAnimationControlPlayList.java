/*
 * Builds a play list that groups animations already registered in the scene. It reads the id,
 * loop, auto-delete and optional delays, then takes the animations named in the aniid attribute
 * out of the scene and adds them in order. It then attaches an optional sound and registers the
 * list in their place. Any id that fails to parse or to resolve aborts with false.
 */
package af.d2.factory.fe;

import af.d2.Common.KString;
import af.d2.KAnimationControl;
import af.d2.KAnimationControlPlayList;
import af.d2.KGameObject;
import af.d2.KScene;
import af.d2.KXmlAnalyse;
import af.d2.Sound.KSoundClip;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

//组合动画播放节点工厂
public class KFactoryElementKAnimationControlPlayList extends KFactoryElement {

	@Override
	public KGameObject AllocKGameObject() {
		// ReadXmlKGameObject relies on receiving this type, so allocation must stay paired with
		// it.
		return new KAnimationControlPlayList();
	}

	@Override
	public boolean ReadXmlKGameObject(KScene src, KGameObject dest,
			KXmlParser parser) {
		KAnimationControlPlayList adest = (KAnimationControlPlayList)dest;
		adest.SetKAnimationControlPlayList(KXmlAnalyse.GetXmlNodeAttributeInt(parser, "id"), 
							src, 
							(KXmlAnalyse.GetXmlNodeAttributeInt(parser, "loop")==1?true:false),(KXmlAnalyse.GetXmlNodeAttributeInt(parser, "autodel")==1?true:false));
		int startDelayTime = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "startdelaytime");
		int endDelayTime = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "enddelaytime");
		// Delays are set only when at least one is nonzero.
		if(startDelayTime != 0||endDelayTime != 0){
			adest.setDelayTime(startDelayTime, endDelayTime);
		}
		String oid_s = KXmlAnalyse.GetXmlNodeAttributeValue(parser, "aniid");
		// aniid holds '|'-separated ids, each parsed as hexadecimal after dropping its first two
		// characters; for example, 0x1A gives 26.
		String[] ids = KString.Split(oid_s, '|');
		for(int i=0;i<ids.length;i++){
			int id = 0;
			try{
				// Parsing as long and then casting lets all eight hex digits through: FFFFFFFF
				// parses to 4294967295 and becomes -1 as an int.
				id = (int)Long.parseLong(ids[i].substring(2, ids[i].length()), 16);
			}catch(Exception e){
				e.printStackTrace();
				return false;
			}
			// Removing rather than finding moves the child out of the scene's registry into the
			// list, so a child must be registered earlier in the XML or the whole element fails.
			KAnimationControl ani = src.RemoveAnimationControl(id);
			if(ani == null){
				return false;
			}
			adest.AddAnimationControl(ani);
		}
		int soundid = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "soundid");
		if(soundid != 0){
			KSoundClip ps = (KSoundClip)src.FindElement(KXmlAnalyse.GetXmlNodeAttributeInt(parser, "soundid"));
			if(ps != null){
				adest.setPlaySound(ps);
			}
		}
		src.RegisterAnimationControl(adest.animationId, adest);
		// The list is stopped before the optional Play, so it starts from a stopped state whether
		// or not autoplay is set.
		adest.Stop();
		boolean isAutoPlay = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "autoplay") == 1? true:false;
		if(isAutoPlay){
			adest.Play();
		}
		return true;
	}

}
