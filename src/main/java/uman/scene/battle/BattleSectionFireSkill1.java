/*
 * Plays one player skill attack as a chain of animations: Initialization starts the opening
 * effect, and each animation's end, reported to OnAnimationPlayend, starts the next step. After
 * the opening effect, afterimages and the player move toward the monster. When that move ends, the
 * strike effect, screen shake, monster hit reaction and damage number start together, and the
 * damage is applied. The player then moves back and a timed pause runs; at its end the section
 * hands over to battle section 9, or, if the monster died, plays a death animation and then hands
 * over to section 11.
 */
package uman.scene.battle;

import af.d2.KAnimationControl;
import af.d2.KAnimationControlLinear;

import uman.sys.IGameEviroment;

public class BattleSectionFireSkill1 extends BattleSectionBase {
    /**
     * Ids tagged onto each animation copy this section starts; the same id comes back as
     * animation.animationId, and the switch in OnAnimationPlayend matches it to pick the next
     * step.
     */
    public final static int AniId_PlayerAttackMove = 100;
    public final static int AniId_PlayerAttackMoveBack = 101;
    public final static int AniId_MoveInOver = 102;
    public final static int AniId_PlayerMoveInMove1 = 103;
    public final static int AniId_PlayerMoveInMove2 = 104;
    public final static int AniId_PlayerMoveInMove3 = 105;
    public final static int AniId_PlayerMoveInMove4 = 106;
    public final static int AniId_PlayerMoveInMove5 = 107;
    public final static int AniId_PlayerAttackAni1 = 108;
    public final static int AniId_PlayerAttackAni2 = 109;
    public final static int AniId_PlayerAttackMonsterHit = 110;
    public final static int AniId_PlayerAttackSpace = 111;
    public final static int AniId_PlayerHitNumberMoveUp = 112;
    public final static int AniId_PlayerAttackMonsterDie = 113;
    public final static int AniId_PlayerAttackShakeScreen = 114;

    public BattleSectionFireSkill1(BattleScene mainGameScene) {
        super(mainGameScene);
    }

    @Override
    public void Initialization() {
        // The idle stance is closed before the attack plays and reopened only when the move back
        // ends. The opening effect is bound to Object_PlayerAniAttack2_1, which is hidden again
        // when AniId_PlayerAttackAni1 ends.
        battleScene.ClosePlayerStand();
        KAnimationControl copy = battleScene.CopyResourceAni(battleScene.characterResourceScene.Ani_PlayerAniAttack1_1, AniId_PlayerAttackAni1, battleScene.Object_PlayerAniAttack2_1);
        copy.Play(true);
    }

    @Override
    public boolean OnAnimationPlayend(KAnimationControl animation) {
        KAnimationControl copy;
        // Returns true for every id handled here and false for any other id. That includes
        // AniId_PlayerAttackShakeScreen, whose end has no case.
        switch (animation.animationId) {
        case AniId_PlayerAttackAni1:
            battleScene.HideElement(battleScene.Object_PlayerAniAttack2_1);
            for (int i = 0; i < battleScene.Object_PlayerMoveSpirit.length; i++) {
                // Element i gets id AniId_PlayerMoveInMove1 + i, so indexes 0 to 4 map to 103 to
                // 107, the five ids whose cases below hide the afterimage.
                copy = battleScene.CopyResourceAni(battleScene.characterResourceScene.Ani_PlayerAttackMove, AniId_PlayerMoveInMove1 + i, battleScene.Object_PlayerMoveSpirit[i]);
                // Staggered start: element i waits (i + 1) delay steps, so with a step of d the
                // copies start at d, 2d, 3d and so on, while the player's own move below starts at
                // once.
                copy.setDelayTime((i + 1) * IGameEviroment.gameBaseDefine.ChartRainbowDelayTime, 0);
                copy.Play(true);
            }
            battleScene.Object_PlayerSpirit.setSpiritCurrentActiveName(battleScene.playerData.getPlayerStatusActiveName("move"));
            copy = battleScene.CopyResourceAni(battleScene.characterResourceScene.Ani_PlayerAttackMove, AniId_PlayerAttackMove, battleScene.Object_PlayerSpirit);
            copy.Play(true);
            break;
        case AniId_PlayerMoveInMove1:
        case AniId_PlayerMoveInMove2:
        case AniId_PlayerMoveInMove3:
        case AniId_PlayerMoveInMove4:
        case AniId_PlayerMoveInMove5:
            // Hides whichever afterimage object this copy was bound to, taken from its linkObject
            // rather than from an index.
            battleScene.HideElement(animation.linkObject);
            break;
        case AniId_PlayerAttackMove:
            battleScene.Object_PlayerSpirit.setSpiritCurrentActiveName(battleScene.playerData.getPlayerStatusActiveName("attack1"));
            copy = battleScene.CopyResourceAni(battleScene.characterResourceScene.Ani_PlayerAniAttack1_3, AniId_PlayerAttackAni2, battleScene.Object_PlayerAniAttack2_2);
            copy.Play(true);

            // The shake has no linked object and no case of its own, so its end changes nothing in
            // the chain.
            battleScene.CopyResourceAni(battleScene.battleResourceScene.Ani_ShakeScreen, AniId_PlayerAttackShakeScreen, null).Play(true);
            
            battleScene.CloseMonsterStand();
            battleScene.Object_MonsterPlayerSpirit.setSpiritCurrentActiveName("hit");
            copy = battleScene.CopyResourceAni(battleScene.monsterResourceScene.Ani_PlayerHit, AniId_PlayerAttackMonsterHit, battleScene.Object_MonsterPlayerSpirit);
            copy.Play(true);

            // Damage is applied here, at impact; the IsMonsterDie check at AniId_PlayerAttackSpace
            // relies on this having run earlier in the chain.
            int hitNumber = battleScene.playerData.PlayerAttackMonster(battleScene.CurrentPlayerSelectSkillIndex);
            // The negated damage is passed, so a hit of 35 is given as -35.
            battleScene.Object_MonserHitNumber.setTextNumber(-hitNumber, false);
            KAnimationControl moveUp = battleScene.CopyResourceAni(battleScene.monsterResourceScene.Ani_MonsterHitMoveUp, AniId_PlayerHitNumberMoveUp, battleScene.Object_MonserHitNumber);
            moveUp.Play(true);
            break;
        case AniId_PlayerAttackAni2:
            battleScene.HideElement(battleScene.Object_PlayerAniAttack2_2);
            battleScene.Object_PlayerSpirit.setSpiritCurrentActiveName(battleScene.playerData.getPlayerStatusActiveName("move"));
            copy = battleScene.CopyResourceAni(battleScene.characterResourceScene.Ani_PlayerAttackMoveBack, AniId_PlayerAttackMoveBack, battleScene.Object_PlayerSpirit);
            copy.Play(true);
            break;
        case AniId_PlayerAttackMoveBack:
            battleScene.OpenPlayerStand();
            // Timed pause with no linked object, lasting AttackSpaceTime; it is registered under
            // AniId_PlayerAttackSpace, and that id's case below ends the attack.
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
            // A live monster hands control to section 9 at once; a dead one first plays the death
            // animation, whose end leads to section 11.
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
            // The monster's stance is closed and its sprite hidden before section 11 is shown, so
            // it does not reappear.
            battleScene.CloseMonsterStand();
            battleScene.HideElement(battleScene.Object_MonsterPlayerSpirit);
            battleScene.ShowBattleSection((byte) 11);
            break;
        default: return false;
        }
        return true;
    }
}
