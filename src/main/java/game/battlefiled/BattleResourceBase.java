/*
 * Binds the numbered elements and animations of a battle scene to typed public fields, once the
 * base scene initialization has succeeded. Each numeric id constant is paired with one field, and
 * ThreadInitializationProc resolves it through FindElement or FindAnimationControl and casts the
 * result to the field's type. The shop, chest and exit-game groups keep their numbered parts in
 * fixed-length arrays indexed from zero. Subclasses read these fields afterwards, so they are
 * usable only once that method has returned true.
 */
package game.battlefiled;

import af.d2.KAnimationControl;
import af.d2.KDrawObject;
import af.d2.KFillRect;
import af.d2.KImage;
import af.d2.KImageAnimation;
import af.d2.KScene;
import af.d2.KText;
import af.d2.advanced.KButtonGroupUseButtonSelect;
import af.d2.advanced.KTextMultiLine;

import org.kxml2.io.KXmlParser;

/**
 * In this class the fields below are assigned only in ThreadInitializationProc, so before a
 * successful call they hold null or empty array slots.
 */
public class BattleResourceBase extends KScene{
	/**
	 * Ids are numeric keys looked up in the scene. Each must name an element of the exact type
	 * cast to in ThreadInitializationProc, or that cast throws ClassCastException.
	 */
	public static final int ObjectId_ButtonGroup = 27;
	public static final int ObjectId_ButtonGroupForCannon = 28;
	/**
	 * Ready has id 2 and Round1 has id 1, so the numbers do not follow declaration order. Refer to
	 * them by name, not position.
	 */
	public static final int ObjectId_Ready = 2;
	public static final int ObjectId_Round1 = 1;
	public static final int ObjectId_Go = 3;
	public static final int ObjectId_Win = 4;
	/**
	 * Ids 1005 and 1006 lie outside the low range used by the other battle elements, but they are
	 * resolved with the same FindElement call.
	 */
	public static final int ObjectId_InitSunAdd = 1005;
	public static final int ObjectId_DieSunAdd = 1006;
	
	public static final int ObjectId_ChangeSceneRect1 = 5;
	public static final int ObjectId_ChangeSceneRect2 = 6;
	/**
	 * Animation ids go through FindAnimationControl, a separate lookup from FindElement. None of
	 * the animation ids here (7 to 15, 81, 93, 104) equals any element id in this class.
	 */
	public static final int AniId_ChangeScene1 = 7;
	public static final int AniId_ChangeScene2 = 8;
	public static final int AniId_ChangeSceneOut1 = 9;
	public static final int AniId_ChangeSceneOut2 = 10;
	public static final int AniId_DropDown = 11;
	public static final int AniId_NextLevelMoveIn = 12;
	public static final int AniId_WinMoveIn = 15;
	
	public static final int AniId_PlayEndDelay = 93;
	
	// 打完一关宝箱
	public static final int ObjectId_AwardTreasureChests = 280;
	/**
	 * The three chest button ids are consecutive, 284 to 286, and are kept as three separate
	 * fields rather than an array.
	 */
	public static final int ObjectId_AwardTreasureButtonWnd1 = 284;
	public static final int ObjectId_AwardTreasureButtonWnd2 = 285;
	public static final int ObjectId_AwardTreasureButtonWnd3 = 286;
	public static final int ObjectId_OpenChestsExitBtn = 287;// 领取地宝
	
	public static final int AniId_VsAni = 81;
	public static final int AniId_EquipImageFly = 104;
	
	public static final int ObjectId_BattleSectionDieBK = 300;
	
	// 商店
	public static final int ObjectId_ShopBK = 301;
	/**
	 * The tabs do not use rising ids. Tab3 is 298, below Tab1 at 302, and its background (299) and
	 * button (297) sit below the Tab1 and Tab2 ids in the same way.
	 */
	public static final int ObjectId_Tab1 = 302;
	public static final int ObjectId_Tab2 = 303;
	public static final int ObjectId_Tab3 = 298;
	public static final int ObjectId_Tab1_ShopBK = 304;
	public static final int ObjectId_Tab2_ShopBK = 305;
	public static final int ObjectId_Tab3_ShopBK = 299;
	/**
	 * Lock ids run 306 to 313 and price ids 316 to 323. The suffixes _1 to _8 map to array indexes
	 * 0 to 7 in ThreadInitializationProc.
	 */
	public static final int ObjectId_PropLockList_1 = 306;
	public static final int ObjectId_PropLockList_2 = 307;
	public static final int ObjectId_PropLockList_3 = 308;
	public static final int ObjectId_PropLockList_4 = 309;
	public static final int ObjectId_PropLockList_5 = 310;
	public static final int ObjectId_PropLockList_6 = 311;
	public static final int ObjectId_PropLockList_7 = 312;
	public static final int ObjectId_PropLockList_8 = 313;
	public static final int ObjectId_PropPriceList_1 = 316;
	public static final int ObjectId_PropPriceList_2 = 317;
	public static final int ObjectId_PropPriceList_3 = 318;
	public static final int ObjectId_PropPriceList_4 = 319;
	public static final int ObjectId_PropPriceList_5 = 320;
	public static final int ObjectId_PropPriceList_6 = 321;
	public static final int ObjectId_PropPriceList_7 = 322;
	public static final int ObjectId_PropPriceList_8 = 323;
	/** 商品展示标签 */
	public static final int ObjectId_Tab1_ShopBtn = 324;
	public static final int ObjectId_Tab2_ShopBtn = 325;
	public static final int ObjectId_Tab3_ShopBtn = 297;
	/**
	 * The money buttons count downward: _1 is 296 and _5 is 292. So Object_MoneyPriceBtn[0] holds
	 * element 296 and Object_MoneyPriceBtn[4] holds 292.
	 */
	public static final int ObjectId_MoneyPriceBtn_1 = 296;
	public static final int ObjectId_MoneyPriceBtn_2 = 295;
	public static final int ObjectId_MoneyPriceBtn_3 = 294;
	public static final int ObjectId_MoneyPriceBtn_4 = 293;
	public static final int ObjectId_MoneyPriceBtn_5 = 292;
	public static final int ObjectId_PropPriceBtn_1 = 326;
	public static final int ObjectId_PropPriceBtn_2 = 327;
	public static final int ObjectId_PropPriceBtn_3 = 328;
	public static final int ObjectId_PropPriceBtn_4 = 329;
	public static final int ObjectId_PropPriceBtn_5 = 330;
	public static final int ObjectId_PropPriceBtn_6 = 331;
	public static final int ObjectId_PropPriceBtn_7 = 332;
	public static final int ObjectId_PropPriceBtn_8 = 333;
	public static final int ObjectId_Tab1_ReturnBtn = 334;
	public static final int ObjectId_Tab1_ExitBtnBtn = 335;
	public static final int ObjectId_explainInfo = 336;
	public static final int ObjectId_explainImage = 339;
	public static final int ObjectId_PropCount = 337;
	
	public static final int ObjectId_ExitGame_OKBtn = 341;
	public static final int ObjectId_ExitGame_ReturnBtn = 342;
	/**
	 * Id 3001 lies far from the 340 to 342 range of the other exit-game ids, and its field is
	 * typed KImage rather than KDrawObject.
	 */
	public static final int ObjectId_ExitGameButton = 3001;
	public static final int ObjectId_ExitGameBK = 340;

	// 关联对象对象
	public KButtonGroupUseButtonSelect Object_ButtonGroup;
	public KButtonGroupUseButtonSelect Object_ButtonForCannon;
	public KImage Object_Ready;
	public KImage Object_Round1;
	public KImage Object_Go;
	public KImage Object_Win;
	public KImage Object_InitSunAdd;
	public KImage Object_DieSunAdd;
	
	public KFillRect Object_ChangeSceneRect1;
	public KFillRect Object_ChangeSceneRect2;
	public KAnimationControl Ani_ChangeScene1;
	public KAnimationControl Ani_ChangeScene2;
	public KAnimationControl Ani_ChangeSceneOut1;
	public KAnimationControl Ani_ChangeSceneOut2;
	public KAnimationControl Ani_DropDown;
	public KAnimationControl Ani_NextLevelMoveIn;
	public KAnimationControl Ani_WinMoveIn;

	public KAnimationControl Ani_PlayEndDelay;

	public KImage Object_AwardTreasureChests;
	public KDrawObject Object_AwardTreasureButtonWnd1;
	public KDrawObject Object_AwardTreasureButtonWnd2;
	public KDrawObject Object_AwardTreasureButtonWnd3;
	public KDrawObject Object_OpenChestsExitBtn;
	
	public KAnimationControl Ani_VsAni;
	public KAnimationControl Ani_EquipImageFly;

	public KImage Object_BattleSectionDieBK;
	
	public KImage Object_ShopBK;
	public KImageAnimation Object_Tab1;
	public KImageAnimation Object_Tab2;
	public KImageAnimation Object_Tab3;
	public KImage Object_Tab1_ShopBK;
	public KImage Object_Tab2_ShopBK;
	public KImage Object_Tab3_ShopBK;
	
	/**
	 * Array lengths match the numbered constants: eight lock slots, eight price texts, five money
	 * buttons and eight prop buttons. Storing a ninth entry at index 8 would throw
	 * ArrayIndexOutOfBoundsException, so an added constant needs a longer array.
	 */
	public KImageAnimation[] Object_PropLockList = new KImageAnimation[8];
	public KText[] Object_PropPriceList = new KText[8];
	public KDrawObject Object_Tab1_ShopBtn;	
	public KDrawObject Object_Tab2_ShopBtn;
	public KDrawObject Object_Tab3_ShopBtn;
	public KDrawObject[] Object_MoneyPriceBtn = new KDrawObject[5];
	public KDrawObject[] Object_PropPriceBtn = new KDrawObject[8];
	public KDrawObject Object_Tab1_ReturnBtn;
	public KDrawObject Object_Tab2_ExitBtn;
	/**
	 * These three start as an explicit null, which equals the default the other reference fields
	 * already get.
	 */
	public KTextMultiLine Object_explainInfo = null;
	public KImageAnimation Object_explainImage = null;
	public KText Object_PropCount = null;
	
	public KImage Object_ExitGameBK;
	//退出游戏相关
	public KImage Object_ExitGameButton;
	public KDrawObject Object_ExitGame_OKBtn;
	public KDrawObject Object_ExitGame_ReturnBtn;
	
	/**
	 * Passes zero for all four base constructor arguments. No element is looked up here, because
	 * the lookups must wait for the base initialization in ThreadInitializationProc.
	 */
	public BattleResourceBase()
	{
		super(0, 0, 0, 0);
	}

	/**
	 * Runs the base initialization with the same parser, then binds every id constant to its
	 * field. Returns false without binding anything when the base step fails, and true after all
	 * lookups.
	 */
	@Override
	protected boolean ThreadInitializationProc(KXmlParser xmlObj) {

		// The lookups must come after this call. If it returns false the method stops at once,
		// every field keeps its earlier value, and false is passed up to the caller.
		if (!super.ThreadInitializationProc(xmlObj))
		{
    		return false;
    	} 
		
		// If a lookup yields null, the cast passes it through and the field stays null. A result
		// of another class instead throws ClassCastException and ends initialization.
		Object_ButtonGroup = (KButtonGroupUseButtonSelect)FindElement(ObjectId_ButtonGroup);
		Object_ButtonForCannon = (KButtonGroupUseButtonSelect)FindElement(ObjectId_ButtonGroupForCannon);
		
		Object_Ready = (KImage) FindElement(ObjectId_Ready);
		Object_Round1 = (KImage) FindElement(ObjectId_Round1);
		Object_Go = (KImage) FindElement(ObjectId_Go);	
		Object_Win = (KImage) FindElement(ObjectId_Win);
		Object_InitSunAdd = (KImage) FindElement(ObjectId_InitSunAdd);
		Object_DieSunAdd = (KImage) FindElement(ObjectId_DieSunAdd);
		
		Object_ChangeSceneRect1 = (KFillRect) FindElement(ObjectId_ChangeSceneRect1);
		Object_ChangeSceneRect2 = (KFillRect) FindElement(ObjectId_ChangeSceneRect2);
		
		// Each animation field is filled from the animation lookup, not FindElement. An animation
		// id passed to FindElement would resolve in the element lookup instead.
		Ani_ChangeScene1 = (KAnimationControl) FindAnimationControl(AniId_ChangeScene1);
		Ani_ChangeScene2 = (KAnimationControl) FindAnimationControl(AniId_ChangeScene2);
		Ani_ChangeSceneOut1 = (KAnimationControl) FindAnimationControl(AniId_ChangeSceneOut1);
		Ani_ChangeSceneOut2 = (KAnimationControl) FindAnimationControl(AniId_ChangeSceneOut2);
		Ani_DropDown = (KAnimationControl) FindAnimationControl(AniId_DropDown);
		Ani_NextLevelMoveIn = (KAnimationControl) FindAnimationControl(AniId_NextLevelMoveIn);
		Ani_WinMoveIn = (KAnimationControl) FindAnimationControl(AniId_WinMoveIn);
		Ani_PlayEndDelay = (KAnimationControl) FindAnimationControl(AniId_PlayEndDelay);
		
		// The chest image is cast to KImage, while its three button windows and exit button are
		// kept as plain KDrawObject.
		Object_AwardTreasureChests = (KImage)FindElement(ObjectId_AwardTreasureChests);
		Object_AwardTreasureButtonWnd1 = (KDrawObject)FindElement(ObjectId_AwardTreasureButtonWnd1);
		Object_AwardTreasureButtonWnd2 = (KDrawObject)FindElement(ObjectId_AwardTreasureButtonWnd2);
		Object_AwardTreasureButtonWnd3 = (KDrawObject)FindElement(ObjectId_AwardTreasureButtonWnd3);
		Object_OpenChestsExitBtn = (KDrawObject)FindElement(ObjectId_OpenChestsExitBtn);
		
		Ani_VsAni = (KAnimationControl) FindAnimationControl(AniId_VsAni);
		Ani_EquipImageFly = (KAnimationControl) FindAnimationControl(AniId_EquipImageFly);
		
		Object_BattleSectionDieBK = (KImage)FindElement(ObjectId_BattleSectionDieBK);
		
		Object_ShopBK = (KImage)FindElement(ObjectId_ShopBK);
		Object_Tab1 = (KImageAnimation)FindElement(ObjectId_Tab1);
		Object_Tab2 = (KImageAnimation)FindElement(ObjectId_Tab2);
		Object_Tab3 = (KImageAnimation)FindElement(ObjectId_Tab3);
		Object_Tab1_ShopBK = (KImage)FindElement(ObjectId_Tab1_ShopBK);
		Object_Tab2_ShopBK = (KImage)FindElement(ObjectId_Tab2_ShopBK);
		Object_Tab3_ShopBK = (KImage)FindElement(ObjectId_Tab3_ShopBK);
		// Suffix _1 goes to index 0, so PropLockList_8 (id 313) lands in Object_PropLockList[7].
		// The price texts follow the same mapping, with id 323 in index 7.
		Object_PropLockList[0] = (KImageAnimation)FindElement(ObjectId_PropLockList_1);
		Object_PropLockList[1] = (KImageAnimation)FindElement(ObjectId_PropLockList_2);
		Object_PropLockList[2] = (KImageAnimation)FindElement(ObjectId_PropLockList_3);
		Object_PropLockList[3] = (KImageAnimation)FindElement(ObjectId_PropLockList_4);
		Object_PropLockList[4] = (KImageAnimation)FindElement(ObjectId_PropLockList_5);
		Object_PropLockList[5] = (KImageAnimation)FindElement(ObjectId_PropLockList_6);
		Object_PropLockList[6] = (KImageAnimation)FindElement(ObjectId_PropLockList_7);
		Object_PropLockList[7] = (KImageAnimation)FindElement(ObjectId_PropLockList_8);
		Object_PropPriceList[0] = (KText)FindElement(ObjectId_PropPriceList_1);
		Object_PropPriceList[1] = (KText)FindElement(ObjectId_PropPriceList_2);
		Object_PropPriceList[2] = (KText)FindElement(ObjectId_PropPriceList_3);
		Object_PropPriceList[3] = (KText)FindElement(ObjectId_PropPriceList_4);
		Object_PropPriceList[4] = (KText)FindElement(ObjectId_PropPriceList_5);
		Object_PropPriceList[5] = (KText)FindElement(ObjectId_PropPriceList_6);
		Object_PropPriceList[6] = (KText)FindElement(ObjectId_PropPriceList_7);
		Object_PropPriceList[7] = (KText)FindElement(ObjectId_PropPriceList_8);
		Object_Tab1_ShopBtn = (KDrawObject)FindElement(ObjectId_Tab1_ShopBtn);
		Object_Tab2_ShopBtn = (KDrawObject)FindElement(ObjectId_Tab2_ShopBtn);
		Object_Tab3_ShopBtn = (KDrawObject)FindElement(ObjectId_Tab3_ShopBtn);
		// Index i receives id 296 minus i here. For example, index 2 gets
		// ObjectId_MoneyPriceBtn_3, which is 294.
		Object_MoneyPriceBtn[0] = (KDrawObject)FindElement(ObjectId_MoneyPriceBtn_1);
		Object_MoneyPriceBtn[1] = (KDrawObject)FindElement(ObjectId_MoneyPriceBtn_2);
		Object_MoneyPriceBtn[2] = (KDrawObject)FindElement(ObjectId_MoneyPriceBtn_3);
		Object_MoneyPriceBtn[3] = (KDrawObject)FindElement(ObjectId_MoneyPriceBtn_4);
		Object_MoneyPriceBtn[4] = (KDrawObject)FindElement(ObjectId_MoneyPriceBtn_5);
		// Prop buttons rise instead: index i receives id 326 plus i, ending at 333 for index 7.
		Object_PropPriceBtn[0] = (KDrawObject)FindElement(ObjectId_PropPriceBtn_1);
		Object_PropPriceBtn[1] = (KDrawObject)FindElement(ObjectId_PropPriceBtn_2);
		Object_PropPriceBtn[2] = (KDrawObject)FindElement(ObjectId_PropPriceBtn_3);
		Object_PropPriceBtn[3] = (KDrawObject)FindElement(ObjectId_PropPriceBtn_4);
		Object_PropPriceBtn[4] = (KDrawObject)FindElement(ObjectId_PropPriceBtn_5);
		Object_PropPriceBtn[5] = (KDrawObject)FindElement(ObjectId_PropPriceBtn_6);
		Object_PropPriceBtn[6] = (KDrawObject)FindElement(ObjectId_PropPriceBtn_7);
		Object_PropPriceBtn[7] = (KDrawObject)FindElement(ObjectId_PropPriceBtn_8);
		Object_Tab1_ReturnBtn = (KDrawObject)FindElement(ObjectId_Tab1_ReturnBtn);
		// Element 335, named by the Tab1 constant, is stored in the field Object_Tab2_ExitBtn.
		Object_Tab2_ExitBtn = (KDrawObject)FindElement(ObjectId_Tab1_ExitBtnBtn);
		// None of these lookups reads another field, so their order among themselves has no
		// effect. Here PropCount is resolved before explainImage.
		Object_explainInfo = (KTextMultiLine)FindElement(ObjectId_explainInfo);
		Object_PropCount = (KText)FindElement(ObjectId_PropCount);
		Object_explainImage = (KImageAnimation)FindElement(ObjectId_explainImage);
		
		Object_ExitGameBK = (KImage)FindElement(ObjectId_ExitGameBK);
		Object_ExitGame_OKBtn = (KDrawObject)FindElement(ObjectId_ExitGame_OKBtn);
		Object_ExitGame_ReturnBtn = (KDrawObject) FindElement(ObjectId_ExitGame_ReturnBtn);
		// The exit button is declared first in its group but looked up last. This is harmless,
		// since each assignment depends only on its own id.
		Object_ExitGameButton = (KImage)FindElement(ObjectId_ExitGameButton);

    	// True is returned whatever the individual lookups produced. Code that may run without one
    	// of these elements should check the field for null before use.
    	return true;
	}
	
}
