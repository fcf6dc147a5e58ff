/*
 * Runs the win sequence: four pieces of a win image slide in together, a win animation plays, a
 * delay follows, then score and level rewards are written to the profile and the scene moves on.
 * Each stage starts in OnAnimationPlayend when the previous animation ends. The pieces and the
 * animation object are destroyed as their stages finish, and dispose releases whatever is left.
 */
package uman.scene.battle;

import af.d2.KAnimationControl;
import af.d2.KGameEviroment;
import af.d2.KImageAnimation;
import af.d2.advanced.KAnimationControlObjectPositionGroup;

import uman.sys.IGameEviroment;
import uman.sys.IKGamerProfile;

public class BattleSectionResult extends BattleSectionBase {
	public static final int AniId_Win = 100;
	public static final int AniId_WinAni = 101;
	public static final int AniId_Fail = 102;
	public static final int AniId_FailUpLevel = 103;
	public static final int AniId_PlayWinEnd = 104;
	public static final int AniId_PlayFailEnd = 105;

	public KImageAnimation Object_WinAni;

	public BattleSectionResult(BattleScene _battleScene) {
		super(_battleScene);
	}

	/**
	 * Four pieces of /win.png, showing frames 0 to 3, moved as one group.
	 */
	private KImageAnimation Win1 = null;
	private KImageAnimation Win2 = null;
	private KImageAnimation Win3 = null;
	private KImageAnimation Win4 = null;

	public void Initialization() {

		Object_WinAni = (KImageAnimation) battleScene.CopyResourceObjectResImg(
				BattleScene.battleResourceScene.Object_WinAni,
				BattleScene.characterResourceScene.Object_PlayerAniAttack1_1);

		Win1 = new KImageAnimation(1, 4, "/win.png");
		Win1.setFrame(0);
		Win1.setLayer(BattleScene.battleResourceScene.Object_Win.getLayer());
		battleScene.RegisterElement(Win1);

		// Clone followed by CopyTo gives each piece Win1's settings, including its layer, before
		// its own frame is set.
		Win2 = (KImageAnimation) Win1.Clone();
		Win1.CopyTo(Win2);
		Win2.setFrame(1);
		battleScene.RegisterElement(Win2);

		Win3 = (KImageAnimation) Win1.Clone();
		Win1.CopyTo(Win3);
		Win3.setFrame(2);
		battleScene.RegisterElement(Win3);

		Win4 = (KImageAnimation) Win1.Clone();
		Win1.CopyTo(Win4);
		Win4.setFrame(3);
		battleScene.RegisterElement(Win4);

		KAnimationControlObjectPositionGroup tani = (KAnimationControlObjectPositionGroup) battleScene
				.CopyResourceAni(BattleScene.battleResourceScene.Ani_WinMoveIn, AniId_Win, null);
		// Group entries 0 to 3 are bound to the four pieces, so the move-in animation needs at
		// least four entries.
		tani.setGroupDataData(0, Win1);
		tani.setGroupDataData(1, Win2);
		tani.setGroupDataData(2, Win3);
		tani.setGroupDataData(3, Win4);
		tani.Play(true);
	}

	public boolean OnAnimationPlayend(KAnimationControl ani) {
		boolean isResponse = true;
		switch (ani.animationId) {
		case AniId_Win:
			KAnimationControlObjectPositionGroup tani = (KAnimationControlObjectPositionGroup) ani;
			// The entries are cleared once the move-in ends, so the finished animation no longer
			// refers to the pieces, which are destroyed later.
			tani.setGroupDataData(0, null);
			tani.setGroupDataData(1, null);
			tani.setGroupDataData(2, null);
			tani.setGroupDataData(3, null);

			KAnimationControl tani1 = battleScene.CopyResourceAni(
					BattleScene.battleResourceScene.Ani_VsAni, AniId_WinAni, Object_WinAni);
			tani1.Play(true);
			break;

		case AniId_WinAni:
			battleScene.DestroyElement(Object_WinAni);
			Object_WinAni = null;

			tani1 = battleScene.CopyResourceAni(
					BattleScene.battleResourceScene.Ani_PlayEndDelay, AniId_PlayWinEnd, null);
			tani1.Play();
			break;

		case AniId_PlayWinEnd:
			battleScene.DestroyElement(Win1);
			battleScene.DestroyElement(Win2);
			battleScene.DestroyElement(Win3);
			battleScene.DestroyElement(Win4);
			Win1 = null;
			Win2 = null;
			Win3 = null;
			Win4 = null;
			IKGamerProfile _playerProfile = (IKGamerProfile) KGameEviroment.getGamerProfile();
			// The score grows by the level's award, computed from the wheel value for the current
			// battle level.
			_playerProfile
					.resetGamerScore(_playerProfile
							.getGamerScore()
							+ battleScene.LevelData
									.AccountAwardScore(IGameEviroment.gameLevelDefineInfo
											.AccountWheel(BattleScene.CurrentBattleLevel)));
			// Levels are awarded only when the won level is the player's current one. With
			// playerGameLevel 5 and level 5 won, it becomes 6 and playerLevel gains AwardLevel.
			// Replaying level 3 only adds score.
			if (_playerProfile.playerGameLevel == BattleScene.CurrentBattleLevel) {
				_playerProfile.playerGameLevel++;
				_playerProfile.playerLevel += battleScene.LevelData.AwardLevel;
				_playerProfile.SaveGamerProfileToServer();

				// Section 12 follows only when levels were actually gained; otherwise section 14.
				if (0 != battleScene.LevelData.AwardLevel)
					battleScene.ShowBattleSection((byte) 12);
				else
					battleScene.ShowBattleSection((byte) 14);
			} else {
				_playerProfile.SaveGamerProfileToServer();
				battleScene.ShowBattleSection((byte) 14);
			}
			break;

		default:
			isResponse = false;
			break;
		}
		return isResponse;
	}

	/**
	 * The null checks let dispose run at any stage, including after the pieces or the animation
	 * object were already destroyed.
	 */
	public void dispose() {
		if (Object_WinAni != null) {
			battleScene.DestroyElement(Object_WinAni);
			Object_WinAni = null;
		}
		if (Win1 != null) {
			battleScene.DestroyElement(Win1);
			Win1 = null;
		}
		if (Win2 != null) {
			battleScene.DestroyElement(Win2);
			Win2 = null;
		}
		if (Win3 != null) {
			battleScene.DestroyElement(Win3);
			Win3 = null;
		}
		if (Win4 != null) {
			battleScene.DestroyElement(Win4);
			Win4 = null;
		}
	}
}
