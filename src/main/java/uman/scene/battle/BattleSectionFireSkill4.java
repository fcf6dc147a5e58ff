/*
 * Plays a player skill attack with three impact effects, plus a skill title image that rises over
 * the monster ahead of the damage number. Initialization creates and registers the title image,
 * then starts a chain of charge, flying and impact effects, each started by the previous one's end
 * in OnAnimationPlayend. At impact, the title starts rising at once, and the damage number follows
 * after a delay; the damage comes from PlayerAttackMonsterSkill4 instead of the selected skill
 * index. The end of the third impact effect starts the timed pause, which leads to battle section
 * 9, or to a death animation and then section 11. dispose destroys the title image.
 */
package uman.scene.battle;

import af.d2.KAnimationControl;
import af.d2.KAnimationControlLinear;
import af.d2.KImage;

import uman.sys.IGameEviroment;

public class BattleSectionFireSkill4 extends BattleSectionBase {
    public final static int AniId_PlayerAttackAni1 = 100;
    public final static int AniId_PlayerAttackAni2 = 101;
    public final static int AniId_PlayerAttackAni2_1 = 102;
    public final static int AniId_PlayerAttackAni2_2 = 103;
    public final static int AniId_AttackFlyAni = 104;
    public final static int AniId_PlayerAttackMonsterHit = 105;
    public final static int AniId_PlayerAttackSpace = 106;
    public final static int AniId_PlayerHitNumberMoveUp = 107;
    public final static int AniId_PlayerHitSkillMoveUp = 108;
    public final static int AniId_PlayerAttackMonsterDie = 109;
    public final static int AniId_PlayerAttackShakeScreen = 110;

	/**
	 * Title image owned by this section: created in Initialization, hidden when its rise ends, and
	 * destroyed and cleared in dispose. It is null before Initialization and after dispose.
	 */
	public KImage Object_HitSkillTitle = null;
	public BattleSectionFireSkill4(BattleScene mainGameScene) {
		super(mainGameScene);
	}

	@Override
	public void Initialization() {
		// A new image is built on each Initialization and registered with the scene before the
		// chain starts, since the impact step animates it.
		Object_HitSkillTitle = new KImage("/hitskill4.png");
		Object_HitSkillTitle.setLayer(21);
		battleScene.RegisterElement(Object_HitSkillTitle);
		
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
            copy = battleScene.CopyResourceAni(battleScene.characterResourceScene.Ani_PlayerAniAttack1_2, AniId_AttackFlyAni, battleScene.Object_PlayerAniAttack4_2);
            copy.Play(true);
            break;
        case AniId_AttackFlyAni:
            battleScene.HideElement(battleScene.Object_PlayerAniAttack4_2);
            copy = battleScene.CopyResourceAni(battleScene.characterResourceScene.Ani_PlayerAniAttack1_3, AniId_PlayerAttackAni2, battleScene.Object_PlayerAniAttack1_3);
            copy.Play(true);
            // Three impact copies start together with separate ids, so each end hides its own
            // object.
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

            // The title and the damage number share the Ani_MonsterHitMoveUp resource but have
            // separate ids, so each hides its own object when it ends.
            copy = battleScene.CopyResourceAni(battleScene.monsterResourceScene.Ani_MonsterHitMoveUp, AniId_PlayerHitSkillMoveUp, Object_HitSkillTitle);
            copy.Play(true);
            // Damage is applied here at impact, so IsMonsterDie already sees it when the pause
            // ends.
            int hitNumber = battleScene.playerData.PlayerAttackMonsterSkill4();
            // Negated, so 35 damage is passed as -35.
            battleScene.Object_MonserHitNumber.setTextNumber(-hitNumber, false);
            copy = battleScene.CopyResourceAni(battleScene.monsterResourceScene.Ani_MonsterHitMoveUp, AniId_PlayerHitNumberMoveUp, battleScene.Object_MonserHitNumber);
            // Delaying the number by 400 makes the title rise first and the number follow.
            copy.setDelayTime(400,  0);
            copy.Play(true);
            break;
        case AniId_PlayerAttackAni2:
            battleScene.HideElement(battleScene.Object_PlayerAniAttack1_3);
            break;
        case AniId_PlayerAttackAni2_1:
            battleScene.HideElement(battleScene.Object_PlayerAniAttack1_3_1);
            break;
        case AniId_PlayerAttackAni2_2:
            // The pause is keyed to the third impact effect alone; the other two only hide their
            // objects when they end.
            battleScene.HideElement(battleScene.Object_PlayerAniAttack1_3_2);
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
        case AniId_PlayerHitSkillMoveUp:
            // Hides the title but keeps it registered; it is only destroyed in dispose.
            battleScene.HideElement(Object_HitSkillTitle);
            break;
        case AniId_PlayerAttackMonsterDie:
            battleScene.HideElement(battleScene.Object_MonsterPlayerDieAni);
            battleScene.CloseMonsterStand();
            battleScene.HideElement(battleScene.Object_MonsterPlayerSpirit);
            battleScene.ShowBattleSection((byte) 11);
            break;
        default: return false;
        }
		return true;
	}
	
	@Override
	public void dispose() {
		// The null check makes a second dispose, or one before Initialization, do nothing;
		// clearing the field keeps that check true afterwards.
		if(Object_HitSkillTitle != null) {
			battleScene.DestroyElement(Object_HitSkillTitle);
			Object_HitSkillTitle = null;
		}
	}
}
