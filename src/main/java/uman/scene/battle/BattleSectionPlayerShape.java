/*
 * Plays the player's shape change: the same attack animation three times in a row, after which the
 * standing pose is restored. In normal mode it then goes to section 3. In sale mode it plays two
 * prop animations with a combined power, defense and life boost between them, then sets skill
 * index 2 and shows section 4 with argument 3. Each step starts in OnAnimationPlayend when the
 * previous animation ends.
 */
package uman.scene.battle;

import af.d2.KAnimationControl;

public class BattleSectionPlayerShape extends BattleSectionBase {
	public static final int AniId_PlayerAttackAni = 100;
	public static final int AniId_PlayerAttackAni1 = 101;
	public static final int AniId_PlayerAttackAni2 = 102;
	public static final int AniId_PlayerSalePowerUp = 103;
	public static final int AniId_PlayerSalePowerUp1 = 104;

	public static final byte ShapeType_Normal = 0;
	public static final byte ShapeType_Sale = 1;

	/**
	 * Set at construction and read only after the third attack animation.
	 */
	private byte ShapeType = ShapeType_Normal;

	public BattleSectionPlayerShape(BattleScene _battleScene, byte type) {
		super(_battleScene);
		ShapeType = type;
	}

	public void Initialization() {
		// The stand stays closed for the whole attack sequence and is reopened after the third
		// play.
		battleScene.ClosePlayerStand();
		KAnimationControl tani = battleScene.CopyResourceAni(
				BattleScene.characterResourceScene.Ani_PlayerAniAttack1_1, AniId_PlayerAttackAni,
				battleScene.Object_PlayerAniAttack1_1);
		tani.Play(true);
	}

	/**
	 * Unknown animation ids return false.
	 */
	public boolean OnAnimationPlayend(KAnimationControl ani) {
		boolean isResponse = true;
		switch (ani.animationId) {
		case AniId_PlayerAttackAni:
			// Ids 100, 101 and 102 chain the same resource animation, so it plays three times.
			KAnimationControl tani = battleScene.CopyResourceAni(
					BattleScene.characterResourceScene.Ani_PlayerAniAttack1_1, AniId_PlayerAttackAni1,
					battleScene.Object_PlayerAniAttack1_1);
			tani.Play(true);
			break;

		case AniId_PlayerAttackAni1:
			tani = battleScene.CopyResourceAni(
					BattleScene.characterResourceScene.Ani_PlayerAniAttack1_1, AniId_PlayerAttackAni2,
					battleScene.Object_PlayerAniAttack1_1);
			tani.Play(true);
			break;

		case AniId_PlayerAttackAni2:
			battleScene.HideElement(battleScene.Object_PlayerAniAttack1_1);
			battleScene.playerData.PlayerStatus = 1;
			battleScene.OpenPlayerStand();
			if (ShapeType == ShapeType_Sale) {
				tani = battleScene.CopyResourceAni(
						BattleScene.characterResourceScene.Ani_PlayerPropMaxTime, AniId_PlayerSalePowerUp, null);
				tani.Play(true);
			} else {
				battleScene.ShowBattleSection((byte) 3);
			}
			break;

		case AniId_PlayerSalePowerUp:
			// The boost is applied after the first prop animation ends and before the second
			// starts.
			battleScene.playerData.PlayerUseProp_PowerUpAndDefenseUpAndReturnLife();
			tani = battleScene.CopyResourceAni(
					BattleScene.characterResourceScene.Ani_PlayerPropMaxTime1, AniId_PlayerSalePowerUp1, null);
			tani.Play(true);
			break;

		case AniId_PlayerSalePowerUp1:
			battleScene.CurrentPlayerSelectSkillIndex = 2;
			battleScene.ShowBattleSection((byte) 4, (byte) 3);
			break;
		default:
			isResponse = false;
			break;
		}
		return isResponse;
	}

}
