/*
 * Runs the battle section where the player picks one of three reward chests and opens each one
 * through a recharge payment. Initialization copies three chest button windows, puts one props
 * icon on each (hidden for now), and builds a button group over them; when Is9Canhui it also
 * builds a separate exit-button group. Update or Is9CanhuiUpdate moves the selection, and OK calls
 * OnButtonGroupCallFuntion, which maps the chest to a payMoney template and shows the recharge
 * screen. OnGamerPayMoneyCallback handles the result: on success it grants uses, saves the
 * profile, marks the chest open, flies a copy of its icon and selects the next unopened chest.
 * OnAnimationPlayend removes the flying icon and leaves the section once all chests are open;
 * CurrentSelectIndex must still name the paid chest when the callback runs.
 */
package scene.battle;

import af.d2.Common.KGamerPayMoney;
import af.d2.KAnimationControl;
import af.d2.KDrawObject;
import af.d2.KGameEviroment;
import af.d2.KImage;
import af.d2.KImageAnimation;
import af.d2.advanced.KAnimationControlObjectPositionGroupData;
import af.d2.advanced.KAnimationControlObjectPositionGroupRainbow;
import af.d2.advanced.KButtonGroupUseButtonSelect;
import af.d2.inputdevice.InputDevice;

import game.IGameEviroment;
import game.IKGamerProfile;

import sxsp.GameRecharge.IKGamerPayMoney;

public class BattleSectionOpenChestsRecharge extends BattleSectionBase {

	public KImageAnimation Object_OpenAni;

	/**
	 * One props icon per chest, indexed like the button windows and IsTreasureChestsOpen;
	 * registered in Initialization but only shown with ShowElement once its chest is paid for.
	 */
	public KImage[] Object_EquipList = new KImage[3];

	/**
	 * Copy of an opened chest's icon that the fly animation moves; destroyed when that animation
	 * ends or in dispose.
	 */
	public KImage Object_EquipFly = null;

	public KImage Object_AwardTreasureChests = null;
	/**
	 * Chest button windows copied from the resource scene; they position the icons and are the
	 * buttons of Object_SkillButtonGroup, so index i means chest i in every array here.
	 */
	public KDrawObject[] Object_AwardTreasureButtonWnd = new KDrawObject[3];
	private KButtonGroupUseButtonSelect Object_SkillButtonGroup = null;

	/**
	 * Open flag per chest: cleared in Initialization, set only after a successful payment, and
	 * checked so OK on an opened chest does nothing.
	 */
	public boolean[] IsTreasureChestsOpen = new boolean[3];
	
	/**
	 * Message ids given to AddButton; OnButtonGroupCallFuntion acts only on
	 * ButtonMessageId_PlayerOpenChests.
	 */
	public static final int ButtonMessageId_PlayerOpenChests = 1026263218;
	public static final int ButtonMessageId_PlayerOpenChests_Edit = 1342037650;
	/**
	 * Animation ids; OnAnimationPlayend reacts only to AniId_EquipFly.
	 */
	public static final int AniId_EquipFly = 120100;
	public static final int AniId_PowerUp = 120101;
	public static final int AniId_OpenAni = 120102;

	/**
	 * Indices into IGameEviroment.playerSkillDefineInfo.payMoney, used for chest 0, 1 and 2
	 * respectively.
	 */
	public static final int playerSkillDefineInfo_1 = 7;
	public static final int playerSkillDefineInfo_2 = 8;
	public static final int playerSkillDefineInfo_3 = 9;
	

	public BattleSectionOpenChestsRecharge(BattleSceneProcess Parent) {
		super(Parent);
	}
	
	/**
	 * Checked after each fly animation ends to decide whether to leave the section.
	 */
	public boolean IsAllTreasureOpen(){
		if (IsTreasureChestsOpen[0] && IsTreasureChestsOpen[1] &&
				IsTreasureChestsOpen[2]){
			return true;
		}
		return false;
	}

	@Override
	public void Initialization() {
		OpenObject_BK();
		
		// Each copy is given the width and height of its resource object explicitly.
		Object_AwardTreasureButtonWnd[0] = battleSceneprocess.CopyResourceObject(battleSceneprocess.battleResourceScene.Object_AwardTreasureButtonWnd1);
		Object_AwardTreasureButtonWnd[0].setSize(battleSceneprocess.battleResourceScene.Object_AwardTreasureButtonWnd1.getWidth(), battleSceneprocess.battleResourceScene.Object_AwardTreasureButtonWnd1.getHeight());
		
		Object_AwardTreasureButtonWnd[1] = battleSceneprocess.CopyResourceObject(battleSceneprocess.battleResourceScene.Object_AwardTreasureButtonWnd2);
		Object_AwardTreasureButtonWnd[1].setSize(battleSceneprocess.battleResourceScene.Object_AwardTreasureButtonWnd2.getWidth(), battleSceneprocess.battleResourceScene.Object_AwardTreasureButtonWnd2.getHeight());
		
		Object_AwardTreasureButtonWnd[2] = battleSceneprocess.CopyResourceObject(battleSceneprocess.battleResourceScene.Object_AwardTreasureButtonWnd3);
		Object_AwardTreasureButtonWnd[2].setSize(battleSceneprocess.battleResourceScene.Object_AwardTreasureButtonWnd3.getWidth(), battleSceneprocess.battleResourceScene.Object_AwardTreasureButtonWnd3.getHeight());
		
		// For chest i, TreasureIndexList[i] picks the icon file, e.g. index 4 loads "/Props4.png";
		// the icon is placed at the window's position, 10 layers above it, so this loop needs the
		// windows copied above.
		for(int i = 0; i < Object_EquipList.length; i++){
			int Index = battleSceneprocess.linkbattleScene.BattleFiledDataObject.TreasureIndexList[i];

			String propsIconPath = "/Props" + Index + ".png";
			Object_EquipList[i] = new KImage(propsIconPath);
			battleSceneprocess.linkbattleScene.RegisterElement(Object_EquipList[i]);
			Object_EquipList[i].setPos(Object_AwardTreasureButtonWnd[i].Xpos, Object_AwardTreasureButtonWnd[i].Ypos);
			Object_EquipList[i].setLayer(Object_AwardTreasureButtonWnd[i].getLayer() + 10);
			
		}
		
		// Reset so every chest starts closed when the section is initialized.
		IsTreasureChestsOpen[0] = false;
		IsTreasureChestsOpen[1] = false;
		IsTreasureChestsOpen[2] = false;
		
		// Must run after the windows exist, because it adds them as the group's buttons.
		UpdateButtonGroup();
		
		// Only this mode builds the exit group; ButtonMoveExitButton, reached only from
		// Is9CanhuiUpdate, relies on it being non-null.
		if (IGameEviroment.Is9Canhui){
			Object_SkillButtonGroup_ExitBtnGroup = new KButtonGroupUseButtonSelect(battleSceneprocess.linkbattleScene);
			battleSceneprocess.battleResourceScene.Object_ButtonForCannon.CopyTo(Object_SkillButtonGroup_ExitBtnGroup);
			battleSceneprocess.linkbattleScene.RegisterElement(Object_SkillButtonGroup_ExitBtnGroup);

			Object_Exit = battleSceneprocess.linkbattleScene.CopyResourceObject(battleSceneprocess.battleResourceScene.Object_OpenChestsExitBtn);
			Object_Exit.setSize(battleSceneprocess.battleResourceScene.Object_OpenChestsExitBtn
					.getWidth(), battleSceneprocess.battleResourceScene.Object_OpenChestsExitBtn.getHeight());

			Object_SkillButtonGroup_ExitBtnGroup.AddButton(Object_Exit,
					ButtonMessageId_PlayerOpenChests_Edit, "0");

			Object_SkillButtonGroup_ExitBtnGroup.SetDefineSelect(0);
			Object_SkillButtonGroup_ExitBtnGroup.SetSelectDefine();
			Object_SkillButtonGroup_ExitBtnGroup.PlaySelectSound();
		}
	}

	/**
	 * Null check means repeated calls create at most one background; on platform 5 it is closed
	 * before the recharge screen and reopened in the payment callback.
	 */
	private void OpenObject_BK() {
		if (Object_AwardTreasureChests == null) {
			Object_AwardTreasureChests = battleSceneprocess.CopyResourceObjectResImg(
					battleSceneprocess.battleResourceScene
							.Object_AwardTreasureChests,"/AwardTreasureChestsBK.png");
			battleSceneprocess.linkbattleScene.ShowElement(Object_AwardTreasureChests);
		}
	}
	
	private void CloseObject_BK() {
		if (Object_AwardTreasureChests != null) {
			battleSceneprocess.linkbattleScene
					.DestroyElement(Object_AwardTreasureChests);
			Object_AwardTreasureChests = null;
		}
	}

	/**
	 * Destroys any previous group and rebuilds it; buttons are added in index order so the group's
	 * button index equals the chest index used by the input handlers.
	 */
	private void UpdateButtonGroup() {
		if (Object_SkillButtonGroup != null) {
			battleSceneprocess.linkbattleScene
					.DestroyElement(Object_SkillButtonGroup);
			Object_SkillButtonGroup = null;
		}

		Object_SkillButtonGroup = new KButtonGroupUseButtonSelect(
				battleSceneprocess.linkbattleScene);
		battleSceneprocess.battleResourceScene.Object_ButtonGroup
				.CopyTo(Object_SkillButtonGroup);
		battleSceneprocess.linkbattleScene.RegisterElement(Object_SkillButtonGroup);

		for (int i = 0; i < IsTreasureChestsOpen.length; i++) {
			Object_SkillButtonGroup.AddButton(
					Object_AwardTreasureButtonWnd[i], ButtonMessageId_PlayerOpenChests,
					Integer.toString(i));
		}

		Object_SkillButtonGroup.SetSelectMode((byte) 0, (byte) 0);
		Object_SkillButtonGroup.SetDefineSelect(0);
		Object_SkillButtonGroup.SetSelectDefine();
		Object_SkillButtonGroup.ShowButtonSelect();

		Object_SkillButtonGroup.PlaySelectSound();
	}
	
	/**
	 * Selects the lowest-index chest still closed, e.g. flags {true, false, false} select chest 1;
	 * if all are open nothing changes and leaving the section is left to OnAnimationPlayend.
	 */
	private void SelectNoOpenChests(){
		for (int i = 0; i < IsTreasureChestsOpen.length; i++) {
			if (!IsTreasureChestsOpen[i]){
				CurrentSelectIndex = i;
				OnButtonGroupSelectCallFuntion(
						ButtonMessageId_PlayerOpenChests, Integer.toString(CurrentSelectIndex));
				Object_SkillButtonGroup.SetSelect(Object_AwardTreasureButtonWnd[CurrentSelectIndex]);

				Object_SkillButtonGroup.PlaySelectSound();																
				break;
			}
		}
	}

	/**
	 * Chest index shared by the input handlers, OnButtonGroupCallFuntion and the payment callback,
	 * which uses it to mark the bought chest.
	 */
	public int CurrentSelectIndex;

	// Moves the selection onto the exit button, or back to the last chest
	void ButtonMoveExitButton(boolean IsMove) {
		// Returning always lands on the last button, getButtons() - 1, which is chest 2 with three
		// buttons, not on the chest selected before.
		if (IsMove) {
			IsExitBtn = true;
			Object_SkillButtonGroup.HideButtonSelect();
			Object_SkillButtonGroup_ExitBtnGroup.ShowButtonSelect();
		} else {
			IsExitBtn = false;
			Object_SkillButtonGroup_ExitBtnGroup.HideButtonSelect();
			Object_SkillButtonGroup.ShowButtonSelect();
			CurrentSelectIndex = Object_SkillButtonGroup.getButtons() - 1;
			OnButtonGroupSelectCallFuntion(
					ButtonMessageId_PlayerOpenChests, Integer.toString(CurrentSelectIndex));
			Object_SkillButtonGroup.SetSelect(Object_AwardTreasureButtonWnd[CurrentSelectIndex]);

			Object_SkillButtonGroup.PlaySelectSound();
		}
	}

	@Override
	public void OnButtonGroupCallFuntion(int funId, String parameter) {
		switch (funId) {
		case ButtonMessageId_PlayerOpenChests: {
			
			InputDevice.CutOffClick();
			CurrentSelectIndex = Integer.parseInt(parameter);
			int SkillIndex;
			// Any index other than 0 or 1 falls to the third template.
			if (CurrentSelectIndex == 0){
				SkillIndex = playerSkillDefineInfo_1;
			}
			else if (CurrentSelectIndex == 1){
				SkillIndex = playerSkillDefineInfo_2;
			}
			else{
				SkillIndex = playerSkillDefineInfo_3;
			}
			// Stored on the scene so the payment callback knows which playerSkill counter to raise
			// and how far to shift the fly target.
			battleSceneprocess.linkbattleScene.CurrentPlayerSelectPropsIndex = battleSceneprocess.linkbattleScene.BattleFiledDataObject.TreasureIndexList[CurrentSelectIndex];

			if (sxsp.IGameEviroment.PlatformDefine == 5){
				CloseObject_BK();
			}
			
			// A new payment object is filled from the chosen chest's template and passed to
			// ShowGameRecharge; its outcome is handled in OnGamerPayMoneyCallback.
			IKGamerPayMoney payMoney = new IKGamerPayMoney(0, null, 0);
			IGameEviroment.playerSkillDefineInfo.payMoney[SkillIndex].CopyTo(payMoney, battleSceneprocess.linkbattleScene);
			
			((IGameEviroment)KGameEviroment.gameEviroment()).ShowGameRecharge(payMoney);

			break;

		}

		default:
			break;
		}
	}
	
	@Override
	public void OnGamerPayMoneyCallback(KGamerPayMoney data) {
		// Only one callback id is handled; any other is ignored.
		switch (data.callbackId) {
		
		case -1838494267: {
			// Restores the background closed before the recharge screen, whether or not the
			// payment succeeded.
			if (sxsp.IGameEviroment.PlatformDefine == 5){
				OpenObject_BK();
			}
			
			if (data.isSucceed){
				IKGamerProfile gamerProfile = (IKGamerProfile)KGameEviroment.getGamerProfile();
				
				// Adds that props index's AddUseCount to the player's counter, e.g. a count of 2
				// with AddUseCount 3 becomes 5.
				gamerProfile.playerSkill[battleSceneprocess.linkbattleScene.CurrentPlayerSelectPropsIndex] += 
				IGameEviroment.playerSkillDefineInfo.AddUseCount[battleSceneprocess.linkbattleScene.CurrentPlayerSelectPropsIndex];
				
				String props = "开箱子";
				
				IGameEviroment.GameLog(10000, props, 1);
				
				// Saved after the increment, so the saved profile includes the new count.
				gamerProfile.SaveGamerProfileToServer();
				
				// Marks the chest by CurrentSelectIndex, so any selection change between the
				// request and this callback would mark a different chest.
				IsTreasureChestsOpen[CurrentSelectIndex] = true;
				
				battleSceneprocess.linkbattleScene.ShowElement(Object_EquipList[CurrentSelectIndex]);
				
				// The flying copy is drawn 10 layers above the icon it was copied from.
				Object_EquipFly = (KImage) battleSceneprocess.linkbattleScene.CopyResourceObject(Object_EquipList[CurrentSelectIndex]);
				Object_EquipFly.setLayer(Object_EquipList[CurrentSelectIndex]
						.getLayer() + 10);

				int StartXpos = Object_EquipFly.Xpos;
				int StartYpos = Object_EquipFly.Ypos;
				 
				// 飞
				KAnimationControlObjectPositionGroupRainbow tani = (KAnimationControlObjectPositionGroupRainbow) battleSceneprocess.CopyResourceAni(battleSceneprocess.battleResourceScene.Ani_EquipImageFly,AniId_EquipFly,Object_EquipFly);  
				// Every group starts at the icon's position; the target x is shifted 80 per props
				// index, e.g. index 3 adds 240 to toXpos, while toYpos is kept.
				int groupDataCount = tani.getGroupDataCount();
				for (int i = 0; i < groupDataCount; i++) {
					KAnimationControlObjectPositionGroupData groupdata = tani.getGroupData(i);
					
					tani.setGroupDataData(i, StartXpos, StartYpos,
							groupdata.toXpos + battleSceneprocess.linkbattleScene.CurrentPlayerSelectPropsIndex * 80,
							groupdata.toYpos);
				}
				tani.Play(true);

				battleSceneprocess.linkbattleScene.UpdatePropsIcon();

				// Runs after the fly animation has started, so focus moves on while the icon is
				// still flying.
				SelectNoOpenChests();
				
			}

			break;
		}
		default:
			break;
		}
	}
	
	@Override
	public void OnAnimationPlayend(KAnimationControl ani) {
		// Any other finished animation is ignored.
		if (AniId_EquipFly == ani.animationId) {

			battleSceneprocess.linkbattleScene.DestroyElement(Object_EquipFly);
			Object_EquipFly = null;
			
			if (IsAllTreasureOpen()){
				// Leaving only after the last chest's fly animation ends lets that animation
				// finish before the section changes.
				battleSceneprocess.ShowBattleSection((byte) 6);
			}

		}

	}

	/**
	 * True while focus is on the exit group; only ButtonMoveExitButton changes it.
	 */
	public boolean IsExitBtn = false;

	public KButtonGroupUseButtonSelect Object_SkillButtonGroup_ExitBtnGroup = null;

	public KDrawObject Object_Exit = null;
	
	@Override
	public void Update() {
		
		// Two input schemes: with Is9Canhui the exit button takes part in navigation; otherwise
		// left/up and right/down only cycle the chests. Back or 0 leaves the section in both.
		if (IGameEviroment.Is9Canhui){
			Is9CanhuiUpdate();
		}
		else{
			if (InputDevice.ClickBack() || InputDevice.ClickNum0()) {
				InputDevice.CutOffClick();
				battleSceneprocess
						.ShowBattleSection((byte) 6);
			} else if (InputDevice.ClickLeft() || InputDevice.ClickUp()) {
				CurrentSelectIndex = Object_SkillButtonGroup.currentSelectButtonIndex;
				CurrentSelectIndex--;
				// Wraps from chest 0 to the last button, index 2 with three buttons.
				if (CurrentSelectIndex < 0) {
					CurrentSelectIndex = Object_SkillButtonGroup.getButtons() - 1;
				}
				OnButtonGroupSelectCallFuntion(
						ButtonMessageId_PlayerOpenChests, Integer.toString(CurrentSelectIndex));
				Object_SkillButtonGroup.SetSelect(Object_AwardTreasureButtonWnd[CurrentSelectIndex]);
	
				Object_SkillButtonGroup.PlaySelectSound();
			}else if (InputDevice.ClickRight() || InputDevice.ClickDown())
			{
				InputDevice.CutOffClick();
				CurrentSelectIndex = Object_SkillButtonGroup.currentSelectButtonIndex;
				
					CurrentSelectIndex++;
					// Wraps from the last button back to chest 0.
					if (CurrentSelectIndex == Object_SkillButtonGroup.getButtons()) {
						CurrentSelectIndex = 0;
					}
					OnButtonGroupSelectCallFuntion(
							ButtonMessageId_PlayerOpenChests, Integer.toString(CurrentSelectIndex));
					Object_SkillButtonGroup.SetSelect(Object_AwardTreasureButtonWnd[CurrentSelectIndex]);
		
					Object_SkillButtonGroup.PlaySelectSound();
				
				
			}else if (InputDevice.ClickOk())
			{
				InputDevice.CutOffClick();
				if (IsExitBtn) {
					battleSceneprocess.ShowBattleSection((byte) 6);
				} else {
					// OK on an already opened chest does nothing.
					if (!IsTreasureChestsOpen[CurrentSelectIndex]){
						OnButtonGroupCallFuntion(ButtonMessageId_PlayerOpenChests, Integer
								.toString(CurrentSelectIndex));
					}
					
					
				}
			}
		}

		
	}
	
	/**
	 * Left and right cycle chests as Update does; while on the exit button, any direction returns
	 * to the last chest. Down on the last chest moves to the exit button and otherwise advances,
	 * while up acts only on the exit button.
	 */
	public void Is9CanhuiUpdate() {
		if (InputDevice.ClickBack() || InputDevice.ClickNum0()) {
			InputDevice.CutOffClick();
			battleSceneprocess
					.ShowBattleSection((byte) 6);
		} else if (InputDevice.ClickLeft()) {
			InputDevice.CutOffClick();

			if (IsExitBtn) {
				ButtonMoveExitButton(false);
			} else {
				CurrentSelectIndex = Object_SkillButtonGroup.currentSelectButtonIndex;
				CurrentSelectIndex--;
				if (CurrentSelectIndex < 0) {
					CurrentSelectIndex = Object_SkillButtonGroup.getButtons() - 1;
				}
				OnButtonGroupSelectCallFuntion(
						ButtonMessageId_PlayerOpenChests, Integer.toString(CurrentSelectIndex));
				Object_SkillButtonGroup.SetSelect(Object_AwardTreasureButtonWnd[CurrentSelectIndex]);

				Object_SkillButtonGroup.PlaySelectSound();
			}
		} else if (InputDevice.ClickRight()) {
			InputDevice.CutOffClick();

			if (IsExitBtn) {
				ButtonMoveExitButton(false);
			} else {
				CurrentSelectIndex = Object_SkillButtonGroup.currentSelectButtonIndex;
					CurrentSelectIndex++;
					if (CurrentSelectIndex == Object_SkillButtonGroup
							.getButtons()) {
						CurrentSelectIndex = 0;
					}
					OnButtonGroupSelectCallFuntion(
							ButtonMessageId_PlayerOpenChests, Integer.toString(CurrentSelectIndex));
					Object_SkillButtonGroup.SetSelect(Object_AwardTreasureButtonWnd[CurrentSelectIndex]);

					Object_SkillButtonGroup.PlaySelectSound();
				
			}
		} else if (InputDevice.ClickUp()) {
			InputDevice.CutOffClick();

			if (IsExitBtn) {
				ButtonMoveExitButton(false);
			}
		} else if (InputDevice.ClickDown()) {
			InputDevice.CutOffClick();
			
			if (IsExitBtn) {
				ButtonMoveExitButton(false);
			}
			else if (CurrentSelectIndex == Object_SkillButtonGroup.getButtons() - 1 && !IsExitBtn){
				ButtonMoveExitButton(true);
			} else {
				CurrentSelectIndex = Object_SkillButtonGroup.currentSelectButtonIndex;
				CurrentSelectIndex++;
				if (CurrentSelectIndex == Object_SkillButtonGroup.getButtons()) {
					CurrentSelectIndex = 0;
				}
				OnButtonGroupSelectCallFuntion(
						ButtonMessageId_PlayerOpenChests, Integer.toString(CurrentSelectIndex));
				Object_SkillButtonGroup.SetSelect(Object_AwardTreasureButtonWnd[CurrentSelectIndex]);

				Object_SkillButtonGroup.PlaySelectSound();
			}
		} else if (InputDevice.ClickOk()) {
			InputDevice.CutOffClick();
			if (IsExitBtn) {
				battleSceneprocess.ShowBattleSection((byte) 6);
			} else {
				if (!IsTreasureChestsOpen[CurrentSelectIndex]){
					OnButtonGroupCallFuntion(ButtonMessageId_PlayerOpenChests, Integer
							.toString(CurrentSelectIndex));
				}
				
				
			}
		}
	}
	
	@Override
	public void dispose() {

		if (Object_OpenAni != null) {
			battleSceneprocess.linkbattleScene.DestroyElement(Object_OpenAni);
			Object_OpenAni = null;
		}

		for(int i = 0; i < Object_EquipList.length; i++){
			if (Object_EquipList[i] != null){
				battleSceneprocess.linkbattleScene.DestroyElement(Object_EquipList[i]);
			}
		}
		Object_EquipList = null;

		if (Object_EquipFly != null) {
			battleSceneprocess.linkbattleScene.DestroyElement(Object_EquipFly);
			Object_EquipFly = null;
		}

		if (Object_AwardTreasureChests != null) {
			battleSceneprocess.linkbattleScene
					.DestroyElement(Object_AwardTreasureChests);
			Object_AwardTreasureChests = null;
		}

		// Destroyed without a null check, since Initialization fills all three windows.
		for (int i = 0; i < Object_AwardTreasureButtonWnd.length; i++) {
			battleSceneprocess.linkbattleScene
					.DestroyElement(Object_AwardTreasureButtonWnd[i]);
		}
		Object_AwardTreasureButtonWnd = null;

		if (Object_SkillButtonGroup != null) {
			battleSceneprocess.linkbattleScene
					.DestroyElement(Object_SkillButtonGroup);
			Object_SkillButtonGroup = null;
		}
		
		if (Object_Exit != null) {
			battleSceneprocess.linkbattleScene
					.DestroyElement(Object_Exit);
			Object_Exit = null;
		}

		if (Object_SkillButtonGroup_ExitBtnGroup != null) {
			battleSceneprocess.linkbattleScene
					.DestroyElement(Object_SkillButtonGroup_ExitBtnGroup);
			Object_SkillButtonGroup_ExitBtnGroup = null;
		}


	}

}
