/*
 * Builds a position animation control from one XML node. After the common flags, settings, delays,
 * sound and start/end coordinates, the type attribute selects the path: types 1 and 2 are
 * parabolas, type 3 is a broken line read from child Item nodes, type 4 has three points and types
 * 5 and 6 are flying parabolas. The autoplay attribute is read before the path data, and the
 * control is registered before it is played.
 */
package af.d2.factory.fe;

import af.d2.KAnimationControlObjectPosition;
import af.d2.KDrawObject;
import af.d2.KGameObject;
import af.d2.KScene;
import af.d2.KXmlAnalyse;
import af.d2.Sound.KSoundClip;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

public class KFactoryElementKAnimationControlObjectPosition extends KFactoryElement {

	@Override
	public KGameObject AllocKGameObject() {
		return new KAnimationControlObjectPosition();
	}
	
	@Override
	public boolean ReadXmlKGameObject(KScene scene,KGameObject obj,KXmlParser parser)
	{
		KAnimationControlObjectPosition animationControl = (KAnimationControlObjectPosition)obj;
		
		// objid names the drawable whose position this control moves.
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
		
		// 检查，并设置详细的延迟参数
		int sttime = KXmlAnalyse.GetXmlNodeAttributeInt(parser,"startdelaytime");
		int edtime = KXmlAnalyse.GetXmlNodeAttributeInt(parser,"enddelaytime");
		if(sttime!=0 || edtime!=0) {
			// Delays are set only when one of them is non-zero.
			animationControl.setDelayTime(sttime,edtime);
		}
		int soundid = KXmlAnalyse.GetXmlNodeAttributeInt(parser,"soundid");
		if(soundid != 0){ //是否需要播放音乐
			KSoundClip sc = (KSoundClip) scene.FindElement(KXmlAnalyse.GetXmlNodeAttributeInt(parser,"soundid"));
			if(sc != null){
				animationControl.setPlaySound(sc);
			}
		}
		// autoplay is captured here because type 3 moves the parser onto child Item nodes, after
		// which attributes would be read from those nodes and not from this one.
		boolean isautoplay = KXmlAnalyse.GetXmlNodeAttributeInt(parser,"autoplay")==1;
		
		// Arguments go x-from, y-from, x-to, y-to, for example (0, 0, 200, 50) for a move from the
		// origin to (200, 50).
		animationControl.SetValue(KXmlAnalyse.GetXmlNodeAttributeInt(parser,"xfrom"),KXmlAnalyse.GetXmlNodeAttributeInt(parser,"yfrom"),
				KXmlAnalyse.GetXmlNodeAttributeInt(parser,"xto"),KXmlAnalyse.GetXmlNodeAttributeInt(parser,"yto"));
		
		// The value is narrowed to byte, so 257 becomes 1. Types outside 1–6 match no case and
		// keep only the straight endpoints set above.
		switch((byte)KXmlAnalyse.GetXmlNodeAttributeInt(parser,"type"))
		{
		case 1:
		case 2:
			// type is read again and passed on, so one call serves both parabola variants, for
			// example SetParabolaValue(2, 30) for type 2 with v1 30.
			animationControl.SetParabolaValue((byte)KXmlAnalyse.GetXmlNodeAttributeInt(parser,"type"),(int)KXmlAnalyse.GetXmlNodeAttributeInt(parser,"v1"));
		break;
		case 3:
			// accountbrokenline is read before the loop for the same reason as autoplay: the loop
			// moves the parser away from this node.
			boolean accountbrokenline = KXmlAnalyse.GetXmlNodeAttributeInt(parser,"accountbrokenline")==1;
			// 设置折线坐标位置
			while(KXmlAnalyse.LocationXmlNode(parser,"Position","Item"))
			{
				// Each Item under Position adds one point with its x, y and t, in document order.
				animationControl.AddBrokenLineData(KXmlAnalyse.GetXmlNodeAttributeInt(parser,"x")
						,KXmlAnalyse.GetXmlNodeAttributeInt(parser,"y")
						,KXmlAnalyse.GetXmlNodeAttributeInt(parser,"t"));
			}
			// 是否需要计算
			if(accountbrokenline) animationControl.AccountBrokenLineData();
		break;
		case 4:
			// Type 4 takes two parameters, v1 and v2, instead of a list of points.
			animationControl.Set3PointBrokenLineValue(KXmlAnalyse.GetXmlNodeAttributeInt(parser,"v1"),KXmlAnalyse.GetXmlNodeAttributeInt(parser,"v2"));
		break;
		case 5:
		case 6:
			animationControl.SetFlyParabolaValue((byte)KXmlAnalyse.GetXmlNodeAttributeInt(parser,"type"));
		break;
		}
		
		// 注册到场景中
		scene.RegisterAnimationControl(animationControl.animationId, animationControl);
		
		// 是否自动播放
		if(isautoplay) {
			// isautoplay was read before any child nodes, so it comes from this node even when
			// type 3 has moved the parser on.
			animationControl.Play();
		}
		
		return true;
	}
}
