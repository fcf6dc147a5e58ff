/*
 * Builds a frame-sequence animation control whose run time is set separately from one XML node. It
 * uses its own initialiser, SetKAnimationControlImageAnimationTime, which takes no loop flag. It
 * then reads the delays, the frame range fromframe/toframe and an anitime value before the sound,
 * registration and autoplay steps.
 */
package af.d2.factory.fe;

import af.d2.KAnimationControlImageAnimationTime;
import af.d2.KDrawObject;
import af.d2.KGameObject;
import af.d2.KScene;
import af.d2.KXmlAnalyse;
import af.d2.Sound.KSoundClip;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

public class KFactoryElementKAnimationControlImageAnimationTime extends
		KFactoryElement {

	@Override
	public KGameObject AllocKGameObject() {
		return new KAnimationControlImageAnimationTime();
	}

	@Override
	public boolean ReadXmlKGameObject(KScene scene, KGameObject obj,
			KXmlParser parser) {
		KAnimationControlImageAnimationTime animationControl = (KAnimationControlImageAnimationTime) obj;

		KDrawObject linkobj = scene.FindElement(KXmlAnalyse
				.GetXmlNodeAttributeInt(parser, "objid"));
		// 处理标记
		if (KXmlAnalyse.GetXmlNodeAttributeInt(parser, "endreset") == 1) // 复位
		{
			animationControl.AniHandle |= 1;
		}
		if (KXmlAnalyse.GetXmlNodeAttributeInt(parser, "endhide") == 1) // 隐藏
		{
			animationControl.AniHandle |= 2;
		}
		if (KXmlAnalyse.GetXmlNodeAttributeInt(parser, "turnplay") == 1) {
			// turnplay adds bit 4; with endhide also set the bits are 2 and 4, making 6 from a
			// zero start.
			animationControl.AniHandle |= 4;
		}

		// 设置动画通用属性
		animationControl.SetKAnimationControlImageAnimationTime(KXmlAnalyse
				.GetXmlNodeAttributeInt(parser, "id"), scene, linkobj,
				KXmlAnalyse.GetXmlNodeAttributeInt(parser, "time"),
				KXmlAnalyse.GetXmlNodeAttributeInt(parser, "autodel") == 1);
		
		// 检查，并设置详细的延迟参数
		int sttime = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "startdelaytime");
		int edtime = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "enddelaytime");
		// Zero for both delays means no setDelayTime call.
		if(sttime!=0 || edtime!=0) {
			animationControl.setDelayTime(sttime,edtime);
		}
		
		animationControl.SetValue(KXmlAnalyse.GetXmlNodeAttributeInt(parser,
				"fromframe"), KXmlAnalyse.GetXmlNodeAttributeInt(parser,
				"toframe"));
		
		// anitime is a separate attribute from time: time goes to the initialiser above and
		// anitime to SetTime, after the frame range has been set.
		animationControl.SetTime(KXmlAnalyse.GetXmlNodeAttributeInt(parser,"anitime") );
		
		//声音
		int soundid = KXmlAnalyse.GetXmlNodeAttributeInt(parser,"soundid");
		if(soundid != 0){ //是否需要播放音乐
			KSoundClip sc = (KSoundClip) scene.FindElement(KXmlAnalyse.GetXmlNodeAttributeInt(parser,"soundid"));
			if(sc != null){
				animationControl.setPlaySound(sc);
			}
		}
		// 注册到场景中
		scene.RegisterAnimationControl(animationControl.animationId, animationControl);

		// 是否自动播放
		if (KXmlAnalyse.GetXmlNodeAttributeInt(parser, "autoplay") == 1) {
			// Autoplay is checked last, after the control has been registered.
			animationControl.Play();
		}

		return true;
	}
}
