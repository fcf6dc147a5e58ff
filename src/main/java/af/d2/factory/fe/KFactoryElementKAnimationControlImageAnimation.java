/*
 * Builds a frame-sequence animation control from one XML node. After the end flags, common
 * settings and delays, it sets a frame range from fromframe and toframe. Unlike most of the
 * sibling factories, it registers the control with the scene before attaching the optional sound,
 * then starts it if autoplay is 1.
 */
package af.d2.factory.fe;

import af.d2.KAnimationControlImageAnimation;
import af.d2.KDrawObject;
import af.d2.KGameObject;
import af.d2.KScene;
import af.d2.KXmlAnalyse;
import af.d2.Sound.KSoundClip;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

public class KFactoryElementKAnimationControlImageAnimation extends
		KFactoryElement {

	@Override
	public KGameObject AllocKGameObject() {
		return new KAnimationControlImageAnimation();
	}

	@Override
	public boolean ReadXmlKGameObject(KScene scene, KGameObject obj,
			KXmlParser parser) {
		KAnimationControlImageAnimation animationControl = (KAnimationControlImageAnimation) obj;

		KDrawObject linkobj = scene.FindElement(KXmlAnalyse
				.GetXmlNodeAttributeInt(parser, "objid"));
		// 处理标记
		if (KXmlAnalyse.GetXmlNodeAttributeInt(parser, "endreset") == 1) // 复位
		{
			// endreset, endhide and turnplay each add their own bit (1, 2, 4) to AniHandle.
			animationControl.AniHandle |= 1;
		}
		if (KXmlAnalyse.GetXmlNodeAttributeInt(parser, "endhide") == 1) // 隐藏
		{
			animationControl.AniHandle |= 2;
		}
		if (KXmlAnalyse.GetXmlNodeAttributeInt(parser, "turnplay") == 1) {
			animationControl.AniHandle |= 4;
		}

		// 设置动画通用属性
		animationControl.SetKAnimationControl(KXmlAnalyse
				.GetXmlNodeAttributeInt(parser, "id"), scene, linkobj,
				KXmlAnalyse.GetXmlNodeAttributeInt(parser, "time"),
				KXmlAnalyse.GetXmlNodeAttributeInt(parser, "loop") == 1,
				KXmlAnalyse.GetXmlNodeAttributeInt(parser, "autodel") == 1);
		// 检查，并设置详细的延迟参数
		int sttime = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "startdelaytime");
		int edtime = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "enddelaytime");
		// With startdelaytime 0 and enddelaytime 0, setDelayTime is skipped.
		if(sttime!=0 || edtime!=0) {
			animationControl.setDelayTime(sttime,edtime);
		}
		
		// The range comes from fromframe and toframe, for example 0 and 9, rather than the from/to
		// attributes read by the value animations.
		animationControl.SetValue(KXmlAnalyse.GetXmlNodeAttributeInt(parser, "fromframe"),KXmlAnalyse.GetXmlNodeAttributeInt(parser, "toframe"));
		
		// 注册到场景中
		scene.RegisterAnimationControl(animationControl.animationId, animationControl);
		//声音
		int soundid = KXmlAnalyse.GetXmlNodeAttributeInt(parser,"soundid");
		if(soundid != 0){ //是否需要播放音乐
			// The cast expects the element found under soundid to be a KSoundClip; a null result
			// is skipped below.
			KSoundClip sc = (KSoundClip) scene.FindElement(KXmlAnalyse.GetXmlNodeAttributeInt(parser,"soundid"));
			if(sc != null){
				animationControl.setPlaySound(sc);
			}
		}

		// 是否自动播放
		if (KXmlAnalyse.GetXmlNodeAttributeInt(parser, "autoplay") == 1) {
			// Play is the last step, so the frame range and sound are already set when it runs.
			animationControl.Play();
		}

		return true;
	}
}
