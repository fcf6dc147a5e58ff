/*
 * Shows a purchase offer window during a battle and drives what follows: the recharge dialog, an
 * animated power-up, or the player re-entering the battle. The sale kind given at construction
 * picks the window image in Initialization, which also builds a button group. A button press
 * reaches OnButtonGroupCallFuntion, which opens the recharge dialog, and the payment result comes
 * back through OnGamerPayMoneyCallback. Successful purchases start chained animations whose ids
 * OnAnimationPlayend uses to apply effects and switch battle sections. PlayerRelive and dispose
 * share the element fields, which are nulled once destroyed so teardown can repeat.
 */
package uman.scene.battle;

import af.d2.Common.KGamerPayMoney;
import af.d2.KAnimationControl;
import af.d2.KAnimationControlLinear;
import af.d2.KDrawObject;
import af.d2.KGameEviroment;
import af.d2.KImage;
import af.d2.advanced.KButtonGroupUseButtonSelect;
import af.d2.inputdevice.InputDevice;

import sxsp.GameRecharge.IKGamerPayMoney;
import sxsp.IGameEviroment;

public class BattleSectionSale extends BattleSectionBase {

	/**
	 * Sale kinds passed to the constructor; SaleType_Nothing, or any value other than 1 to 5,
	 * makes Initialization show no window and go straight to battle section 3.
	 */
	public final static byte SaleType_Nothing = 0;
	public final static byte SaleType_PlayerDie = 1;
	public final static byte SaleType_PlayerWhileDie = 2;
	public final static byte SaleType_PlayerOrg_PowerUp = 3;
	public final static byte SaleType_PlayerShape_PowerUp = 4;
	public final static byte SaleType_PowerUpUp = 5;

	/**
	 * Current sale kind; set by the constructor and changed only when the PlayerWhileDie offer is
	 * taken while PlayerStatus is 0.
	 */
	private byte SalyType = SaleType_Nothing;

	public KImage Object_SaleWnd = null;
	private KButtonGroupUseButtonSelect Object_SkillButtonGroup = null;

	/**
	 * Object_SaleButton is offered when the player is alive; Object_SaleButton1 and
	 * Object_SaleButton2 are copied only for SaleType_PlayerDie and added when isPlayerDie() is
	 * true.
	 */
	public KDrawObject Object_SaleButton = null;
	public KDrawObject Object_SaleButton1 = null;
	public KDrawObject Object_SaleButton2 = null;

	/**
	 * Message ids handed to the button group with each button and received back in
	 * OnButtonGroupCallFuntion to tell the buttons apart.
	 */
	public final static int ButtonMessageId_PlayerSale = -29918484;
	public final static int ButtonMessageId_PlayerSale1 = 1261555715;

	/**
	 * Animation ids matched in OnAnimationPlayend; move-in spirits use AniId_PlayerMoveInMove1 +
	 * index, so indices 0 to 4 give ids 207 to 211.
	 */
	public final static int AniId_PlayerMoveIn = 204;
	public final static int AniId_MoveInOver = 205;
	public final static int AniId_ReliveMoveInOver = 206;

	public final static int AniId_PlayerMoveInMove1 = 207;
	public final static int AniId_PlayerMoveInMove2 = 208;
	public final static int AniId_PlayerMoveInMove3 = 209;
	public final static int AniId_PlayerMoveInMove4 = 210;
	public final static int AniId_PlayerMoveInMove5 = 211;
	public final static int AniId_PlayerRelive = 212;

	/**
	 * Each purchase animation id is paired with a _1 id for the follow-up animation started when
	 * the first one ends.
	 */
	public final static int AniId_PlayerPayMoney_Sale_ShapeSkill = 200;
	public final static int AniId_PlayerPayMoney_Sale_ShapeSkill_1 = 201;

	public final static int AniId_PlayerPayMoney_Sale_KillSkill = 202;
	public final static int AniId_PlayerPayMoney_Sale_KillSkill_1 = 203;

	public BattleSectionSale(BattleScene ScenePara, byte SaleTypePara) {
		super(ScenePara);
		SalyType = SaleTypePara;
	}

	@Override
	public void Initialization() {
		// The plain sale button is copied for every sale kind, including kinds that end up without
		// a window.
		Object_SaleButton = battleScene
				.CopyResourceObject(BattleScene.battleResourceScene.Object_SaleButton);
		Object_SaleButton.setSize(
				BattleScene.battleResourceScene.Object_SaleButton.getWidth(),
				BattleScene.battleResourceScene.Object_SaleButton.getHeight());

		if (SalyType == SaleType_PlayerDie) {
			// PlatformDefine 0 selects one die-window image; any other value selects the
			// alternative one.
			if (IGameEviroment.PlatformDefine == 0)
				Object_SaleWnd = battleScene.CopyResourceObjectResImg(
						BattleScene.battleResourceScene.Object_SaleWnd, "/Sale4die.png");
			else
				Object_SaleWnd = battleScene.CopyResourceObjectResImg(
						BattleScene.battleResourceScene.Object_SaleWnd, "/Sale4die_1.png");

			Object_SaleButton1 = battleScene
					.CopyResourceObject(BattleScene.battleResourceScene.Object_SaleButton1);
			Object_SaleButton1.setSize(
					BattleScene.battleResourceScene.Object_SaleButton1.getWidth(),
					BattleScene.battleResourceScene.Object_SaleButton1.getHeight());

			Object_SaleButton2 = battleScene
					.CopyResourceObject(BattleScene.battleResourceScene.Object_SaleButton2);
			Object_SaleButton2.setSize(
					BattleScene.battleResourceScene.Object_SaleButton2.getWidth(),
					BattleScene.battleResourceScene.Object_SaleButton2.getHeight());
		} else if (SalyType == SaleType_PlayerWhileDie)
			Object_SaleWnd = battleScene.CopyResourceObjectResImg(
					BattleScene.battleResourceScene.Object_SaleWnd, "/Sale3zerolife.png");
		else if (SalyType == SaleType_PlayerOrg_PowerUp)
			Object_SaleWnd = battleScene.CopyResourceObjectResImg(
					BattleScene.battleResourceScene.Object_SaleWnd, "/Sale1.png");
		else if (SalyType == SaleType_PlayerShape_PowerUp)
			Object_SaleWnd = battleScene.CopyResourceObjectResImg(
					BattleScene.battleResourceScene.Object_SaleWnd, "/Sale2.png");
		else if (SalyType == SaleType_PowerUpUp)
			Object_SaleWnd = battleScene.CopyResourceObjectResImg(
					BattleScene.battleResourceScene.Object_SaleWnd, "/Sale3.png");
		else {
			// No window or button group is built on this path, so Object_SaleWnd and
			// Object_SkillButtonGroup stay null for this kind.
			battleScene.ShowBattleSection((byte) 3);
			return;
		}
		battleScene.ShowElement(Object_SaleWnd);

		// The group takes its configuration from the shared resource group through CopyTo, then is
		// registered with the scene before buttons are added.
		Object_SkillButtonGroup = new KButtonGroupUseButtonSelect(battleScene);
		BattleScene.battleResourceScene.Object_ButtonGroup
				.CopyTo(Object_SkillButtonGroup);
		battleScene.RegisterElement(Object_SkillButtonGroup);

		// Button choice goes by the player's current death state, not by SalyType: a dead player
		// gets both die buttons with the first preselected.
		if (battleScene.playerData.isPlayerDie()) {
			Object_SkillButtonGroup.AddButton(Object_SaleButton1,
					ButtonMessageId_PlayerSale, null);
			Object_SkillButtonGroup.AddButton(Object_SaleButton2,
					ButtonMessageId_PlayerSale1, null);
			Object_SkillButtonGroup.SetDefineSelect(Object_SaleButton1);
		} else {
			Object_SkillButtonGroup.AddButton(Object_SaleButton,
					ButtonMessageId_PlayerSale, null);
			Object_SkillButtonGroup.SetDefineSelect(Object_SaleButton);
		}
		// Applies the default selection, shows the selection marker and plays the select sound, in
		// that order.
		Object_SkillButtonGroup.SetSelectDefine();
		Object_SkillButtonGroup.ShowButtonSelect();
		Object_SkillButtonGroup.PlaySelectSound();
	}

	@Override
	public boolean Update() {
		// Back or the 0 key closes the offer; CutOffClick consumes the click so it is not handled
		// again. SaleType_Nothing returns false, leaving the key unhandled; otherwise a
		// dead-player offer asks about going back and other kinds go to battle section 3 with
		// argument 1.
		if (InputDevice.ClickBack() || InputDevice.ClickNum0()) {
			InputDevice.CutOffClick();
			if (SalyType == SaleType_Nothing)
				return false;
			if (SalyType == SaleType_PlayerDie) {
				battleScene.AskPlayerBackUp();
			} else {
				battleScene.ShowBattleSection((byte) 3, (byte) 1);
			}
			return true;
		}
		return false;
	}

	@Override
	public void OnButtonGroupCallFuntion(int CallFuntionId, String CallPara) {
		switch (CallFuntionId) {
		case ButtonMessageId_PlayerSale:
			InputDevice.CutOffClick();
			switch (SalyType) {
			// The die offer only hides its window and selection instead of destroying them, so a
			// failed payment can show them again in OnGamerPayMoneyCallback.
			case SaleType_PlayerDie: {
				battleScene.HideElement(Object_SaleWnd);
				Object_SkillButtonGroup.HideButtonSelect();
				// A blank pay record is handed to CopyTo of the matching playerDefineInfo entry,
				// then passed to the recharge dialog; every purchase branch below follows this
				// pattern.
				IKGamerPayMoney GamerPayMoneyInfo = new IKGamerPayMoney(0, null, 0);
				uman.sys.IGameEviroment.playerDefineInfo.payMoneyRevive.CopyTo(
						GamerPayMoneyInfo, battleScene);
				((uman.sys.IGameEviroment) KGameEviroment.gameEviroment()).ShowGameRecharge(GamerPayMoneyInfo);
			}
				break;
			// The other offers destroy the window and group first and null the fields, so dispose
			// later skips them.
			case SaleType_PlayerWhileDie:
				if (Object_SaleWnd != null) {
					battleScene.DestroyElement(Object_SaleWnd);
					Object_SaleWnd = null;
				}
				if (Object_SkillButtonGroup != null) {
					battleScene.DestroyElement(Object_SkillButtonGroup);
					Object_SkillButtonGroup = null;
				}
				// With PlayerStatus 0 the offer is relabelled as PlayerOrg_PowerUp and uses the
				// player-shape price entry; any other status uses the shape-skill entry.
				if (battleScene.playerData.PlayerStatus == 0) {
					SalyType = SaleType_PlayerOrg_PowerUp;
					IKGamerPayMoney GamerPayMoneyInfo = new IKGamerPayMoney(0, null, 0);
					uman.sys.IGameEviroment.playerDefineInfo.payMoneySalePlayerShape
							.CopyTo(GamerPayMoneyInfo, battleScene);
					((uman.sys.IGameEviroment) KGameEviroment.gameEviroment())
							.ShowGameRecharge(GamerPayMoneyInfo);
				} else {
					IKGamerPayMoney GamerPayMoneyInfo = new IKGamerPayMoney(0, null, 0);
					uman.sys.IGameEviroment.playerDefineInfo.payMoneySaleShapeSkill
							.CopyTo(GamerPayMoneyInfo, battleScene);
					((uman.sys.IGameEviroment) KGameEviroment.gameEviroment())
							.ShowGameRecharge(GamerPayMoneyInfo);
				}
				break;
			case SaleType_PlayerOrg_PowerUp:
				if (Object_SaleWnd != null) {
					battleScene.DestroyElement(Object_SaleWnd);
					Object_SaleWnd = null;
				}
				if (Object_SkillButtonGroup != null) {
					battleScene.DestroyElement(Object_SkillButtonGroup);
					Object_SkillButtonGroup = null;
				}
				{
					IKGamerPayMoney GamerPayMoneyInfo = new IKGamerPayMoney(0, null, 0);
					uman.sys.IGameEviroment.playerDefineInfo.payMoneySalePlayerShape
							.CopyTo(GamerPayMoneyInfo, battleScene);
					((uman.sys.IGameEviroment) KGameEviroment.gameEviroment())
							.ShowGameRecharge(GamerPayMoneyInfo);
				}
				break;
			case SaleType_PowerUpUp:
				if (Object_SaleWnd != null) {
					battleScene.DestroyElement(Object_SaleWnd);
					Object_SaleWnd = null;
				}
				if (Object_SkillButtonGroup != null) {
					battleScene.DestroyElement(Object_SkillButtonGroup);
					Object_SkillButtonGroup = null;
				}
				{
					IKGamerPayMoney GamerPayMoneyInfo = new IKGamerPayMoney(0, null, 0);
					uman.sys.IGameEviroment.playerDefineInfo.payMoneySaleKillSkill
							.CopyTo(GamerPayMoneyInfo, battleScene);
					((uman.sys.IGameEviroment) KGameEviroment.gameEviroment())
							.ShowGameRecharge(GamerPayMoneyInfo);
				}
				break;
			case SaleType_PlayerShape_PowerUp:
				if (Object_SaleWnd != null) {
					battleScene.DestroyElement(Object_SaleWnd);
					Object_SaleWnd = null;
				}
				if (Object_SkillButtonGroup != null) {
					battleScene.DestroyElement(Object_SkillButtonGroup);
					Object_SkillButtonGroup = null;
				}
				{
					IKGamerPayMoney GamerPayMoneyInfo = new IKGamerPayMoney(0, null, 0);
					uman.sys.IGameEviroment.playerDefineInfo.payMoneySaleShapeSkill
							.CopyTo(GamerPayMoneyInfo, battleScene);
					((uman.sys.IGameEviroment) KGameEviroment.gameEviroment())
							.ShowGameRecharge(GamerPayMoneyInfo);
				}
				break;
			}
			break;
		// The second die button restarts the battle without payment through PlayerRelive(false).
		case ButtonMessageId_PlayerSale1:
			InputDevice.CutOffClick();
			PlayerRelive(false);
			break;
		}
	}

	@Override
	public boolean OnAnimationPlayend(KAnimationControl Ani) {
		KAnimationControl tani = null;
		switch (Ani.animationId) {
		// Purchase effects run in two steps: the first animation's end applies the prop through
		// PlayerUseProp_PowerUpAndDefenseUpAndReturnLife and starts Ani_PlayerPropMaxTime1 under
		// the _1 id, whose end moves to battle section 4.
		case AniId_PlayerPayMoney_Sale_ShapeSkill:
			battleScene.playerData.PlayerUseProp_PowerUpAndDefenseUpAndReturnLife();
			tani = battleScene
					.CopyResourceAni(
							BattleScene.characterResourceScene.Ani_PlayerPropMaxTime1,
							AniId_PlayerPayMoney_Sale_ShapeSkill_1, null);
			tani.Play(true);
			break;
		case AniId_PlayerPayMoney_Sale_ShapeSkill_1:
			// The skill index is set to 2 before the section switch.
			battleScene.CurrentPlayerSelectSkillIndex = 2;
			battleScene.ShowBattleSection((byte) 4, (byte) 3);
			break;
		case AniId_PlayerPayMoney_Sale_KillSkill:
			battleScene.playerData.PlayerUseProp_PowerUpAndDefenseUpAndReturnLife();
			tani = battleScene
					.CopyResourceAni(
							BattleScene.characterResourceScene.Ani_PlayerPropMaxTime1,
							AniId_PlayerPayMoney_Sale_KillSkill_1, null);
			tani.Play(true);
			break;
		case AniId_PlayerPayMoney_Sale_KillSkill_1:
			battleScene.ShowBattleSection((byte) 4, (byte) 4);
			break;
		// Each move-in spirit hides its linked object once its animation ends.
		case AniId_PlayerMoveInMove1:
		case AniId_PlayerMoveInMove2:
		case AniId_PlayerMoveInMove3:
		case AniId_PlayerMoveInMove4:
		case AniId_PlayerMoveInMove5:
			battleScene.HideElement(Ani.linkObject);
			break;
		case AniId_PlayerMoveIn:
			battleScene.OpenPlayerStand();
			break;
		case AniId_MoveInOver:
			battleScene.ShowBattleSection((byte) 3);
			break;
		case AniId_ReliveMoveInOver://复活结束
			battleScene.ShowBattleSection((byte) 3);
			break;
		case AniId_PlayerRelive:
			battleScene.ShowBattleSection((byte) 3);
			break;
		// Unknown ids return false to report the event as not handled here.
		default:
			return false;
		}
		return true;
	}

	@Override
	public boolean OnGamerPayMoneyCallback(KGamerPayMoney GamerPayMoneyPara) {
		switch (GamerPayMoneyPara.callbackId) {
		// Every successful branch sets playerLastSelectIndex to 2, saves the profile to the server
		// and logs the same text under codes 10000 and 10001 before its effect; a failed payment
		// goes to battle section 3 with argument 1.
		case -766673198:
			if (GamerPayMoneyPara.isSucceed) {
				battleScene.playerData.playerData.playerLastSelectIndex = 2;
				battleScene.playerData.playerData.SaveGamerProfileToServer();
				uman.sys.IGameEviroment.GameLog(10000,
						"PlayerShapeSuper+skill3+ReturnLife+PowerUp+DefenseUp", 1);
				uman.sys.IGameEviroment.GameLog(10001,
						"PlayerShapeSuper+skill3+ReturnLife+PowerUp+DefenseUp", 1);
				// Success here plays Ani_PlayerPropMaxTime under the shape-skill id, which
				// OnAnimationPlayend continues.
				KAnimationControl tani = battleScene
						.CopyResourceAni(
								BattleScene.characterResourceScene.Ani_PlayerPropMaxTime,
								AniId_PlayerPayMoney_Sale_ShapeSkill, null);
				tani.Play(true);
			} else
				battleScene.ShowBattleSection((byte) 3, (byte) 1);
			break;
		case 52548915:
			if (GamerPayMoneyPara.isSucceed) {
				battleScene.playerData.playerData.playerLastSelectIndex = 2;
				battleScene.playerData.playerData.SaveGamerProfileToServer();
				uman.sys.IGameEviroment.GameLog(10000,
						"PlayerShape+skill3+ReturnLife+PowerUp+DefenseUp", 1);
				uman.sys.IGameEviroment.GameLog(10001,
						"PlayerShape+skill3+ReturnLife+PowerUp+DefenseUp", 1);
				// This purchase skips the animation chain and switches straight to battle section
				// 4 with argument 5.
				battleScene.ShowBattleSection((byte) 4, (byte) 5);
			} else
				battleScene.ShowBattleSection((byte) 3, (byte) 1);
			break;
		case -454188552:
			if (GamerPayMoneyPara.isSucceed) {
				battleScene.playerData.playerData.playerLastSelectIndex = 2;
				battleScene.playerData.playerData.SaveGamerProfileToServer();
				uman.sys.IGameEviroment.GameLog(10000,
						"skill4+ReturnLife+PowerUp+DefenseUp", 1);
				uman.sys.IGameEviroment.GameLog(10001,
						"skill4+ReturnLife+PowerUp+DefenseUp", 1);
				KAnimationControl tani = battleScene
						.CopyResourceAni(
								BattleScene.characterResourceScene.Ani_PlayerPropMaxTime,
								AniId_PlayerPayMoney_Sale_KillSkill, null);
				tani.Play(true);
			} else
				battleScene.ShowBattleSection((byte) 3, (byte) 1);
			break;
		// Only this callback id returns to the die offer on failure, re-showing the window and
		// selection that were hidden, not destroyed, when the offer was taken.
		case -323374038:
			if (GamerPayMoneyPara.isSucceed)
				PlayerRelive(GamerPayMoneyPara.isSucceed);
			else {
				battleScene.ShowElement(Object_SaleWnd);
				Object_SkillButtonGroup.ShowButtonSelect();
			}
			break;
		default:
			return false;
		}
		return true;
	}

	private void PlayerRelive(boolean IsSucceed) {
		// false restarts the battle, true revives it and logs the revive under both codes; both
		// paths then run the same move-in sequence.
		if (!IsSucceed)
			battleScene.playerData.RestartBattle();
		else {
			uman.sys.IGameEviroment.GameLog(10000, "PlayerRelive", 1);
			uman.sys.IGameEviroment.GameLog(10001, "PlayerRelive", 1);
			battleScene.playerData.ReliveBattle();
		}
		int time = 0;
		// Spirit i waits (i+1)*ChartRainbowDelayTime and time sums those waits: with 5 spirits and
		// a delay of 100, waits are 100, 200, 300, 400, 500 and time reaches 1500.
		for (int i = 0; i < battleScene.Object_PlayerMoveSpirit.length; i++) {
			KAnimationControl tani = battleScene
					.CopyResourceAni(
							BattleScene.characterResourceScene.Ani_PlayerMoveIn1,
							AniId_PlayerMoveInMove1 + i,
							battleScene.Object_PlayerMoveSpirit[i]);
			int delayTime = (i + 1)
					* uman.sys.IGameEviroment.gameBaseDefine.ChartRainbowDelayTime;
			time += delayTime;
			tani.setDelayTime(delayTime, 0);
			tani.Play(true);
		}
		// The timer lasts the summed waits plus the move-in animation length plus 500; for example
		// 1500 + totalTime 800 + 500 = 2800.
		time += BattleScene.characterResourceScene.Ani_PlayerMoveIn1.totalTime;
		KAnimationControlLinear timeAni = new KAnimationControlLinear(0,
				battleScene, null, time + 500, false, true);
		// The timer id tells OnAnimationPlayend which path ended; both ids lead to battle section
		// 3.
		if (!IsSucceed)
			battleScene.RegisterAnimationControl(AniId_MoveInOver,
					timeAni);
		else
			battleScene.RegisterAnimationControl(AniId_ReliveMoveInOver,
					timeAni);
		timeAni.Play();
		// The player sprite's own move-in uses AniId_PlayerMoveIn, whose end calls
		// OpenPlayerStand.
		KAnimationControl tani = battleScene.CopyResourceAni(
				BattleScene.characterResourceScene.Ani_PlayerMoveIn1,
				AniId_PlayerMoveIn, battleScene.Object_PlayerSpirit);
		tani.Play(true);
		// The offer UI is torn down last, after every animation has been started.
		dispose();
	}

	@Override
	public void dispose() {
		// Each element is destroyed only if still held and its field is then nulled, so calling
		// dispose again, or after the purchase branches nulled the window and group, does nothing
		// more.
		if (Object_SaleWnd != null) {
			battleScene.DestroyElement(Object_SaleWnd);
			Object_SaleWnd = null;
		}
		if (Object_SkillButtonGroup != null) {
			battleScene.DestroyElement(Object_SkillButtonGroup);
			Object_SkillButtonGroup = null;
		}
		if (Object_SaleButton != null) {
			battleScene.DestroyElement(Object_SaleButton);
			Object_SaleButton = null;
		}
		if (Object_SaleButton1 != null) {
			battleScene.DestroyElement(Object_SaleButton1);
			Object_SaleButton1 = null;
		}
		if (Object_SaleButton2 != null) {
			battleScene.DestroyElement(Object_SaleButton2);
			Object_SaleButton2 = null;
		}
	}

}
