/*
 * Runs the paid chest-opening screen, where three equipment icons sit behind three chest buttons
 * and the player pays to open one at a time. A button press records the chest index and opens the
 * recharge screen, and OnGamerPayMoneyCallback grants the item on a successful payment. It then
 * starts a chain in OnAnimationPlayend: the open effect, the icon flying out and the power number
 * counting up. After that chain the button group is rebuilt for the chests still closed, or the
 * scene moves to section 13 once all three are open. CurrentSelectIndex and IsTreasureChestsOpen
 * carry the state across these calls.
 */
package uman.scene.battle;

import af.d2.Common.KGamerPayMoney;
import af.d2.KAnimationControl;
import af.d2.KAnimationControlTextNumber;
import af.d2.KDrawObject;
import af.d2.KGameEviroment;
import af.d2.KImage;
import af.d2.KImageAnimation;
import af.d2.advanced.KAnimationControlObjectPositionGroupData;
import af.d2.advanced.KAnimationControlObjectPositionGroupRainbow;
import af.d2.advanced.KButtonGroupUseButtonSelect;
import af.d2.inputdevice.InputDevice;

import sxsp.GameRecharge.IKGamerPayMoney;

import uman.sys.IGameEviroment;

public class BattleSectionOpenChestsRecharge extends BattleSectionBase {
	/**
	 * Equipment icons, one per chest; index i is the same chest as button window i and flag i.
	 */
	public KImage[] Object_EquipList = new KImage[3];
	public KImage Object_EquipFly = null;
	public KImage Object_AwardTreasureChests = null;
	public KDrawObject[] Object_AwardTreasureButtonWnd = new KDrawObject[3];
	private KButtonGroupUseButtonSelect Object_SkillButtonGroup = null;

	/**
	 * Opened flags, one per chest. Initialization clears them and only a successful payment sets
	 * them. They decide which buttons UpdateButtonGroup offers and when the screen is left.
	 */
	public boolean[] IsTreasureChestsOpen = new boolean[3];

	public KImageAnimation Object_OpenAni;
	/**
	 * Chest index from the last button press. The payment callback and every later animation end
	 * read it, so it must not change until the power-up animation finishes.
	 */
	public int CurrentSelectIndex;

	public boolean IsAllTreasureOpen() {
		return IsTreasureChestsOpen[0] && IsTreasureChestsOpen[1] && IsTreasureChestsOpen[2];
	}

	public static final int AniId_EquipFly = 100;
	public static final int AniId_PowerUp = 101;
	public static final int AniId_OpenAni = 102;
	public static final int ButtonMessageId_PlayerOpenChests = 1026263218;

	public BattleSectionOpenChestsRecharge(BattleScene _battleScene) {
		super(_battleScene);
	}

	public void Initialization() {
		{
			// Each icon's image path is looked up through the level's EquipPathList, so that list
			// needs three entries that are valid indexes into IconPicPath.
			for (int i = 0; i < Object_EquipList.length; i++) {
				Object_EquipList[i] = (KImage) battleScene.CopyResourceObjectResImg(
						BattleScene.battleResourceScene.Object_EquipList[i],
						IGameEviroment.gameEquip.IconPicPath[battleScene.LevelData.EquipPathList[i]]);
			}
			Object_AwardTreasureChests = (KImage) battleScene.CopyResourceObjectResImg(
					BattleScene.battleResourceScene.Object_AwardTreasureChests, "/awardtreasurechests.jpg");

			Object_AwardTreasureButtonWnd[0] = battleScene
					.CopyResourceObject(BattleScene.battleResourceScene.Object_AwardTreasureButtonWnd1);
			Object_AwardTreasureButtonWnd[0].setSize(BattleScene.battleResourceScene.Object_AwardTreasureButtonWnd1.getWidth(),
					BattleScene.battleResourceScene.Object_AwardTreasureButtonWnd1.getHeight());

			Object_AwardTreasureButtonWnd[1] = battleScene
					.CopyResourceObject(BattleScene.battleResourceScene.Object_AwardTreasureButtonWnd2);
			Object_AwardTreasureButtonWnd[1].setSize(BattleScene.battleResourceScene.Object_AwardTreasureButtonWnd2.getWidth(),
					BattleScene.battleResourceScene.Object_AwardTreasureButtonWnd2.getHeight());

			Object_AwardTreasureButtonWnd[2] = battleScene
					.CopyResourceObject(BattleScene.battleResourceScene.Object_AwardTreasureButtonWnd3);
			Object_AwardTreasureButtonWnd[2].setSize(BattleScene.battleResourceScene.Object_AwardTreasureButtonWnd3.getWidth(),
					BattleScene.battleResourceScene.Object_AwardTreasureButtonWnd3.getHeight());

			Object_OpenAni = (KImageAnimation) battleScene.CopyResourceObjectResImg(BattleScene.battleResourceScene.Object_VsAni,
					BattleScene.characterResourceScene.Object_PlayerAniAttack1_1);
			// The open effect takes the first icon's layer, so it sits at the same layer as the
			// icons it plays over.
			Object_OpenAni.setLayer(Object_EquipList[0].getLayer());
			Object_OpenAni.Anchor = 3;

			battleScene.ShowElement(Object_AwardTreasureChests);
			IsTreasureChestsOpen[0] = false;
			IsTreasureChestsOpen[1] = false;
			IsTreasureChestsOpen[2] = false;
			// The group is built after the flags are cleared, so every chest gets a button.
			UpdateButtonGroup();
		}
	}

	/**
	 * Rebuilds the selection group from scratch: any old group is destroyed, then a fresh copy of
	 * the template group gets one button per unopened chest. It runs at start and after each
	 * reward chain ends.
	 */
	private void UpdateButtonGroup() {
		if (Object_SkillButtonGroup != null) {
			battleScene.DestroyElement(Object_SkillButtonGroup);
			Object_SkillButtonGroup = null;
		}
		Object_SkillButtonGroup = new KButtonGroupUseButtonSelect(battleScene);
		BattleScene.battleResourceScene.Object_ButtonGroup.CopyTo(Object_SkillButtonGroup);

		battleScene.RegisterElement(Object_SkillButtonGroup);
		for (int i = 0; i < IsTreasureChestsOpen.length; i++) {
			if (!IsTreasureChestsOpen[i]) {
				// The parameter is the chest index, not the button's position in the group. With
				// chest 0 opened, chest 1's button comes first in the group but still carries "1".
				Object_SkillButtonGroup.AddButton(Object_AwardTreasureButtonWnd[i],
						ButtonMessageId_PlayerOpenChests,
						Integer.toString(i));
			}
		}

		// The first remaining button is selected by default.
		Object_SkillButtonGroup.SetDefineSelect(0);
		Object_SkillButtonGroup.SetSelectDefine();
		Object_SkillButtonGroup.ShowButtonSelect();
		Object_SkillButtonGroup.PlaySelectSound();
	}

	/**
	 * On a chest button, pending clicks are cut off, the chest index is stored, and a payment
	 * request is filled from the player's open-chest payment settings before the recharge screen
	 * is shown. The result arrives through OnGamerPayMoneyCallback.
	 */
	public void OnButtonGroupCallFuntion(int funId, String parameter) {
		switch (funId) {
		case ButtonMessageId_PlayerOpenChests:
			InputDevice.CutOffClick();
			CurrentSelectIndex = Integer.parseInt(parameter);

			IKGamerPayMoney payMoney = new IKGamerPayMoney(0, null, 0);
			IGameEviroment.playerDefineInfo.payMoneyOpenChestsRecharge.CopyTo(payMoney, battleScene);
			((IGameEviroment) KGameEviroment.gameEviroment()).ShowGameRecharge(payMoney);
			break;

		default:
			break;
		}
	}

	/**
	 * Handles the payment result for callback id 28927070 and returns false for any other id. A
	 * failed payment changes nothing, so the button group stays up for another try.
	 */
	public boolean OnGamerPayMoneyCallback(KGamerPayMoney data) {
		boolean isResponse = true;
		switch (data.callbackId) {
		case 28927070:
			if (data.isSucceed) {
				// The reward is one more of the chosen chest's equipment, saved to the server at
				// once.
				battleScene.playerData.playerData.playerEquipCount[battleScene.LevelData.EquipPathList[CurrentSelectIndex]]++;
				battleScene.playerData.playerData.SaveGamerProfileToServer();

				IGameEviroment.GameLog(10000, "TreasureChestsOpen", 1);
				IGameEviroment.GameLog(10001, "TreasureChestsOpen", 1);

				IsTreasureChestsOpen[CurrentSelectIndex] = true;

				// Removing the group blocks new selections while the animations run, which keeps
				// CurrentSelectIndex fixed through the chain.
				battleScene.DestroyElement(Object_SkillButtonGroup);
				Object_SkillButtonGroup = null;
				// Centres the effect on the chosen icon: an icon at (40, 100) sized 60 by 80 gives
				// (70, 140).
				Object_OpenAni.setPos(Object_EquipList[CurrentSelectIndex].Xpos
						+ Object_EquipList[CurrentSelectIndex].getWidth() / 2, Object_EquipList[CurrentSelectIndex].Ypos
						+ Object_EquipList[CurrentSelectIndex].getHeight() / 2);
				KAnimationControl tani = battleScene.CopyResourceAni(
						BattleScene.battleResourceScene.Ani_VsAni, AniId_OpenAni, Object_OpenAni);
				tani.Play(true);
			}
			break;

		default:
			isResponse = false;
			break;
		}
		return isResponse;
	}

	/**
	 * Chains the reward animations: open effect, then icon flight, then power count-up, then
	 * either the next choice or the exit. Unknown ids return false.
	 */
	public boolean OnAnimationPlayend(KAnimationControl ani) {
		boolean isResponse = true;
		switch (ani.animationId) {
		case AniId_OpenAni:
			battleScene.HideElement(Object_OpenAni);
			battleScene.ShowElement(Object_EquipList[CurrentSelectIndex]);

			// The flying icon is a separate copy, so the original stays shown in its slot.
			Object_EquipFly = (KImage) battleScene.CopyResourceObject(Object_EquipList[CurrentSelectIndex]);
			int StartXpos = Object_EquipFly.Xpos;
			int StartYpos = Object_EquipFly.Ypos;

			KAnimationControlObjectPositionGroupRainbow tani = (KAnimationControlObjectPositionGroupRainbow) (battleScene
					.CopyResourceAni(BattleScene.battleResourceScene.Ani_EquipImageFly,
							AniId_EquipFly, Object_EquipFly));

			// Each path segment keeps its destination but is given the copy's position as its
			// start, so the flight begins at whichever chest was chosen.
			for (int i = 0, groupDataCount = tani.getGroupDataCount(); i < groupDataCount; i++) {
				KAnimationControlObjectPositionGroupData groupdata = tani.getGroupData(i);
				tani.setGroupDataData(i, StartXpos, StartYpos, groupdata.toXpos, groupdata.toYpos);
			}

			tani.Play(true);
			break;

		case AniId_EquipFly:
			battleScene.DestroyElement(Object_EquipFly);
			Object_EquipFly = null;

			// The equipment count is refreshed only after the flight lands. The power number then
			// counts from its shown value up to the recomputed power.
			battleScene.playerData.UpdatePlayerEquipCount(battleScene.LevelData.EquipPathList[CurrentSelectIndex]);

			KAnimationControlTextNumber tani1 = (KAnimationControlTextNumber) battleScene
					.CopyResourceAni(BattleScene.battleResourceScene.Ani_PowerNumberUp,
							AniId_PowerUp, battleScene.Object_PlayerPowerNumber);
			tani1.SetValue(battleScene.Object_PlayerPowerNumber.getNumber(),
					battleScene.playerData.AccountPlayerPower());
			tani1.Play(true);
			break;

		case AniId_PowerUp:
			// With all three flags set the screen moves to section 13; otherwise buttons return
			// for the chests still closed.
			if (IsAllTreasureOpen())
				battleScene.ShowBattleSection((byte) 13);
			else
				UpdateButtonGroup();
			break;

		default:
			isResponse = false;
			break;
		}
		return isResponse;
	}

	public boolean Update() {
		// Back or the 0 key leaves for section 13 at any point, even with chests still closed. The
		// click is cut off so it is not handled again.
		if (InputDevice.ClickBack() || InputDevice.ClickNum0()) {
			InputDevice.CutOffClick();
			battleScene.ShowBattleSection((byte) 13);
			return true;
		}
		return false;
	}

	/**
	 * Destroys every element the screen created; the null checks cover ones already released, such
	 * as the flight copy after it lands.
	 */
	public void dispose() {
		if (Object_OpenAni != null) {
			battleScene.DestroyElement(Object_OpenAni);
			Object_OpenAni = null;
		}
		for (int i = 0; i < Object_EquipList.length; i++)
			if (Object_EquipList[i] != null)
				battleScene.DestroyElement(Object_EquipList[i]);
		Object_EquipList = null;

		if (Object_EquipFly != null) {
			battleScene.DestroyElement(Object_EquipFly);
			Object_EquipFly = null;
		}

		if (Object_AwardTreasureChests != null) {
			battleScene.DestroyElement(Object_AwardTreasureChests);
			Object_AwardTreasureChests = null;
		}
		for (int i = 0; i < Object_AwardTreasureButtonWnd.length; i++)
			battleScene.DestroyElement(Object_AwardTreasureButtonWnd[i]);
		Object_AwardTreasureButtonWnd = null;

		if (Object_SkillButtonGroup != null) {
			battleScene.DestroyElement(Object_SkillButtonGroup);
			Object_SkillButtonGroup = null;
		}
	}
}
