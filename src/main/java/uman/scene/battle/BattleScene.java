/*
 * Runs one battle stage as a scene that assembles its display from three resource scenes and then
 * hands control to a chain of battle sections. ThreadInitializationProc loads the battle and
 * character resource scenes once into static fields, and loads a monster resource scene for each
 * battle. It then clones their elements into this scene, builds the BattlePlayerData and resets it
 * through InitNewGame. Start opens the move-in section, and ShowBattleSection replaces the active
 * section whenever the fight moves on. Input, animation-end, payment and button callbacks go to
 * the active section first and then to playerData. The shared resource scenes are destroyed only
 * when the player leaves the level.
 */
package uman.scene.battle;

import af.d2.Common.KGamerPayMoney;
import af.d2.KAnimationControl;
import af.d2.KAnimationControlObjectPosition;
import af.d2.KDrawObject;
import af.d2.KFillRect;
import af.d2.KGameEviroment;
import af.d2.KImage;
import af.d2.KImageAnimation;
import af.d2.KImageNumber;
import af.d2.KImageText;
import af.d2.KScene;
import af.d2.KSceneDialog;
import af.d2.KSceneDialogQuestionCommon;
import af.d2.KSpirit;
import af.d2.KText;
import af.d2.KXmlAnalyse;
import af.d2.Sound.KSoundClip;
import af.d2.extend.KProgressBar;
import af.d2.inputdevice.InputDevice;

import org.kxml2.io.KXmlParser;

import uman.base.GameLevel;
import uman.sys.IGameEviroment;
import uman.sys.IKGamerProfile;

public class BattleScene extends KScene{
	/**
	 * Element id looked up with FindElement to get the background image that this scene's own
	 * layout defines. It is not cloned from a resource scene.
	 */
	public static final int ObjectId_BattleBackgroud = 200;
	/**
	 * Ids under which the looping stand animations are registered, so that the Open methods can
	 * check for them and the Close methods can destroy them.
	 */
	public static final int AniId_PlayerStand = 10;
	public static final int AniId_MonsterStand = 11;
	/**
	 * Static, so it must be set before initialization runs. The level data, monster data and
	 * background data are all fetched with this index.
	 */
	public static int CurrentBattleLevel = -1;//当前战斗的关卡
	
	public KImage Object_BattleBackgroud;
	public KImage Object_SkillNameList[] = new KImage[3];
	public KText Object_SkillUseCount[] = new KText[3];
	public KImageText Object_LevelNumber;
	public KImageNumber Object_PlayerPowerNumber;
	public KImageNumber Object_MonsterPowerNumber;
	public KText Object_PlayerLevelText;
	public KText Object_MonsterLevelText;
	public KProgressBar Object_PlayerLifeBar;
	public KProgressBar Object_MonsterLifeBar;
	public KFillRect Object_ChangeSceneRect1;
	public KFillRect Object_ChangeSceneRect2;
	public KImageText Object_PlayerRetrunLife;
	public KImageText Object_PlayerHitNumber;
	public KImageText Object_MonserHitNumber;
	public KSpirit Object_PlayerSpirit;
	/**
	 * Filled during initialization with ChartRainbowCount clones of the player spirit, each drawn
	 * one layer below the original.
	 */
	public KSpirit[] Object_PlayerMoveSpirit = null;//这个是为了做残留虚影用的
	public KSpirit Object_MonsterPlayerSpirit;
	public KSpirit[] Object_MonsterPlayerMoveSpirit = null;//这个是为了做残留虚影用的

	public KImageAnimation Object_PlayerDieAni;//玩家死板
	public KImageAnimation Object_PlayerAniAttack1_1;//乌壳子
	public KImage Object_PlayerAniAttack1_2;//螺旋枪
	public KImageAnimation Object_PlayerAniAttack1_3;//烟花
	public KImageAnimation Object_PlayerAniAttack1_3_1;//变形烂苹果
	public KImageAnimation Object_PlayerAniAttack1_3_2;//变形香蕉
	public KImageAnimation Object_PlayerAniAttack2_1;//番茄
	public KImageAnimation Object_PlayerAniAttack2_2;//可乐
	public KImage Object_PlayerAniAttack4_2;//变形黄瓜
	public KImageAnimation Object_UsePropAni;//使用道具动画
	public KImageAnimation Object_PlayerStart[] = new KImageAnimation[5];
	public KText Object_PropCountText[] = new KText[3];
	public KText Object_EquipCountText[] = new KText[5];

	public KImageAnimation Object_MonsterPlayerDieAni;//怪物死板
	public KImageAnimation Object_MonsterPlayerAniAttack_1;
	public KImage Object_MonsterPlayerAniAttack_2;
	public KImageAnimation Object_MonsterPlayerAniAttack_3;
	
	public BattlePlayerData playerData;
	public int CurrentPlayerSelectSkillIndex;
	public GameLevel.GameLevelData LevelData;//这是战斗层用到的关卡数据
	public GameLevel.GameLevelData MonsterLevelData;//这是战斗层用到的怪物数据
	public GameLevel.GameLevelData BackgroupLevelData;//这是战斗层用到的背景数据

	/**
	 * Static and built lazily, so later BattleScene instances reuse the loaded battle and
	 * character resources until PlayerBackUp destroys them.
	 */
	public static BattleResourceScene battleResourceScene = null;
	public static CharacterScene characterResourceScene = null;
	/**
	 * Built again for each battle because the monster depends on the level, and released in
	 * dispose.
	 */
	public MonsterScene monsterResourceScene = null;
	
	/**
	 * Makes a scene-owned copy of a resource element: Clone builds the instance and CopyTo moves
	 * the source's state onto it. The copy is registered without being shown, so it stays hidden
	 * until ShowElement is called.
	 */
	public KDrawObject CopyResourceObject(KDrawObject src)
	{
		KDrawObject ret = src.Clone();
		src.CopyTo(ret);
		RegisterElement(ret);
		return ret;
	}
	/**
	 * Same as CopyResourceObject, but the copy then loads its own image from resPath. If that load
	 * fails the copy is disposed and null is returned, so callers must handle null.
	 */
	public KImage CopyResourceObjectResImg(KImage src,String resPath)
	{
		KImage ret = (KImage)src.Clone();
		src.CopyTo(ret);
		ret.LoadImage();
		if (!ret.LoadImage(resPath)) {//图片读不出来资源 
			ret.dispose();
			ret = null;
		} 
		else {
			RegisterElement(ret);
		}
		return ret;
	}
	/**
	 * Variant that takes its picture from an existing image object instead of a path. A failed
	 * load again disposes the copy and returns null.
	 */
	public KImage CopyResourceObjectResImg(KImage src,KImage img)
	{
		KImage ret = (KImage)src.Clone();
		src.CopyTo(ret);
		if (!ret.LoadImage(img)) {//图片读不出来资源 
			ret.dispose();
			ret = null;
		} 
		else {
			RegisterElement(ret);
		}
		return ret;
	}
	/**
	 * Clones and copies like CopyResourceObject, but registers the copy as visible at once.
	 */
	public KDrawObject CopyResourceObjectAndShow(KDrawObject src)
	{
		KDrawObject ret = src.Clone();
		src.CopyTo(ret);
		RegisterElementAndShow(ret);
		return ret;
	}

	/**
	 * Sounds are shared through Referencing rather than cloned, then registered with this scene.
	 */
	public KSoundClip CopyResourceSound(KSoundClip src)
	{
		KSoundClip ret = src.Referencing();
		RegisterElement(ret);
		return ret;
	}
	/**
	 * Clones a resource animation so that it drives obj inside this scene. Registering it under
	 * aniId lets FindAnimationControl and DestroyAnimationControl reach it later by that id.
	 */
	public KAnimationControl CopyResourceAni(KAnimationControl src,int aniId,KDrawObject obj)
	{
		KAnimationControl ret = src.Clone(this,obj);
		RegisterAnimationControl(aniId,ret);
		return ret;
	}
	/**
	 * Unnumbered variant; the controller can only be reached through the returned reference or the
	 * playend callback.
	 */
	public KAnimationControl CopyResourceAni(KAnimationControl src,KDrawObject obj)
	{
		KAnimationControl ret = src.Clone(this,obj);
		RegisterAnimationControl(ret);
		return ret;
	}
	public IKGamerProfile getGamerProfile() {//获取玩家数据
		return (IKGamerProfile)KGameEviroment.getGamerProfile();
	}

	@Override
	protected boolean ThreadInitializationProc(KXmlParser xmlParser) {
		if (!super.ThreadInitializationProc(xmlParser) ) {
			return false;
		}
		if(battleResourceScene == null){//加载战斗层资源
			xmlParser = KXmlAnalyse.LoadXmlFromNet(KGameEviroment.gameEviroment().DownloadHttpPath()+KGameEviroment.FindResourcePath(-96497545));
			if (xmlParser == null ) {
				return false;
			}
			battleResourceScene = new BattleResourceScene();
			battleResourceScene.NoThreadInitializationAllLocal(xmlParser);
			// Any status other than 5 counts as a failed load, and the half-built scene is
			// destroyed so the next attempt reloads it.
			if (battleResourceScene.SceneStatus != 5 ) {
				battleResourceScene.Destroy();
				battleResourceScene = null;
				return false;
			}
			battleResourceScene.Initialization();
			battleResourceScene.Run();
		}
		if(characterResourceScene == null){//加载玩家资源
			xmlParser = KXmlAnalyse.LoadXmlFromNet(KGameEviroment.gameEviroment().DownloadHttpPath()+IGameEviroment.playerDefineInfo.PlayerResFilePath);
			if (xmlParser == null ) {
				return false;
			}
			characterResourceScene = new CharacterScene();
			characterResourceScene.NoThreadInitializationAllLocal(xmlParser);
			if (characterResourceScene.SceneStatus != 5 ) {
				return false;
			}
			characterResourceScene.Initialization();
			characterResourceScene.Run();
		}
		// These lookups must come before the monster load, because the monster resource path comes
		// from MonsterLevelData.
		LevelData = IGameEviroment.gameLevelDefineInfo.getGameLevelData(CurrentBattleLevel);
		MonsterLevelData = IGameEviroment.gameLevelDefineInfo.getGameLevelDataMonsterResource(CurrentBattleLevel);
		BackgroupLevelData = IGameEviroment.gameLevelDefineInfo.getGameLevelDataBackgroupResource(CurrentBattleLevel);
		
		//加载怪物资源
		xmlParser = KXmlAnalyse.LoadXmlFromNet(KGameEviroment.gameEviroment().DownloadHttpPath()+MonsterLevelData.MonsterResFilePath);
		if (xmlParser == null ) {
			return false;
		}
		monsterResourceScene = new MonsterScene();
		monsterResourceScene.NoThreadInitializationAllLocal(xmlParser);
		if (monsterResourceScene.SceneStatus != 5 ) {
			return false;
		}
		monsterResourceScene.Initialization();
		monsterResourceScene.Run();
		
		//copy元素到当前场景////////////////////////////////////////////////////////////////////////////////////
		Object_BattleBackgroud = (KImage)FindElement(ObjectId_BattleBackgroud);
		// The background image is loaded from the level's own path on the download host, which is
		// why it is found by id rather than cloned.
		if (!Object_BattleBackgroud.LoadImage(this,BackgroupLevelData.battleBackgroundPath,KGameEviroment.gameEviroment().DownloadHttpPath(),false,KGameEviroment.IsForceLocal,false) ) {//是否需要分拆背景图
			return false;
		}
		
		Object_SkillNameList[0] = (KImage) CopyResourceObject(battleResourceScene.Object_SkillName1);
		Object_SkillNameList[1] = (KImage) CopyResourceObject(battleResourceScene.Object_SkillName2);
		// Only two skill name images exist in the battle resources, so the third slot stays null.
		Object_SkillNameList[2] = null;
		Object_SkillUseCount[0] = (KText) CopyResourceObject(battleResourceScene.Object_SkillUseCount[0]);
		Object_SkillUseCount[1] = (KText) CopyResourceObject(battleResourceScene.Object_SkillUseCount[1]);
		Object_SkillUseCount[2] = (KText) CopyResourceObject(battleResourceScene.Object_SkillUseCount[2]);
		
		Object_LevelNumber = (KImageText)CopyResourceObject(battleResourceScene.Object_LevelNumber);
		Object_PlayerPowerNumber = (KImageNumber)CopyResourceObject(battleResourceScene.Object_PlayerPowerNumber);
		Object_MonsterPowerNumber = (KImageNumber)CopyResourceObject(battleResourceScene.Object_MonsterPowerNumber);		
		Object_PlayerStart[0] = (KImageAnimation) CopyResourceObject(battleResourceScene.Object_PlayerStart1);
		Object_PlayerStart[1] = (KImageAnimation) CopyResourceObject(battleResourceScene.Object_PlayerStart2);
		Object_PlayerStart[2] = (KImageAnimation) CopyResourceObject(battleResourceScene.Object_PlayerStart3);
		Object_PlayerStart[3] = (KImageAnimation) CopyResourceObject(battleResourceScene.Object_PlayerStart4);
		Object_PlayerStart[4] = (KImageAnimation) CopyResourceObject(battleResourceScene.Object_PlayerStart5);
		Object_ChangeSceneRect1 = (KFillRect)CopyResourceObject(battleResourceScene.Object_ChangeSceneRect1);
		Object_ChangeSceneRect2 = (KFillRect)CopyResourceObject(battleResourceScene.Object_ChangeSceneRect2);
		//玩家等级和怪物等级
		Object_PlayerLevelText = (KText)CopyResourceObject(battleResourceScene.Object_PlayerLevelText);
		Object_MonsterLevelText = (KText)CopyResourceObject(battleResourceScene.Object_MonsterLevelText);
		//使用道具(加威力,加防御,回血)
		Object_PropCountText[0] = (KText)CopyResourceObject(battleResourceScene.Object_PropCountText1);
		Object_PropCountText[1] = (KText)CopyResourceObject(battleResourceScene.Object_PropCountText2);
		Object_PropCountText[2] = (KText)CopyResourceObject(battleResourceScene.Object_PropCountText3);
		//穿戴装备的数据(苹果,萝卜,骰子,拖把,工字)
		Object_EquipCountText[0] = (KText)CopyResourceObject(battleResourceScene.Object_EquipCountText1);
		Object_EquipCountText[1] = (KText)CopyResourceObject(battleResourceScene.Object_EquipCountText2);
		Object_EquipCountText[2] = (KText)CopyResourceObject(battleResourceScene.Object_EquipCountText3);
		Object_EquipCountText[3] = (KText)CopyResourceObject(battleResourceScene.Object_EquipCountText4);
		Object_EquipCountText[4] = (KText)CopyResourceObject(battleResourceScene.Object_EquipCountText5);
		//二方的生命进度条
		Object_PlayerLifeBar = (KProgressBar)CopyResourceObject(battleResourceScene.Object_PlayerLifeBar);
		Object_MonsterLifeBar = (KProgressBar)CopyResourceObject(battleResourceScene.Object_MonsterLifeBar);
		//人物和怪物的打击数字
		Object_PlayerHitNumber = (KImageText)CopyResourceObject(battleResourceScene.Object_HitNumber);
		Object_MonserHitNumber = (KImageText)CopyResourceObject(battleResourceScene.Object_HitNumber);
		//玩家回血数字
		Object_PlayerRetrunLife = (KImageText)CopyResourceObject(battleResourceScene.Object_PlayerRetrunLife);
		//人物精灵
		Object_PlayerSpirit = (KSpirit)CopyResourceObject(characterResourceScene.Object_PlayerSpirit);
		// One trail copy for each ChartRainbowCount. A count of zero gives an empty array and no
		// trail.
		Object_PlayerMoveSpirit = new KSpirit[IGameEviroment.gameBaseDefine.ChartRainbowCount];
		for(int ii=0;ii<Object_PlayerMoveSpirit.length;ii++){
			Object_PlayerMoveSpirit[ii] = (KSpirit)CopyResourceObject(characterResourceScene.Object_PlayerSpirit);
			Object_PlayerMoveSpirit[ii].setLayer(Object_PlayerMoveSpirit[ii].getLayer()-1);//留痕应该在人物下一层
			// Player trails start on the "standshadow" action. The monster trails below keep
			// whatever action the cloned source had.
			Object_PlayerMoveSpirit[ii].setSpiritCurrentActiveName("standshadow");
		}
		Object_PlayerDieAni = (KImageAnimation)CopyResourceObject(characterResourceScene.Object_PlayerDieAni);
		Object_PlayerAniAttack1_1 = (KImageAnimation)CopyResourceObject(characterResourceScene.Object_PlayerAniAttack1_1);
		Object_PlayerAniAttack1_2 = (KImage)CopyResourceObject(characterResourceScene.Object_PlayerAniAttack1_2);
		Object_PlayerAniAttack1_3 = (KImageAnimation)CopyResourceObject(characterResourceScene.Object_PlayerAniAttack1_3);
		Object_PlayerAniAttack1_3_1 = (KImageAnimation)CopyResourceObject(characterResourceScene.Object_PlayerAniAttack1_3_1);		
		Object_PlayerAniAttack1_3_2 = (KImageAnimation)CopyResourceObject(characterResourceScene.Object_PlayerAniAttack1_3_2);		
		Object_PlayerAniAttack2_1 = (KImageAnimation)CopyResourceObject(characterResourceScene.Object_PlayerAniAttack2_1);		
		Object_PlayerAniAttack2_2 = (KImageAnimation)CopyResourceObject(characterResourceScene.Object_PlayerAniAttack2_2);
		Object_PlayerAniAttack4_2 = (KImage)CopyResourceObject(characterResourceScene.Object_PlayerAniAttack4_2);		
		// Clones the prop-use animation but loads its image from the player's first attack
		// animation. A failed load leaves this field null.
		Object_UsePropAni = (KImageAnimation)CopyResourceObjectResImg(characterResourceScene.Object_UsePropAni,Object_PlayerAniAttack1_1);//加载时替换size
		//怪物
		Object_MonsterPlayerSpirit = (KSpirit)CopyResourceObject(monsterResourceScene.Object_PlayerSpirit);
		Object_MonsterPlayerMoveSpirit = new KSpirit[IGameEviroment.gameBaseDefine.ChartRainbowCount];
		for(int ii=0;ii<Object_MonsterPlayerMoveSpirit.length;ii++){
			Object_MonsterPlayerMoveSpirit[ii] = (KSpirit)CopyResourceObject(monsterResourceScene.Object_PlayerSpirit);
			Object_MonsterPlayerMoveSpirit[ii].setLayer(Object_MonsterPlayerMoveSpirit[ii].getLayer()-1);//留痕应该在人物下一层
		}
		// The monster's death animation is a clone of the player's death animation, moved to the
		// death position defined by the monster resources.
		Object_MonsterPlayerDieAni = (KImageAnimation)CopyResourceObject(characterResourceScene.Object_PlayerDieAni);
		Object_MonsterPlayerDieAni.setPos(monsterResourceScene.Object_PlayerDiePosition.Xpos, monsterResourceScene.Object_PlayerDiePosition.Ypos);
		Object_MonsterPlayerAniAttack_1 = (KImageAnimation)CopyResourceObject(monsterResourceScene.Object_PlayerAniAttack_1);
		Object_MonsterPlayerAniAttack_2 = (KImage)CopyResourceObject(monsterResourceScene.Object_PlayerAniAttack_2);		
		Object_MonsterPlayerAniAttack_3 = (KImageAnimation)CopyResourceObject(monsterResourceScene.Object_PlayerAniAttack_3);
		//作战数据
		playerData = new BattlePlayerData(
				(IKGamerProfile)KGameEviroment.getGamerProfile(),
				LevelData,this);//绑定当前玩家和关卡数据
				
		InitNewGame();
		return true;
	}
	/**
	 * Resets playerData and then pushes level, power, life, level text, prop, equipment and skill
	 * counts into the display elements. Initialization must run first so the later calls start
	 * from fresh data.
	 */
	public void InitNewGame(){
		playerData.Initialization();
		playerData.InitLevelNumber(CurrentBattleLevel);
		playerData.InitPlayerPower();
		playerData.InitMonsterPower();
		playerData.InitPlayerLife();
		playerData.InitMonsterLife();
		playerData.UpdatePlayerLevel();
		playerData.UpdateMonsterLevel();
		playerData.UpdatePlayerPropCount();
		playerData.UpdatePlayerEquipCount();
		playerData.UpdatePlayerSkillCount();
	}

	/**
	 * Shows only the fixed HUD: background, level, power numbers, start icons, level texts, prop
	 * and equipment counts and both life bars. Spirits, skill names, hit numbers and attack
	 * animations are not shown here.
	 */
	public void ShowBattleFace() {
		ShowElement(Object_BattleBackgroud);
		ShowElement(Object_LevelNumber);
		ShowElement(Object_PlayerPowerNumber);
		ShowElement(Object_MonsterPowerNumber);
		ShowElement(Object_PlayerStart[0]);
		ShowElement(Object_PlayerStart[1]);
		ShowElement(Object_PlayerStart[2]);
		ShowElement(Object_PlayerStart[3]);
		ShowElement(Object_PlayerStart[4]);
		ShowElement(Object_PlayerLevelText);
		ShowElement(Object_MonsterLevelText);
		ShowElement(Object_PropCountText[0]);
		ShowElement(Object_PropCountText[1]);
		ShowElement(Object_PropCountText[2]);
		ShowElement(Object_EquipCountText[0]);
		ShowElement(Object_EquipCountText[1]);
		ShowElement(Object_EquipCountText[2]);
		ShowElement(Object_EquipCountText[3]);
		ShowElement(Object_EquipCountText[4]);
		ShowElement(Object_PlayerLifeBar);
		ShowElement(Object_MonsterLifeBar);
	}
	public void OpenPlayerStand(){
		// Checking for an existing controller keeps a second looping stand animation from being
		// registered under the same id.
		if(FindAnimationControl(AniId_PlayerStand) == null){
			// The player's action name comes from playerData for "stand", so it can vary with the
			// player's status. The monster below always uses plain "stand".
			Object_PlayerSpirit.setSpiritCurrentActiveName(playerData.getPlayerStatusActiveName("stand"));
			CopyResourceAni(characterResourceScene.Ani_PlayerStand,AniId_PlayerStand,Object_PlayerSpirit).Play(true);
		}
	}
	public void ClosePlayerStand(){
		// After the stand loop is removed, the spirit is placed at the end point of the move-in
		// animation. The move is wrapped in ModifyElementBegin/End, so later sections start from
		// that fixed spot.
		DestroyAnimationControl(AniId_PlayerStand);
		ModifyElementBegin(Object_PlayerSpirit);
		Object_PlayerSpirit.setPos(
				((KAnimationControlObjectPosition)characterResourceScene.Ani_PlayerMoveIn1).toXpos,
				((KAnimationControlObjectPosition)characterResourceScene.Ani_PlayerMoveIn1).toYpos);
		ModifyElementEnd(Object_PlayerSpirit);
	}
	public void OpenMonsterStand(){
		if(FindAnimationControl(AniId_MonsterStand) == null){
			Object_MonsterPlayerSpirit.setSpiritCurrentActiveName("stand");
			CopyResourceAni(monsterResourceScene.Ani_PlayerStand,AniId_MonsterStand,Object_MonsterPlayerSpirit).Play(true);
		}
	}
	public void CloseMonsterStand(){
		DestroyAnimationControl(AniId_MonsterStand);
		ModifyElementBegin(Object_MonsterPlayerSpirit);
		Object_MonsterPlayerSpirit.setPos(
				((KAnimationControlObjectPosition)monsterResourceScene.Ani_PlayerMoveIn1).toXpos,
				((KAnimationControlObjectPosition)monsterResourceScene.Ani_PlayerMoveIn1).toYpos);
		ModifyElementEnd(Object_MonsterPlayerSpirit);
	}

	/**
	 * The one active section. It gets input, animation, payment and button events before the
	 * scene's own handling.
	 */
	protected BattleSectionBase CurrentBattleSection = null;
	/**
	 * Ids accepted by ShowBattleSection, each mapping to one section class in its switch.
	 */
	public static final byte BattleSection_MoveIn = 0;
	public static final byte BattleSection_Vs = 1;
	public static final byte BattleSection_Sale = 2;
	public static final byte BattleSection_SelectSkill = 3;
	public static final byte BattleSection_SkillReady = 4;
	public static final byte BattleSection_Skill1 = 5;
	public static final byte BattleSection_Skill2 = 6;
	public static final byte BattleSection_Skill3 = 7;
	public static final byte BattleSection_Skill4 = 8;
	public static final byte BattleSection_MonsterAttack = 9;
	public static final byte BattleSection_PlayerShape = 10;
	public static final byte BattleSection_Result = 11;
	public static final byte BattleSection_AwardUpPower = 12;
	public static final byte BattleSection_NextLevel = 13;
	public static final byte BattleSection_OpenChestsRecharge = 14;
	public void ShowBattleSection(byte battleSectionId){
		// Uses skill index 0 for sections that take no index.
		ShowBattleSection(battleSectionId,(byte)0);
	}
	/**
	 * Disposes the previous section before building the next, so only one section is live at a
	 * time. CurrentBattleSkillIndex is passed only to the Sale, SelectSkill, SkillReady and
	 * PlayerShape sections.
	 */
	public void ShowBattleSection(byte battleSectionId,byte CurrentBattleSkillIndex){
		if(CurrentBattleSection != null){
			CurrentBattleSection.dispose();
			CurrentBattleSection = null;
		}

		switch(battleSectionId){
		case BattleSection_MoveIn:
			CurrentBattleSection = new BattleSectionMoveIn(this);break;
		case BattleSection_Vs:
			CurrentBattleSection = new BattleSectionVs(this);break;
		case BattleSection_Sale:
			CurrentBattleSection = new BattleSectionSale(this,CurrentBattleSkillIndex);break;
		case BattleSection_SelectSkill:
			CurrentBattleSection = new BattleSectionSelectSkill(this,CurrentBattleSkillIndex);break;
		case BattleSection_SkillReady:
			CurrentBattleSection = new BattleSectionFireSkillReady(this,CurrentBattleSkillIndex);break;
		case BattleSection_Skill1:
			CurrentBattleSection = new BattleSectionFireSkill1(this);break;
		case BattleSection_Skill2:
			CurrentBattleSection = new BattleSectionFireSkill2(this);break;
		case BattleSection_Skill3:
			CurrentBattleSection = new BattleSectionFireSkill3(this);break;
		case BattleSection_Skill4:
			CurrentBattleSection = new BattleSectionFireSkill4(this);break;
		case BattleSection_MonsterAttack:
			CurrentBattleSection = new BattleSectionMonsterAttack(this);break;
		case BattleSection_PlayerShape:
			CurrentBattleSection = new BattleSectionPlayerShape(this,CurrentBattleSkillIndex);break;
		case BattleSection_Result:
			CurrentBattleSection = new BattleSectionResult(this);break;
		case BattleSection_AwardUpPower:
			CurrentBattleSection = new BattleSectionAwardUpPower(this);break;
		case BattleSection_NextLevel:
			CurrentBattleSection = new BattleSectionNextLevel(this);break;
		case BattleSection_OpenChestsRecharge:
			CurrentBattleSection = new BattleSectionOpenChestsRecharge(this);break;
		}
		// Initialization runs only after the field has been assigned, so a section that reads the
		// scene's current section during setup sees itself.
		CurrentBattleSection.Initialization();
	}
	@Override
	public void Start() {
		ShowBattleSection(BattleSection_MoveIn);
	}
	@Override
	public void Update() {
		// Global keys are handled only when there is no section or when Update returns false. Back
		// or 0 asks to leave, and 1 to 3 use a prop. CutOffClick consumes each click so it is not
		// handled again.
		if(CurrentBattleSection == null || !CurrentBattleSection.Update()){//如果当前场景没处理按键
			if(InputDevice.ClickBack() || InputDevice.ClickNum0()){//如果当前按了后退键
				InputDevice.CutOffClick();
				AskPlayerBackUp();
			}else
				if(InputDevice.ClickNum1()){//如果当前按了num1键
					InputDevice.CutOffClick();
					playerData.PlayerUseProp_PowerUp();//使用战斗一方的加威力道具
				}else
					if(InputDevice.ClickNum2()){//如果当前按了num2键
						InputDevice.CutOffClick();
						playerData.PlayerUseProp_DefenseUp();//使用战斗一方的加防御道具
					}else
						if(InputDevice.ClickNum3()){//如果当前按了num3键
							InputDevice.CutOffClick();
							playerData.PlayerUseProp_ReturnLife();//使用战斗一方的回血道具
						}
		}
	}
	@Override
	public void OnAnimationPlayend(KAnimationControl cAni){
		// Short-circuit chain: playerData sees a finished animation only when the section did not
		// claim it. Nothing is done when both decline.
		if(	(CurrentBattleSection == null || !CurrentBattleSection.OnAnimationPlayend(cAni) ) &&//如果当前场景没处理动画
			(playerData == null || !playerData.OnAnimationPlayend(cAni) ) ){//如果角色1的数据没处理动画
			;//角色2的数据在这里添加处理代码
		}
	}
	@Override
	public void OnGamerPayMoneyCallback(KGamerPayMoney payMoneyData) {
		// Payment results follow the same chain as animation ends, section first and then
		// playerData.
		if( (CurrentBattleSection == null || !CurrentBattleSection.OnGamerPayMoneyCallback(payMoneyData) ) &&//如果当前场景没处理支付回调
			(playerData == null || !playerData.OnGamerPayMoneyCallback(payMoneyData) ) ) {//如果玩家角色数据没处理支付回调
						;//其它的需要处理的地方
		}
	}
	@Override
	public void OnButtonGroupCallFuntion(int funId,String parameter){
		// Button group calls go only to the active section and are dropped when there is none.
		if (CurrentBattleSection != null) {
			CurrentBattleSection.OnButtonGroupCallFuntion(funId,parameter);
		}
	}
	/**
	 * Dialog id that OnDialogSelectOk matches to treat OK as confirmation of leaving the level.
	 */
	public final static int Id_PlayerCloseLevelDialog = -500618935;
	public void AskPlayerBackUp() {
		// Opens a common yes/no question with this scene as owner, so the OK choice comes back
		// through OnDialogSelectOk.
		KSceneDialogQuestionCommon dlg = new KSceneDialogQuestionCommon(Id_PlayerCloseLevelDialog, this);
		KGameEviroment.OpenKSceneDialogQuestionCommon(dlg,KGameEviroment.FindResourcePath(-1732158328));
	}
	@Override
	public void OnDialogSelectOk(KSceneDialog dlg) {
		// The leave-level question and the second-pay question are acted on. OK on any other
		// dialog is ignored.
		switch (dlg.dialogId) {
		case Id_PlayerCloseLevelDialog:
			PlayerBackUp();return;
		// The second-pay dialog reopens recharge with the shared pending pay info held in
		// IGameEviroment.
		case IGameEviroment.Id_PlayerSecondPayDialog:
			((IGameEviroment) KGameEviroment.gameEviroment()).ShowGameRecharge_Second(IGameEviroment.m_CurrentPayInfo);return;
		}
	}
	/**
	 * Destroys the static shared resource scenes so the next battle loads them again, then starts
	 * loading another scene. The monster scene and active section are freed later in dispose.
	 */
	public void PlayerBackUp() {
		if(battleResourceScene != null){
			battleResourceScene.Destroy();
			battleResourceScene = null;
		}
		if(characterResourceScene != null){
			characterResourceScene.Destroy();
			characterResourceScene = null;
		}
		KGameEviroment.gameEviroment().ShowKSceneLoading().LoadingScene(this, KGameEviroment.FindResourcePath(1860632340),false,true,true);
	}
	@Override
	public void dispose(){
		if(CurrentBattleSection != null){
			CurrentBattleSection.dispose();
			CurrentBattleSection = null;
		}
		if(monsterResourceScene != null){
			monsterResourceScene.Destroy();
			monsterResourceScene = null;
		}
		super.dispose();
	}
}
