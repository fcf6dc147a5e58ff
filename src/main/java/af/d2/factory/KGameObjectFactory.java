/*
 * Looks up, by an integer class id, the factory element that allocates a game object and reads it
 * from XML. It is itself a Hashtable with Integer keys and KFactoryElement values.
 * RegisterFactoryElement adds an entry and reports a reused id. FindFactoryElement returns the
 * element for an id, or null if none is registered. Initialization must be called before any
 * lookup, because the constructor registers nothing; it registers 47 built-in elements.
 */
package af.d2.factory;

import af.d2.KGameEviroment;
import af.d2.factory.fe.KFactoryElementKAnimationControlColor;
import af.d2.factory.fe.KFactoryElementKAnimationControlGlint;
import af.d2.factory.fe.KFactoryElementKAnimationControlGlint2;
import af.d2.factory.fe.KFactoryElementKAnimationControlImageAnimation;
import af.d2.factory.fe.KFactoryElementKAnimationControlImageAnimationTime;
import af.d2.factory.fe.KFactoryElementKAnimationControlLinear;
import af.d2.factory.fe.KFactoryElementKAnimationControlObjectPosition;
import af.d2.factory.fe.KFactoryElementKAnimationControlObjectPositionGroup;
import af.d2.factory.fe.KFactoryElementKAnimationControlObjectPositionGroupRainbow;
import af.d2.factory.fe.KFactoryElementKAnimationControlObjectPositionScreen;
import af.d2.factory.fe.KFactoryElementKAnimationControlObjectPositionShake;
import af.d2.factory.fe.KFactoryElementKAnimationControlObjectSize;
import af.d2.factory.fe.KFactoryElementKAnimationControlPlayList;
import af.d2.factory.fe.KFactoryElementKAnimationControlTextLength;
import af.d2.factory.fe.KFactoryElementKAnimationControlTextNumber;
import af.d2.factory.fe.KFactoryElementKButtonGroup;
import af.d2.factory.fe.KFactoryElementKButtonGroupExtend;
import af.d2.factory.fe.KFactoryElementKButtonGroupExtendSelRect;
import af.d2.factory.fe.KFactoryElementKButtonGroupUseButtonSelect;
import af.d2.factory.fe.KFactoryElementKButtonImageAnimationText;
import af.d2.factory.fe.KFactoryElementKButtonImageText;
import af.d2.factory.fe.KFactoryElementKButtonText;
import af.d2.factory.fe.KFactoryElementKDrawLine;
import af.d2.factory.fe.KFactoryElementKDrawObject;
import af.d2.factory.fe.KFactoryElementKDrawObjectGroup;
import af.d2.factory.fe.KFactoryElementKDrawRect;
import af.d2.factory.fe.KFactoryElementKDrawRoundRect;
import af.d2.factory.fe.KFactoryElementKFillArc;
import af.d2.factory.fe.KFactoryElementKFillRect;
import af.d2.factory.fe.KFactoryElementKFillRoundRect;
import af.d2.factory.fe.KFactoryElementKFont;
import af.d2.factory.fe.KFactoryElementKImage;
import af.d2.factory.fe.KFactoryElementKImageAnimation;
import af.d2.factory.fe.KFactoryElementKImageAnimationPlay;
import af.d2.factory.fe.KFactoryElementKImageAnimationSplitJoint;
import af.d2.factory.fe.KFactoryElementKImageNumber;
import af.d2.factory.fe.KFactoryElementKImageSplitJoint;
import af.d2.factory.fe.KFactoryElementKImageText;
import af.d2.factory.fe.KFactoryElementKProgressBar;
import af.d2.factory.fe.KFactoryElementKScene;
import af.d2.factory.fe.KFactoryElementKSceneGameError;
import af.d2.factory.fe.KFactoryElementKSceneLoading;
import af.d2.factory.fe.KFactoryElementKSoundClip;
import af.d2.factory.fe.KFactoryElementKSpirit;
import af.d2.factory.fe.KFactoryElementKText;
import af.d2.factory.fe.KFactoryElementKTextMultiLine;
import af.d2.factory.fe.KFactoryElementKTextMultiLineButton;

import java.util.Hashtable;

public class KGameObjectFactory extends Hashtable
{
	public KGameObjectFactory() 
	{
		// Capacity 64 with Hashtable's default load factor of 0.75 gives a threshold of 48, so the
		// 47 built-in entries fit without a rehash.
		super(64);
	}
	public boolean RegisterFactoryElement(int classId,KFactoryElement ele)
	{
		boolean ret=true;
		// Hashtable.put replaces any old value and returns it, so a reused id keeps the new
		// element, logs the id and returns false.
		if(put(new Integer(classId), ele)!=null)
		{
			KGameEviroment.DebugErr("发现重复的工厂元素ID,classId:"+classId);
			ret=false;
		}
		return ret;
	}
	public KFactoryElement FindFactoryElement(int classId)
	{
		// Integer keys match by value, so a fresh Integer finds the entry; an id that was never
		// registered gives null, and the cast passes null through.
		Integer key=new Integer(classId);
		return (KFactoryElement)get(key);
	}
	/**
	 * Not called by the constructor; calling it a second time re-registers every id, so each call
	 * replaces its entry, logs a duplicate and returns false.
	 */
	public void Initialization() 
	{
		// Each number is the key that FindFactoryElement must be given to get that element; all of
		// them must differ, or a later line would replace an earlier one.
		RegisterFactoryElement(180841679,new KFactoryElementKScene());
		RegisterFactoryElement(-382274108,new KFactoryElementKSceneLoading());
		RegisterFactoryElement(-523831569,new KFactoryElementKSceneGameError());
		RegisterFactoryElement(-56155593,new KFactoryElementKDrawObject());
		RegisterFactoryElement(377718602,new KFactoryElementKImage());
		RegisterFactoryElement(1905267404,new KFactoryElementKImageAnimation());
		RegisterFactoryElement(1863369596,new KFactoryElementKImageText());
		RegisterFactoryElement(-612460035,new KFactoryElementKImageNumber());
		RegisterFactoryElement(1409042848,new KFactoryElementKText());
		RegisterFactoryElement(-1193023819,new KFactoryElementKFont());
		RegisterFactoryElement(-1261002603,new KFactoryElementKDrawLine());
		RegisterFactoryElement(-770431006,new KFactoryElementKDrawRect());
		RegisterFactoryElement(1818451707,new KFactoryElementKDrawRoundRect());
		RegisterFactoryElement(-1943207531,new KFactoryElementKFillArc());
		RegisterFactoryElement(1581669862,new KFactoryElementKFillRect());
		RegisterFactoryElement(1701811546,new KFactoryElementKFillRoundRect());
		RegisterFactoryElement(431022176,new KFactoryElementKAnimationControlImageAnimation());
		RegisterFactoryElement(-573827424,new KFactoryElementKAnimationControlImageAnimationTime());
		RegisterFactoryElement(-889205077,new KFactoryElementKAnimationControlLinear());
		RegisterFactoryElement(2088749737,new KFactoryElementKAnimationControlObjectPosition());
		RegisterFactoryElement(736228772,new KFactoryElementKAnimationControlObjectPositionScreen());
		RegisterFactoryElement(220721492,new KFactoryElementKAnimationControlObjectPositionShake());
		RegisterFactoryElement(1288516962,new KFactoryElementKAnimationControlPlayList());
		RegisterFactoryElement(33449409,new KFactoryElementKAnimationControlTextNumber());
		RegisterFactoryElement(-1777081305,new KFactoryElementKAnimationControlTextLength());
		RegisterFactoryElement(-1852045495,new KFactoryElementKAnimationControlObjectSize());
		RegisterFactoryElement(-1870076782,new KFactoryElementKAnimationControlColor());
		RegisterFactoryElement(-2129741021,new KFactoryElementKAnimationControlGlint());
		RegisterFactoryElement(-835475846,new KFactoryElementKTextMultiLine());
		RegisterFactoryElement(299565471,new KFactoryElementKTextMultiLineButton());
		RegisterFactoryElement(-336218540,new KFactoryElementKButtonText());
		RegisterFactoryElement(795618351,new KFactoryElementKButtonImageText());
		RegisterFactoryElement(-612622428,new KFactoryElementKButtonImageAnimationText());
		RegisterFactoryElement(68614186,new KFactoryElementKButtonGroup());
		RegisterFactoryElement(-1877094071,new KFactoryElementKButtonGroupExtend());
		RegisterFactoryElement(-1865734427,new KFactoryElementKButtonGroupExtendSelRect());
		RegisterFactoryElement(1667911411,new KFactoryElementKButtonGroupUseButtonSelect());
		RegisterFactoryElement(193888235,new KFactoryElementKSoundClip());
		RegisterFactoryElement(-2133651263,new KFactoryElementKImageSplitJoint());
		RegisterFactoryElement(1475291733,new KFactoryElementKImageAnimationSplitJoint());
		RegisterFactoryElement(1520698647,new KFactoryElementKSpirit());
		RegisterFactoryElement(-1950245740,new KFactoryElementKImageAnimationPlay());
		RegisterFactoryElement(-1204567612,new KFactoryElementKAnimationControlGlint2());
		RegisterFactoryElement(350323155,new KFactoryElementKAnimationControlObjectPositionGroup());
		RegisterFactoryElement(1191842472,new KFactoryElementKAnimationControlObjectPositionGroupRainbow());
		RegisterFactoryElement(-788165194,new KFactoryElementKDrawObjectGroup());
		// The element for KProgressBar is registered last, under this id.
		RegisterFactoryElement(-1139317991,new KFactoryElementKProgressBar());
	}	
}
