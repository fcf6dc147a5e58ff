/*
 * Builds a linear value animation control from one XML node. AllocKGameObject creates the
 * KAnimationControlLinear, and ReadXmlKGameObject sets the end flags and common timing, loop and
 * autodel settings with the linked drawable. It then applies any delays, the from/to range and an
 * optional sound, registers the control with the scene and starts it when autoplay is 1.
 */
package af.d2.factory.fe;

import af.d2.KAnimationControlLinear;
import af.d2.KDrawObject;
import af.d2.KGameObject;
import af.d2.KScene;
import af.d2.KXmlAnalyse;
import af.d2.Sound.KSoundClip;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

public class KFactoryElementKAnimationControlLinear extends KFactoryElement {

	@Override
	public KGameObject AllocKGameObject() {
		return new KAnimationControlLinear();
	}
	
	@Override
	public boolean ReadXmlKGameObject(KScene scene,KGameObject obj,KXmlParser parser)
	{
		KAnimationControlLinear animationControl = (KAnimationControlLinear)obj;
		
		// The linked drawable is looked up by objid before SetKAnimationControl, which receives it
		// as an argument.
		KDrawObject linkobj = scene.FindElement(KXmlAnalyse.GetXmlNodeAttributeInt(parser,"objid"));
		//处理标记
		if(KXmlAnalyse.GetXmlNodeAttributeInt(parser,"endreset")==1) //复位
		{
			// Bit 1 of AniHandle marks reset at end; bits 2 and 4 below mark hide and turnplay.
			animationControl.AniHandle |= 1;
		}
		if(KXmlAnalyse.GetXmlNodeAttributeInt(parser,"endhide")==1) //隐藏
		{
			animationControl.AniHandle |= 2;
		}
		if(KXmlAnalyse.GetXmlNodeAttributeInt(parser,"turnplay")==1)
		{
			animationControl.AniHandle |= 4;
		}
		
		// 设置动画通用属性
		animationControl.SetKAnimationControl(KXmlAnalyse.GetXmlNodeAttributeInt(parser,"id")
				,scene,linkobj,KXmlAnalyse.GetXmlNodeAttributeInt(parser,"time")
				,KXmlAnalyse.GetXmlNodeAttributeInt(parser,"loop")==1,
				KXmlAnalyse.GetXmlNodeAttributeInt(parser,"autodel")==1);
		
		// 检查，并设置详细的延迟参数
		int sttime = KXmlAnalyse.GetXmlNodeAttributeInt(parser,"startdelaytime");
		int edtime = KXmlAnalyse.GetXmlNodeAttributeInt(parser,"enddelaytime");
		// setDelayTime is called only if either delay is non-zero.
		if(sttime!=0 || edtime!=0) {
			animationControl.setDelayTime(sttime,edtime);
		}
		
		// from and to are passed in that order, for example 0 and 100 for a run from 0 up to 100.
		animationControl.SetValue(KXmlAnalyse.GetXmlNodeAttributeInt(parser,"from"),KXmlAnalyse.GetXmlNodeAttributeInt(parser,"to"));
		
		int soundid = KXmlAnalyse.GetXmlNodeAttributeInt(parser,"soundid");
		if(soundid != 0){ //是否需要播放音乐
			KSoundClip sc = (KSoundClip) scene.FindElement(KXmlAnalyse.GetXmlNodeAttributeInt(parser,"soundid"));
			// Without a matching element the control is left with no sound attached.
			if(sc != null){
				animationControl.setPlaySound(sc);
			}
		}
		
		
		// 注册到场景中
		scene.RegisterAnimationControl(animationControl.animationId, animationControl);
		
		// 是否自动播放
		if(KXmlAnalyse.GetXmlNodeAttributeInt(parser,"autoplay")==1) {
			// Play follows registration, so the control is known to the scene before it starts.
			animationControl.Play();
		}
		
		return true;
	}

}
