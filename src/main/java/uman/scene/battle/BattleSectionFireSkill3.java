/*
 * Plays a player skill attack whose impact is three effect animations started at once, each on its
 * own object. The chain runs from a charge effect to a flying effect; when the flying effect ends,
 * the three impact effects, screen shake, monster hit reaction and damage number all start, and
 * the damage is applied. Each impact effect hides its own object when it ends. Only the end of
 * AniId_PlayerAttackAni2_2 reopens the player stance and starts the timed pause, whose end leads
 * to battle section 9, or to a death animation and then section 11.
 */
package uman.scene.battle;

import af.d2.KAnimationControl;
import af.d2.KAnimationControlLinear;

import uman.sys.IGameEviroment;

public class BattleSectionFireSkill3 extends BattleSectionBase {
    public final static int AniId_PlayerAttackAni1 = 100;
    public final static int AniId_PlayerAttackAni2 = 101;
    public final static int AniId_PlayerAttackAni2_1 = 102;
    public final static int AniId_PlayerAttackAni2_2 = 103;
    public final static int AniId_AttackFlyAni = 104;
    public final static int AniId_PlayerAttackMonsterHit = 105;
    public final static int AniId_PlayerAttackSpace = 106;
    public final static int AniId_PlayerHitNumberMoveUp = 107;
    public final static int AniId_PlayerAttackMonsterDie = 108;
    public final static int AniId_PlayerAttackShakeScreen = 109;

	public BattleSectionFireSkill3(BattleScene mainGameScene) {
		super(mainGameScene);
	}

	@Override
	public void Initialization() {
    	battleScene.ClosePlayerStand();
        battleScene.Object_PlayerSpirit.setSpiritCurrentActiveName(battleScene.playerData.getPlayerStatusActiveName("attack2"));
        KAnimationControl copy = battleScene.CopyResourceAni(battleScene.characterResourceScene.Ani_PlayerAniAttack1_1, AniId_PlayerAttackAni1, battleScene.Object_PlayerAniAttack1_1);
        copy.Play(true);
	}

	@Override
	public boolean OnAnimationPlayend(KAnimationControl animation) {
        KAnimationControl copy;
		switch (animation.animationId) {
        case AniId_PlayerAttackAni1:
            battleScene.HideElement(battleScene.Object_PlayerAniAttack1_1);
            // The flying stage uses Ani_PlayerAniAttack1_2 but binds it to
            // Object_PlayerAniAttack4_2, the object the next case hides.
            copy = battleScene.CopyResourceAni(battleScene.characterResourceScene.Ani_PlayerAniAttack1_2, AniId_AttackFlyAni, battleScene.Object_PlayerAniAttack4_2);
            copy.Play(true);
            break;
        case AniId_AttackFlyAni:
            battleScene.HideElement(battleScene.Object_PlayerAniAttack4_2);
            // Three copies from different resources start in the same step; each gets its own id,
            // so each end hides the right object.
            copy = battleScene.CopyResourceAni(battleScene.characterResourceScene.Ani_PlayerAniAttack1_3, AniId_PlayerAttackAni2, battleScene.Object_PlayerAniAttack1_3);
            copy.Play(true);
            copy = battleScene.CopyResourceAni(battleScene.characterResourceScene.Ani_PlayerAniAttack1_3_1, AniId_PlayerAttackAni2_1, battleScene.Object_PlayerAniAttack1_3_1);
            copy.Play(true);
            copy = battleScene.CopyResourceAni(battleScene.characterResourceScene.Ani_PlayerAniAttack1_3_2, AniId_PlayerAttackAni2_2, battleScene.Object_PlayerAniAttack1_3_2);
            copy.Play(true);

            copy = battleScene.CopyResourceAni(battleScene.battleResourceScene.Ani_ShakeScreen, AniId_PlayerAttackShakeScreen, null);
            copy.Play(true);
            battleScene.CloseMonsterStand();
            battleScene.Object_MonsterPlayerSpirit.setSpiritCurrentActiveName("hit");
            copy = battleScene.CopyResourceAni(battleScene.monsterResourceScene.Ani_PlayerHit, AniId_PlayerAttackMonsterHit, battleScene.Object_MonsterPlayerSpirit);
            copy.Play(true);

            // Damage is applied at impact, before IsMonsterDie is read when the pause ends.
            int hitNumber = battleScene.playerData.PlayerAttackMonster(battleScene.CurrentPlayerSelectSkillIndex);
            // Negated, so a hit of 35 is passed as -35.
            battleScene.Object_MonserHitNumber.setTextNumber(-hitNumber, false);
            KAnimationControl moveUp = battleScene.CopyResourceAni(battleScene.monsterResourceScene.Ani_MonsterHitMoveUp, AniId_PlayerHitNumberMoveUp, battleScene.Object_MonserHitNumber);
            moveUp.Play(true);
            break;
        case AniId_PlayerAttackAni2:
            // Ending the first two impact effects only hides them; it does not decide when the
            // pause starts.
            battleScene.HideElement(battleScene.Object_PlayerAniAttack1_3);
            break;
        case AniId_PlayerAttackAni2_1:
            battleScene.HideElement(battleScene.Object_PlayerAniAttack1_3_1);
            break;
        case AniId_PlayerAttackAni2_2:
            battleScene.HideElement(battleScene.Object_PlayerAniAttack1_3_2);
            // The pause is keyed to the third effect alone, so it starts when that one ends,
            // whether or not the other two have ended.
            battleScene.OpenPlayerStand();
            KAnimationControlLinear acl = new KAnimationControlLinear(
                    AniId_PlayerAttackSpace, battleScene, null,
                    IGameEviroment.gameBaseDefine.AttackSpaceTime, false, true);
            battleScene.RegisterAnimationControl(AniId_PlayerAttackSpace, acl);
            acl.Play();
            break;
        case AniId_PlayerAttackMonsterHit:
            battleScene.OpenMonsterStand();
            break;
        case AniId_PlayerAttackSpace:
            // A live monster leads to section 9; a dead one plays the death animation, and its end
            // leads to section 11.
            if (battleScene.playerData.IsMonsterDie() == false) {
                battleScene.ShowBattleSection((byte) 9);
            } else {
                copy = battleScene.CopyResourceAni(battleScene.characterResourceScene.Ani_PlayerAniDie, AniId_PlayerAttackMonsterDie, battleScene.Object_MonsterPlayerDieAni);
                copy.Play(true);
            }
            break;
        case AniId_PlayerHitNumberMoveUp:
            battleScene.HideElement(battleScene.Object_MonserHitNumber);
            break;
        case AniId_PlayerAttackMonsterDie:
            battleScene.HideElement(battleScene.Object_MonsterPlayerDieAni);
            // The monster is closed and hidden before section 11 is shown.
            battleScene.CloseMonsterStand();
            battleScene.HideElement(battleScene.Object_MonsterPlayerSpirit);
            battleScene.ShowBattleSection((byte) 11);
            break;
        default: return false;
        }
		return true;
	}

}
