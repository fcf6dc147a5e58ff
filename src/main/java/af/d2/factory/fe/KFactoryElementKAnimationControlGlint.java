/*
 * Builds a glint animation control from one XML node: AllocKGameObject creates the
 * KAnimationControlGlint and ReadXmlKGameObject configures it. No from/to value is read; the node
 * supplies only end flags, the common id, time, loop and autodel settings, optional delays and an
 * optional sound, followed by registration and autoplay.
 */
package af.d2.factory.fe;

import af.d2.KAnimationControlGlint;
import af.d2.KDrawObject;
import af.d2.KGameObject;
import af.d2.KScene;
import af.d2.KXmlAnalyse;
import af.d2.Sound.KSoundClip;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

public class KFactoryElementKAnimationControlGlint extends KFactoryElement {

	@Override
	public KGameObject AllocKGameObject() {
		return new KAnimationControlGlint();
	}
	
	@Override
	public boolean ReadXmlKGameObject(KScene scene,KGameObject obj,KXmlParser parser)
	{
		KAnimationControlGlint animationControl = (KAnimationControlGlint)obj;
		
		KDrawObject linkobj = scene.FindElement(KXmlAnalyse.GetXmlNodeAttributeInt(parser,"objid"));
		//处理标记
		if(KXmlAnalyse.GetXmlNodeAttributeInt(parser,"endreset")==1) //复位
		{
			// Bit 1 marks end reset, bit 2 end hide and bit 4 turnplay; ORing keeps any bits
			// already set.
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
		// When both delays are zero, setDelayTime is not called at all.
		if(sttime!=0 || edtime!=0) {
			animationControl.setDelayTime(sttime,edtime);
		}
		
		
		int soundid = KXmlAnalyse.GetXmlNodeAttributeInt(parser,"soundid");
		if(soundid != 0){ //是否需要播放音乐
			KSoundClip sc = (KSoundClip) scene.FindElement(KXmlAnalyse.GetXmlNodeAttributeInt(parser,"soundid"));
			// A sound is attached only when soundid is non-zero and the scene returns an element
			// for that id.
			if(sc != null){
				animationControl.setPlaySound(sc);
			}
		}
		
		// 注册到场景中
		scene.RegisterAnimationControl(animationControl.animationId, animationControl);
		
		// 是否自动播放
		if(KXmlAnalyse.GetXmlNodeAttributeInt(parser,"autoplay")==1) {
			animationControl.Play();
		}
		
		return true;
	}
}
