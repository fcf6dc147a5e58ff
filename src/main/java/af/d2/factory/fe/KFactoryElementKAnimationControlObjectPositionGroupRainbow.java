/*
 * Builds a grouped position animation that drives a single scene object, named by the element's
 * objid, through a series of timed segments. The element's attributes set the id, loop,
 * auto-delete and an optional sound. Each GroupData child adds a segment with a duration, optional
 * delays, a from/to pair and an optional path shape. The finished control is registered in the
 * scene, and it plays at once only when autoplay is 1.
 */
package af.d2.factory.fe;

import af.d2.KDrawObject;
import af.d2.KGameObject;
import af.d2.KScene;
import af.d2.KXmlAnalyse;
import af.d2.Sound.KSoundClip;
import af.d2.advanced.KAnimationControlObjectPositionGroupData;
import af.d2.advanced.KAnimationControlObjectPositionGroupRainbow;
import af.d2.factory.KFactoryElement;

import org.kxml2.io.KXmlParser;

//组合移动彩虹闪烁变色
public class KFactoryElementKAnimationControlObjectPositionGroupRainbow extends KFactoryElement {

	@Override
	public KGameObject AllocKGameObject() {
		// Paired with the cast in ReadXmlKGameObject, which expects exactly this type.
		return new KAnimationControlObjectPositionGroupRainbow();
	}

	@Override
	public boolean ReadXmlKGameObject(KScene src, KGameObject dest,
			KXmlParser parser) {
		KAnimationControlObjectPositionGroupRainbow adest = (KAnimationControlObjectPositionGroupRainbow)dest;
		KDrawObject linkobj = src.FindElement(KXmlAnalyse.GetXmlNodeAttributeInt(parser, "objid"));
		// Unlike the plain group, the object is linked once for the whole control, and the
		// top-level time is 0 because each segment carries its own.
		adest.SetKAnimationControl(KXmlAnalyse.GetXmlNodeAttributeInt(parser, "id"), 
									src, 
									linkobj,
									0, 
									(KXmlAnalyse.GetXmlNodeAttributeInt(parser, "loop")==1?true:false),
									(KXmlAnalyse.GetXmlNodeAttributeInt(parser, "autodel")==1?true:false));
		int soundid = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "soundid");
		// A soundid of 0 means no sound; an unresolved nonzero id leaves the control silent.
		if(soundid != 0){
			KSoundClip ps = (KSoundClip)src.FindElement(KXmlAnalyse.GetXmlNodeAttributeInt(parser, "soundid"));
			if(ps != null){
				adest.setPlaySound(ps);
			}
		}
		boolean isAutoPlay = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "autoplay") == 1? true:false;
		while(KXmlAnalyse.LocationXmlNode(parser, "GroupData", "Item")){
			// Segments take only a duration, since they all move the one linked object; the
			// returned index addresses this segment in the setters that follow.
			int index = adest.AddGroupData(KXmlAnalyse.GetXmlNodeAttributeInt(parser, "time"));
			int startDelayTime = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "startdelaytime");
			int endDelayTime = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "enddelaytime");
			// Skipped when both delays are 0, so the segment keeps whatever delays it already had.
			if(startDelayTime != 0||endDelayTime != 0){
				adest.setGroupDataData(index, startDelayTime, endDelayTime);
			}
			adest.setGroupDataData(index, 
								   KXmlAnalyse.GetXmlNodeAttributeInt(parser, "xfrom"),
								   KXmlAnalyse.GetXmlNodeAttributeInt(parser, "yfrom"),
								   KXmlAnalyse.GetXmlNodeAttributeInt(parser, "xto"),
								   KXmlAnalyse.GetXmlNodeAttributeInt(parser, "yto"));
			// Path shapes: 1 and 2 take a v1 value, 5 and 6 take none, 4 takes v1 and v2, and 3
			// reads a list of points; any other value leaves the straight from/to path.
			byte typev = (byte)KXmlAnalyse.GetXmlNodeAttributeInt(parser, "type");
			//抛物线
			if(typev == 1||typev == 2){
				KAnimationControlObjectPositionGroupData datatemp = adest.getGroupDataData(index);
				datatemp.SetParabolaValue(typev, KXmlAnalyse.GetXmlNodeAttributeInt(parser, "v1"));
				continue;
			}
			//飞行抛物线
			if(typev == 5||typev == 6){
				KAnimationControlObjectPositionGroupData datatemp = adest.getGroupDataData(index);
				datatemp.SetFlyParabolaValue(typev);
				continue;
			}
			//三点折线
			if(typev == 4){
				KAnimationControlObjectPositionGroupData datatemp = adest.getGroupDataData(index);
				datatemp.Set3PointBrokenLineValue(KXmlAnalyse.GetXmlNodeAttributeInt(parser, "v1"),KXmlAnalyse.GetXmlNodeAttributeInt(parser, "v2"));
				continue;
			}
			//折线
			if(typev == 3){
				KAnimationControlObjectPositionGroupData datatemp = adest.getGroupDataData(index);
				// Each nested Position node appends an (x, y, t) point to the broken line until no
				// more are found.
				while(KXmlAnalyse.LocationXmlNode(parser, "Position", "GroupData")){
					datatemp.AddBrokenLineData(KXmlAnalyse.GetXmlNodeAttributeInt(parser, "x"),
											   KXmlAnalyse.GetXmlNodeAttributeInt(parser, "y"),
											   KXmlAnalyse.GetXmlNodeAttributeInt(parser, "t"));
				}
				continue;
			}
		}
		// Registration comes before Play so that the scene already holds the control when it
		// starts.
		src.RegisterAnimationControl(adest.animationId, adest);
		if(isAutoPlay){
			adest.Play();
		}
		return true;
	}

}
