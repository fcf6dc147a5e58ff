/*
 * Runs the monster's attack turn as a chain of animation-end events. Initialization puts the
 * monster in its attack pose and starts the first attack clip. Each clip's end starts the next,
 * and the middle clip's end also shakes the screen, plays the player's hit reaction, and applies
 * and shows the damage. After the last clip a timed wait runs, and its end either plays the
 * player's death or moves to section 3. Every step passes through OnAnimationPlayend, so the id
 * given to each copied animation decides which case runs next.
 */
package uman.scene.battle;

import af.d2.KAnimationControl;
import af.d2.KAnimationControlLinear;

import uman.sys.IGameEviroment;

public class BattleSectionMonsterAttack extends BattleSectionBase
{
	public static final int	AniId_PlayerAttackAni1		= 100;
	public static final int	AniId_PlayerAttackAni2		= 101;
	public static final int	AniId_AttackFlyAni			= 102;
	public static final int	AniId_MonsterAttackPlayerHit	= 103;
	public static final int	AniId_MonsterAttackSpace	= 104;
	public static final int	AniId_MonsterHitNumberMoveUp	= 105;
	public static final int	AniId_PlayerDie				= 106;
	public static final int	AniId_MonsterAttackShakeScreen	= 107;
	
	public BattleSectionMonsterAttack(BattleScene scene)
	{
		super(scene);
	}
	
	@Override
	public void Initialization()
	{
		// The monster stand stays closed while attacking and is reopened when the last attack clip
		// ends.
		battleScene.CloseMonsterStand();
		
		battleScene.Object_MonsterPlayerSpirit.setSpiritCurrentActiveName("attack");
		battleScene.CopyResourceAni(battleScene.monsterResourceScene.Ani_PlayerAniAttack_1, AniId_PlayerAttackAni1, battleScene.Object_MonsterPlayerAniAttack_1).Play(true);
	}
	
	@Override
	public boolean OnAnimationPlayend(KAnimationControl ani)
	{
		boolean result = false;
		
		switch (ani.animationId)
		{
		case AniId_PlayerAttackAni1:
			// start the player animation 2
			battleScene.HideElement(battleScene.Object_MonsterPlayerAniAttack_1);
			// This second clip gets AniId_AttackFlyAni, not AniId_PlayerAttackAni2. The order is
			// therefore clip 1, then clip 2 under the fly id, then clip 3 under
			// AniId_PlayerAttackAni2.
			KAnimationControl tani = battleScene.CopyResourceAni(battleScene.monsterResourceScene.Ani_PlayerAniAttack_2, AniId_AttackFlyAni, battleScene.Object_MonsterPlayerAniAttack_2);
			tani.Play(true);
			result = true;
			break;
		case AniId_PlayerAttackAni2:
			battleScene.HideElement(battleScene.Object_MonsterPlayerAniAttack_3);
			battleScene.OpenMonsterStand();
			// wait before the next step
			KAnimationControlLinear spaceAni = new KAnimationControlLinear(AniId_MonsterAttackSpace, battleScene, null,
					IGameEviroment.gameBaseDefine.AttackSpaceTime, false, true);
			// The wait lasts AttackSpaceTime from the base definitions and is registered under
			// AniId_MonsterAttackSpace, so its end reaches the death check below.
			battleScene.RegisterAnimationControl(AniId_MonsterAttackSpace, spaceAni);
			spaceAni.Play();
			result = true;
			break;
		case AniId_AttackFlyAni:
			// start the top animation
			battleScene.HideElement(battleScene.Object_MonsterPlayerAniAttack_2);
			KAnimationControl tani1 = battleScene.CopyResourceAni(battleScene.monsterResourceScene.Ani_PlayerAniAttack_3, AniId_PlayerAttackAni2, battleScene.Object_MonsterPlayerAniAttack_3);
			tani1.Play(true);
			// monster attack shake screen
			battleScene.CopyResourceAni(BattleScene.battleResourceScene.Ani_MosterAttackShakeScreen, AniId_MonsterAttackShakeScreen, null).Play(true);
			// close the stand and paly the hit animation
			battleScene.ClosePlayerStand();
			battleScene.Object_PlayerSpirit.setSpiritCurrentActiveName(battleScene.playerData.getPlayerStatusActiveName("hit"));
			KAnimationControl tani2 = battleScene.CopyResourceAni(BattleScene.characterResourceScene.Ani_PlayerHit, AniId_MonsterAttackPlayerHit,
					battleScene.Object_PlayerSpirit);
			tani2.Play(true);
			// attack player
			int hit = battleScene.playerData.MonsterAttackPlayer();
			// player hit number
			battleScene.Object_PlayerHitNumber.setTextNumber(-hit, false);
			// The damage returned by MonsterAttackPlayer is shown negated, so a hit of 25 reads
			// -25. The number then rises until its end handler hides it.
			KAnimationControl tani3 = battleScene.CopyResourceAni(BattleScene.characterResourceScene.Ani_PlayerHitMoveUp, AniId_MonsterHitNumberMoveUp,
					battleScene.Object_PlayerHitNumber);
			tani3.Play(true);
			result = true;
			break;
		case AniId_MonsterAttackPlayerHit:
			// Ending the hit reaction only reopens the player's stand. The shake-screen
			// animation's end is not handled here and returns false.
			battleScene.OpenPlayerStand();
			result = true;
			break;
		case AniId_MonsterHitNumberMoveUp:
			battleScene.HideElement(battleScene.Object_PlayerHitNumber);
			result = true;
			break;
		case AniId_MonsterAttackSpace:
			// if all player die
			if (battleScene.playerData.isPlayerDie())
			{
				// start die animation
				KAnimationControl ta = BattleScene.characterResourceScene.Ani_PlayerAniDie == null ? null : battleScene.CopyResourceAni(BattleScene.characterResourceScene.Ani_PlayerAniDie, AniId_PlayerDie, battleScene.Object_PlayerDieAni);
				// Without a death animation resource, the same cleanup as the AniId_PlayerDie case
				// runs at once, so both paths end in section 2 with argument 1.
				if (ta != null)
				{
					ta.Play(true);
				}
				else
				{
					battleScene.HideElement(battleScene.Object_PlayerDieAni);
					battleScene.ClosePlayerStand();
					battleScene.HideElement(battleScene.Object_PlayerSpirit);
					battleScene.ShowBattleSection((byte) 2, (byte) 1);
				}
			}
			else
			{
				// next section
				battleScene.ShowBattleSection((byte) 3);
			}
			result = true;
			break;
		case AniId_PlayerDie:
			battleScene.HideElement(battleScene.Object_PlayerDieAni);
			battleScene.ClosePlayerStand();
			battleScene.HideElement(battleScene.Object_PlayerSpirit);
			battleScene.ShowBattleSection((byte) 2, (byte) 1);
			result = true;
			break;
		}
		
		return result;
	}
}
