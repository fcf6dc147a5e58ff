/*
 * Opens a battle with a two-rectangle transition that reveals the battle face. The player, a row
 * of trailing move spirits and the monster then slide in, and a timer moves on to section 1. When
 * IGameEviroment.PlatformDefine equals 3, the transition is skipped and the move-in starts
 * immediately. Otherwise the end of the first rectangle's out-animation shows the battle face and
 * starts the second transition, whose end hides both rectangles and starts the move-in. The
 * player's and monster's move-in ends reopen their stands, and each trailing spirit is hidden when
 * its own move ends.
 */
package uman.scene.battle;

import af.d2.KAnimationControl;
import af.d2.KAnimationControlLinear;

import sxsp.IGameEviroment;

public class BattleSectionMoveIn extends BattleSectionBase
{
	public static final int		AniId_ChangeSceneOut1		= 100;
	public static final int		AniId_ChangeSceneOut2		= 101;
	public static final int		AniId_ChangeScene1			= 102;
	public static final int		AniId_ChangeScene2			= 103;
	public static final int		AniId_PlayerMoveIn			= 104;
	public static final int		AniId_MonsterMoveIn			= 105;
	public static final int		AniId_MoveInOver			= 106;
	public static final int		AniId_PlayerMoveInMove1		= 107;
	public static final int		AniId_PlayerMoveInMove2		= 108;
	public static final int		AniId_PlayerMoveInMove3		= 109;
	public static final int		AniId_PlayerMoveInMove4		= 110;
	public static final int		AniId_PlayerMoveInMove5		= 111;
	public static final int		AniId_MonsterMoveInMove1	= 112;
	public static final int		AniId_MonsterMoveInMove2	= 113;
	public static final int		AniId_MonsterMoveInMove3	= 114;
	public static final int		AniId_MonsterMoveInMove4	= 115;
	public static final int		AniId_MonsterMoveInMove5	= 116;
	
	public BattleSectionMoveIn(BattleScene scene)
	{
		super(scene);
	}
	
	@Override
	public void Initialization()
	{
		// Only the first rectangle's animations carry ids the handler acts on. The ends of
		// ChangeSceneOut2 and ChangeScene2 fall through and return false.
		if (IGameEviroment.PlatformDefine != 3)
		{
			// start the change animation
			KAnimationControl ani = battleScene.CopyResourceAni(BattleScene.battleResourceScene.Ani_ChangeSceneOut1, AniId_ChangeSceneOut1, battleScene.Object_ChangeSceneRect1);
			ani.Play(true);
			battleScene.CopyResourceAni(BattleScene.battleResourceScene.Ani_ChangeSceneOut2, AniId_ChangeSceneOut2, battleScene.Object_ChangeSceneRect2).Play(true);
		}
		else
		{
			// no change animation on this platform
			battleScene.ShowBattleFace();
			PlayerStartMoveIn();
		}
	}
	
	@Override
	public boolean OnAnimationPlayend(KAnimationControl ani)
	{
		boolean result = false;
		
		switch (ani.animationId)
		{
		case AniId_ChangeSceneOut1:
			// show the battle face
			battleScene.ShowBattleFace();
			// start the change animation
			KAnimationControl tani = battleScene.CopyResourceAni(BattleScene.battleResourceScene.Ani_ChangeScene1, AniId_ChangeScene1, battleScene.Object_ChangeSceneRect1);
			tani.Play(true);
			battleScene.CopyResourceAni(BattleScene.battleResourceScene.Ani_ChangeScene2, AniId_ChangeScene2, battleScene.Object_ChangeSceneRect2).Play(true);
			result = true;
			break;
		case AniId_ChangeScene1:
			battleScene.HideElement(battleScene.Object_ChangeSceneRect1);
			battleScene.HideElement(battleScene.Object_ChangeSceneRect2);
			PlayerStartMoveIn();
			result = true;
			break;
		case AniId_PlayerMoveInMove1:
		case AniId_PlayerMoveInMove2:
		case AniId_PlayerMoveInMove3:
		case AniId_PlayerMoveInMove4:
		case AniId_PlayerMoveInMove5:
		case AniId_MonsterMoveInMove1:
		case AniId_MonsterMoveInMove2:
		case AniId_MonsterMoveInMove3:
		case AniId_MonsterMoveInMove4:
		case AniId_MonsterMoveInMove5:
			battleScene.HideElement(ani.linkObject);
			result = true;
			break;
		case AniId_PlayerMoveIn:
			battleScene.OpenPlayerStand();
			result = true;
			break;
		case AniId_MonsterMoveIn:
			battleScene.OpenMonsterStand();
			result = true;
			break;
		case AniId_MoveInOver:
			battleScene.ShowBattleSection((byte) 1);
			result = true;
			break;
		}
		
		return result;
	}
	
	private void PlayerStartMoveIn()
	{
		int time = 0;
		
		// Spirit i gets id AniId_PlayerMoveInMove1 + i (107 + i). The handler's ten listed ids,
		// 107 to 116, cover indexes 0 to 9 and hide the linked spirit.
		for (int i = 0; i < battleScene.Object_PlayerMoveSpirit.length; i++)
		{
			KAnimationControl tani = battleScene.CopyResourceAni(BattleScene.characterResourceScene.Ani_PlayerMoveIn1, AniId_PlayerMoveInMove1 + i, battleScene.Object_PlayerMoveSpirit[i]);
			// Delays grow with the index, and time keeps their sum. With three spirits and a delay
			// of 100, the delays are 100, 200 and 300, and time reaches 600.
			int ttime = (i + 1) * uman.sys.IGameEviroment.gameBaseDefine.ChartRainbowDelayTime;
			time += ttime;
			tani.setDelayTime(ttime, 0);
			tani.Play(true);
		}
		
		// timer that ends the move-in section
		time += BattleScene.characterResourceScene.Ani_PlayerMoveIn1.totalTime;
		// The end timer lasts that sum plus one full move-in plus 500, e.g. 600 + totalTime + 500.
		// It is registered under AniId_MoveInOver, whose end shows section 1.
		KAnimationControlLinear timeAni = new KAnimationControlLinear(0, battleScene, null, time + 500, false, true);
		battleScene.RegisterAnimationControl(AniId_MoveInOver, timeAni);
		timeAni.Play();
		
		KAnimationControl tani = battleScene.CopyResourceAni(BattleScene.characterResourceScene.Ani_PlayerMoveIn1, AniId_PlayerMoveIn,
				battleScene.Object_PlayerSpirit);
		// The main player spirit uses the same move-in resource as the trailing spirits but has no
		// delay set.
		tani.Play(true);
		// start monster move in
		battleScene.CopyResourceAni(battleScene.monsterResourceScene.Ani_PlayerMoveIn1, AniId_MonsterMoveIn, battleScene.Object_MonsterPlayerSpirit).Play(true);
	}
}
