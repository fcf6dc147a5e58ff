/*
 * Binds the battle scene's drawable elements and animation controllers to typed public fields so
 * other battle code can use them directly. The integer constants are the ids looked up;
 * ThreadInitializationProc first runs the base initialization and stops with false if it fails. It
 * then fetches each id through FindElement or FindAnimationControl and casts the result where the
 * field needs a concrete type. The fields stay null until that method has run, so callers must
 * wait for initialization to finish before reading them.
 */
package game.battlefiled;

import af.d2.KAnimationControl;
import af.d2.KAnimationControlObjectPosition;
import af.d2.KDrawObject;
import af.d2.KImage;
import af.d2.KImageAnimation;
import af.d2.KImageNumber;
import af.d2.KText;
import af.d2.advanced.KImageAnimationPlay;
import af.d2.extend.KProgressBar;

import org.kxml2.io.KXmlParser;

/**
 * Adds no behaviour beyond the lookups; every resource field is public and is written only inside
 * ThreadInitializationProc.
 */
public class BattleResourceScene extends BattleResourceBase 
{		
	/** 元素ID */
	public static final  int ObjectId_Fences	= 10014;
	/** 元素ID */
	public static final  int ObjectID_seleRound	= 10019;
	/** 元素ID */
	public static final  int ObjectID_plantingCannon	= 10022;
	/** 元素ID */
	public static final  int ObjectID_seleArrowControl	= 10023;
	/** 元素ID */
	public static final  int ObjectID_UPLevel	= 10024;
	/** 元素ID */
	public static final  int ObjectID_UPSE	= 10075;	
	/** 元素ID */
	public static final  int objectID_buyBackImage	= 10030;
	/** 元素ID */
	public static final  int objectID_buyStarImage	= 10031;
	/** 元素ID */
	public static final  int objectID_buyNumImage	= 10032;
	/** 元素ID */
	public static final  int objectID_buySeleImage		= 10033;  
	/** 元素ID */
	public static final  int objectID_buyPlayImage		= 10045;  

	/** 元素ID */
	public static final  int objectID_PlayerNumber	= 10046; 
	
	/** 元素ID */
	public static final  int objectID_player1	= 10035;
	/** 元素ID */
	public static final  int objectID_player2		= 10036;
	/** 元素ID */
	public static final  int objectID_player3	= 10037;
	/** 元素ID */
	public static final  int objectID_player4		= 10038;
	/** 元素ID */
	public static final  int objectID_player5	= 10039;  
	/** 元素ID */
	public static final  int objectID_player6	= 10040;
	/** 元素ID */
	public static final  int objectID_player7		= 10041;
	/** 元素ID */
	public static final  int objectID_player8	= 10042;
	
	/** 元素ID */
	public static final  int objectID_CannonPos1	= 10043;
	
	/** 元素ID */
	public static final  int objectID_CannonPos2	= 10063;
	/** 元素ID */	
	public static final  int objectID_CannonPos3	= 10064;
	/** 元素ID */	
	public static final  int objectID_CannonPos4	= 10065;
	/** 元素ID */
	public static final  int objectID_CannonPos5	= 10066;
	/** 元素ID */	
	public static final  int objectID_CannonPos6	= 10067;
	/** 元素ID */	
	public static final  int objectID_CannonPos7	= 10068;
	/** 元素ID */	
	public static final  int objectID_CannonPos8	= 10069;
	
	/** 元素ID */	
	public static final  int objectID_playerpos1_1	= 10101;
	/** 元素ID */	
	public static final  int objectID_playerpos1_2	= 10102;
	/** 元素ID */	
	public static final  int objectID_playerpos1_3	= 10103;
	/** 元素ID */	
	public static final  int objectID_playerpos1_4	= 10104;
	/** 元素ID */	
	public static final  int objectID_playerpos1_5	= 10105;
	/** 元素ID */	
	public static final  int objectID_playerpos1_6	= 10106;
	/** 元素ID */	
	public static final  int objectID_playerpos1_7	= 10107;
	/** 元素ID */	
	public static final  int objectID_playerpos1_8	= 10108;
	
	/** 元素ID */	
	public static final  int objectID_playerpos2_1	= 10109;
	/** 元素ID */	
	public static final  int objectID_playerpos2_2	= 10110;
	/** 元素ID */	
	public static final  int objectID_playerpos2_3	= 10111;
	/** 元素ID */	
	public static final  int objectID_playerpos2_4	= 10112;
	/** 元素ID */	
	public static final  int objectID_playerpos2_5	= 10113;
	/** 元素ID */	
	public static final  int objectID_playerpos2_6	= 10114;
	/** 元素ID */	
	public static final  int objectID_playerpos2_7	= 10115;
	/** 元素ID */	
	public static final  int objectID_playerpos2_8	= 10116;
	
	/** 元素ID */	
	public static final  int objectID_sunpos	= 10060;
	
	/** 元素ID */	
	public static final  int	objectID_NotGet	= 10048;
	
	/**提示变换，滚条头 */
	public static final  int	ObjectID_Sun	= 10026;
	
	/**提示变换，滚条头 */
	public static final  int	ObjectId_AniSunMove	= 10027;
	
	/**血条底色 */
	public static final  int	ObjectId_PlayerLifeBar	= 10025;
		
	/**提示标志 */
	public static final  int ObjectID_SunTitle	= 10062;
	
	/**提示隐藏背景 */
	public static final  int	objectID_HelpBackImage	= 10061;
	
	/**选中项 背景 */
	public static final  int	objectID_DeleBackImage	= 10050;
	
	/**选中项-文字描述 */
	public static final  int	objectID_DeleText1	= 10051;
	
	/**选中项-文字描述 */	
	public static final  int	objectID_DeleText2	= 10052;
	
	/**选中项-角色 */	
	public static final  int	objectID_Deleplayer1	= 10053;
	
	/**选中项-角色 */
	public static final  int	objectID_Deleplayer2	= 10054;
	
	/**元素ID */
	public static final  int	objectID_DieButtle		= 10074;  
	
	/**下一关 */
	public static final  int	objectID_NextLevelButtle		= 10073;  
	
	/**升级 背景 */
	public static final  int	objectID_UpBackImage	= 10055;
	/**升级 背景 文字 */
	public static final  int	objectID_UpText	= 10056;
	/**升级 背景 角色 */
	public static final  int	objectID_Upplayer	= 10057;
	
	
	/**详细信息 背景 */
	public static final  int	objectID_StatisticsImage	= 10072;
	
	/**信息上的图标 */
	public static final  int	ObjectID_IconSkillImg1	= 10080;	
	/**信息上的图标 */
	public static final  int	ObjectID_IconSkillImg2	= 10081;
	/**提示标记位 */
	public static final  int	objectID_numpos	= 10082;
	/**飞出的子弹 */
	public static final  int	objectID_UpSkillBullet	= 10083;
	
	/**-----------创建角色配置----------**/
	public static final  int	AniId_Tooltips_CreateCharacter =20000;
	
	/**
	 * These ids fill Ani_TooltipsMove slots 0 to 6 in numeric order, so Prop6 (20006) lands in
	 * slot 5 and Prop7 (20007) in slot 6, even though Prop7 is declared first here; slot 7 takes
	 * AniId_Tooltips_CreateCharacter.
	 */
	public static final  int	AniId_Tooltips_Prop1 =20001;
	public static final  int	AniId_Tooltips_Prop2 =20002;
	public static final  int	AniId_Tooltips_Prop3 =20003;
	public static final  int	AniId_Tooltips_Prop4 =20004;
	public static final  int	AniId_Tooltips_Prop5  =20005;
	public static final  int	AniId_Tooltips_Prop7 =20007;
	public static final  int	AniId_Tooltips_Prop6  =20006;
	
	/**创建的文字 */
	public static final  int	AniId_CreateCharacterText =20008;
	
	/**升级文字 */
	public static final  int	AniId_UpCharacterText =20009;
	
	/////------------------------------------资源-------------------------------//////////
	public   KImage object_plantingCannon;

	/**
	 * Fetched with FindAnimationControl rather than FindElement, so id 10023 has to name an
	 * animation controller in the scene, not a drawable element.
	 */
	public KAnimationControl Object_seleArrowControl;

	/**
	 * Cast to KImageAnimationPlay on lookup, so the element with id 10024 must be of that class or
	 * initialization throws ClassCastException.
	 */
	public   KImageAnimationPlay Object_UPLevel;
	
	/**
	 * Bound to ObjectID_UPSE (10075) with the same KImageAnimationPlay cast as Object_UPLevel.
	 */
	public   KImageAnimationPlay Object_UpSE;
	
	/**
	 * Filled from ObjectID_SunTitle (10062), cast to KImageAnimation.
	 */
	public   KImageAnimation object_SunTitleAnimation;

	/** 货币背景 */
	public   KImage object_buyBackImage;
	
	/** 货币背景装饰 */
	public   KImage object_buyStarImage;
	
	/** 货币背景上数字 */
	public   KImage object_buyNumImage;
	
	/** 货币选框 */
	public   KImage object_buySeleImage;
	
	/**
	 * Filled from objectID_NotGet (10048), so that element must be a KText.
	 */
	public   KText Object_GetText;
	
	/**
	 * Filled from objectID_PlayerNumber (10046) and cast to KImageNumber.
	 */
	public   KImageNumber object_PlayerNumber;
	

	/** 英雄原型图 */
	public   KDrawObject object_play1;
	/**
	 * object_play2 to object_play8 map in order to ids 10036 to 10042, one id per field.
	 */
	public   KDrawObject object_play2;
	public   KDrawObject object_play3;
	public   KDrawObject object_play4;
	public   KDrawObject object_play5;
	public   KDrawObject object_play6;
	public   KDrawObject object_play7;
	public   KDrawObject object_play8;
	
	/** 炮座 方位 */
	public   KDrawObject object_CannonPos1;
	/**
	 * The cannon position ids are not one run: position 1 is 10043 while positions 2 to 8 are
	 * 10063 to 10069. A loop cannot derive them as base plus index.
	 */
	public   KDrawObject object_CannonPos2;
	public   KDrawObject object_CannonPos3;	public   KDrawObject object_CannonPos4;	public   KDrawObject object_CannonPos5;
	public   KDrawObject object_CannonPos6;	public   KDrawObject object_CannonPos7;	public   KDrawObject object_CannonPos8;

	/*野兽原始图*/
	public   KDrawObject object_playpos1_1;	public   KDrawObject object_playpos1_2;	public   KDrawObject object_playpos1_3;	public   KDrawObject object_playpos1_4;
	/**
	 * Row 1 uses 10101 to 10108 and row 2 continues at 10109 to 10116. Field playposR_I therefore
	 * has id 10100 + (R-1)*8 + I, for example playpos2_3 = 10100 + 8 + 3 = 10111.
	 */
	public   KDrawObject object_playpos1_5;	public   KDrawObject object_playpos1_6;	public   KDrawObject object_playpos1_7;	public   KDrawObject object_playpos1_8;	
	/* 我的 */	
	public   KDrawObject object_playpos2_1;	public   KDrawObject object_playpos2_2;	public   KDrawObject object_playpos2_3;	public   KDrawObject object_playpos2_4;
	public   KDrawObject object_playpos2_5;	public   KDrawObject object_playpos2_6;	public   KDrawObject object_playpos2_7;	public   KDrawObject object_playpos2_8;	

	/**
	 * Filled from objectID_sunpos (10060) without a cast, so any element type is accepted.
	 */
	public   KDrawObject object_sunpos;
	
	/** 选中项 背景 */
	public   KImage object_DeleBackImage;
	/** 选中项 文字描述 */
	public   KText Object_DeleText1;
	/** 选中项 文字描述 */
	public   KText Object_DeleText2;
	/**
	 * The two selected-item characters come from ids 10053 and 10054 and are kept as plain
	 * KDrawObject.
	 */
	public   KDrawObject object_Deleplay1;
	public   KDrawObject object_Deleplay2;

	/**下一关*/
	public   KDrawObject object_NextLevelButtle;
	/** 升级 背景 */
	public   KImage object_UpBackImage;
	
	/** 升级 文字 */
	public   KText Object_UpText;
	
	/**
	 * Filled from objectID_Upplayer (10057) without a cast.
	 */
	public   KDrawObject object_Upplay;
	
	/**
	 * Filled from ObjectID_IconSkillImg1 (10080) and cast to KImage, as is the second icon from
	 * 10081.
	 */
	public   KImage Object_IconSkillImg1;
	
	public   KImage Object_IconSkillImg2;
	
	/** 明暗的标记位置 */
	public   KDrawObject object_numpos;
	
	/**
	 * Filled from objectID_UpSkillBullet (10083) as a plain KDrawObject.
	 */
	public   KDrawObject object_UpSkillBullet;
	
	/**
	 * Filled from ObjectID_Sun (10026) and cast to KImage.
	 */
	public   KImage  Object_Sun;
	
	/**
	 * Fetched as an animation controller with id 10027 and downcast, so that controller must be a
	 * KAnimationControlObjectPosition.
	 */
	public KAnimationControlObjectPosition Object_AniSunMove ;
	
	/**
	 * Filled from ObjectId_PlayerLifeBar (10025) and cast to KProgressBar.
	 */
	public  KProgressBar Object_PlayerLifeBar;
	
	/**
	 * Filled from ObjectId_Fences (10014) and cast to KImageAnimation.
	 */
	public   KImageAnimation Object_Fences;
	
	/** 提示背景 */
	public   KImage object_HelpBackImage;
	
	/** 状态背景 */
	public   KImage object_StatisticsImage;
	
	/**
	 * Filled from objectID_DieButtle (10074) without a cast.
	 */
	public   KDrawObject object_DieButtle;
	
	/** 选中圈圈 */
	public   KImageAnimationPlay Object_seleRoundControl;
	
	/*提示动画*/
	public KAnimationControl[] Ani_TooltipsMove = new KAnimationControl[8];
	
	/**创建的图标*/
	public KAnimationControlObjectPosition  Ani_CreateCharacterText;
	
	/**升级的图标*/
	public KAnimationControlObjectPosition  Ani_UpCharacterText;
	
	/**
	 * Does nothing. Every resource field is assigned later in ThreadInitializationProc, and until
	 * then Ani_TooltipsMove holds eight null slots from its initializer.
	 */
	public BattleResourceScene()
	{
	
	}
	
	/**
	 * Returns false only when the base initialization fails. Otherwise it returns true after the
	 * lookups, and it checks none of the values those lookups return.
	 */
	@Override
	protected boolean ThreadInitializationProc(KXmlParser xml) 
	{
		boolean bResult=true;
		bResult=super.ThreadInitializationProc(xml);
		// Returning here leaves every field below unassigned, so a failed base load leaves the
		// whole scene's references null.
		if(!bResult)
			return false;
		// Each explicit cast throws ClassCastException if the scene holds a different class under
		// that id. Lookups without a cast keep the KDrawObject type and accept any element.
		Object_Fences =(KImageAnimation)FindElement(ObjectId_Fences);
		
		Object_seleRoundControl =  (KImageAnimationPlay)FindElement(ObjectID_seleRound);
		object_plantingCannon = (KImage) FindElement(ObjectID_plantingCannon);
		Object_UPLevel = (KImageAnimationPlay)FindElement(ObjectID_UPLevel);
		Object_UpSE=(KImageAnimationPlay)FindElement(ObjectID_UPSE);
		Object_seleArrowControl = FindAnimationControl(ObjectID_seleArrowControl);
		object_buyBackImage = (KImage)FindElement(objectID_buyBackImage);
		object_buyStarImage = (KImage)FindElement(objectID_buyStarImage);
		object_buyNumImage = (KImage)FindElement(objectID_buyNumImage);
		object_buySeleImage = (KImage)FindElement(objectID_buySeleImage);  
		
		object_PlayerNumber = (KImageNumber)FindElement(objectID_PlayerNumber);
		object_SunTitleAnimation= (KImageAnimation)FindElement(ObjectID_SunTitle);
		
		
		// The eight character prototypes and the cannon positions are stored uncast, so only
		// KDrawObject operations are available on them.
		object_play1 = FindElement(objectID_player1);
		object_play2 = FindElement(objectID_player2);	object_play3 = FindElement(objectID_player3);
		object_play4 = FindElement(objectID_player4);	object_play5 = FindElement(objectID_player5);
		object_play6 = FindElement(objectID_player6);	object_play7 = FindElement(objectID_player7);	
		object_play8 = FindElement(objectID_player8);	
		
		object_CannonPos1 = FindElement(objectID_CannonPos1);
		object_CannonPos2 = FindElement(objectID_CannonPos2);	object_CannonPos3 = FindElement(objectID_CannonPos3);
		object_CannonPos4 = FindElement(objectID_CannonPos4);	object_CannonPos5 = FindElement(objectID_CannonPos5);
		object_CannonPos6 = FindElement(objectID_CannonPos6);	object_CannonPos7 = FindElement(objectID_CannonPos7);
		object_CannonPos8 = FindElement(objectID_CannonPos8);	 
		
		// The KText for objectID_NotGet goes into Object_GetText; the names differ, so match by id
		// when changing either.
		Object_GetText =  (KText)FindElement(objectID_NotGet);
		Object_seleArrowControl = FindAnimationControl(ObjectID_seleArrowControl);
		object_DeleBackImage =  (KImage)FindElement(objectID_DeleBackImage);
		Object_DeleText1 =  (KText)FindElement(objectID_DeleText1);
		Object_DeleText2 =  (KText)FindElement(objectID_DeleText2);
		object_Deleplay1 =  FindElement(objectID_Deleplayer1);
		object_Deleplay2 =  FindElement(objectID_Deleplayer2);
		object_NextLevelButtle=   FindElement(objectID_NextLevelButtle);
		object_UpBackImage = (KImage)FindElement(objectID_UpBackImage);
		Object_UpText = (KText)FindElement(objectID_UpText);
		object_Upplay = FindElement(objectID_Upplayer);
		object_sunpos = FindElement(objectID_sunpos);
		
		//动物的位置
		object_playpos1_1 = FindElement(objectID_playerpos1_1);	object_playpos1_2 = FindElement(objectID_playerpos1_2);
		object_playpos1_3 = FindElement(objectID_playerpos1_3);	object_playpos1_4 = FindElement(objectID_playerpos1_4);
		object_playpos1_5 = FindElement(objectID_playerpos1_5);	object_playpos1_6 = FindElement(objectID_playerpos1_6);	
		object_playpos1_7 = FindElement(objectID_playerpos1_7);	object_playpos1_8 = FindElement(objectID_playerpos1_8);

		object_playpos2_1 = FindElement(objectID_playerpos2_1);	object_playpos2_2 = FindElement(objectID_playerpos2_2);
		object_playpos2_3 = FindElement(objectID_playerpos2_3);	object_playpos2_4 = FindElement(objectID_playerpos2_4);
		object_playpos2_5 = FindElement(objectID_playerpos2_5);	object_playpos2_6 = FindElement(objectID_playerpos2_6);	
		object_playpos2_7 = FindElement(objectID_playerpos2_7);	object_playpos2_8 = FindElement(objectID_playerpos2_8);
		
		Object_IconSkillImg1 = (KImage)FindElement(ObjectID_IconSkillImg1);
		Object_IconSkillImg2 = (KImage)FindElement(ObjectID_IconSkillImg2);
		object_numpos = FindElement(objectID_numpos);
		object_UpSkillBullet  = FindElement(objectID_UpSkillBullet);
	
		// The life bar, the sun image and the sun motion controller are fetched together; the
		// controller comes through FindAnimationControl with a downcast.
		Object_PlayerLifeBar = (KProgressBar)FindElement(ObjectId_PlayerLifeBar);
		Object_Sun = (KImage)FindElement(ObjectID_Sun);
		Object_AniSunMove = (KAnimationControlObjectPosition)FindAnimationControl(ObjectId_AniSunMove);
		
		object_HelpBackImage = (KImage)FindElement(objectID_HelpBackImage);  
		object_StatisticsImage = (KImage)FindElement(objectID_StatisticsImage);
		object_DieButtle =  FindElement(objectID_DieButtle);
		
		// Slot order is fixed by these assignments, so code that indexes Ani_TooltipsMove depends
		// on this exact mapping of ids to indices.
		Ani_TooltipsMove[0]= FindAnimationControl(AniId_Tooltips_Prop1);
		Ani_TooltipsMove[1]= FindAnimationControl(AniId_Tooltips_Prop2);
		Ani_TooltipsMove[2]= FindAnimationControl(AniId_Tooltips_Prop3);
		Ani_TooltipsMove[3]= FindAnimationControl(AniId_Tooltips_Prop4);
		Ani_TooltipsMove[4]= FindAnimationControl(AniId_Tooltips_Prop5);
		Ani_TooltipsMove[5]= FindAnimationControl(AniId_Tooltips_Prop6);
		Ani_TooltipsMove[6]= FindAnimationControl(AniId_Tooltips_Prop7);
		// The last slot holds the create-character tooltip controller, id 20000, not a Prop id.
		Ani_TooltipsMove[7]= FindAnimationControl(AniId_Tooltips_CreateCharacter);
		// Both text controllers are downcast to KAnimationControlObjectPosition, so ids 20008 and
		// 20009 must refer to position controllers.
		Ani_CreateCharacterText =  (KAnimationControlObjectPosition)FindAnimationControl(AniId_CreateCharacterText);
		Ani_UpCharacterText =  (KAnimationControlObjectPosition)FindAnimationControl(AniId_UpCharacterText);
		
		
		// Reached whenever the base initialization succeeded, whatever the lookups above returned.
		return true;
	}

	

}
