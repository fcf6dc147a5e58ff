/*
 * Plays a player skill attack with no movement: a charge effect, then a flying effect, then the
 * impact, each stage started by the previous one's end in OnAnimationPlayend. When the flying
 * effect ends, the strike effect, screen shake, monster hit reaction and damage number start
 * together, and the damage is applied. The end of the strike effect reopens the player stance and
 * starts a timed pause. The pause's end leads to battle section 9, or to a death animation and
 * then section 11 if the monster died.
 */
package uman.scene.battle;

import af.d2.KAnimationControl;
import af.d2.KAnimationControlLinear;

import uman.sys.IGameEviroment;

public class BattleSectionFireSkill2 extends BattleSectionBase {
    public final static int AniId_PlayerAttackAni1 = 100;
    public final static int AniId_PlayerAttackAni2 = 101;
    public final static int AniId_AttackFlyAni = 102;
    public final static int AniId_PlayerAttackMonsterHit = 103;
    public final static int AniId_PlayerAttackSpace = 104;
    public final static int AniId_PlayerHitNumberMoveUp = 105;
    public final static int AniId_PlayerAttackMonsterDie = 106;
    public final static int AniId_PlayerAttackShakeScreen = 107;

	public BattleSectionFireSkill2(BattleScene mainGameScene) {
		super(mainGameScene);
	}
	
	@Override
	public void Initialization() {
    	battleScene.ClosePlayerStand();
        // The player pose is set to attack2 before the first effect starts, while the stance is
        // closed.
        battleScene.Object_PlayerSpirit.setSpiritCurrentActiveName(battleScene.playerData.getPlayerStatusActiveName("attack2"));
        KAnimationControl copy = battleScene.CopyResourceAni(battleScene.characterResourceScene.Ani_PlayerAniAttack1_1, AniId_PlayerAttackAni1, battleScene.Object_PlayerAniAttack1_1);
        copy.Play(true);
	}

	@Override
	public boolean OnAnimationPlayend(KAnimationControl animation) {
        KAnimationControl copy;
		switch (animation.animationId) {
        case AniId_PlayerAttackAni1:
            // Each effect stage hides its own object before starting the next stage on a different
            // object, so only one stage shows at a time.
            battleScene.HideElement(battleScene.Object_PlayerAniAttack1_1);
            copy = battleScene.CopyResourceAni(battleScene.characterResourceScene.Ani_PlayerAniAttack1_2, AniId_AttackFlyAni, battleScene.Object_PlayerAniAttack1_2);
            copy.Play(true);
            break;
        case AniId_AttackFlyAni:
            battleScene.HideElement(battleScene.Object_PlayerAniAttack1_2);
            copy = battleScene.CopyResourceAni(battleScene.characterResourceScene.Ani_PlayerAniAttack1_3, AniId_PlayerAttackAni2, battleScene.Object_PlayerAniAttack1_3);
            copy.Play(true);

            copy = battleScene.CopyResourceAni(battleScene.battleResourceScene.Ani_ShakeScreen, AniId_PlayerAttackShakeScreen, null);
            copy.Play(true);
            battleScene.CloseMonsterStand();
            battleScene.Object_MonsterPlayerSpirit.setSpiritCurrentActiveName("hit");
            copy = battleScene.CopyResourceAni(battleScene.monsterResourceScene.Ani_PlayerHit, AniId_PlayerAttackMonsterHit, battleScene.Object_MonsterPlayerSpirit);
            copy.Play(true);

            // Damage is applied at impact, before IsMonsterDie is read when the pause ends.
            int hitNumber = battleScene.playerData.PlayerAttackMonster(battleScene.CurrentPlayerSelectSkillIndex);
            // Negated, so 35 damage is passed as -35.
            battleScene.Object_MonserHitNumber.setTextNumber(-hitNumber, false);
            KAnimationControl moveUp = battleScene.CopyResourceAni(battleScene.monsterResourceScene.Ani_MonsterHitMoveUp, AniId_PlayerHitNumberMoveUp, battleScene.Object_MonserHitNumber);
            moveUp.Play(true);
            break;
        case AniId_PlayerAttackAni2:
            battleScene.HideElement(battleScene.Object_PlayerAniAttack1_3);
            // The pause waits only for the strike effect; the hit reaction and the number end on
            // their own ids and do not hold it back.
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
            // A live monster leads straight to section 9; a dead one plays the death animation
            // first, and its end leads to section 11.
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
