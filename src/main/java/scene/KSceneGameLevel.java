/*
 * Runs a level-selection screen with two button groups: a row of section buttons and a grid of
 * level buttons for one section. Initialization picks the section to show, either from the static
 * PlayerSelectSection or from the player's progress. It then builds section buttons up to the
 * computed section index, clones a passed, unlocked or locked icon for each level of that section,
 * and hands everything to InitializationUI and InitOtherUI, which set the default selections and
 * move SceneStep to Work. Update handles input only in Work, sending directions to
 * UpdateSelectItem, OK to the focused group and back to a loading scene. The groups report
 * confirmed buttons to OnButtonGroupCallFuntion through the string parameter given in AddButton.
 */
package scene;

import af.d2.KDrawObject;
import af.d2.KGameEviroment;
import af.d2.KImage;
import af.d2.KImageNumber;
import af.d2.KScene;
import af.d2.KSceneLoading;
import af.d2.advanced.KButtonGroupUseButtonSelect;
import af.d2.inputdevice.InputDevice;
import af.d2.sp.KGamerProfile;

import game.IGameEviroment;
import game.IKGamerProfile;

import org.kxml2.io.KXmlParser;

//关卡选择界面
public class KSceneGameLevel extends KScene{
	/**
	 * Values of FoncusOnWath; only the focused group shows its selection marker, and directional
	 * input acts on it.
	 */
	private static final byte FocusOnSectionButtonGroup=0;
	private static final byte FoncusOnLevelButtonGroup=1;
	/**
	 * Base id for the extra section icon element; the icon for slot SectionCount+1 is looked up as
	 * SectionCount+1+UnSectionButtonId.
	 */
	private static final int UnSectionButtonId=1000;
	private static final int SectionButtonGroupId=21;
	private static final int SectionButtonId=100;
	private static final int SectionButtonPositionId=110;
	
	private static final int LevelButtonGroupId=22;
	private static final int LevelButtonPositionId=2000;
	private static final int LevelButtonLock=200;
	private static final int LevelButtonUnLock=201;
	private static final int LevelButtonPass=202;
	private static final int LevelIconMoveAniId=200;
	private static final int LevelNumsId=3000;
	private static final int LevelNumsPosId=3100;
	
	private static final int StarsNumsId=4000;
	/**
	 * Callback ids passed to AddButton and matched in OnButtonGroupCallFuntion.
	 */
	public static final int SelectOkFun_PlayerSelectSection=-1468975241;
	public static final int SelectOkFun_PlayerSelectLevel=987779720;
	/**
	 * Static, so a value set before loading another scene is still there at the next
	 * initialization of this class; -1 means none, and initialization resets it to -1 after
	 * reading it.
	 */
	public static int PlayerSelectSection=-1;
	private KDrawObject[] levelNumsPositionList=null;	
	private KButtonGroupUseButtonSelect mySectionButtonGroup;
	public int CurrentPlayerSelectSection;
	private KDrawObject[] SectionButtonList=null;
	private KImage[] SectionIconList=null;
	private KButtonGroupUseButtonSelect myLevelButtonGroup;
	private KImage[] GameLevelIconList=null;
	private KDrawObject[] LevelButtonPositionList=null;
	/**
	 * Parallel to GameLevelIconList: true for passed and unlocked levels, which are the only ones
	 * the cursor may land on.
	 */
	private boolean[] IsLevelCanPick;
	private KImageNumber StarsNums;
	public static final byte SceneStep_Ready=0;
	public static final byte SceneStep_Work=1;
	public static final byte SceneStep_Over=2;
	public byte SceneStep=SceneStep_Ready;
	/**
	 * Focus starts on the level grid.
	 */
	private byte FoncusOnWath=FoncusOnLevelButtonGroup;
	@Override
	protected boolean ThreadInitializationProc(KXmlParser interfaceDefineFileParser) {
		// Nothing is built if the base scene fails to read the interface definition, and false is
		// returned.
		if (super.ThreadInitializationProc(interfaceDefineFileParser)) {
			mySectionButtonGroup=(KButtonGroupUseButtonSelect)FindElement(SectionButtonGroupId);
			myLevelButtonGroup=(KButtonGroupUseButtonSelect)FindElement(LevelButtonGroupId);
			if (PlayerSelectSection==-1) {
				CurrentPlayerSelectSection=KGamerProfile.AccountLevelSectionIndex(
						((IKGamerProfile)KGameEviroment.getGamerProfile()).playerGameLevel, 
						IGameEviroment.gameLevelDefineInfo.SectionCount*IGameEviroment.gameLevelDefineInfo.PerSectionLevelCount, 
						IGameEviroment.gameLevelDefineInfo.PerSectionLevelCount);
			}
			else {
				CurrentPlayerSelectSection=PlayerSelectSection;
			}
			// Consumed once, so a later entry without a section choice goes back to the
			// progress-based section.
			PlayerSelectSection=-1;
			int Count=IGameEviroment.gameLevelDefineInfo.SectionCount;
			// SectionCount is a section index, so SectionButtonList gets SectionCount+1 entries,
			// for sections 0 to SectionCount.
			int SectionCount=KGamerProfile.AccountLevelSectionIndex(
					((IKGamerProfile)KGameEviroment.getGamerProfile()).playerGameLevel, 
					IGameEviroment.gameLevelDefineInfo.SectionCount*IGameEviroment.gameLevelDefineInfo.PerSectionLevelCount, 
					IGameEviroment.gameLevelDefineInfo.PerSectionLevelCount); 
			SectionButtonList=new KDrawObject[SectionCount+1];
			// With Count 5: SectionCount 2 gives a 4-slot icon array whose slot 3 comes from
			// element 1003; SectionCount 3 gives 5 slots with slot 4 from 1004; SectionCount 4
			// takes the else branch, giving 5 slots and no extra icon.
			if (SectionCount+2<=Count) {
				SectionIconList=new KImage[SectionCount+2];
				SectionIconList[SectionCount+1]=(KImage)FindElement(SectionCount+1+UnSectionButtonId);   ShowElement(SectionIconList[SectionCount+1]);
			}
			else {
				SectionIconList=new KImage[Count];
			}
			for(int i=0;i<=SectionCount;i++){
				SectionButtonList[i]=FindElement(i+SectionButtonPositionId);
				SectionIconList[i]=(KImage)FindElement(i+SectionButtonId); ShowElement(SectionIconList[i]);
			}
			// Zero-based index of the first level in the shown section, used to map each grid slot
			// i to level StartLevel+i.
			int StartLevel=KGamerProfile.AccountSectionStartLevel(CurrentPlayerSelectSection,IGameEviroment.gameLevelDefineInfo.PerSectionLevelCount);			
			int playerGameLevel=((IKGamerProfile)KGameEviroment.getGamerProfile()).playerGameLevel;
			GameLevelIconList=new KImage[IGameEviroment.gameLevelDefineInfo.PerSectionLevelCount];
			IsLevelCanPick=new boolean[GameLevelIconList.length];
			LevelButtonPositionList=new KDrawObject[IGameEviroment.gameLevelDefineInfo.PerSectionLevelCount];
			for(int i=0;i<LevelButtonPositionList.length;i++){
				LevelButtonPositionList[i]=FindElement(i+LevelButtonPositionId);
			}
			StarsNums=(KImageNumber)FindElement(StarsNumsId);
			// Stars are three per level, capped at the total level count; with 4 sections of 10
			// levels, playerGameLevel 12 shows 36 and 50 shows 120.
			if (((IKGamerProfile)KGameEviroment.getGamerProfile()).playerGameLevel>(IGameEviroment.gameLevelDefineInfo.SectionCount*IGameEviroment.gameLevelDefineInfo.PerSectionLevelCount)) {
				UpdateStarsNum(IGameEviroment.gameLevelDefineInfo.SectionCount*IGameEviroment.gameLevelDefineInfo.PerSectionLevelCount*3);
			}
			else {
				UpdateStarsNum(((IKGamerProfile)KGameEviroment.getGamerProfile()).playerGameLevel*3);
			}
			ShowElement(StarsNums);
			levelNumsPositionList=new KDrawObject[IGameEviroment.gameLevelDefineInfo.PerSectionLevelCount]; 
			for(int i=0;i<levelNumsPositionList.length;i++){
				levelNumsPositionList[i]=FindElement(i+LevelNumsPosId);
			}
			
			// Levels are zero-based and displayed one-based. With StartLevel 10 and
			// playerGameLevel 13, slots 0 to 2 (levels 11 to 13) get the pass icon, slot 3 gets
			// the unlock icon showing 14, and the rest get the lock icon.
			for(int i=0;i<GameLevelIconList.length;i++){
				int tLevel=StartLevel+i;
				KImage levelIcon=new KImage();
				KImageNumber levelNums=new KImageNumber();
				if (tLevel<playerGameLevel) {
					// Each slot gets its own clone of the template element so it can be positioned
					// independently.
					levelIcon=(KImage)FindElement(LevelButtonPass).Clone();
					levelNums=(KImageNumber)FindElement(LevelNumsId).Clone();
					levelNums.setNumber(tLevel+1);
					IsLevelCanPick[i]=true;
				}
				else if (tLevel==playerGameLevel) {
					levelIcon=(KImage)FindElement(LevelButtonUnLock).Clone();
					levelNums=(KImageNumber)FindElement(LevelNumsId).Clone();
					levelNums.setNumber(tLevel+1);
					IsLevelCanPick[i]=true;
				}
				else {
					// Locked slots keep the new KImageNumber created above, with no number set,
					// but it is still positioned and registered.
					levelIcon=(KImage)FindElement(LevelButtonLock).Clone();
					IsLevelCanPick[i]=false;
				}
				levelIcon.Xpos=LevelButtonPositionList[i].Xpos;
				levelIcon.Ypos=LevelButtonPositionList[i].Ypos;                 
				levelNums.Xpos=levelNumsPositionList[i].Xpos;
				levelNums.Ypos=levelNumsPositionList[i].Ypos; 
				RegisterElementAndShow(levelIcon);
				RegisterElementAndShow(levelNums);
				GameLevelIconList[i]=levelIcon;
			}			
			// Initialization succeeds only if the button groups are also filled.
			return InitializationUI();
		}
		return false;
	}

	/**
	 * Section buttons carry their index as the parameter; level buttons carry the absolute
	 * zero-based level StartLevel+i. Any exception is printed and turns into false, so
	 * initialization fails.
	 */
	private boolean InitializationUI(){
		try {
			for(int i=0;i<SectionButtonList.length;i++){
				mySectionButtonGroup.AddButton(SectionButtonList[i], SelectOkFun_PlayerSelectSection, Integer.toString(i));
			}
			int StartLevel=KGamerProfile.AccountSectionStartLevel(CurrentPlayerSelectSection,IGameEviroment.gameLevelDefineInfo.PerSectionLevelCount);
			for(int i=0;i<GameLevelIconList.length;i++){
				myLevelButtonGroup.AddButton(GameLevelIconList[i], SelectOkFun_PlayerSelectLevel, Integer.toString(StartLevel+i));
			}
			InitOtherUI();
			return true;
		}
		catch(Exception e){
			e.printStackTrace();
			return false;
		}
	}

	public void InitOtherUI() {
		// CurrentPlayerSelectSection must not exceed SectionCount, because it indexes
		// SectionButtonList.
		mySectionButtonGroup.SetDefineSelect(SectionButtonList[CurrentPlayerSelectSection]);
		mySectionButtonGroup.SetSelectDefine();
		// The default level button is picked by playerGameLevel modulo the per-section level
		// count, used as an index into GameLevelIconList.
		int selectLevelIndex=((IKGamerProfile)KGameEviroment.getGamerProfile()).playerGameLevel%IGameEviroment.gameLevelDefineInfo.PerSectionLevelCount;
		// For example, with 10 levels per section, playerGameLevel 23 selects slot 3.
		myLevelButtonGroup.SetDefineSelect(GameLevelIconList[selectLevelIndex]);
		myLevelButtonGroup.SetSelectDefine();
		if (FoncusOnWath==FocusOnSectionButtonGroup) {
			mySectionButtonGroup.ShowButtonSelect();
			myLevelButtonGroup.HideButtonSelect();
		}
		else if (FoncusOnWath==FoncusOnLevelButtonGroup) {
			mySectionButtonGroup.HideButtonSelect();
			myLevelButtonGroup.ShowButtonSelect();
		}
		// Update ignores input until this step is reached.
		SceneStep=SceneStep_Work;
	}
	
	private void UpdateStarsNum(int Nums){
		StarsNums.setNumber(Nums);
	}
	
	/**
	 * Handles at most one direction per call, checked in the order left, right, up, down. The
	 * level grid is treated as two rows of length/2 slots. A move onto a locked level is dropped
	 * and the selection stays where it was.
	 */
	private void UpdateSelectItem(){
		int CurrentSelectIndex;
		if (InputDevice.ClickLeft()) {
			if (FoncusOnWath==FocusOnSectionButtonGroup) {
				CurrentSelectIndex=mySectionButtonGroup.currentSelectButtonIndex;
				CurrentSelectIndex--;
				// The section row wraps: left from 0 goes to the last section, and right from the
				// last goes to 0 below.
				if (CurrentSelectIndex==-1) {
					CurrentSelectIndex=SectionButtonList.length-1;
				}
				mySectionButtonGroup.SetSelect(SectionButtonList[CurrentSelectIndex]);
				mySectionButtonGroup.PlaySelectSound();
			}
			else if (FoncusOnWath==FoncusOnLevelButtonGroup) {
				CurrentSelectIndex=myLevelButtonGroup.currentSelectButtonIndex;
				CurrentSelectIndex--;
				// With 10 levels, left from 5 gives 4 (length/2-1), which wraps to 9 so the cursor
				// stays in the bottom row; left from 0 gives -1, which wraps to 4.
				if (CurrentSelectIndex==GameLevelIconList.length/2-1) {
					CurrentSelectIndex=GameLevelIconList.length-1;
				}
				else if (CurrentSelectIndex==-1) {
					CurrentSelectIndex=GameLevelIconList.length/2-1;
				}
				if (IsLevelCanPick[CurrentSelectIndex]) {
					myLevelButtonGroup.SetSelect(GameLevelIconList[CurrentSelectIndex]);
					myLevelButtonGroup.PlaySelectSound();
				}
			}
		}
		else if (InputDevice.ClickRight()) {
			if (FoncusOnWath==FocusOnSectionButtonGroup) {
				CurrentSelectIndex=mySectionButtonGroup.currentSelectButtonIndex;
				CurrentSelectIndex++;
				if (CurrentSelectIndex==SectionButtonList.length) {
					CurrentSelectIndex=0;
				}
				mySectionButtonGroup.SetSelect(SectionButtonList[CurrentSelectIndex]);
				mySectionButtonGroup.PlaySelectSound();
			}
			else if (FoncusOnWath==FoncusOnLevelButtonGroup) {
				CurrentSelectIndex=myLevelButtonGroup.currentSelectButtonIndex;
				CurrentSelectIndex++;
				// With 10 levels, right from 4 gives 5, which wraps to 0; right from 9 gives 10,
				// which wraps to 5.
				if (CurrentSelectIndex==GameLevelIconList.length/2) {
					CurrentSelectIndex=0;
				}
				else if (CurrentSelectIndex==GameLevelIconList.length) {
					CurrentSelectIndex=GameLevelIconList.length/2;
				}
				if (IsLevelCanPick[CurrentSelectIndex]) {
					myLevelButtonGroup.SetSelect(GameLevelIconList[CurrentSelectIndex]);
					myLevelButtonGroup.PlaySelectSound();
				}
			}
		}
		else if (InputDevice.ClickUp()) {
			if (FoncusOnWath==FocusOnSectionButtonGroup) {
				FoncusOnWath=FoncusOnLevelButtonGroup;
				myLevelButtonGroup.ShowButtonSelect();
				mySectionButtonGroup.HideButtonSelect();
				myLevelButtonGroup.PlaySelectSound();
				
				int currentSelectButtonIndex=mySectionButtonGroup.currentSelectButtonIndex;
				// Focus returns to the grid on the highest-index pickable level, found by scanning
				// backward.
				for(int i=IsLevelCanPick.length;i>0;i--){
					if (IsLevelCanPick[i-1]) {
						myLevelButtonGroup.SetSelect(GameLevelIconList[i-1]);
						break;
					}
				}			
			}
			else if (FoncusOnWath==FoncusOnLevelButtonGroup) {
				CurrentSelectIndex=myLevelButtonGroup.currentSelectButtonIndex;
				// Up moves from a bottom-row slot to the same column in the top row; on the top
				// row it does nothing.
				if (CurrentSelectIndex>=GameLevelIconList.length/2) {
					CurrentSelectIndex-=GameLevelIconList.length/2;
					if (IsLevelCanPick[CurrentSelectIndex]) {
						myLevelButtonGroup.SetSelect(GameLevelIconList[CurrentSelectIndex]);
						myLevelButtonGroup.PlaySelectSound();
					}
				}
			}
		}
		else if (InputDevice.ClickDown()) {
			if (FoncusOnWath==FoncusOnLevelButtonGroup) {
				CurrentSelectIndex=myLevelButtonGroup.currentSelectButtonIndex;
				// Down from the top row goes to the same column below if that level is pickable.
				// Otherwise, and from the bottom row, focus drops to the section row with the
				// current section selected.
				if (CurrentSelectIndex<GameLevelIconList.length/2) {
					CurrentSelectIndex+=GameLevelIconList.length/2;
					if (!IsLevelCanPick[CurrentSelectIndex]) {
						FoncusOnWath=FocusOnSectionButtonGroup;
						mySectionButtonGroup.ShowButtonSelect();
						myLevelButtonGroup.HideButtonSelect();
						mySectionButtonGroup.PlaySelectSound();
						mySectionButtonGroup.SetSelect(SectionButtonList[CurrentPlayerSelectSection]);
					}
					else {
						myLevelButtonGroup.SetSelect(GameLevelIconList[CurrentSelectIndex]);
						myLevelButtonGroup.PlaySelectSound();
					}
				}
				else {
					FoncusOnWath=FocusOnSectionButtonGroup;
					mySectionButtonGroup.ShowButtonSelect();
					myLevelButtonGroup.HideButtonSelect();
					mySectionButtonGroup.PlaySelectSound();
					mySectionButtonGroup.SetSelect(SectionButtonList[CurrentPlayerSelectSection]);
				}
			}
		}
	}

	@Override
	public void Update() {
		// After a callback sets SceneStep_Over, no further input is handled here.
		if (SceneStep==SceneStep_Work) {
			UpdateSelectItem();
			if (InputDevice.ClickOk()) {
				InputDevice.CutOffClick();
				if (FoncusOnWath==FocusOnSectionButtonGroup) {
					mySectionButtonGroup.PlaySelectOkSound();
					mySectionButtonGroup.SetSelectOk();
				}
				else if (FoncusOnWath==FoncusOnLevelButtonGroup) {
					myLevelButtonGroup.PlaySelectOkSound();
					myLevelButtonGroup.SetSelectOk();
				}
			}
			else if (InputDevice.ClickBack()||InputDevice.ClickNum0()) {
				InputDevice.CutOffClick();
				// PlatformDefine chooses which resource path the back action loads; if no loading
				// scene is available, the game error scene is shown with code 0.
				if (IGameEviroment.PlatformDefine==6) {
					KSceneLoading loader=((IGameEviroment)KGameEviroment.gameEviroment()).ShowKSceneLoading();
					if (loader==null) {
						((IGameEviroment)KGameEviroment.gameEviroment()).ShowKSceneGameError((byte)0);
					}
					else {
						loader.LoadingScene(this, KGameEviroment.FindResourcePath(1873046873), false, true, true);
					}
				}
				else if (IGameEviroment.PlatformDefine==8) {
					KSceneLoading loader=((IGameEviroment)KGameEviroment.gameEviroment()).ShowKSceneLoading();
					if (loader==null) {
						((IGameEviroment)KGameEviroment.gameEviroment()).ShowKSceneGameError((byte)0);
					}
					else {
						loader.LoadingScene(this, KGameEviroment.FindResourcePath(-817688900), false, true, true);
					}
				}
				else {
					KSceneLoading loader=((IGameEviroment)KGameEviroment.gameEviroment()).ShowKSceneLoading();
					if (loader==null) {
						((IGameEviroment)KGameEviroment.gameEviroment()).ShowKSceneGameError((byte)0);
					}
					else {
						loader.LoadingScene(this, KGameEviroment.FindResourcePath(1805171322), false, true, true);
					}
				}
			}
		}
	}

	@Override
	public void OnButtonGroupCallFuntion(int funId,String parameter) {
		switch (funId) {
		case SelectOkFun_PlayerSelectSection:{
			int SectionIndex=Integer.parseInt(parameter);
			// Confirming the section already on screen does nothing.
			if (CurrentPlayerSelectSection!=SectionIndex) {
				// Setting Over first stops Update from taking more input while loading.
				SceneStep=SceneStep_Over;
				InputDevice.CutOffClick();
				// Read back at the next initialization of this scene class to open on the chosen
				// section.
				PlayerSelectSection=SectionIndex;
				KSceneLoading loader=KGameEviroment.gameEviroment().ShowKSceneLoading();
				if (loader==null) {
					((IGameEviroment)KGameEviroment.gameEviroment()).ShowKSceneGameError((byte)0);
				}
				else {
					loader.LoadingScene(this, KGameEviroment.FindResourcePath(1860632340), false, true, true);
				}
			}
			break;
		}
		case  SelectOkFun_PlayerSelectLevel:{
			// The parameter is the zero-based absolute level, so after the increment Level is
			// one-based.
			int Level=Integer.parseInt(parameter);
			Level++;
			int realLevel=KGamerProfile.AccountRealLevel(((IKGamerProfile)KGameEviroment.getGamerProfile()).playerGameLevel,(IGameEviroment.gameLevelDefineInfo.SectionCount*IGameEviroment.gameLevelDefineInfo.PerSectionLevelCount));
			// With realLevel 5, levels 1 to 6 may be entered; higher ones are ignored.
			if (Level<=(realLevel+1)) { //上一关通过，这一关才能进去
				SceneStep=SceneStep_Over;
				InputDevice.CutOffClick();
				IKGamerProfile gamerProfile=(IKGamerProfile)KGameEviroment.getGamerProfile();
				// Stored as the one-based level in the gamer profile before loading.
				gamerProfile.playerCurrentGameLevel=Level;
				KSceneLoading loader=KGameEviroment.gameEviroment().ShowKSceneLoading();
				loader.LoadingScene(this, KGameEviroment.FindResourcePath(-318657298), false, true, true);
			}
			break;
		}
		}
	}
}
