/*
 * Builds and runs a level-selection screen from the player's reached level in the gamer profile.
 * ThreadInitializationProc loads the section buttons for the page holding the chosen section, plus
 * one icon per level of that section in a pass, active or lock image; InitializationUI then adds
 * both sets to two button groups. Start plays one move animation per icon, and when the animation
 * with id LevelIconMoveAniId ends, default selections are set and SceneStep becomes Work, after
 * which Update reads keys. Choosing a page or section stores the target in the static
 * PlayerSelectSection, which initialization reads once and resets; choosing a level sets
 * BattleScene.CurrentBattleLevel before loading.
 */
package uman.scene.GameLevelFace;

import af.d2.KAnimationControl;
import af.d2.KDrawObject;
import af.d2.KGameEviroment;
import af.d2.KImage;
import af.d2.KScene;
import af.d2.KSceneLoading;
import af.d2.advanced.KButtonGroupUseButtonSelect;
import af.d2.inputdevice.InputDevice;
import af.d2.sp.KGamerProfile;

import org.kxml2.io.KXmlParser;

import uman.scene.battle.BattleScene;
import uman.sys.IGameEviroment;
import uman.sys.IKGamerProfile;

public class GameLevelFaceScene extends KScene {
	private static final int SectionButtonGroupId = 21;

	private static final int LevelButtonGroupId = 22;

	public static final byte SceneStep_Ready = 0;

	public static final byte SceneStep_Work = 1;

	public static final byte SceneStep_Over = 2;

	private static final byte FocusOnSectionButtonGroup = 0;

	private static final byte FoncusOnLevelButtonGroup = 1;

	/**
	 * Static so the request outlives this scene instance; -1 means no request, and the section is
	 * then derived from the player's progress.
	 */
	public static int PlayerSelectSection = -1;

	public int CurrentPlayerSelectSection;

	private KButtonGroupUseButtonSelect mySectionButtonGroup;

	private KButtonGroupUseButtonSelect myLevelButtonGroup;

	// / <summary>
	// / 第一个SectionButtonId
	// / </summary>
	private static final int SectionButtonId = 100;

	private static final int SectionPrvePageId = SectionButtonId + 10;

	private static final int SectionNextPageId = SectionButtonId + 11;

	private KDrawObject[] SectionButtonList = null;

	/**
	 * Index in GameLevelIconList of the first locked level, or the list length when none is
	 * locked; every navigation move clamps the selection to LockLevelIndex - 1.
	 */
	private int LockLevelIndex = 0;

	private KImage[] GameLevelIconList = null;

	private KAnimationControl[] GameLevelMoveAniList = null;

	private static final int LevelIconMoveAniId = 200;

	private static final int SoundId_LevelFace = 12;

	/**
	 * These ids tag buttons in AddButton and are the case labels of OnButtonGroupCallFuntion, so
	 * they must stay distinct.
	 */
	public static final int SelectOkFun_NextPage = -18586795;

	public static final int SelectOkFun_PrvePage = 1378237774;

	public static final int SelectOkFun_PlayerSelectSection = -1468975241;

	public static final int SelectOkFun_PlayerSelectLevel = 987779720;

	/**
	 * Stays Ready until the icon animation ends, so Update ignores all input while icons are still
	 * moving.
	 */
	public byte SceneStep = SceneStep_Ready;

	private byte FoncusOnWath = FoncusOnLevelButtonGroup;

	@Override
	protected boolean ThreadInitializationProc(KXmlParser Resoures) {
		if (super.ThreadInitializationProc(Resoures)) {
			mySectionButtonGroup = (KButtonGroupUseButtonSelect) FindElement(SectionButtonGroupId);

			myLevelButtonGroup = (KButtonGroupUseButtonSelect) FindElement(LevelButtonGroupId);

			// With no pending request, the section comes from playerGameLevel via
			// AccountLevelSectionIndex.
			if (PlayerSelectSection == -1)
				CurrentPlayerSelectSection = KGamerProfile.AccountLevelSectionIndex(
						((IKGamerProfile) KGameEviroment.getGamerProfile()).playerGameLevel,
						IGameEviroment.gameLevelDefineInfo.AccountTotalLevelCount(),
						IGameEviroment.gameLevelDefineInfo.PerSectionLevelCount);
			else
				CurrentPlayerSelectSection = PlayerSelectSection;
			// Reset right after reading, so a later entry with no new request falls back to the
			// player's progress.
			PlayerSelectSection = -1;
			// 建立SectionButton列表
			int SectionCount = KGamerProfile.AccountLevelSection(
					((IKGamerProfile) KGameEviroment.getGamerProfile()).playerGameLevel,
					IGameEviroment.gameLevelDefineInfo.AccountTotalLevelCount(),
					IGameEviroment.gameLevelDefineInfo.PerSectionLevelCount);
			// Rounds down to the page start. Example: PerPageSectionCount 4 and section 6 give
			// start 4 and end 7, clamped to 5 if only 6 sections are unlocked.
			int StartSectionIndex = (CurrentPlayerSelectSection / IGameEviroment.gameLevelDefineInfo.PerPageSectionCount)
					* IGameEviroment.gameLevelDefineInfo.PerPageSectionCount;
			int EndSectionIndex = IGameEviroment.gameLevelDefineInfo.PerPageSectionCount + StartSectionIndex - 1;
			if (EndSectionIndex > SectionCount - 1)
				EndSectionIndex = SectionCount - 1;
			// Sized to the visible sections only; element ids start at SectionButtonId on every
			// page because Index restarts at 0.
			SectionButtonList = new KDrawObject[EndSectionIndex - StartSectionIndex + 1];
			int Index = 0;
			for (int i = StartSectionIndex; i <= EndSectionIndex; i++) {
				SectionButtonList[Index] = (FindElement(SectionButtonId + Index));
				// Only the selected section gets the selected image; any failed image load ends
				// initialization with false.
				if (CurrentPlayerSelectSection == i) {
					// 读取选择按键图片
					if (!((KImage) SectionButtonList[Index])
							.LoadImage(this, IGameEviroment.gameLevelDefineInfo.getSectionSelButtonPath(i),
									KGameEviroment.gameEviroment().DownloadHttpPath(), false, KGameEviroment.IsForceLocal,
									false))
						return false;
				} else {
					if (!((KImage) SectionButtonList[Index]).LoadImage(this,
							IGameEviroment.gameLevelDefineInfo.getSectionUnselButtonPath(i),
							KGameEviroment.gameEviroment().DownloadHttpPath(), false, KGameEviroment.IsForceLocal,
							false))
						return false;
				}
				ShowElement(SectionButtonList[Index]);
				Index++;
			}
			// 建立关卡列表
			int StartLevel = KGamerProfile.AccountSectionStartLevel(CurrentPlayerSelectSection,
					IGameEviroment.gameLevelDefineInfo.PerSectionLevelCount);
			int playerGameLevel = ((IKGamerProfile) KGameEviroment.getGamerProfile()).playerGameLevel;
			// 锁定的图片
			KImage levelIconLock = null;
			GameLevelIconList = new KImage[IGameEviroment.gameLevelDefineInfo.PerSectionLevelCount];
			GameLevelMoveAniList = new KAnimationControl[IGameEviroment.gameLevelDefineInfo.PerSectionLevelCount];
			for (int i = 0; i < GameLevelMoveAniList.length; i++)
				GameLevelMoveAniList[i] = FindAnimationControl(LevelIconMoveAniId + i);
			// Default meaning no level in this section is locked.
			LockLevelIndex = GameLevelIconList.length;
			// Finds the first level beyond playerGameLevel and loads its lock image once; the next
			// loop loads every later locked icon from this one image.
			for (int i = 0; i < GameLevelIconList.length; i++) {
				int tLevel = StartLevel + i;
				if (tLevel > playerGameLevel) {
					LockLevelIndex = i;
					// 读取Lock的图片
					levelIconLock = new KImage();
					if (!levelIconLock.LoadImage(this,
							IGameEviroment.gameLevelDefineInfo.getGameLevelDataMonsterResource(tLevel).LevelFace_Lock,
							KGameEviroment.gameEviroment().DownloadHttpPath(), false, KGameEviroment.IsForceLocal,
							false))
						return false;
					break;
				}
			}
			for (int i = 0; i < GameLevelIconList.length; i++) {
				int tLevel = StartLevel + i;

				KImage levelIcon = new KImage();
				// Example: StartLevel 10, playerGameLevel 12 and 6 levels per section give pass
				// for 10 and 11, active for 12, lock for 13 to 15, and LockLevelIndex 3.
				if (tLevel < playerGameLevel) {
					// 读取pass的图片
					if (!levelIcon.LoadImage(this,
							IGameEviroment.gameLevelDefineInfo.getGameLevelDataMonsterResource(tLevel).LevelFace_Pass,
							KGameEviroment.gameEviroment().DownloadHttpPath(), false, KGameEviroment.IsForceLocal,
							false))
						return false;
				} else if (tLevel == playerGameLevel) {
					// 读取active的图片
					if (!levelIcon.LoadImage(this,
							IGameEviroment.gameLevelDefineInfo.getGameLevelDataMonsterResource(tLevel).LevelFace_Active,
							KGameEviroment.gameEviroment().DownloadHttpPath(), false, KGameEviroment.IsForceLocal,
							false))
						return false;
				} else {
					// 读取lock的图片
					if (!levelIcon.LoadImage(levelIconLock))
						return false;
				}
				RegisterElementAndShow(levelIcon);
				GameLevelIconList[i] = levelIcon;
			}
			// The shared lock image is disposed only after every locked icon has been loaded from
			// it.
			if (levelIconLock != null)
				levelIconLock.dispose();
			// The button groups can only be filled after all icons exist, since InitializationUI
			// adds GameLevelIconList entries as buttons.
			return InitializationUI();
		}
		return false;
	}

	// / <summary>
	// / 初始化UI
	// / </summary>
	// / <returns>初始化的值</returns>
	private boolean InitializationUI() {
		try {
			// 计算Section Page值
			int SectionCount = KGamerProfile.AccountLevelSection(
					((IKGamerProfile) KGameEviroment.getGamerProfile()).playerGameLevel,
					IGameEviroment.gameLevelDefineInfo.AccountTotalLevelCount(),
					IGameEviroment.gameLevelDefineInfo.PerSectionLevelCount);
			// Same page bounds as in ThreadInitializationProc, but EndSectionIndex is left
			// unclamped and only serves the next-page test.
			int StartSectionIndex = (CurrentPlayerSelectSection / IGameEviroment.gameLevelDefineInfo.PerPageSectionCount)
					* IGameEviroment.gameLevelDefineInfo.PerPageSectionCount;
			int EndSectionIndex = IGameEviroment.gameLevelDefineInfo.PerPageSectionCount + StartSectionIndex - 1;
			// 上一页
			int PageIndex = CurrentPlayerSelectSection / IGameEviroment.gameLevelDefineInfo.PerPageSectionCount;
			// The previous-page button is added before the section buttons, so when present it
			// takes index 0 of the section group.
			if (PageIndex > 0) {
				ShowElement(SectionPrvePageId);
				mySectionButtonGroup.AddButton(FindElement(SectionPrvePageId), SelectOkFun_PrvePage, null);
			}
			// 添加Section列表
			for (int i = 0; i < SectionButtonList.length; i++) {
				// The parameter is the absolute section index as text, parsed back in
				// OnButtonGroupCallFuntion.
				mySectionButtonGroup.AddButton(SectionButtonList[i], SelectOkFun_PlayerSelectSection,
						Integer.toString(StartSectionIndex + i));
			}
			// 添加下一页
			if (EndSectionIndex < SectionCount - 1
					&& PageIndex < IGameEviroment.gameLevelDefineInfo.AccountTotalSectionPage() - 1) {
				ShowElement(SectionNextPageId);
				mySectionButtonGroup.AddButton(FindElement(SectionNextPageId), SelectOkFun_NextPage, null);
			}
			// 添加关卡列表
			int StartLevel = KGamerProfile.AccountSectionStartLevel(CurrentPlayerSelectSection,
					IGameEviroment.gameLevelDefineInfo.PerSectionLevelCount);
			// Level buttons are added in GameLevelIconList order, so currentSelectButtonIndex
			// equals the icon index that UpdateSelectItem relies on; the parameter is the absolute
			// level number.
			for (int i = 0; i < GameLevelIconList.length; i++)
				myLevelButtonGroup.AddButton(GameLevelIconList[i], SelectOkFun_PlayerSelectLevel,
						Integer.toString(StartLevel + i));

			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	// / <summary>
	// / Scene开始运行，进行Scene的开始动画处理
	// / </summary>
	@Override
	public void Start() {
		// Needs GameLevelMoveAniList filled by initialization; each animation is linked to the
		// icon at the same index before it plays.
		for (int i = 0; i < GameLevelMoveAniList.length; i++) {
			GameLevelMoveAniList[i].linkObject = GameLevelIconList[i];
			GameLevelMoveAniList[i].Play(true);
		}
	}

	// / <summary>
	// / 动画播放结束处理
	// / </summary>
	// / <param name="kAnimationControl">播放结束的动画控制器</param>
	@Override
	public void OnAnimationPlayend(KAnimationControl kAnimationControl) {
		switch (kAnimationControl.animationId) {
		// Animation ids are LevelIconMoveAniId + i, so only the first icon's animation ending
		// reaches this case.
		case LevelIconMoveAniId:
			GameLevelMoveAniList = null;
			// Section buttons start at a page boundary, so the remainder gives the button
			// position; section 6 with 4 per page selects button 2.
			mySectionButtonGroup.SetDefineSelect(SectionButtonList[CurrentPlayerSelectSection
					% IGameEviroment.gameLevelDefineInfo.PerPageSectionCount]);
			mySectionButtonGroup.SetSelectDefine();

			// Selects the level icon matching the player's progress within the current section.
			int selectLevelIndex = KGamerProfile.AccountLevelSectionLevelIndex(
					((IKGamerProfile) KGameEviroment.getGamerProfile()).playerGameLevel,
					IGameEviroment.gameLevelDefineInfo.AccountTotalLevelCount(),
					IGameEviroment.gameLevelDefineInfo.PerSectionLevelCount, CurrentPlayerSelectSection);
			myLevelButtonGroup.SetDefineSelect(GameLevelIconList[selectLevelIndex]);
			myLevelButtonGroup.SetSelectDefine();
			myLevelButtonGroup.PlaySelectSound();

			// Shows the selection marker only on the focused group.
			if (FoncusOnWath == FocusOnSectionButtonGroup) {
				mySectionButtonGroup.ShowButtonSelect();
				myLevelButtonGroup.HideButtonSelect();
			} else if (FoncusOnWath == FoncusOnLevelButtonGroup) {
				mySectionButtonGroup.HideButtonSelect();
				myLevelButtonGroup.ShowButtonSelect();
			}
			SceneStep = SceneStep_Work;
			break;
		}
	}

	// / <summary>
	// / 更新选择项
	// / </summary>
	private void UpdateSelectItem() {
		// Level icons form two rows of length / 2; left and right wrap within a row. Example with
		// 6 icons: left from 3 gives 2, which wraps to 5; left from 0 gives -1, which becomes 2.
		if (InputDevice.ClickLeft()) {
			if (FoncusOnWath == FocusOnSectionButtonGroup) {
				int CurrentSelectIndex = mySectionButtonGroup.currentSelectButtonIndex;
				CurrentSelectIndex--;
				// The section group wraps from first to last, page buttons included.
				if (CurrentSelectIndex == -1)
					CurrentSelectIndex = mySectionButtonGroup.getButtons() - 1;
				mySectionButtonGroup.SetSelectIndex(CurrentSelectIndex);
				mySectionButtonGroup.PlaySelectSound();
			} else if (FoncusOnWath == FoncusOnLevelButtonGroup) {
				int CurrentSelectIndex = myLevelButtonGroup.currentSelectButtonIndex;
				CurrentSelectIndex--;
				if (CurrentSelectIndex == (GameLevelIconList.length / 2) - 1)
					CurrentSelectIndex = GameLevelIconList.length - 1;
				else if (CurrentSelectIndex == -1) {
					CurrentSelectIndex = (GameLevelIconList.length / 2) - 1;
				}
				// Locked icons can never be selected; the selection lands on the last unlocked
				// one.
				if (CurrentSelectIndex >= LockLevelIndex)
					CurrentSelectIndex = LockLevelIndex - 1;

				myLevelButtonGroup.SetSelect(GameLevelIconList[CurrentSelectIndex]);
				myLevelButtonGroup.PlaySelectSound();
			}
		} else if (InputDevice.ClickRight()) {
			if (FoncusOnWath == FocusOnSectionButtonGroup) {
				int CurrentSelectIndex = mySectionButtonGroup.currentSelectButtonIndex;
				CurrentSelectIndex++;
				if (CurrentSelectIndex == mySectionButtonGroup.getButtons())
					CurrentSelectIndex = 0;
				mySectionButtonGroup.SetSelectIndex(CurrentSelectIndex);
				mySectionButtonGroup.PlaySelectSound();
			} else if (FoncusOnWath == FoncusOnLevelButtonGroup) {
				int CurrentSelectIndex = myLevelButtonGroup.currentSelectButtonIndex;
				CurrentSelectIndex++;
				// Example with 6 icons: right from 2 reaches 3 and wraps to 0; right from 5
				// reaches 6 and wraps to 3.
				if (CurrentSelectIndex == (GameLevelIconList.length / 2))
					CurrentSelectIndex = 0;
				else if (CurrentSelectIndex == GameLevelIconList.length)
					CurrentSelectIndex = GameLevelIconList.length / 2;
				if (CurrentSelectIndex >= LockLevelIndex)
					CurrentSelectIndex = LockLevelIndex - 1;
				myLevelButtonGroup.SetSelect(GameLevelIconList[CurrentSelectIndex]);
				myLevelButtonGroup.PlaySelectSound();
			}
		} else if (InputDevice.ClickUp()) {
			if (FoncusOnWath == FoncusOnLevelButtonGroup) {
				int CurrentSelectIndex = myLevelButtonGroup.currentSelectButtonIndex;
				// Up from the top row moves focus to the section group; from the bottom row it
				// moves to the icon directly above.
				if (CurrentSelectIndex < (GameLevelIconList.length / 2 + 0)) {
					FoncusOnWath = FocusOnSectionButtonGroup;
					mySectionButtonGroup.ShowButtonSelect();
					myLevelButtonGroup.HideButtonSelect();
					mySectionButtonGroup.PlaySelectSound();
				} else {
					CurrentSelectIndex -= (GameLevelIconList.length / 2);
					if (CurrentSelectIndex >= LockLevelIndex)
						CurrentSelectIndex = LockLevelIndex - 1;
					myLevelButtonGroup.SetSelect(GameLevelIconList[CurrentSelectIndex]);
					myLevelButtonGroup.PlaySelectSound();
				}
			}
		} else if (InputDevice.ClickDown()) {
			// Down from the section group returns focus to the levels; from the top row it moves
			// one row down, and on the bottom row it does nothing.
			if (FoncusOnWath == FocusOnSectionButtonGroup) {
				FoncusOnWath = FoncusOnLevelButtonGroup;
				mySectionButtonGroup.HideButtonSelect();
				myLevelButtonGroup.ShowButtonSelect();
				myLevelButtonGroup.PlaySelectSound();
			} else if (FoncusOnWath == FoncusOnLevelButtonGroup) {
				int CurrentSelectIndex = myLevelButtonGroup.currentSelectButtonIndex;
				if (CurrentSelectIndex < (GameLevelIconList.length / 2 + 0)) {
					CurrentSelectIndex += (GameLevelIconList.length / 2);
					if (CurrentSelectIndex >= LockLevelIndex)
						CurrentSelectIndex = LockLevelIndex - 1;
					myLevelButtonGroup.SetSelect(GameLevelIconList[CurrentSelectIndex]);
					myLevelButtonGroup.PlaySelectSound();
				}
			}
		}
	}

	// / <summary>
	// / 更新Scene数据
	// / </summary>
	@Override
	public void Update() {
		// Input is handled only in the Work step; Ready and Over ignore it.
		if (SceneStep == SceneStep_Work) {
			// 处理键盘事件
			UpdateSelectItem();

			if (InputDevice.ClickOk()) {
				InputDevice.CutOffClick();
				// OK goes to whichever group holds focus, through its SetSelectOk.
				if (FoncusOnWath == FocusOnSectionButtonGroup) {
					mySectionButtonGroup.PlaySelectOkSound();
					mySectionButtonGroup.SetSelectOk();
				} else if (FoncusOnWath == FoncusOnLevelButtonGroup) {
					myLevelButtonGroup.PlaySelectOkSound();
					myLevelButtonGroup.SetSelectOk();
				}
			} else if (InputDevice.ClickBack() || InputDevice.ClickNum0()) {
				InputDevice.CutOffClick();
				KSceneLoading loader = ((IGameEviroment) KGameEviroment.gameEviroment()).ShowKSceneLoading();
				if (loader == null)
					((IGameEviroment) KGameEviroment.gameEviroment()).ShowKSceneGameError((byte) 0);
				else
					loader.LoadingScene(this, KGameEviroment.FindResourcePath(1805171322), false, true, true);
			}
		}
	}

	// / <summary>
	// / ButtonGroup处理函数
	// / </summary>
	// / <param name="funId">funId</param>
	// / <param name="Parameter">参数</param>
	@Override
	public void OnButtonGroupCallFuntion(int funId, String Parameter) {
		switch (funId) {
		// Moves to the first section of the next page; from section 6 with 4 per page, page 1
		// becomes 2 and PlayerSelectSection becomes 8.
		case SelectOkFun_NextPage: {
			InputDevice.CutOffClick();
			int PageIndex = CurrentPlayerSelectSection / IGameEviroment.gameLevelDefineInfo.PerPageSectionCount;
			if (PageIndex != IGameEviroment.gameLevelDefineInfo.AccountTotalSectionPage() - 1) {
				PageIndex++;
				// 进入下一页
				SceneStep = SceneStep_Over;
				PlayerSelectSection = PageIndex * IGameEviroment.gameLevelDefineInfo.PerPageSectionCount;
				KSceneLoading loader = KGameEviroment.gameEviroment().ShowKSceneLoading();
				loader.LoadingScene(this, KGameEviroment.FindResourcePath(1860632340), false, true,
						true);
			}
		}
			break;
		// Moves to the last section of the previous page; from section 6 with 4 per page, page 0
		// is chosen and PlayerSelectSection becomes 3.
		case SelectOkFun_PrvePage: {
			InputDevice.CutOffClick();
			int PageIndex = CurrentPlayerSelectSection / IGameEviroment.gameLevelDefineInfo.PerPageSectionCount;
			if (PageIndex != 0) {
				// 进入上一页
				PageIndex--;
				SceneStep = SceneStep_Over;
				PlayerSelectSection = (PageIndex + 1) * IGameEviroment.gameLevelDefineInfo.PerPageSectionCount - 1;
				KSceneLoading loader = KGameEviroment.gameEviroment().ShowKSceneLoading();
				loader.LoadingScene(this, KGameEviroment.FindResourcePath(1860632340), false, true,
						true);
			}
		}
			break;
		case SelectOkFun_PlayerSelectSection: {
			InputDevice.CutOffClick();
			int SectionIndex = Integer.parseInt(Parameter);
			// Choosing the section already shown does nothing.
			if (CurrentPlayerSelectSection != SectionIndex) {
				// Section改变处理
				SceneStep = SceneStep_Over;
				PlayerSelectSection = SectionIndex;
				KSceneLoading loader = KGameEviroment.gameEviroment().ShowKSceneLoading();
				loader.LoadingScene(this, KGameEviroment.FindResourcePath(1860632340), false, true,
						true);
			}
		}
			break;
		case SelectOkFun_PlayerSelectLevel: {
			InputDevice.CutOffClick();
			int Level = Integer.parseInt(Parameter);
			int realLevel = KGamerProfile.AccountRealLevel(
					((IKGamerProfile) KGameEviroment.getGamerProfile()).playerGameLevel,
					IGameEviroment.gameLevelDefineInfo.AccountTotalLevelCount());
			// Only levels up to AccountRealLevel of the player's progress can start a battle; the
			// level is passed through the static BattleScene.CurrentBattleLevel.
			if (Level <= realLevel) {
				// 进入战斗场景
				SceneStep = SceneStep_Over;
				BattleScene.CurrentBattleLevel = Level;
				KSceneLoading loader = KGameEviroment.gameEviroment().ShowKSceneLoading();
				loader.LoadingScene(this, KGameEviroment.FindResourcePath(-318657298), false, true,
						true);
			}
		}
			break;
		}
	}
}
