/*
 * Runs one battle level as a scene: it copies shared battle resources, reads the level's waves
 * from XML, spawns monsters over time, lets the player place cannons in four slots and use seven
 * props, and tracks sun, money and fence life. Update is the per-frame driver; in section type 2
 * it spawns, updates cannons, fires, updates monsters and props and reads keys, and in other
 * sections it defers to BattleSceneProcess. Monsters enter MonsterCounterList either as clones of
 * a live monster with the same id or, when none exists, through MonsterCacheImageList once their
 * images have loaded. Every attack, targeting and end-of-level check reads MonsterCounterList.
 * ThreadInitializationProc has to run before Initialization, and Initialization before
 * BattleFiledStart, because each step uses objects the one before it creates. Teardown goes
 * through disposeSceneData, which RealExitGame and NextLevelInitialization both call.
 */
package game.battlefiled;

import af.d2.Common.KGamerPayMoney;
import af.d2.Common.TimeLocker;
import af.d2.KAnimationControl;
import af.d2.KAnimationControlObjectPosition;
import af.d2.KDrawObject;
import af.d2.KGameEviroment;
import af.d2.KImage;
import af.d2.KImageAnimation;
import af.d2.KImageNumber;
import af.d2.KImageText;
import af.d2.KScene;
import af.d2.KSceneDialog;
import af.d2.KSceneLoading;
import af.d2.KXmlAnalyse;
import af.d2.Sound.KSoundClip;
import af.d2.advanced.KImageAnimationPlay;
import af.d2.extend.KProgressBar;
import af.d2.inputdevice.InputDevice;

import base.RecommendBuy;

import game.IKGamerProfile;
import game.KSceneGameStart;
import game.props.PropsAnimation;

import java.util.Random;
import java.util.Vector;

import org.kxml2.io.KXmlParser;

import scene.battle.BattleSceneProcess;

import sxsp.GameRecharge.IKGamerPayMoney;
import sxsp.IGameEviroment;

public class BattleFiledControl extends KScene
{
	/**
	 * Animation id kept beside the battle state values.
	 */
	public static final int AniId_EquipFly = 120100;	// 装备飞向玩家屏幕上角
	/**
	 * Values for BattleFiledState; this class only sets that field to
	 * BattleFiledState_Initialization and reads it back through getBattleFiledState.
	 */
	public static final byte BattleFiledState_Initialization = 0;	// 初始化状态
	public static final byte BattleFiledState_Start = 1;	// 开始战斗状态
	public static final byte BattleFiledState_StartMonster = 2;	// 开始出现怪物
	public static final byte BattleFiledState_EndMonster = 3;
	public static final byte BattleFiledState_End = 4;	// 全部通关
	public static final byte BattleFiledState_Death = 5;	// 生命值为0
	/**
	 * Number of cannon slots, which are indexed 0 to 3; it sizes CannonTyle and BulletTimeLocker,
	 * bounds the Up/Down selection in Update and drives the cleanup loop in disposeSceneData.
	 * mBattleCannonDate is sized with the literal 4, so the two sizes must stay equal.
	 */
	public static final int CannonNumber = 4;
	/**
	 * Element ids passed to FindElement to reach the text and number objects of the scene layout;
	 * the seven prop ids below fill m_PropsUITextList in prop order 0 to 6.
	 */
	protected static final int ObjectId_LevelDesignUIText = 203963821;	// 关卡ID
	protected static final int ObjectId_MoneyUIText = -1403682985;	// 金币
	protected static final int ObjectId_PropsUIText_0 = -451470805;	// 道具1
	protected static final int ObjectId_PropsUIText_1 = 1478615116;
	protected static final int ObjectId_PropsUIText_2 = 2108847010;
	protected static final int ObjectId_PropsUIText_3 = 1440087906;
	protected static final int ObjectId_PropsUIText_4 = 772209716;
	protected static final int ObjectId_PropsUIText_5 = -360565570;
	protected static final int ObjectId_PropsUIText_6 = 410906559;	// 道具7(陷阱道具)
	protected static final int ObjectId_SunUIText = -1092992492;	// 阳光文字显示对象
	protected static final int ObjectId_WaveUIText = -1618043036;
	protected static final int ObjectId_WaveUIText_1 = 504123186;
	
	/**
	 * Element id of the monster progress bar, looked up in Initialization.
	 */
	public static int MonsterBarId = 271;	// 怪物进度条ID
	
	/**
	 * Shared by every instance. ThreadInitializationProc loads it only when it is null, and
	 * RealExitGame destroys it and sets it back to null.
	 */
	public static BattleResourceScene battleResourceScene = null;	// 战斗场景的资源取值
	/**
	 * Resting position of the slot marker. ThreadInitializationProc computes it, and
	 * UpdateBattleSection moves the marker back to it at the end of a level.
	 */
	public int initPosX;	// 选择炮台的 X
	public int initPosY;	// 选择炮台的 Y
	protected byte BattleFiledState = BattleFiledState_Initialization;	// 战斗状态初始化
	public KProgressBar MonsterBar = null;	// 怪物进度条
	
	/**
	 * Only the displayed number is doubled; SunValue itself is left unchanged. For example,
	 * SunValue 150 is shown as 300.
	 */
	public boolean IsUse_DieSunAdd = false;	// 是否双倍显示阳光值；默认不开启
	/**
	 * Selected cannon slot. The Up and Down keys in Update keep it between 0 and CannonNumber-1,
	 * and UpdateBattleSection resets it to 0.
	 */
	public int currentCannonNumber = 0;	// 玩家选择炮台的序列，默认是0，即第一个位置
	/**
	 * Time of the last monster spawn. BattleFiledStart sets it first, and CreateMonster() measures
	 * spawn delays from it.
	 */
	public long NowTimer = 0;	// 当前时间，默认是0(每次创建怪物的时候，更新这个值)
	
	// 关于加防护栏所用到的变量
	public int fencesFlash = 100;// 防护栏闪烁效果
	public long lastFlashTime = 0; // 用来统计上次闪烁到现在的时间
	
	public KImageAnimation object_Fences = null;	// 玩家头像后面的防护栏
	public KImageAnimationPlay object_seleRoundControl = null;	// 玩家选择地皮是，图标动画
	public KImage object_plantingCannon = null;	// 种植炮台提示图片
	public KAnimationControlObjectPosition Ani_CreateCharacterText = null;	// 地皮选择框控制
	public KProgressBar Object_PlayerLifeBar = null;	// 玩家头像后部 的防护栏收缩进度条
	public KImageAnimationPlay objImage_UpLevel = null;	// 升级提示
	public KImageAnimationPlay objImage_UpSE = null;	// 炮台放置效果
	public int[] CannonTyle = new int[CannonNumber];  // 炮台类型
	
	public AndroidPropbar androidPropbar = null;
	
	/**
	 * One entry per cannon slot, indexed by slot position. Null marks an empty slot, which is how
	 * Update, CannonFire and setRPos decide between placing and upgrading.
	 */
	public BattleCannonDate[] mBattleCannonDate = new BattleCannonDate[4];	// 炮台数据
	/**
	 * Bullets created by AddBulletDate. disposeSceneData sets this to null and Initialization
	 * creates it again, so no bullet may be added between those two calls.
	 */
	public Vector BattleList = new Vector();	// 子弹
	/**
	 * Each WaveList node that LoadBattleFileData reads overwrites this, so the value of the last
	 * wave is the one that remains.
	 */
	public int MonsterMoveTargetX = 0; // 怪物到达X目标
	public KImage m_BkImage = null;	// 背景图片
	
	public BattleFiledData BattleFiledDataObject = new BattleFiledData();	// 战斗关卡数据
	public Vector MonsterInitPositionList = new Vector();	// 怪物初始化位置
	
	/**
	 * The four wave counters are moved only by CreateMonster() and BattleFiledStart.
	 * WaveListItemMaxCount is reloaded from the current wave on every spawn check.
	 */
	public int WaveListNowIndex = 0;	// 怪物波的当前序号，默认为0
	public int WaveListMaxCount = 0;	// 怪物波的总数，默认为0
	public int WaveListItemNowIndex = 0;// 当前波中怪物的序号，默认为0
	public int WaveListItemMaxCount = 0;// 当前波中怪物的总数，默认为0
	/**
	 * Sun the player has collected. The display is refreshed through SetSunValue, sometimes only
	 * after the sun-fly animation ends.
	 */
	public int SunValue = 0;	// 阳光值
	
	/**
	 * Sequence numbers given to each new monster. Initialization starts them at 1.
	 */
	protected int MonsterIndex = 0;	// 怪物索引，默认为0
	protected int BullatIndex = 0;	// 子弹索引，默认为0
	/**
	 * Per-slot reload timer that CannonFire creates when a cannon fires its first bullet.
	 */
	TimeLocker BulletTimeLocker[] = new TimeLocker[CannonNumber];	// 攻击时间
	
	/**
	 * Monsters that are live on the field. Monsters whose images are still loading are held in
	 * MonsterCacheImageList instead.
	 */
	public Vector MonsterCounterList = new Vector(); // 场上的怪物列表
	public BattleSceneProcess battlesceneprocess = null;	// 战斗场景流程
	public RecommendBuy recommendBuy = null;	// 推荐购买
	
	protected KImageText m_WaveUIText = null;
	protected KImageText m_WaveUIText_1 = null;
	protected KImageText m_LevelDesignUIText = null;
	protected KImageNumber m_SunUIText = null;	// 阳光文字显示
	protected KImageNumber m_MoneyUIText = null;	// 显示金币
	
	/**
	 * Counter displays for props 0 to 6. The index matches the index into playerSkill and the
	 * values of nPropIndex.
	 */
	protected KImageText[] m_PropsUITextList = new KImageText[7];	// 显示道具剩余个数
	
	/**
	 * Kept so that OnGamerPayMoneyCallback knows which prop a finished purchase was for.
	 */
	public int CurrentPlayerSelectPropsIndex = 0;	// 玩家选择游戏道具的序列
	
	IKGamerProfile gamerProfile = null;
	/**
	 * Monsters waiting for their images to load. AtmLoadMonsterImageCreateMonster polls this list
	 * every frame.
	 */
	public Vector MonsterCacheImageList = new Vector();	// 等待图片加载的怪物缓存
	
	/**
	 * Puts the whole scene on layer 999.
	 */
	public BattleFiledControl(){
		BattleFiledDataObject = new BattleFiledData();
		setLayer(999);
	}
	
	// 获得战斗状态
	public byte getBattleFiledState(){
		return BattleFiledState;
	}
	
	// 获得怪物列表
	public Vector getMonsterConterList()
	{
		return MonsterCounterList;
	}
	
	/**
	 * Loads the shared resource scene on first use, then copies its fence, slot marker, planting
	 * hint, life bar and level-up objects into this scene. Returns false, so the scene is not
	 * started, when the base initialization, the XML download or the resource load fails.
	 */
	@Override
	protected boolean ThreadInitializationProc(KXmlParser xmlData)// 子线程初始化
	{
		// The base initialization must succeed before any resource is copied into this scene.
		if(!super.ThreadInitializationProc(xmlData))
			return false;

		// battleResourceScene is static, so it is loaded once and shared by later battles until
		// RealExitGame clears it. A failed load clears it again, so the next call loads it anew.
		if(battleResourceScene == null)
		{
			// The XML comes from the environment's download path followed by a resource path that
			// is looked up by id; a null result aborts the initialization.
			xmlData = KXmlAnalyse.LoadXmlFromNet(KGameEviroment.gameEviroment().DownloadHttpPath() + KGameEviroment.FindResourcePath(-96497545));
			if(xmlData == null)
				return false;
			
			// 加载关于战斗场景所用到的资源
			battleResourceScene = new BattleResourceScene();
			battleResourceScene.NoThreadInitializationAllLocal(xmlData);
	
			// Any status other than 5 counts as a failed load. The partly built scene is destroyed
			// and the static reference is cleared.
			if(battleResourceScene.SceneStatus != 5)
			{
				battleResourceScene.Destroy();
				battleResourceScene = null;
				return false;
			}
	
			// The resource scene is initialized and run before anything is copied from it, so its
			// objects are fully built when they are cloned.
			battleResourceScene.Initialization();
			battleResourceScene.Run();
		}

		// Platforms 5, 6 and 8 get image-backed copies that load their own image files; all other
		// platforms get plain clones of the resource objects.
		if(IGameEviroment.PlatformDefine == 5 || IGameEviroment.PlatformDefine == 6 
				|| IGameEviroment.PlatformDefine == 8){
			object_Fences = (KImageAnimation)CopyResourceObjectResImg(battleResourceScene.Object_Fences, "/battle_Fences.png");
			object_seleRoundControl = (KImageAnimationPlay)CopyResourceObjectResImg(battleResourceScene.Object_seleRoundControl, "/seleRound.png");
			object_plantingCannon = (KImage)CopyResourceObjectResImg(battleResourceScene.object_plantingCannon,"/plantingCannon.png");
		}else{
			object_Fences = (KImageAnimation)CopyResourceObject(battleResourceScene.Object_Fences);
			object_seleRoundControl = (KImageAnimationPlay)CopyResourceObject(battleResourceScene.Object_seleRoundControl);
			object_plantingCannon = (KImage)CopyResourceObject(battleResourceScene.object_plantingCannon);
		}
		// Frame 0 is the resting fence. BeAttacked switches to frame 1 for a short flash.
		object_Fences.setFrame(0);
		ShowElement(object_Fences);

		// 显示选择想要放上炮台的位置的动画
		object_seleRoundControl.SetScene(this);
		// The marker starts over slot 0, using the same formula as setRPos case 0: for example
		// posy1 120 and move 15 give 135.
		initPosY = game.IGameEviroment.cannonStyle.posy1 + game.IGameEviroment.cannonStyle.move;
		initPosX = object_seleRoundControl.Xpos;
		object_seleRoundControl.setPos(initPosX, initPosY);
		ShowElement(object_seleRoundControl);
		object_seleRoundControl.Play();

		// 地皮选择框动画创建
		Ani_CreateCharacterText = (KAnimationControlObjectPosition)CopyResourceAni(battleResourceScene.Ani_CreateCharacterText, object_plantingCannon);
		// The hint animation's start and end points are the resource animation's offsets added to
		// the marker position, so the animation follows the selected slot.
		Ani_CreateCharacterText.SetValue(initPosX + battleResourceScene.Ani_CreateCharacterText.fromXpos, initPosY + battleResourceScene.Ani_CreateCharacterText.fromYpos, initPosX + battleResourceScene.Ani_CreateCharacterText.toXpos, initPosY + battleResourceScene.Ani_CreateCharacterText.toYpos);
		Ani_CreateCharacterText.Play(true);
		
		// 防护栏
		Object_PlayerLifeBar = (KProgressBar)CopyResourceObject(battleResourceScene.Object_PlayerLifeBar);
		ShowElement(Object_PlayerLifeBar);
		
		objImage_UpLevel = (KImageAnimationPlay)CopyResourceObject(battleResourceScene.Object_UPLevel);
		if(IGameEviroment.PlatformDefine == 5 || IGameEviroment.PlatformDefine == 6 || IGameEviroment.PlatformDefine == 8)
			objImage_UpLevel = (KImageAnimationPlay)CopyResourceObjectResImg(battleResourceScene.Object_UPLevel, "/uphint.png");
		else
			objImage_UpLevel = (KImageAnimationPlay)CopyResourceObject(battleResourceScene.Object_UPLevel);
		return true;
	}
	
	/**
	 * Gives the life bar the range 0 to LifeMax and fills it completely. It needs LifeMax, so it
	 * must run after LoadBattleFileData.
	 */
	public void InitPlayerLife()	// 初始化防护栏的血量
	{
		Object_PlayerLifeBar.setBarRank(0, BattleFiledDataObject.LifeMax, false);
		Object_PlayerLifeBar.setBarCurrentVaule(BattleFiledDataObject.LifeMax, false);
	}
	
	/**
	 * Creates the section process, loads the level picked by the player's current level, and fills
	 * the text, sun, money, life and prop displays. It needs the objects that
	 * ThreadInitializationProc copied.
	 */
	@Override
	public void Initialization()
	{
		super.Initialization();
		// 初始化战斗场景的数据
		battlesceneprocess = new BattleSceneProcess();
		battlesceneprocess.ThreadInitializationCall(this);
		battlesceneprocess.Initialization();
		
		gamerProfile = (IKGamerProfile)KGameEviroment.getGamerProfile();
		int Level = gamerProfile.playerCurrentGameLevel;
		// Levels above 20 are mapped into the range 11 to 20: 35 gives 15 because 15 is above 10,
		// 25 gives 5 + 10 = 15, 30 gives 10 + 10 = 20, and 40 gives 20.
		if(Level > 20){
			if(Level%20 > 10)
				Level = Level%20;
			else
				Level = (Level%20==0)?20:Level%20+10;
		}
	
		// The name is the XML node that LoadBattleFileData looks for inside the level file.
		String LevelDesignName = "LevelDesign_" + Level;
		if(LoadBattleFileData(LevelDesignName)){
			CreateBattleFiledBackground();	// 创建背景图片
		}else{
			((game.IGameEviroment)KGameEviroment.gameEviroment()).ShowKSceneGameError((byte)0);
			return;
		}
		
		// Monster and bullet numbering start at 1 for every level.
		MonsterIndex = 1;
		BullatIndex = 1;
		
		MonsterBar =(KProgressBar)FindElement(MonsterBarId);	// 获取怪物进度条
		
		MonsterCounterList = new Vector();
		
		SunValue = BattleFiledDataObject.InitialSunValue;	// 获取初始值
		SetWaveListName();
		m_LevelDesignUIText = (KImageText)FindElement(ObjectId_LevelDesignUIText);// 获得关卡ID
		// The displayed level uses the unmapped profile level, split into tens and units; for
		// example 37 becomes {3,7}.
		byte[] txt = new byte[2];
		int GameLevel = gamerProfile.playerCurrentGameLevel;
		txt[0] = (byte)(GameLevel/10);
		txt[1]= (byte)(GameLevel%10);
		m_LevelDesignUIText.setText(txt);// 显示当前的关卡
		
		SetSunValue(SunValue);
		SetMoneyValue(KGameEviroment.getGamerProfile().GetAndriodGamerMoney());
		
		// These elements must be found before UpdatePropsIcon, which writes into every entry.
		m_PropsUITextList[0] = (KImageText)FindElement(ObjectId_PropsUIText_0);
		m_PropsUITextList[1] = (KImageText)FindElement(ObjectId_PropsUIText_1);
		m_PropsUITextList[2] = (KImageText)FindElement(ObjectId_PropsUIText_2);
		m_PropsUITextList[3] = (KImageText)FindElement(ObjectId_PropsUIText_3);
		m_PropsUITextList[4] = (KImageText)FindElement(ObjectId_PropsUIText_4);
		m_PropsUITextList[5] = (KImageText)FindElement(ObjectId_PropsUIText_5);
		m_PropsUITextList[6] = (KImageText)FindElement(ObjectId_PropsUIText_6);
		
		// disposeSceneData leaves BattleList null, so it is created again here.
		BattleList = new Vector();
		
		InitPlayerLife();
		UpdatePropsIcon();
		
		if(object_plantingCannon != null)
		{
			object_plantingCannon.setPos(initPosX, initPosY);
			ShowElement(object_plantingCannon);
		}
	}
	
	/**
	 * Starts the wave clock and wave counters from the parsed level, clears the cannon-style flags
	 * in the profile and replaces the recommendation helper. It must follow Initialization, since
	 * it reads the loaded waves and gamerProfile.
	 */
	public void BattleFiledStart()
	{
		// The delay before the first monster is counted from this moment.
		NowTimer = KGameEviroment.currentTimeMillis;
		WaveListMaxCount = BattleFiledDataObject.MonsterWaveItem.size();
		WaveListNowIndex = 0;
		WaveListItemNowIndex = 0;
		
		for(int i=0;i<gamerProfile.isUes.length;i++)
			gamerProfile.isUes[i] = false;
		
		if(recommendBuy != null){
			recommendBuy.Destroy();
			recommendBuy = null;
		}
		// recommendBuy is created only here, yet RealExitGame and NextLevelInitialization call
		// Destroy on it, so a battle must have been started before either of them runs.
		recommendBuy = new RecommendBuy(this);
	}
		
	// 玩家后退按键
	public void PlayerBackUp(){
		battlesceneprocess.ShowBattleSection((byte)13);
	}
	
	/**
	 * Leaves the battle: it destroys the shared resources and the scene data, then opens a loading
	 * scene for a resource chosen by endless mode and platform. isEndless is false afterwards in
	 * every branch.
	 */
	public void RealExitGame()	// 退出战斗界面
	{
		// Clearing the static reference makes the next battle load the resource scene again.
		if(battleResourceScene != null)
		{
			battleResourceScene.Destroy();	// 销毁战斗资源场景
			battleResourceScene = null;
		}
		recommendBuy.Destroy();
		disposeSceneData();		// 销毁场景的数据
		
		if(KSceneGameStart.isEndless){
			KSceneGameStart.isEndless = false;
			if(game.IGameEviroment.PlatformDefine == 6){
				KSceneLoading loader = ((game.IGameEviroment)KGameEviroment.gameEviroment()).ShowKSceneLoading();
				// In each branch, if no loading scene can be created, the error scene is shown
				// instead.
				if(loader == null)
					((game.IGameEviroment)KGameEviroment.gameEviroment()).ShowKSceneGameError((byte)0);
				else
					loader.LoadingScene(this, KGameEviroment.FindResourcePath(1873046873), false,true, true);
			}else if(game.IGameEviroment.PlatformDefine == 8){
				KSceneLoading loader = ((game.IGameEviroment)KGameEviroment.gameEviroment()).ShowKSceneLoading();
				if(loader == null)
					((game.IGameEviroment)KGameEviroment.gameEviroment()).ShowKSceneGameError((byte)0);
				else
					loader.LoadingScene(this, KGameEviroment.FindResourcePath(-817688900), false,true, true);
			}else{
				KSceneLoading loader = ((game.IGameEviroment)KGameEviroment.gameEviroment()).ShowKSceneLoading();
				if(loader == null)
					((game.IGameEviroment)KGameEviroment.gameEviroment()).ShowKSceneGameError((byte)0);
				else
					loader.LoadingScene(this, KGameEviroment.FindResourcePath(1805171322), false,true, true);
			}
		}else{
			KSceneGameStart.isEndless = false;
			KSceneLoading loader = KGameEviroment.gameEviroment().ShowKSceneLoading();
			if(loader == null)
				((game.IGameEviroment)KGameEviroment.gameEviroment()).ShowKSceneGameError((byte)0);
			else
				loader.LoadingScene(this, KGameEviroment.FindResourcePath(1860632340), false,true, true);
		}
	}
	
	/**
	 * Frees everything that belongs to one level: cannons, bullets, level data, spawn positions,
	 * monsters, props on the field and pending monster images. Afterwards BattleList and
	 * battlesceneprocess are null, so Update does nothing and the callbacks stop forwarding until
	 * Initialization runs again.
	 */
	public void disposeSceneData(){
		// DeletCannonDate also shows the planting hint and clears the profile's style flag for
		// each occupied slot.
		for(int i=0;i<CannonNumber;i++)
			DeletCannonDate(i);
			
		for(int i=0;i<BattleList.size();i++)
		{
			IGamePlayerBullet pb = (IGamePlayerBullet)BattleList.elementAt(i);
			DestroyElement(pb);
		}
		BattleList.removeAllElements();
		BattleList = null;
		
		// 销毁战斗关卡数据
		BattleFiledDataObject.Destroy();
		BattleFiledDataObject = null;
		// A fresh, empty data object replaces the destroyed one, so later reads before the next
		// load never see null.
		BattleFiledDataObject = new BattleFiledData();
		if(MonsterInitPositionList != null)
		{
			for(int i=0;i<MonsterInitPositionList.size();i++)
			{
				MonsterInitPosition mp = (MonsterInitPosition)MonsterInitPositionList.elementAt(i);
			}
			MonsterInitPositionList.removeAllElements();
			MonsterInitPositionList = null;
			MonsterInitPositionList = new Vector();
		}
		
		// Each monster is told to remove itself, and then the list is replaced as a whole.
		for(int i=0;i<MonsterCounterList.size();i++)
		{
			MonsterControl mc = (MonsterControl)MonsterCounterList.elementAt(i);
			mc.DelMonster();
		}
		MonsterCounterList = new Vector();
		
		// Props still active on the field are taken out of the shared props controller and
		// destroyed.
		Vector KeepPropSave = game.IGameEviroment.S_PropsControl.KeepPropSave;
		for(int i=0;i<KeepPropSave.size();i++)
		{
			PropsAnimation ps = (PropsAnimation)KeepPropSave.elementAt(i);
			game.IGameEviroment.S_PropsControl.RemovePropFromList(ps);
			DestroyElement(ps);
		}
		
		// Each entry is removed before its images are destroyed, and i is stepped back so the next
		// entry, which shifts into the same index, is not skipped.
		for(int i=0;i<MonsterCacheImageList.size();i++){
			MonsterCacheImage mc = (MonsterCacheImage)MonsterCacheImageList.elementAt(i);
			MonsterCacheImageList.removeElement(mc);
			i--;
			for(int j=0;j<mc.m_AniImage.length;j++){
				KImageAnimation obj = mc.m_AniImage[j];
				DestroyElement(obj);
			}
		}
		MonsterCacheImageList.removeAllElements();
		// Setting this to null is what stops Update from running the battle.
		battlesceneprocess = null;
	}
	
	/**
	 * Replays the level setup for the profile's current level without rerunning
	 * ThreadInitializationProc, so the shared resources and the copied UI objects are kept.
	 */
	public void NextLevelInitialization()	// 战斗通关的初始化，重新初始化数据
	{
		recommendBuy.Destroy();
		disposeSceneData();
		// 初始化
		Initialization();
	}
	
	/**
	 * Spawns one monster from a wave entry. If a monster with the same id is on the field it is
	 * cloned at once. Otherwise an image placeholder is queued, and
	 * AtmLoadMonsterImageCreateMonster builds the monster once the image has loaded.
	 */
	public void CreateMonster(WaveMonsterData waveMonsterData)	// 怪物创建
	{
		// A live monster of the same type already has its images, so cloning it avoids another
		// image load.
		MonsterControl mc = GetMonsterControlFormCache(waveMonsterData.MonsterId);	// 在已有怪物中查找
		if(mc != null)
		{
			MonsterControl mc1 = (MonsterControl)mc.Clone();
			// The spawn position index sets the layer before the clone is registered and
			// positioned.
			mc1.InitLayer(waveMonsterData.CreatePosIndex);
			RegisterElement(mc1);
			mc1.MonsterIndex = MonsterIndex;
			mc1.CloneInitialization();
			mc1.IniPosition();
			
			MonsterIndex++;
			MonsterCounterList.addElement(mc1);
			return;
		}
		
		// The placeholder holds one animation, sized from the first sprite entry of the monster's
		// data, and is registered with that sprite's path so its image starts loading.
		MonsterCacheImage obj = new MonsterCacheImage();
		obj.m_AniImage = new KImageAnimation[1];
		
		obj.monsterData = waveMonsterData;
		game.IGameEviroment.MonsterData mnd = MonsterControl.GetMonsterDataFromEviroment(waveMonsterData.MonsterId);	// 获取对应的怪物数据
		game.IGameEviroment.MonsterSpiritsData size = (game.IGameEviroment.MonsterSpiritsData)mnd.MonsterSpiritsPathItem.elementAt(0);
		obj.m_AniImage[0] = new KImageAnimation(size.Row, size.Col);	// 取得Movies的拆分尺寸大小
		MonsterCacheImageList.addElement(obj);
		RegisterElement(obj.m_AniImage[0], size.SpiritPath, false);
	}
	
	/**
	 * Shows the current wave number, counted from 1, and the total number of waves as two digits
	 * each; for example index 2 of 12 waves shows {0,3} and {1,2}. Nothing changes once every wave
	 * has been used.
	 */
	public void SetWaveListName()
	{
		if(WaveListNowIndex < WaveListMaxCount){
			if(m_WaveUIText == null)
				m_WaveUIText = (KImageText)FindElement(ObjectId_WaveUIText);
			if(m_WaveUIText_1 == null)
				m_WaveUIText_1 = (KImageText)FindElement(ObjectId_WaveUIText_1);
			
			int wave = WaveListNowIndex+1;
			byte[] wavetxt = new byte[2];
			wavetxt[0] = (byte)(wave/10);
			wavetxt[1] = (byte)(wave%10);
			m_WaveUIText.setText(wavetxt);	// 显示当前波数
			ModifyElementEnd(m_WaveUIText);
			
			byte []waveSumtxt = new byte[2];
			waveSumtxt[0] = (byte)(WaveListMaxCount/10);
			waveSumtxt[1] = (byte)(WaveListMaxCount%10);
			m_WaveUIText_1.setText(waveSumtxt);
			ModifyElementEnd(m_WaveUIText_1);	
		}
	}
	
	/**
	 * Looks up the sun display on first use, and shows the value doubled when IsUse_DieSunAdd is
	 * set.
	 */
	public void SetSunValue(int nValue)	// 设置阳光值
	{
		if(m_SunUIText == null)
			m_SunUIText = (KImageNumber)FindElement(ObjectId_SunUIText);
		
		if(IsUse_DieSunAdd)
			m_SunUIText.setNumber(nValue*2);
		else
			m_SunUIText.setNumber(nValue);
		
		ModifyElementEnd(m_SunUIText);
	}
	
	/**
	 * Looks up the money display on first use and shows the value it is given.
	 */
	public void SetMoneyValue(int nValue)	// 设置金钱值
	{
		if(m_MoneyUIText == null)
			m_MoneyUIText = (KImageNumber)FindElement(ObjectId_MoneyUIText);
		
		m_MoneyUIText.setNumber(nValue);
		ModifyElementEnd(m_MoneyUIText);
	}
	
	/**
	 * Clones the source, copies its state onto the clone and registers the clone with this scene,
	 * which then owns the copy.
	 */
	public KDrawObject CopyResourceObject(KDrawObject source)	// 克隆资源(KDrawObject )
	{
		KDrawObject dest = source.Clone();
		source.CopyTo(dest);
		RegisterElement(dest);
		return dest;
	}
	
	/**
	 * Like CopyResourceObject, but the clone loads its own image from imgPath. When that load
	 * fails the clone is disposed and null is returned without anything being registered.
	 */
	public KImage CopyResourceObjectResImg(KImage source, String imgPath)	// 克隆资源(KImage )
	{
		KImage dest = (KImage)source.Clone();
		source.CopyTo(dest);
		dest.LoadImage();
		if(!dest.LoadImage(imgPath))
		{
			dest.dispose();
			dest = null;
		}
		else
		{
			dest.SetSwapImageMemory(imgPath, (byte)0);
			RegisterElement(dest);
		}
		
		return dest;
	}
	
	/**
	 * Registers a referencing copy of the sound clip with this scene.
	 */
	public KSoundClip CopyResourceSound(KSoundClip source)	// 克隆资源(KSoundClip)
	{
		KSoundClip dest = source.Referencing();
		RegisterElement(dest);
		return dest;
	}
	
	/**
	 * Clones the animation so it drives the given object, and registers it under aniSerial; the
	 * overload below registers it without a serial.
	 */
	public KAnimationControl CopyResourceAni(KAnimationControl source, int aniSerial, KDrawObject object)	// 克隆资源(KAnimationControl)
	{
		KAnimationControl dest = source.Clone(this, object);
		RegisterAnimationControl(aniSerial, dest);
		return dest;
	}
	
	public KAnimationControl CopyResourceAni(KAnimationControl source, KDrawObject object)	// 克隆资源(KAnimationControl)
	{
		KAnimationControl dest = source.Clone(this, object);
		RegisterAnimationControl(dest);
		return dest;
	}
	
	/**
	 * Places a cannon of the given style and level in slot currentCannonPos, which must be 0 to 3
	 * because it indexes mBattleCannonDate. It records the cannon in the slot, marks its style as
	 * used in the profile, plays a fresh placement effect there and hides the planting hint.
	 */
	public void addCannonDate(int currentCannonPos, int style, int level)
	{
		// 通过炮台的位置显示出不同类型的炮台
		IGamePlayerCannon Cannon = new IGamePlayerCannon(this);	// 定义一个炮台，并初始化
		System.out.print(level+"\r\n");
		Cannon.Initialize(currentCannonPos, style, level,((game.IGameEviroment)KGameEviroment.gameEviroment()).CannonAniList);
		
		
		switch(currentCannonPos)
		{
			case 0:
				Cannon.setPos(game.IGameEviroment.cannonStyle.posx1, game.IGameEviroment.cannonStyle.posy1);
				break;
			case 1:
				Cannon.setPos(game.IGameEviroment.cannonStyle.posx2, game.IGameEviroment.cannonStyle.posy2);
				break;
			case 2:
				Cannon.setPos(game.IGameEviroment.cannonStyle.posx3, game.IGameEviroment.cannonStyle.posy3);
				break;
			case 3:
				Cannon.setPos(game.IGameEviroment.cannonStyle.posx4, game.IGameEviroment.cannonStyle.posy4);
				break;
			default:
				break;
		}
		
		Cannon.setHint(this);
		// Each slot record keeps the global maximum level next to the cannon and its slot index.
		BattleCannonDate cd = new BattleCannonDate();
		cd.MaxLevel = game.IGameEviroment.cannonStyle.maxLevel;
		cd.cannon = Cannon;
		cd.CurrentPos = currentCannonPos;
		mBattleCannonDate[currentCannonPos] = cd;
		
		// --进行gamerProfile炮台判断
		gamerProfile.isUes[mBattleCannonDate[currentCannonPos].cannon.currentStyle] = true;
		
		// Any earlier placement effect is destroyed first, so there is never more than one.
		if(objImage_UpSE != null)
			DestroyElement(objImage_UpSE);
		objImage_UpSE = (KImageAnimationPlay)CopyResourceObjectResImg(battleResourceScene.Object_UpSE, "/cannonlight.png");
		switch(currentCannonPos)
		{
			case 0:
				objImage_UpSE.setPos(game.IGameEviroment.cannonStyle.posx1, game.IGameEviroment.cannonStyle.posy1);
				break;
			case 1:
				objImage_UpSE.setPos(game.IGameEviroment.cannonStyle.posx2, game.IGameEviroment.cannonStyle.posy2);
				break;
			case 2:
				objImage_UpSE.setPos(game.IGameEviroment.cannonStyle.posx3, game.IGameEviroment.cannonStyle.posy3);
				break;
			case 3:
				objImage_UpSE.setPos(game.IGameEviroment.cannonStyle.posx4, game.IGameEviroment.cannonStyle.posy4);
				break;
			default:
				break;
		}
		objImage_UpSE.SetScene(this);
		ShowElement(objImage_UpSE);
		objImage_UpSE.Play();
		
		// The selected slot is now occupied, so the prompt to plant is hidden.
		HideElement(object_plantingCannon);
	}
	
	/**
	 * Fires one bullet from the cannon in slot currentCannonPos, which must be occupied, at
	 * monster mc. The bullet type comes from the cannon's bullet style in BulletDataList, and its
	 * layer is one above the monster so it is drawn over it.
	 */
	public void AddBulletDate(int currentCannonPos, MonsterControl mc, int power)
	{
		game.IGameEviroment.BulletDate bd = (game.IGameEviroment.BulletDate)((game.IGameEviroment)KGameEviroment.gameEviroment()).BulletDataList.elementAt(mBattleCannonDate[currentCannonPos].cannon.currentBulletStyle);// 子弹的初始化
		int bulletstyle = bd.ID;	// 子弹的类型
		IGamePlayerBullet GamePlayerBullet = new IGamePlayerBullet(this);
		GamePlayerBullet.Initialization(bulletstyle, currentCannonPos, mc, power,mc.getLayer()+1);
		GamePlayerBullet.setOffsetValue(mBattleCannonDate[currentCannonPos].cannon.cannonOffsetX, 
										mBattleCannonDate[currentCannonPos].cannon.cannonOffsetY,
										mc.offsetX,mc.offsetY);
		// The bullet aims at the monster's x position and its centre y position.
		GamePlayerBullet.setMovePostion(currentCannonPos, mc.Xpos, mc.GetCenterPosition().y);
		BattleList.addElement(GamePlayerBullet);
	}
	
	/**
	 * Removes the cannon from a slot and returns its level, or 0 when the slot was empty. The
	 * planting hint is shown in every case.
	 */
	public int DeletCannonDate(int currentCannonPos)	// 销毁炮台数据
	{
		int lv = 0;

		ShowElement(object_plantingCannon);
	
		if(mBattleCannonDate[currentCannonPos] != null)
		{
			//__进行gamerProfile.isUes的炮台判断
			if(gamerProfile.isUes[mBattleCannonDate[currentCannonPos].cannon.currentStyle])
				gamerProfile.isUes[mBattleCannonDate[currentCannonPos].cannon.currentStyle] = false;
			
			// The level is read before the cannon is destroyed so that callers can use it.
			lv = mBattleCannonDate[currentCannonPos].cannon.currentLevel;
			DestroyElement(mBattleCannonDate[currentCannonPos].cannon);
			mBattleCannonDate[currentCannonPos] = null;
		}
		
		return 	lv;
	}
	
	/**
	 * Reads one level node from a shared level file (a separate file in endless mode, where node
	 * LevelDesign_1 is always used). It fills BattleFiledDataObject, MonsterInitPositionList and
	 * the wave list, and returns false when the node is missing or parsing throws.
	 */
	protected boolean LoadBattleFileData(String levelFileName)
	{
		String dataName = "/ForestGuardians/leveldesign/LevelDesign_1.xml";
		if(KSceneGameStart.isEndless){
			dataName =  "/ForestGuardians/leveldesign/LevelDesign_endless.xml" ;
			levelFileName = "LevelDesign_1";
		}
		try
		{
			KXmlParser xmlData = KXmlAnalyse.LoadXmlFromNet(KGameEviroment.gameEviroment().DownloadHttpPath()  + dataName);
			// A level name with no matching node returns false before any data has been changed.
			if(!KXmlAnalyse.LocationXmlNode(xmlData, levelFileName))
				return false;
			
			BattleFiledDataObject.Name = KXmlAnalyse.GetXmlNodeAttributeValue(xmlData,"Name"); // 关卡名字
			BattleFiledDataObject.Id = KXmlAnalyse.GetXmlNodeAttributeInt(xmlData, "Id");	// ID
			BattleFiledDataObject.Life = KXmlAnalyse.GetXmlNodeAttributeInt(xmlData, "Life");	// 生命值
			BattleFiledDataObject.GamerScore = KXmlAnalyse.GetXmlNodeAttributeInt(xmlData, "GamerScore");	// 得分
			// A level always starts at full life.
			BattleFiledDataObject.LifeMax = BattleFiledDataObject.Life;
			
			BattleFiledDataObject.LifeXPos = KXmlAnalyse.GetXmlNodeAttributeInt(xmlData, "LifeXPos");
			BattleFiledDataObject.WaveNumber = KXmlAnalyse.GetXmlNodeAttributeInt(xmlData, "WaveNumber");	// 波数
			BattleFiledDataObject.BGPath = KXmlAnalyse.GetXmlNodeAttributeValue(xmlData, "BGPath");	// 背景路径
			BattleFiledDataObject.InitialSunValue = KXmlAnalyse.GetXmlNodeAttributeInt(xmlData, "InitialSunValue");	// 初始化阳光值
			BattleFiledDataObject.TreasureIndexList = new int[3];
			BattleFiledDataObject.TreasureIndexList[0] = KXmlAnalyse.GetXmlNodeAttributeInt(xmlData, "Treasure1");
			BattleFiledDataObject.TreasureIndexList[1] = KXmlAnalyse.GetXmlNodeAttributeInt(xmlData, "Treasure2");
			BattleFiledDataObject.TreasureIndexList[2] = KXmlAnalyse.GetXmlNodeAttributeInt(xmlData, "Treasure3");
			
			// Spawn positions are read as MonsterInitPositionItem children under
			// MonsterInitPosition, in file order.
			KXmlAnalyse.LocationXmlNode(xmlData,"MonsterInitPosition");
			while(KXmlAnalyse.LocationXmlNode(xmlData,"MonsterInitPositionItem", "MonsterInitPosition"))
			{
				MonsterInitPosition mip = new MonsterInitPosition();	// 怪物初始位置类
				mip.InitPosX = KXmlAnalyse.GetXmlNodeAttributeInt(xmlData, "InitPosX");	// 怪物初始位置x
				mip.InitPosY = KXmlAnalyse.GetXmlNodeAttributeInt(xmlData, "InitPosY");	// 怪物初始位置y
				mip.layer = KXmlAnalyse.GetXmlNodeAttributeInt(xmlData, "layer");		// 怪物初始位置所在的层
				MonsterInitPositionList.addElement(mip);
			}
			
			BattleFiledDataObject.MonsterWaveItem = new Vector();
			// Each WaveList node becomes one MonsterWave, and its WaveListItem children become the
			// wave's spawn entries in file order.
			while(KXmlAnalyse.LocationXmlNode(xmlData,"WaveList",levelFileName))
			{
				MonsterWave mw = new MonsterWave();
				mw.Index = KXmlAnalyse.GetXmlNodeAttributeInt(xmlData, "Index");
				mw.CreateTimer = KXmlAnalyse.GetXmlNodeAttributeInt(xmlData, "CreateTimer");
				mw.MonsterMaxCount = KXmlAnalyse.GetXmlNodeAttributeInt(xmlData, "MonsterMaxCount");
				// The total monster count adds up every wave's maximum; for example waves of 5 and
				// 8 give 13. It starts from 0 only because disposeSceneData creates a new data
				// object.
				BattleFiledDataObject.amount += mw.MonsterMaxCount;
				MonsterMoveTargetX =  KXmlAnalyse.GetXmlNodeAttributeInt(xmlData, "MonsterMoveTargetX");
				mw.WaveMonsterDataItem = new Vector();
				while(KXmlAnalyse.LocationXmlNode(xmlData,"WaveListItem","WaveList"))
				{
					WaveMonsterData mcd = new WaveMonsterData();
					mcd.MonsterIndex = KXmlAnalyse.GetXmlNodeAttributeInt(xmlData, "MonsterIndex");
					mcd.MonsterId = KXmlAnalyse.GetXmlNodeAttributeInt(xmlData, "MonsterId");
					mcd.CreatePosIndex = KXmlAnalyse.GetXmlNodeAttributeInt(xmlData, "CreatePosIndex");
					mcd.NextCreateTime = KXmlAnalyse.GetXmlNodeAttributeInt(xmlData, "NextCreateTime");
					mw.WaveMonsterDataItem.addElement(mcd);
				}
				
				BattleFiledDataObject.MonsterWaveItem.addElement(mw);
			}
		}
		catch(Exception err)
		{
			// Any parse error returns false and leaves whatever was read so far in place.
			// Initialization then shows the error scene.
			return false;
		}
		
		return true;
	}
	
	/**
	 * Replaces any earlier background with a new image on layer 0 at the origin, registered under
	 * the level Id times 101; for example Id 3 gives 303.
	 */
	protected void CreateBattleFiledBackground()
	{
		if(m_BkImage != null)
			DestroyElement(m_BkImage);
		m_BkImage = null;
		
		m_BkImage = new KImage();
		m_BkImage.setLayer(0);
		m_BkImage.setPos(0,0);
		RegisterElementAndShow(BattleFiledDataObject.Id*101, m_BkImage, BattleFiledDataObject.BGPath, true);
	}
		
	protected void CreateMonsterCache() // 创建怪物缓存
	{
	}
	
	/**
	 * Called every frame through CreateMonster(). Each pending entry whose images have all
	 * finished loading becomes a full MonsterControl in MonsterCounterList, and its temporary
	 * images are destroyed.
	 */
	public void AtmLoadMonsterImageCreateMonster() // 创建怪物缓存中的怪物
	{
		if(MonsterCacheImageList.size()>0){
			for(int i=0;i<MonsterCacheImageList.size();i++){
				boolean IsDownloadOK = true;
				MonsterCacheImage mci = (MonsterCacheImage)MonsterCacheImageList.elementAt(i);
				for(int j=0;j<mci.m_AniImage.length;j++)
					if(!mci.m_AniImage[j].IsLoad())
					{
						IsDownloadOK = false;
						break;
					}
				// An entry turns into a monster only when every one of its animation images
				// reports that it has loaded.
				if(IsDownloadOK){
					MonsterControl mc = new MonsterControl(this, mci.monsterData.MonsterId);
					mc.InitLayer(mci.monsterData.CreatePosIndex);
					mc.Initialization(mci);
					mc.NewInitialization_Ex();
					mc.MonsterIndex = MonsterIndex;
					mc.IniPosition();
					
					MonsterIndex++;
					MonsterCounterList.addElement(mc);
					
					MonsterCacheImageList.removeElement(mci);
					for(int j=0;j<mci.m_AniImage.length;j++)
					{
						KImageAnimation obj = mci.m_AniImage[j];
						DestroyElement(obj);
					}
					// The entry was removed from the list, so i is stepped back so the next entry,
					// which now sits at this index, is still checked.
					i--;
				}
			}
		}
	}
	
	/**
	 * Returns the first live monster whose data Id matches, or null, in which case CreateMonster
	 * queues an image load instead.
	 */
	protected MonsterControl GetMonsterControlFormCache(int nMonsterID) // 从已有怪物中得到同类怪物
	{
		for(int i=0;i<MonsterCounterList.size();i++)
		{
			MonsterControl mControl = (MonsterControl)MonsterCounterList.elementAt(i);
			if(nMonsterID == mControl.getMonsterData().Id)
				return mControl;
		}
		
		return null;
	}
	
	/**
	 * Called when a monster is destroyed. Each call raises the prop counter, and once the counter
	 * exceeds CreatePropsRandom0 a kill has a 1 in CreatePropsRandom1 chance of dropping one of
	 * seven props in place of sun. Either way the monster leaves MonsterCounterList.
	 */
	public void RemoveMonsterFromMonsterCounterList(MonsterControl mc)	// 怪物销毁后，怪物数量减少
	{
		// 增加道具随机获取功能
		game.IGameEviroment.playerDefineInfo.CreatePropsValue++;
		if(game.IGameEviroment.playerDefineInfo.CreatePropsValue > game.IGameEviroment.playerDefineInfo.CreatePropsRandom0)
		{
			Random random = new Random();
			// Random.nextInt(n) returns 0 to n-1, so a value of 1 happens with probability 1/n and
			// needs n of at least 2; n must be positive, or nextInt throws.
			if(random.nextInt(game.IGameEviroment.playerDefineInfo.CreatePropsRandom1) == 1)
			{
				// The sun resource image is used here only for its layer.
				KImage reimage = (KImage)battleResourceScene.FindElement(10026);
				
				int nRandom = random.nextInt(7);
				String imgPath = "/Props" + nRandom +  ".png";
				KImage image = new KImage(imgPath);
				image.setLayer(reimage.getLayer());
				RegisterElementAndShow(image);
				
				KAnimationControlObjectPosition ani =(KAnimationControlObjectPosition)CopyResourceAni(battleResourceScene.Object_AniSunMove, image);
				ani.animationId = 10027;
				// The prop flies to the slot of its counter: x = 56 + 80 * index, at y 420, so
				// prop 3 lands at x 296.
				ani.SetValue(mc.Xpos, mc.Ypos, 56+80*nRandom, 420);
				// Both bend points are offsets from the monster position, (+40,-40) and then
				// (+80,0), with 400 and 800 as their third arguments.
				ani.AddBrokenLineData(mc.Xpos+40, mc.Ypos-40, 400);
				ani.AddBrokenLineData(mc.Xpos+80, mc.Ypos, 800);
				ani.Play();
				
				MonsterCounterList.removeElement(mc);
				
				gamerProfile = (IKGamerProfile)KGameEviroment.getGamerProfile();
				// A dropped prop goes straight into the saved profile, the counter starts again
				// from 0, and no sun is awarded for this kill.
				gamerProfile.playerSkill[nRandom]++;
				gamerProfile.SaveGamerProfileToServer();
				// 重置道具计数
				game.IGameEviroment.playerDefineInfo.CreatePropsValue = 0;
				// 更新其他数据
				UpdatePropsIcon();
				return;
			}
		}
		
		// 阳光的运动
		SunValue += mc.getMonsterData().SunValue;

		KImage reimage = (KImage)battleResourceScene.FindElement(10026);
		KImage image = (KImage)reimage.Clone();
		image.setLayer(reimage.getLayer());
		RegisterElementAndShow(image);
		
		KAnimationControlObjectPosition ani =(KAnimationControlObjectPosition)CopyResourceAni(battleResourceScene.Object_AniSunMove, image);
		ani.animationId = 10027;
		// Only the start point is moved to the monster; the end point stays at the resource
		// animation's own target.
		ani.SetValue(mc.Xpos, mc.Ypos, ani.toXpos, ani.toYpos);
		ani.AddBrokenLineData(mc.Xpos+40, mc.Ypos-40, 400);
		ani.AddBrokenLineData(mc.Xpos+80, mc.Ypos, 800);
		ani.Play();
		
		MonsterCounterList.removeElement(mc);
	}
	
	/**
	 * Returns the monster with the smallest Xpos, which is the one that CannonFire compares
	 * against cannon range, or null when no monster is on the field. If several share that x, the
	 * first one in the list wins.
	 */
	public MonsterControl GetNearestMonster()	// 得到离炮台最近的怪物
	{
		if(MonsterCounterList.size()>0)
		{
			MonsterControl nearest = (MonsterControl)MonsterCounterList.elementAt(0);
			for(int i=0;i<MonsterCounterList.size();i++)
				if(nearest.Xpos > ((MonsterControl)MonsterCounterList.elementAt(i)).Xpos)
					nearest = (MonsterControl)MonsterCounterList.elementAt(i);
			
			return nearest;
		}
		
		return null;
	}
	
	/**
	 * Only monsters whose state is 2 take damage.
	 */
	public void AttackAllMonster(int power)
	{
		for(int i=0;i<MonsterCounterList.size();i++)
		{
			MonsterControl mc = (MonsterControl)MonsterCounterList.elementAt(i);
			if(mc.getMonsterState()==2)
				mc.BeAttacked(power);
		}
	}
	/**
	 * Damages monsters in the same row as Y that are at or left of the prop's x position and for
	 * which StrollerAttack accepts this prop id. The prop id is stored on the monster after each
	 * hit.
	 */
	public void AttackColAllMonster(int power,int Y,PropsAnimation prop){
		for(int i=0;i<MonsterCounterList.size();i++)
		{ 
			MonsterControl mc = (MonsterControl)MonsterCounterList.elementAt(i);
			if(Y==mc.Ypos){
				if(prop.Xpos>=mc.Xpos)
					if(mc.StrollerAttack(prop.PropId))
					{	
						mc.BeAttacked(power);
						mc.StrollerID = prop.PropId;
					}
			}
		}
	}
	
	protected void MonsterUpdate()
	{
		for(int i=0;i<MonsterCounterList.size();i++)
		{
			MonsterControl mc = (MonsterControl)MonsterCounterList.elementAt(i);
			mc.MonsterUpdate();
		}
	}
	
	public void StopMonsterAnimations()	// 使怪物动画停止
	{
		for(int i=0;i<MonsterCounterList.size();i++)
		{
			MonsterControl mc = (MonsterControl)MonsterCounterList.elementAt(i);
			mc.StopAnimations();
		}
	}
	
	public void UnLockMonsterAnimations()// 使怪物动画继续进行
	{
		for(int i=0;i<MonsterCounterList.size();i++)
		{
			MonsterControl mc = (MonsterControl)MonsterCounterList.elementAt(i);
			mc = (MonsterControl)MonsterCounterList.elementAt(i);
			mc.PlayAnimations();
		}
	}
	
	/**
	 * Hits monsters inside a square around the point, with every bound exclusive; for example
	 * centre (300,200) and range 50 cover x 251 to 349 and y 151 to 249.
	 */
	public void PropsAttackMonsterGroup(int nXpos, int nYpos, int nAttackRange, int power)	// 道具的攻击范围
	{
		for(int i=0;i<MonsterCounterList.size();i++)
		{
			MonsterControl mc = (MonsterControl)MonsterCounterList.elementAt(i);
			if(mc.Xpos > (nXpos-nAttackRange) && mc.Xpos < (nXpos+nAttackRange))
				if(mc.Ypos > (nYpos-nAttackRange) && mc.Ypos < (nYpos+nAttackRange))
					mc.BeAttacked(power);
		}
	}
	
	/**
	 * Heals the fence and clamps the result to LifeMax; for example 90 of 100 plus 25 gives 100.
	 */
	public void AddLife(int lifevaue)	// 回复生命值
	{
		BattleFiledDataObject.Life += lifevaue;
		if(BattleFiledDataObject.Life > BattleFiledDataObject.LifeMax)
			BattleFiledDataObject.Life = BattleFiledDataObject.LifeMax;
		Object_PlayerLifeBar.setBarCurrentVaule(BattleFiledDataObject.Life, true);
	}
	
	/**
	 * Takes life from the fence, clamped at 0, and flashes it. Once life is 0, later hits are
	 * ignored. For example life 30 and a hit of 50 give 0, and then PlayerDeath runs.
	 */
	public void BeAttacked(int lostLifeValue)	// 被攻击后，防护栏血量改变
	{
		if(BattleFiledDataObject.Life > 0)
		{
			BattleFiledDataObject.Life -= lostLifeValue;	// 生命值减少
			if(BattleFiledDataObject.Life < 0)
				BattleFiledDataObject.Life = 0;
			
			if(object_Fences.getFrame() == 0){
				// The flash starts only if fencesFlash ms have passed since the last switch, so
				// rapid hits do not restart it every frame.
				if (lastFlashTime+fencesFlash<KGameEviroment.currentTimeMillis) {
					object_Fences.setFrame(1);
					ModifyElementEnd(object_Fences);
					lastFlashTime = KGameEviroment.currentTimeMillis;
				}
			}
			if(BattleFiledDataObject.Life <= 0)
			{
				PlayerDeath();
				Object_PlayerLifeBar.setBarCurrentVaule(0, true);
			}else{
				Object_PlayerLifeBar.setBarCurrentVaule(BattleFiledDataObject.Life, true);
			}
		}
	}
	
	/**
	 * Resets the fence to its resting frame and opens battle section 7.
	 */
	protected void PlayerDeath()
	{
		object_Fences.setFrame(0);
		ModifyElementEnd(object_Fences);
		battlesceneprocess.ShowBattleSection((byte)7);
	}
	
	/**
	 * Per-frame driver. The menu key toggles the prop bar; while the bar reports activity the rest
	 * of the frame is skipped. Section type 2 runs the full battle with key handling and returns
	 * without updating battlesceneprocess. Other sections update the process, and sections 9 to 11
	 * also keep the battle running without reading keys.
	 */
	@Override
	public void Update()
	{
		super.Update();
		// After disposeSceneData this field is null, and the scene then does nothing besides the
		// base update.
		if(battlesceneprocess != null)
		{
			if(InputDevice.ClickMenu())
			{
				// A second menu press asks the open bar to release; the reference is dropped and
				// the element is notified only once the bar reports IsRelease.
				if(androidPropbar != null)
				{
					androidPropbar.ReleasePropbar();
					if(androidPropbar.IsRelease)
					{
						androidPropbar = null;
						
						KGameEviroment.mainCanvas().SendMessageToElement(284412713, new Byte((byte)0));
					}
					return;
				}
				
				KGameEviroment.mainCanvas().SendMessageToElement(-1902695010, new Byte((byte)0));
				
				androidPropbar = new AndroidPropbar(this);
				androidPropbar.OpenPropbar();
			}
			
			if(androidPropbar != null)
			{
				boolean barRet = androidPropbar.Update();
				if(barRet)
				{
					if(androidPropbar.IsRelease)
					{
						androidPropbar = null;
						
						KGameEviroment.mainCanvas().SendMessageToElement(284412713, new Byte((byte)0));
					}
					return;
				}
			}
			
			if(battlesceneprocess.BattleSection_Type == 2)
			{
				// Spawning, cannon updates, firing, monster updates and prop updates run before
				// input is read, so the key handling below sees this frame's state.
				CreateMonster(); 
				recommendBuy.Update();	// --进行推荐购买的判断
				
				// 战斗刷新
				for(int i=0;i< mBattleCannonDate.length;i++)
				{
					if(mBattleCannonDate[i] != null)
					{
						mBattleCannonDate[i].cannon.OnUpdate();
					}
				}
				
				CannonFire();
				MonsterUpdate();
				game.IGameEviroment.S_PropsControl.OnUpdate();
				
				if(InputDevice.ClickBack() || InputDevice.ClickNum0())	// 游戏在移动端的后退键
				{
					InputDevice.CutOffClick();
					PlayerBackUp();
					return;
				}
				
				// Up and Down move the selection one slot at a time between 0 and CannonNumber-1,
				// and setRPos then moves the marker.
				if(InputDevice.ClickUp())
				{
					if(currentCannonNumber > 0)
					{
						currentCannonNumber--;
						setRPos();
					}
				}
				else if(InputDevice.ClickDown())
				{
					if(currentCannonNumber < CannonNumber-1)	// 0-3
					{
						currentCannonNumber++;
						setRPos();
					}
				}
				else if(InputDevice.ClickLeft())
				{
					// Left opens section 10 for an occupied slot and section 9 for an empty one.
					if(mBattleCannonDate[currentCannonNumber] != null)
					{
						battlesceneprocess.ShowBattleSection((byte)10);
					}else{
						battlesceneprocess.ShowBattleSection((byte)9);
					}
				}
				else if(InputDevice.ClickRight())
				{

					// Right offers an upgrade (section 11) only while the level is below
					// maxLevel-1, and otherwise opens section 14; for example with maxLevel 3,
					// levels 0 and 1 can be upgraded and level 2 cannot.
					if(mBattleCannonDate[currentCannonNumber] != null){
						if(mBattleCannonDate[currentCannonNumber].cannon.currentLevel < game.IGameEviroment.cannonStyle.maxLevel-1)
							battlesceneprocess.ShowBattleSection((byte)11);
						else
							battlesceneprocess.ShowBattleSection((byte)14);
					}else{
						battlesceneprocess.ShowBattleSection((byte)9);
					}
					
				}
				else if(InputDevice.ClickOk())
				{
					// While a recommendation is showing, OK uses recommended command 0 to 6 as a
					// prop index, and command 7 runs the same cannon choice that OK makes when
					// there is no recommendation.
					if(recommendBuy != null && recommendBuy.m_IsHaveRecommendBuy)
					{
						if(recommendBuy.m_CurrentCmdIndex == 0)
							PlayerUseProps(0);
						else if(recommendBuy.m_CurrentCmdIndex == 1)
							PlayerUseProps(1);
						else if(recommendBuy.m_CurrentCmdIndex == 2)
							PlayerUseProps(2);
						else if(recommendBuy.m_CurrentCmdIndex == 3)
							PlayerUseProps(3);
						else if(recommendBuy.m_CurrentCmdIndex == 4)
							PlayerUseProps(4);
						else if(recommendBuy.m_CurrentCmdIndex == 5)
							PlayerUseProps(5);
						else if(recommendBuy.m_CurrentCmdIndex == 6)
							PlayerUseProps(6);
						else if(recommendBuy.m_CurrentCmdIndex == 7){
							if(mBattleCannonDate[currentCannonNumber] == null)
								battlesceneprocess.ShowBattleSection((byte)9);
							else{
								if(mBattleCannonDate[currentCannonNumber].cannon.currentLevel < game.IGameEviroment.cannonStyle.maxLevel-1)
									battlesceneprocess.ShowBattleSection((byte)11);
								else
									battlesceneprocess.ShowBattleSection((byte)14);
							}
						}
					}else{
						if(mBattleCannonDate[currentCannonNumber] == null)
							battlesceneprocess.ShowBattleSection((byte)9);
						else{
							if(mBattleCannonDate[currentCannonNumber].cannon.currentLevel < game.IGameEviroment.cannonStyle.maxLevel-1)
								battlesceneprocess.ShowBattleSection((byte)11);
							else
								battlesceneprocess.ShowBattleSection((byte)14);
						}
					}
				}
				else if(InputDevice.ClickNum1())
					PlayerUseProps(0);
				else if(InputDevice.ClickNum2())
					PlayerUseProps(1);
				else if(InputDevice.ClickNum3())
					PlayerUseProps(2);
				else if(InputDevice.ClickNum4())
					PlayerUseProps(3);
				else if(InputDevice.ClickNum5())
					PlayerUseProps(4);
				else if(InputDevice.ClickNum6())
					PlayerUseProps(5);
				else if(InputDevice.ClickNum7())
					PlayerUseProps(6);
				else if(InputDevice.ClickNum8())
					;
				else if(InputDevice.ClickNum9())
					battlesceneprocess.ShowBattleSection((byte)12);
				// Clicks are cleared once per frame so the same key press is not handled again.
				InputDevice.CutOffClick();
				
				// 加防护栏
				if(object_Fences.getFrame() != 0){	// 目前的框不是原来的框
					// The fence goes back to frame 0 once fencesFlash ms have passed since the
					// flash began.
					if (lastFlashTime+fencesFlash<=KGameEviroment.currentTimeMillis) {
						object_Fences.setFrame(0);
						ModifyElementEnd(object_Fences);
						lastFlashTime = KGameEviroment.currentTimeMillis;
					}
				}
				
				return;
			}
			
			battlesceneprocess.Update();
			// The field is checked for null again before it is read.
			if(battlesceneprocess != null)
			if(battlesceneprocess.BattleSection_Type == 9
					||	battlesceneprocess.BattleSection_Type == 10
					||	battlesceneprocess.BattleSection_Type == 11)
			{
				CreateMonster();
				for(int i=0;i< mBattleCannonDate.length;i++)
				{
					if(mBattleCannonDate[i] != null)
					{
						mBattleCannonDate[i].cannon.OnUpdate();
					}
				}
				CannonFire();
				MonsterUpdate();
				game.IGameEviroment.S_PropsControl.OnUpdate();
			}
		}
	}
	
	// 设置炮台的位置
	public void setRPos(){
		switch(currentCannonNumber)
		{
			case 0:
				ModifyElementBegin(object_seleRoundControl);
				object_seleRoundControl.Ypos = game.IGameEviroment.cannonStyle.posy1 + game.IGameEviroment.cannonStyle.move;
				object_seleRoundControl.setPos(object_seleRoundControl.Xpos, object_seleRoundControl.Ypos);
				ModifyElementEnd(object_seleRoundControl);
				break;
			case 1:
				ModifyElementBegin(object_seleRoundControl);
				object_seleRoundControl.Ypos = game.IGameEviroment.cannonStyle.posy2 + game.IGameEviroment.cannonStyle.move;
				object_seleRoundControl.setPos(object_seleRoundControl.Xpos, object_seleRoundControl.Ypos);
				ModifyElementEnd(object_seleRoundControl);
				break;
			case 2:
				ModifyElementBegin(object_seleRoundControl);
				object_seleRoundControl.Ypos = game.IGameEviroment.cannonStyle.posy3 + game.IGameEviroment.cannonStyle.move;
				object_seleRoundControl.setPos(object_seleRoundControl.Xpos, object_seleRoundControl.Ypos);
				ModifyElementEnd(object_seleRoundControl);
				break;
			case 3:
				ModifyElementBegin(object_seleRoundControl);
				object_seleRoundControl.Ypos = game.IGameEviroment.cannonStyle.posy4 + game.IGameEviroment.cannonStyle.move;
				object_seleRoundControl.setPos(object_seleRoundControl.Xpos, object_seleRoundControl.Ypos);
				ModifyElementEnd(object_seleRoundControl);
				break;
		}
		
		ModifyElementBegin(object_plantingCannon);
		Ani_CreateCharacterText.SetValue(object_seleRoundControl.Xpos + battleResourceScene.Ani_CreateCharacterText.fromXpos,
											object_seleRoundControl.Ypos + battleResourceScene.Ani_CreateCharacterText.fromYpos,
											object_seleRoundControl.Xpos + battleResourceScene.Ani_CreateCharacterText.toXpos,
											object_seleRoundControl.Ypos + battleResourceScene.Ani_CreateCharacterText.toYpos);
		ModifyElementEnd(object_plantingCannon);
		
		if(mBattleCannonDate[currentCannonNumber] == null)
			ShowElement(object_plantingCannon);
		else
			HideElement(object_plantingCannon);
	}
	
	/**
	 * If the prop's count is 0 or less, the recharge screen opens at that prop's price and the
	 * result arrives in OnGamerPayMoneyCallback. Otherwise one use is taken off, the profile is
	 * saved and the prop takes effect.
	 */
	public void PlayerUseProps(int nPropIndex)	//道具的使用
	{
		InputDevice.CutOffClick();	// 按键关闭
		
		CurrentPlayerSelectPropsIndex = nPropIndex;
		gamerProfile = (IKGamerProfile)KGameEviroment.getGamerProfile();
		if(gamerProfile.playerSkill[CurrentPlayerSelectPropsIndex] <= 0)
		{
			IKGamerPayMoney data = new IKGamerPayMoney(0, null, 0);
			game.IGameEviroment.playerSkillDefineInfo.payMoney[CurrentPlayerSelectPropsIndex].CopyTo(data, this);	// 设定道具的价格
			((game.IGameEviroment)KGameEviroment.gameEviroment()).ShowGameRecharge(data);
		}
		else
		{
			gamerProfile.playerSkill[CurrentPlayerSelectPropsIndex]--;
			gamerProfile.SaveGamerProfileToServer();
			
			ShowUseProps(nPropIndex);
		}
	}
	
	/**
	 * Button events go to the section process only outside section 2, which Update handles itself.
	 */
	@Override
	public void OnButtonGroupCallFuntion(int id, String contentText)
	{
		if(battlesceneprocess != null)
		if(battlesceneprocess.BattleSection_Type != 2)
			battlesceneprocess.OnButtonGroupCallFuntion(id, contentText);
	}
	
	@Override
	public void OnButtonGroupSelectCallFuntion(int id, String currtentText)
	{
		if(battlesceneprocess != null)
		if(battlesceneprocess.BattleSection_Type != 2)
			battlesceneprocess.OnButtonGroupSelectCallFuntion(id, currtentText);
	}
	
	/**
	 * Refreshes the money display on every payment result. Outside section 2 the result goes to
	 * the section process; in section 2 only the prop purchase callback is handled here.
	 */
	@Override
	public void OnGamerPayMoneyCallback(KGamerPayMoney payMoneyData)
	{
		SetMoneyValue(KGameEviroment.getGamerProfile().GetAndriodGamerMoney());
		
		if(battlesceneprocess != null)
		{
			if(battlesceneprocess.BattleSection_Type != 2)
				battlesceneprocess.OnGamerPayMoneyCallback(payMoneyData);
			else
			{
				switch(payMoneyData.callbackId)
				{
					case -1838494267:
					{
						if(payMoneyData.isSucceed)
						{
							gamerProfile = (IKGamerProfile)KGameEviroment.getGamerProfile();
							// A successful purchase adds the prop's pack size and then takes one
							// use off for the prop that is used at once; for example 0 owned plus
							// a pack of 5 leaves 4.
							gamerProfile.playerSkill[CurrentPlayerSelectPropsIndex] += game.IGameEviroment.playerSkillDefineInfo.AddUseCount[CurrentPlayerSelectPropsIndex];
							gamerProfile.playerSkill[CurrentPlayerSelectPropsIndex]--;
							gamerProfile.SaveGamerProfileToServer();
							
							String payName = "买道具" + CurrentPlayerSelectPropsIndex;
							game.IGameEviroment.GameLog(10000, payName, 1);
							game.IGameEviroment.GameLog(10001, payName, 1);
							
							ShowUseProps(CurrentPlayerSelectPropsIndex);
						}
					}
					break;
				}
			}
		}
	}
	
	/**
	 * For the handled dialog id, opens the second recharge screen priced at the default ingot
	 * item.
	 */
	@Override
	public void OnDialogSelectOk(KSceneDialog dlg)
	{
		switch(dlg.dialogId)
		{
			case 1073594029:
			{
				IKGamerPayMoney data = new IKGamerPayMoney(0, null, 0);
				game.IGameEviroment.playerSkillDefineInfo.payMoney_Ingot[game.IGameEviroment.m_DefaultPayItem].CopyTo(data, this);
				((game.IGameEviroment)KGameEviroment.gameEviroment()).ShowGameRecharge_Second(data);
			}
			break;
		}
	}
	
	/**
	 * Animation id 10027, used for both sun and prop drops, destroys the flying image and
	 * refreshes the sun display. Other sections are then given the same event.
	 */
	@Override
	public void OnAnimationPlayend(KAnimationControl ani)
	{
		super.OnAnimationPlayend(ani);
		
		switch(ani.animationId)
		{
			case 10027:	// 阳光或道具飞行结束
				DestroyElement(ani.linkObject);
				SetSunValue(SunValue);
				break;
		}
		
		if(battlesceneprocess != null)
		if(battlesceneprocess.BattleSection_Type != 2)
			battlesceneprocess.OnAnimationPlayend(ani);
	}
	
	/**
	 * Starts the prop's effect through the shared props controller and then redraws that prop's
	 * counter. Props 0, 2, 3 and 6 aim at GetNearestMonster, which is null when the field is
	 * empty.
	 */
	public void ShowUseProps(int nPropIndex)	// 显示使用的道具
	{
		switch(nPropIndex)
		{
			// 单攻击点
			case 0:	// 樱桃炸弹
				game.IGameEviroment.S_PropsControl.UseCherryAnimation(this, GetNearestMonster());	// 最近的怪物选取
				break;
				
			// 当前画面
			case 1:	// 冰冻蘑菇
				game.IGameEviroment.S_PropsControl.UseIceShroomAnimation(this);
				break;
			
			// 单线攻击
			case 2:	// 推车
				game.IGameEviroment.S_PropsControl.UseStrollerAnimation(this,GetNearestMonster());
				break;
				
				// 独立道具
			case 3:	// 耙子
				game.IGameEviroment.S_PropsControl.UseRakeAnimation(this, GetNearestMonster());
				break;
				
			case 4:	// 回血道具(加血道具)
				game.IGameEviroment.S_PropsControl.UseBloodBottleAnimation(this);
				break;
			case 5:
				game.IGameEviroment.S_PropsControl.UseSmallChiliAnimation(this);
				break;
			case 6:	// 陷阱道具
				game.IGameEviroment.S_PropsControl.UsePoisonousMushroomsAnimation(this, GetNearestMonster());
				break;
		}
		gamerProfile = (IKGamerProfile)KGameEviroment.getGamerProfile();
		
		ModifyElementBegin(m_PropsUITextList[nPropIndex]);
		// Counts under 10 put the fixed value 10 in the first slot and the count in the second;
		// larger counts use tens and units, for example 23 gives {2,3}.
		if(gamerProfile.playerSkill[nPropIndex] < 10)
		{
			byte []txt = new byte[2];
			txt[0] = 10;
			txt[1] = (byte)gamerProfile.playerSkill[nPropIndex];
			m_PropsUITextList[nPropIndex].setText(txt);
		}
		else
		{
			byte []txt = new byte[2];
			txt[0] = (byte)(gamerProfile.playerSkill[nPropIndex]/10);
			txt[1] = (byte)(gamerProfile.playerSkill[nPropIndex]%10);
			m_PropsUITextList[nPropIndex].setText(txt);
		}
		ModifyElementEnd(m_PropsUITextList[nPropIndex]);
	}
	
	/**
	 * Redraws all seven prop counters with the same two-byte rule as ShowUseProps. It needs
	 * m_PropsUITextList to be filled and playerSkill to have at least seven entries.
	 */
	public void UpdatePropsIcon()// 更新道具数量
	{
		gamerProfile = (IKGamerProfile)KGameEviroment.getGamerProfile();
		for(int i=0;i<m_PropsUITextList.length;i++)
		{
			ModifyElementBegin(m_PropsUITextList[i]);
			if(gamerProfile.playerSkill[i] < 10)
			{
				byte []txt = new byte[2];
				txt[0] = 10;
				txt[1] = (byte)gamerProfile.playerSkill[i];
				m_PropsUITextList[i].setText(txt);
			}
			else
			{
				byte []txt = new byte[2];
				txt[0] = (byte)(gamerProfile.playerSkill[i]/10);
				txt[1] = (byte)(gamerProfile.playerSkill[i]%10);
				m_PropsUITextList[i].setText(txt);
			}
			ModifyElementEnd(m_PropsUITextList[i]);
		}
	}
	
	/**
	 * Ends a level: the marker and the hint go back to slot 0, props left on the field are
	 * destroyed, the fence is reset, every monster is told to remove itself, and section 3 is
	 * opened.
	 */
	public void UpdateBattleSection()	// 更新战斗界面
	{
		ModifyElementBegin(object_seleRoundControl);
		object_seleRoundControl.Xpos = initPosX;
		object_seleRoundControl.Ypos = initPosY;
		object_seleRoundControl.setPos(object_seleRoundControl.Xpos, object_seleRoundControl.Ypos);
		ModifyElementEnd(object_seleRoundControl);
		
		ModifyElementBegin(object_seleRoundControl);
		Ani_CreateCharacterText.SetValue(object_seleRoundControl.Xpos + battleResourceScene.Ani_CreateCharacterText.fromXpos,
										object_seleRoundControl.Ypos + battleResourceScene.Ani_CreateCharacterText.fromYpos,
										object_seleRoundControl.Xpos + battleResourceScene.Ani_CreateCharacterText.toXpos,
										object_seleRoundControl.Ypos + battleResourceScene.Ani_CreateCharacterText.toYpos);
		ModifyElementEnd(object_seleRoundControl);
		currentCannonNumber = 0;
		
		Vector KeepPropSave = game.IGameEviroment.S_PropsControl.KeepPropSave;
		for(int i=0;i<KeepPropSave.size();i++)
		{
			PropsAnimation ps = (PropsAnimation)KeepPropSave.elementAt(i);
			game.IGameEviroment.S_PropsControl.RemovePropFromList(ps);
			DestroyElement(ps);
		}
		
		// 加防护栏
		object_Fences.setFrame(0);
		ModifyElementEnd(object_Fences);
		
		for(int i=0;i<MonsterCounterList.size();i++)
		{
			MonsterControl mc = (MonsterControl)MonsterCounterList.elementAt(i);
			mc.DelMonster();
		}
		
		battlesceneprocess.ShowBattleSection((byte)3);
	}
	
	/**
	 * Per-frame wave scheduler. It first promotes loaded monsters, then either finishes the level
	 * or spawns the next entry of the current wave once that entry's delay has passed since the
	 * last spawn.
	 */
	protected void CreateMonster()	// 怪物创建
	{
		AtmLoadMonsterImageCreateMonster();	// 创建图片已加载的怪物
		// The level only ends when every wave has run out and both MonsterCounterList and
		// MonsterCacheImageList are empty. Monsters whose images are still loading sit in
		// MonsterCacheImageList, not in MonsterCounterList.
		if(WaveListNowIndex >= WaveListMaxCount)	// 所有怪物波都已出现
		{
			if(MonsterCounterList.size() == 0 && MonsterCacheImageList.size() == 0)
			{
				UpdateBattleSection();
			}
		}
		else
		{
			// From the second wave on, a wave that has not spawned anything yet waits until every
			// monster of the previous wave has been placed and is off the field.
			if(WaveListNowIndex!=0 && WaveListItemNowIndex==0 && (MonsterCounterList.size()>0 || MonsterCacheImageList.size()>0)){	// 上一波怪物尚未清除
				return;
			}
			// WaveListItemMaxCount is reloaded from the current wave on every check, so the wave's
			// MonsterWaveItem entry must hold at least MonsterMaxCount spawn entries.
			MonsterWave mw = (MonsterWave)BattleFiledDataObject.MonsterWaveItem.elementAt(WaveListNowIndex);	// 怪物列表
			WaveListItemMaxCount = mw.MonsterMaxCount;
			
			// When a wave has spawned all its monsters, the scheduler moves to the next wave and
			// waits a frame, and the check above then holds that wave until the field is clear.
			if(WaveListItemNowIndex >= WaveListItemMaxCount){	// 单波怪物已全部创建
				WaveListNowIndex++;
				WaveListItemNowIndex = 0;
				return;
			}
			
			// 怪物产生的时间计数器
			long nextTimer = KGameEviroment.currentTimeMillis - NowTimer;	// 相对产生时间差 0 - ....
			if(WaveListItemNowIndex == 0){	// 当前一波刚初始化的情况
				WaveMonsterData mcd = (WaveMonsterData)mw.WaveMonsterDataItem.elementAt(0);
				// The first monster of a wave waits for the wave's CreateTimer plus its own
				// NextCreateTime; for example 3000 + 500 means it spawns once more than 3500 ms
				// have passed.
				long nextTimer2 = mw.CreateTimer + mcd.NextCreateTime;	// 下个怪物产生的时间间隔长
				SetWaveListName();
				if(nextTimer2 < nextTimer){
					CreateMonster(mcd);
					WaveListItemNowIndex++;
					NowTimer = KGameEviroment.currentTimeMillis;
				}
			}else{	// 单波中进行中
				if(WaveListItemNowIndex <= WaveListItemMaxCount){
					WaveMonsterData mcd = (WaveMonsterData)mw.WaveMonsterDataItem.elementAt(WaveListItemNowIndex);
					// Later monsters wait only for their own NextCreateTime after the previous
					// spawn; for example 800 spawns the next one 801 ms or more after it.
					if(mcd.NextCreateTime < nextTimer){
						CreateMonster(mcd);
						WaveListItemNowIndex++;
						NowTimer = KGameEviroment.currentTimeMillis;
					}
				}
			}
		}
	}

	/**
	 * Aims every occupied cannon at the monster with the smallest x. A cannon fires when its range
	 * exceeds that x: while isAbleFire is set it fires one bullet and starts an HZtime lock, and
	 * once the lock runs out it fires cannonBulletNumber-1 more bullets.
	 */
	public void CannonFire(){
		// 战斗模式的情况下
		MonsterControl mc = GetNearestMonster();	// 在场景中找到最近的怪兽
		if(mc != null)
		for(int i=0;i< mBattleCannonDate.length;i++)
		{
			if(mBattleCannonDate[i] != null)	// 该位置没有炮台时不发射
			{
				// otherPos is updated on every occupied cannon whether or not the monster is in
				// range.
				mBattleCannonDate[i].cannon.otherPos = mc.Xpos;
				if(mBattleCannonDate[i].cannon.cannonATK_Range > mc.Xpos)// 怪物进入炮台射程
				{	
					if(mBattleCannonDate[i].cannon.isAbleFire)
					{
						BulletTimeLocker[i] = new TimeLocker(mBattleCannonDate[i].cannon.HZtime);
						AddBulletDate(mBattleCannonDate[i].CurrentPos, mc, mBattleCannonDate[i].cannon.cannonATK);
						mBattleCannonDate[i].cannon.isAbleFire = false;
						BulletTimeLocker[i].setLocked();
					}
					if(BulletTimeLocker[i] != null)
					if (!BulletTimeLocker[i].isLocked()){
						// With cannonBulletNumber 3, two extra bullets follow the first once the
						// lock has expired; with 1, no extra bullets are fired.
						for(int j=1;j<mBattleCannonDate[i].cannon.cannonBulletNumber;j++)
						{
							AddBulletDate(mBattleCannonDate[i].CurrentPos, mc, mBattleCannonDate[i].cannon.cannonATK);
							BulletTimeLocker[i] = null;
						}
					}
				}
			}
		}
	}
	
	/**
	 * One spawn point read from a MonsterInitPositionItem node; -1 remains when an attribute is
	 * not set.
	 */
	public class MonsterInitPosition
	{
		public int InitPosX = -1;
		public int InitPosY = -1;
		public int layer = 0;
	}
	
	/**
	 * One spawn entry from a WaveListItem node. NextCreateTime is the delay that CreateMonster()
	 * waits after the previous spawn.
	 */
	class WaveMonsterData
	{
		int MonsterIndex;	// 怪物序号
		int MonsterId;	// 怪物ID
		int CreatePosIndex;	// 产生位置序列
		int NextCreateTime;	// 产生怪物的时间,由xml文件中读取
	}
	
	/**
	 * One wave. CreateTimer is added to the delay of the first monster only.
	 */
	public class MonsterWave
	{
		public int Index = 0;
		public int CreateTimer = 0;
		public int MonsterMaxCount = 0;
		public Vector WaveMonsterDataItem = null;
		
		/**
		 * Drops the reference to the wave's spawn entries.
		 */
		public void Destroy()
		{
			if(WaveMonsterDataItem != null)
			{
				for(int i=0;i<WaveMonsterDataItem.size();i++)
				{
					WaveMonsterData mcd = (WaveMonsterData)WaveMonsterDataItem.elementAt(i);
				}
				WaveMonsterDataItem = null;
			}
		}
	}
	
	/**
	 * A monster waiting for its images: the wave entry it came from and the placeholder animations
	 * that AtmLoadMonsterImageCreateMonster polls.
	 */
	public class MonsterCacheImage
	{
		public WaveMonsterData monsterData;
		public KImageAnimation []m_AniImage;
	}
	
	/**
	 * Attributes of one level node plus the parsed waves. Life changes during play, while LifeMax
	 * keeps the loaded value.
	 */
	public class BattleFiledData	// 战斗关卡数据
	{
		public String Name;
		public int Id;
		public int Life;
		public int LifeMax;
		public int GamerScore;
		public int LifeXPos;
		public int WaveNumber;
		public String BGPath;
		public int InitialSunValue;
		/**
		 * Sum of MonsterMaxCount over all waves of the level.
		 */
		public int amount;
		
		// 关卡获取奖励Id
		public int[] TreasureIndexList;
		public Vector MonsterWaveItem;
		
		/**
		 * Destroys each wave and then drops the wave list.
		 */
		public void Destroy()
		{
			if(MonsterWaveItem != null)
			{
				for(int i=0;i<MonsterWaveItem.size();i++)
				{
					MonsterWave mw = (MonsterWave)MonsterWaveItem.elementAt(i);
					mw.Destroy();
				}
				MonsterWaveItem.removeAllElements();
				MonsterWaveItem = null;
			}
		}
	}
	
	/**
	 * Occupant of one cannon slot; CurrentPos is the slot index that AddBulletDate is given when
	 * this cannon fires.
	 */
	public class BattleCannonDate
	{
		public IGamePlayerCannon cannon;
		public int MaxLevel;
		public int CurrentPos;
		
		/**
		 * Resets only the numeric fields; the cannon reference is left as it is.
		 */
		void Clear()
		{
			MaxLevel = 0;
			CurrentPos = 0;
		}
	}
	
}
