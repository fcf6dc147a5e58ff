/*
 * Builds a two-stage glint animation control from one XML node. It follows the same steps as the
 * other animation factories and adds a glint time and a glint count after the common settings. The
 * control is then given optional delays and sound, registered with the scene, and played when
 * autoplay is 1.
 */
package af.d2.factory.fe;

import af.d2.KAnimationControlGlint2;
import af.d2.KDrawObject;
import af.d2.KGameObject;
import af.d2.KScene;
import af.d2.KXmlAnalyse;
import af.d2.Sound.KSoundClip;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

public class KFactoryElementKAnimationControlGlint2 extends KFactoryElement {

	@Override
	public KGameObject AllocKGameObject() {
		return new KAnimationControlGlint2();
	}
	
	@Override
	public boolean ReadXmlKGameObject(KScene scene,KGameObject obj,KXmlParser parser)
	{
		KAnimationControlGlint2 animationControl = (KAnimationControlGlint2)obj;
		
		KDrawObject linkobj = scene.FindElement(KXmlAnalyse.GetXmlNodeAttributeInt(parser,"objid"));
		//处理标记
		if(KXmlAnalyse.GetXmlNodeAttributeInt(parser,"endreset")==1) //复位
		{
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
		
		
		/*glint2特有的*/
		animationControl.setGlintTime(KXmlAnalyse.GetXmlNodeAttributeInt(parser,"time"));
		animationControl.setGlintCount(KXmlAnalyse.GetXmlNodeAttributeInt(parser,"glintcount"));
		
		// 检查，并设置详细的延迟参数
		int sttime = KXmlAnalyse.GetXmlNodeAttributeInt(parser,"startdelaytime");
		int edtime = KXmlAnalyse.GetXmlNodeAttributeInt(parser,"enddelaytime");
		// Both delays at zero skip setDelayTime; any non-zero value passes the pair unchanged.
		if(sttime!=0 || edtime!=0) {
			animationControl.setDelayTime(sttime,edtime);
		}
		
		
		int soundid = KXmlAnalyse.GetXmlNodeAttributeInt(parser,"soundid");
		if(soundid != 0){ //是否需要播放音乐
			KSoundClip sc = (KSoundClip) scene.FindElement(KXmlAnalyse.GetXmlNodeAttributeInt(parser,"soundid"));
			// A null lookup result leaves the control without a sound.
			if(sc != null){
				animationControl.setPlaySound(sc);
			}
		}
		
		// 注册到场景中
		scene.RegisterAnimationControl(animationControl.animationId, animationControl);
		
		// 是否自动播放
		if(KXmlAnalyse.GetXmlNodeAttributeInt(parser,"autoplay")==1) {
			// The control starts only after registration and only when autoplay equals 1 exactly.
			animationControl.Play();
		}
		
		return true;
	}
}
