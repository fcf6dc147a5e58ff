/*
 * Caches the battle's shared display resources by ID. The constructor creates an empty scene, and
 * ThreadInitializationProc, once the base class has processed the XML reader, looks up each
 * element and animation control by its numeric ID and stores it in a public field. Other battle
 * classes read these fields through BattleScene.battleResourceScene and hand them to BattleScene's
 * CopyResourceAni and CopyResourceObjectResImg. The fields stay null until
 * ThreadInitializationProc succeeds, and each ID constant must match an ID in the loaded data,
 * with the element type its field's cast expects.
 */
package uman.scene.battle;

import af.d2.KAnimationControl;
import af.d2.KDrawObject;
import af.d2.KFillRect;
import af.d2.KImage;
import af.d2.KImageAnimation;
import af.d2.KImageNumber;
import af.d2.KImageText;
import af.d2.KScene;
import af.d2.KText;
import af.d2.advanced.KButtonGroupUseButtonSelect;
import af.d2.extend.KProgressBar;

import org.kxml2.io.KXmlParser;

/**
 * Extends KScene so that FindElement and FindAnimationControl can resolve the IDs below against
 * what the base initialization loaded.
 */
public class BattleResourceScene extends KScene {

	/**
	 * Layer numbers, rising in declaration order from BattleBack at 0 to BattleFrontUp at 40.
	 */
	public final static int Layer_BattleBack = 0;
	public final static int Layer_BattleBackFlash = 10;
	public final static int Layer_MonsterSkill = 15;
	public final static int Layer_PlayerSkill = 20;
	public final static int Layer_BattleFront = 30;
	public final static int Layer_BattleFrontUp = 40;

	/**
	 * Animation IDs resolved by FindAnimationControl in ThreadInitializationProc; each value must
	 * equal the ID of an animation in the loaded data for its Ani_ field to receive the intended
	 * control.
	 */
	public final static int AniId_DropDown = 80;
	public final static int AniId_VsAni = 81;
	public final static int AniId_BattleBackPlay = 82;
	public final static int AniId_SkillNameGlint = 85;
	public final static int AniId_VsMoveIn = 88;
	public final static int AniId_SkillButtonMoveIn = 89;
	public final static int AniId_SkillNameMoveIn = 90;
	public final static int AniId_WinMoveIn = 91;
	public final static int AniId_PoweUpMoveIn = 92;
	public final static int AniId_PlayEndDelay = 93;
	public final static int AniId_NextLevelMoveIn = 94;
	public final static int AniId_PlayerStartDropDown = 95;// 玩家星星掉落
	public final static int AniId_PlayerStartMoveIn = 96;// 玩家星星飞入
	public final static int AniId_PowerNumberUp = 97;// 战斗力增长
	/** 过场景动画1.关上左右边 */
	public final static int AniId_ChangeScene1 = 98;
	/** 过场景动画2.重新打开左右边 */
	public final static int AniId_ChangeScene2 = 99;
	/** 过场景动画1.左右边缩回去 */
	public final static int AniId_ChangeSceneOut1 = 100;
	/** 过场景动画2.打开左右边 */
	public final static int AniId_ChangeSceneOut2 = 101;
	/** 人物被打飞效果 */
	public final static int AniId_PlayerHitFly = 102;
	/** 怪物被打飞效果 */
	public final static int AniId_MonsterHitFly = 103;
	/** 得奖品飞出效果 */
	public final static int AniId_EquipImageFly = 104;
	/** 震屏效果 */
	public final static int AniId_ShakeScreen = 105;
	/** 怪物攻击震屏效果 */
	public final static int AniId_MosterAttackShakeScreen = 106;
	/** 绝技提示闪 */
	public final static int AniId_SkillPrompt = 107;

	public final static int SoundId_Select = 60;

	/**
	 * Element IDs resolved by FindElement; they are lookup keys, not array indexes, so they need
	 * not be consecutive or in order.
	 */
	public static final int ObjectId_Vs = 0;
	public static final int ObjectId_Ready = 1;
	public static final int ObjectId_Go = 5;
	public static final int ObjectId_Win = 6;
	public static final int ObjectId_PowerUp = 8;
	public static final int ObjectId_Backup = 13;

	/**
	 * Declared apart from its neighbours, but looked up like every other element, just before the
	 * animation lookups.
	 */
	public static final int ObjectId_SkillPrompt = 294;// 绝技提示

	public static final int ObjectId_WinAni = 11;
	public static final int ObjectId_NextLevel = 12;
	public static final int ObjectId_VsAni = 9;
	/**
	 * The four skill button IDs are 20, 21, 22 and 29, so no loop from ObjectId_SkillButton1 can
	 * produce them; each one is looked up separately into Object_SkillButton[0] to [3].
	 */
	public static final int ObjectId_SkillButton1 = 20;
	public static final int ObjectId_SkillButton2 = 21;
	public static final int ObjectId_SkillButton3 = 22;
	public static final int ObjectId_SkillButton4 = 29;
	public static final int ObjectId_ButtonGroup = 27;
	public static final int ObjectId_SkillName1 = 32;
	public static final int ObjectId_SkillName2 = 33;
	public static final int ObjectId_SkillBackAni = 50;
	/**
	 * Use-count IDs are 25, 26 and 28, skipping 27, which is ObjectId_ButtonGroup.
	 */
	public static final int ObjectId_Skill1UseCount = 25;
	public static final int ObjectId_Skill2UseCount = 26;
	public static final int ObjectId_Skill3UseCount = 28;

	public static final int ObjectId_LevelNumber = 210;
	public static final int ObjectId_HitNumber = 211;

	public static final int ObjectId_PlayerPowerNumber = 212;
	public static final int ObjectId_MonsterPowerNumber = 213;

	// 玩家出场动画
	public static final int ObjectId_PlayerStart1 = 214;
	public static final int ObjectId_PlayerStart2 = 215;
	public static final int ObjectId_PlayerStart3 = 216;
	public static final int ObjectId_PlayerStart4 = 217;
	public static final int ObjectId_PlayerStart5 = 218;

	// 奖品星星的动画
	public static final int ObjectId_AwardStart = 219;
	// 玩家复活提示
	public static final int ObjectId_PlayerRetrunLife = 220;

	// 过场景动画1
	public static final int ObjectId_ChangeSceneRect1 = 230;
	// 过场景动画2
	public static final int ObjectId_ChangeSceneRect2 = 231;
	// 玩家，怪物级别
	public static final int ObjectId_PlayerLevelText = 240;
	public static final int ObjectId_MonsterLevelText = 241;
	// 绝技使用次数
	public static final int ObjectId_PropCountText1 = 250;
	public static final int ObjectId_PropCountText2 = 251;
	public static final int ObjectId_PropCountText3 = 252;

	public static final int ObjectId_EquipCountText1 = 260;
	public static final int ObjectId_EquipCountText2 = 261;
	public static final int ObjectId_EquipCountText3 = 262;
	public static final int ObjectId_EquipCountText4 = 263;
	public static final int ObjectId_EquipCountText5 = 264;

	// 玩家血条
	public static final int ObjectId_PlayerLifeBar = 270;
	// 怪物血条
	public static final int ObjectId_MonsterLifeBar = 271;

	// 获得奖品选择宝箱时，用到的，
	public static final int ObjectId_AwardTreasureChests = 280;
	public static final int ObjectId_AwardTreasureButtonWnd1 = 284;
	public static final int ObjectId_AwardTreasureButtonWnd2 = 285;
	public static final int ObjectId_AwardTreasureButtonWnd3 = 286;

	/**
	 * Looked up in order into Object_EquipList slots 0 to 2.
	 */
	public static final int ObjectId_EquipIcon1 = 287;
	public static final int ObjectId_EquipIcon2 = 288;
	public static final int ObjectId_EquipIcon3 = 289;

	public static final int ObjectId_SaleWnd = 290;
	public static final int ObjectId_SaleButton = 291;
	public static final int ObjectId_SaleButton1 = 292;
	public static final int ObjectId_SaleButton2 = 293;

	/**
	 * The sale window is cast to KImage, but the three sale buttons are kept as plain KDrawObject,
	 * so the element behind those IDs can be any KDrawObject type without failing a cast.
	 */
	public KImage Object_SaleWnd;
	public KDrawObject Object_SaleButton;
	public KDrawObject Object_SaleButton1;
	public KDrawObject Object_SaleButton2;

	/**
	 * Element fields filled only by ThreadInitializationProc; each holds the result for the
	 * matching ObjectId_ constant and is null before then.
	 */
	public KImage Object_Vs;
	public KImage Object_Ready;
	public KImage Object_Go;
	public KImage Object_Win;
	public KImage Object_PowerUp;
	public KImageAnimation Object_WinAni;
	public KImageAnimation Object_VsAni;
	public KImage Object_NextLevel;
	public KImage Object_Backup;
	public KImage Object_SkillPrompt;

	/**
	 * Slots 0 to 3 hold SkillButton1 to SkillButton4; the array exists from construction, but its
	 * slots stay null until initialization.
	 */
	public KImage[] Object_SkillButton = new KImage[4];
	public KButtonGroupUseButtonSelect Object_ButtonGroup;

	public KImage Object_SkillName1;
	public KImage Object_SkillName2;
	public KImageAnimation Object_SkillBackAni;
	/**
	 * Three slots, holding Skill1UseCount, Skill2UseCount and Skill3UseCount in that order.
	 */
	public KText[] Object_SkillUseCount = new KText[3];

	public KImageText Object_LevelNumber;
	public KImageText Object_HitNumber;

	public KImageNumber Object_PlayerPowerNumber;
	public KImageNumber Object_MonsterPowerNumber;

	// 玩家出场动画
	public KImageAnimation Object_PlayerStart1;
	public KImageAnimation Object_PlayerStart2;
	public KImageAnimation Object_PlayerStart3;
	public KImageAnimation Object_PlayerStart4;
	public KImageAnimation Object_PlayerStart5;

	// 奖品星星的动画
	public KImageAnimation Object_AwardStart;

	public KImageText Object_PlayerRetrunLife;

	// 过场景动画1
	public KFillRect Object_ChangeSceneRect1;
	// 过场景动画2
	public KFillRect Object_ChangeSceneRect2;

	public KText Object_PlayerLevelText;
	public KText Object_MonsterLevelText;
	// 绝技使用次数
	public KText Object_PropCountText1;
	public KText Object_PropCountText2;
	public KText Object_PropCountText3;

	public KText Object_EquipCountText1;
	public KText Object_EquipCountText2;
	public KText Object_EquipCountText3;
	public KText Object_EquipCountText4;
	public KText Object_EquipCountText5;

	public KProgressBar Object_PlayerLifeBar;
	public KProgressBar Object_MonsterLifeBar;

	// 获得奖品选择宝箱
	public KImage Object_AwardTreasureChests;
	/**
	 * Typed KDrawObject, so these take the FindElement result with no cast.
	 */
	public KDrawObject Object_AwardTreasureButtonWnd1;
	public KDrawObject Object_AwardTreasureButtonWnd2;
	public KDrawObject Object_AwardTreasureButtonWnd3;

	/**
	 * Slots 0 to 2 hold EquipIcon1 to EquipIcon3.
	 */
	public KImage[] Object_EquipList = new KImage[3];

	/**
	 * Animation controls from FindAnimationControl. Other classes pass them to
	 * BattleScene.CopyResourceAni with a new ID and a target element; for example,
	 * BattleSectionAwardUpPower starts its star drop from Ani_PlayerStartDropDown.
	 */
	public KAnimationControl Ani_DropDown;
	public KAnimationControl Ani_VsAni;
	public KAnimationControl Ani_BattleBackPlay;

	public KAnimationControl Ani_SkillNameGlint;
	public KAnimationControl Ani_VsMoveIn;
	public KAnimationControl Ani_SkillButtonMoveIn;
	public KAnimationControl Ani_SkillNameMoveIn;
	public KAnimationControl Ani_WinMoveIn;

	public KAnimationControl Ani_ChangeScene1;
	public KAnimationControl Ani_ChangeScene2;
	public KAnimationControl Ani_ChangeSceneOut1;
	public KAnimationControl Ani_ChangeSceneOut2;

	public KAnimationControl Ani_PoweUpMoveIn;
	public KAnimationControl Ani_PlayEndDelay;
	public KAnimationControl Ani_NextLevelMoveIn;

	public KAnimationControl Ani_PlayerStartDropDown;
	public KAnimationControl Ani_PlayerStartMoveIn;
	public KAnimationControl Ani_PowerNumberUp;
	public KAnimationControl Ani_PlayerHitFly;
	public KAnimationControl Ani_EquipImageFly;

	public KAnimationControl Ani_ShakeScreen;
	public KAnimationControl Ani_MosterAttackShakeScreen;
	public KAnimationControl Ani_SkillPrompt;

	/**
	 * Passes 0 for all four KScene constructor arguments; nothing is looked up here, and the
	 * fields are set only in ThreadInitializationProc.
	 */
	public BattleResourceScene() {
		super(0, 0, 0, 0);
	}

	@Override
	protected boolean ThreadInitializationProc(KXmlParser pReader) {
		if (!super.ThreadInitializationProc(pReader)) {
			return false;
		}

		// Each cast must match the element type defined for that ID, or it throws
		// ClassCastException here; a null result passes the cast and is stored as null.
		Object_Vs = (KImage) FindElement(ObjectId_Vs);
		Object_Ready = (KImage) FindElement(ObjectId_Ready);
		Object_Go = (KImage) FindElement(ObjectId_Go);
		Object_Win = (KImage) FindElement(ObjectId_Win);
		Object_PowerUp = (KImage) FindElement(ObjectId_PowerUp);

		Object_VsAni = (KImageAnimation) FindElement(ObjectId_VsAni);
		Object_WinAni = (KImageAnimation) FindElement(ObjectId_WinAni);
		Object_NextLevel = (KImage) FindElement(ObjectId_NextLevel);
		Object_Backup = (KImage) FindElement(ObjectId_Backup);

		Object_SkillButton[0] = (KImage) FindElement(ObjectId_SkillButton1);
		Object_SkillButton[1] = (KImage) FindElement(ObjectId_SkillButton2);
		Object_SkillButton[2] = (KImage) FindElement(ObjectId_SkillButton3);
		Object_SkillButton[3] = (KImage) FindElement(ObjectId_SkillButton4);

		Object_SkillUseCount[0] = (KText) FindElement(ObjectId_Skill1UseCount);
		Object_SkillUseCount[1] = (KText) FindElement(ObjectId_Skill2UseCount);
		Object_SkillUseCount[2] = (KText) FindElement(ObjectId_Skill3UseCount);

		// The group element must be a KButtonGroupUseButtonSelect for this cast to succeed.
		Object_ButtonGroup = (KButtonGroupUseButtonSelect) FindElement(ObjectId_ButtonGroup);

		Object_SkillName1 = (KImage) FindElement(ObjectId_SkillName1);
		Object_SkillName2 = (KImage) FindElement(ObjectId_SkillName2);

		Object_SkillBackAni = (KImageAnimation) FindElement(ObjectId_SkillBackAni);
		Object_LevelNumber = (KImageText) FindElement(ObjectId_LevelNumber);
		Object_HitNumber = (KImageText) FindElement(ObjectId_HitNumber);

		Object_PlayerPowerNumber = (KImageNumber) FindElement(ObjectId_PlayerPowerNumber);
		Object_MonsterPowerNumber = (KImageNumber) FindElement(ObjectId_MonsterPowerNumber);
		// 玩家的出场动画星星
		Object_PlayerStart1 = (KImageAnimation) FindElement(ObjectId_PlayerStart1);
		Object_PlayerStart2 = (KImageAnimation) FindElement(ObjectId_PlayerStart2);
		Object_PlayerStart3 = (KImageAnimation) FindElement(ObjectId_PlayerStart3);
		Object_PlayerStart4 = (KImageAnimation) FindElement(ObjectId_PlayerStart4);
		Object_PlayerStart5 = (KImageAnimation) FindElement(ObjectId_PlayerStart5);
		// 奖品星星图标
		Object_AwardStart = (KImageAnimation) FindElement(ObjectId_AwardStart);

		// 玩家复活提示
		Object_PlayerRetrunLife = (KImageText) FindElement(ObjectId_PlayerRetrunLife);

		// 过场景动画1

		Object_ChangeSceneRect1 = (KFillRect) FindElement(ObjectId_ChangeSceneRect1);
		// 过场景动画2
		Object_ChangeSceneRect2 = (KFillRect) FindElement(ObjectId_ChangeSceneRect2);

		Object_PlayerLevelText = (KText) FindElement(ObjectId_PlayerLevelText);
		Object_MonsterLevelText = (KText) FindElement(ObjectId_MonsterLevelText);

		Object_PropCountText1 = (KText) FindElement(ObjectId_PropCountText1);
		Object_PropCountText2 = (KText) FindElement(ObjectId_PropCountText2);
		Object_PropCountText3 = (KText) FindElement(ObjectId_PropCountText3);

		Object_EquipCountText1 = (KText) FindElement(ObjectId_EquipCountText1);
		Object_EquipCountText2 = (KText) FindElement(ObjectId_EquipCountText2);
		Object_EquipCountText3 = (KText) FindElement(ObjectId_EquipCountText3);
		Object_EquipCountText4 = (KText) FindElement(ObjectId_EquipCountText4);
		Object_EquipCountText5 = (KText) FindElement(ObjectId_EquipCountText5);

		Object_PlayerLifeBar = (KProgressBar) FindElement(ObjectId_PlayerLifeBar);
		Object_MonsterLifeBar = (KProgressBar) FindElement(ObjectId_MonsterLifeBar);
		// 获得宝箱
		Object_AwardTreasureChests = (KImage) FindElement(ObjectId_AwardTreasureChests);

		// No cast is needed, because FindElement's result is assignable to KDrawObject as it is.
		Object_AwardTreasureButtonWnd1 = FindElement(ObjectId_AwardTreasureButtonWnd1);
		Object_AwardTreasureButtonWnd2 = FindElement(ObjectId_AwardTreasureButtonWnd2);
		Object_AwardTreasureButtonWnd3 = FindElement(ObjectId_AwardTreasureButtonWnd3);

		Object_EquipList[0] = (KImage) FindElement(ObjectId_EquipIcon1);
		Object_EquipList[1] = (KImage) FindElement(ObjectId_EquipIcon2);
		Object_EquipList[2] = (KImage) FindElement(ObjectId_EquipIcon3);

		Object_SaleWnd = (KImage) FindElement(ObjectId_SaleWnd);
		Object_SaleButton = FindElement(ObjectId_SaleButton);
		Object_SaleButton1 = FindElement(ObjectId_SaleButton1);
		Object_SaleButton2 = FindElement(ObjectId_SaleButton2);

		Object_SkillPrompt = (KImage) FindElement(ObjectId_SkillPrompt);

		// Animation lookups come after all element lookups, and their results are stored without
		// casts.
		Ani_DropDown = FindAnimationControl(AniId_DropDown);
		Ani_VsAni = FindAnimationControl(AniId_VsAni);
		Ani_BattleBackPlay = FindAnimationControl(AniId_BattleBackPlay);

		Ani_SkillNameGlint = FindAnimationControl(AniId_SkillNameGlint);
		Ani_VsMoveIn = FindAnimationControl(AniId_VsMoveIn);
		Ani_SkillButtonMoveIn = FindAnimationControl(AniId_SkillButtonMoveIn);
		Ani_SkillNameMoveIn = FindAnimationControl(AniId_SkillNameMoveIn);
		Ani_WinMoveIn = FindAnimationControl(AniId_WinMoveIn);

		Ani_PoweUpMoveIn = FindAnimationControl(AniId_PoweUpMoveIn);
		Ani_PlayEndDelay = FindAnimationControl(AniId_PlayEndDelay);
		Ani_NextLevelMoveIn = FindAnimationControl(AniId_NextLevelMoveIn);

		Ani_PlayerStartDropDown = FindAnimationControl(AniId_PlayerStartDropDown);
		Ani_PlayerStartMoveIn = FindAnimationControl(AniId_PlayerStartMoveIn);

		Ani_PowerNumberUp = FindAnimationControl(AniId_PowerNumberUp);
		Ani_ChangeScene1 = FindAnimationControl(AniId_ChangeScene1);
		Ani_ChangeScene2 = FindAnimationControl(AniId_ChangeScene2);
		Ani_ChangeSceneOut1 = FindAnimationControl(AniId_ChangeSceneOut1);
		Ani_ChangeSceneOut2 = FindAnimationControl(AniId_ChangeSceneOut2);
		Ani_PlayerHitFly = FindAnimationControl(AniId_PlayerHitFly);
		Ani_EquipImageFly = FindAnimationControl(AniId_EquipImageFly);
		Ani_ShakeScreen = FindAnimationControl(AniId_ShakeScreen);
		Ani_MosterAttackShakeScreen = FindAnimationControl(AniId_MosterAttackShakeScreen);
		Ani_SkillPrompt = FindAnimationControl(AniId_SkillPrompt);

		// Reached only after every field above has been assigned; no single lookup result is
		// checked here.
		return true;
	}
}
