/*
 * Plays the battle-opening sequence as a chain of animations, each one started from
 * OnAnimationPlayend when the one before it ends. Initialization starts the VS move-in; its end
 * starts the VS animation, then Ready drops in, then Go, and each finished image is hidden. The
 * end of Go switches to battle section 3. Each step is keyed by its own animation id, so the
 * sequence can only advance in that order.
 */
package uman.scene.battle;

import af.d2.KAnimationControl;
import af.d2.KImage;
import af.d2.KImageAnimation;

/**
 * 战斗开始时依次播放VS、Ready、Go动画
 */
public class BattleSectionVs extends BattleSectionBase{
	public BattleSectionVs(BattleScene battleScene) {
		super(battleScene);
	}

	public static final int AniId_Vs=100;
	public static final int AniId_VsAni=101;
	public static final int AniId_Ready=102;
	public static final int AniId_Go=103;
	
	public KImage Object_Vs;
	public KImage Object_Ready;
	public KImage Object_Go;
	public KImageAnimation Object_VsAni;
	
	public void Initialization() {
		Object_Vs=battleScene.CopyResourceObjectResImg(BattleScene.battleResourceScene.Object_Vs, "/vs.png");
		Object_Ready=battleScene.CopyResourceObjectResImg(BattleScene.battleResourceScene.Object_Ready, "/ready.png");
		Object_Go=battleScene.CopyResourceObjectResImg(BattleScene.battleResourceScene.Object_Go, "/go.png");		
		// The VS animation object is built from the character scene's Object_PlayerAniAttack1_1
		// frames.
		Object_VsAni=(KImageAnimation)battleScene.CopyResourceObjectResImg(BattleScene.battleResourceScene.Object_VsAni, BattleScene.characterResourceScene.Object_PlayerAniAttack1_1);
		battleScene.CopyResourceAni(BattleScene.battleResourceScene.Ani_VsMoveIn, AniId_Vs, Object_Vs).Play(true);
	}

	public boolean OnAnimationPlayend(KAnimationControl ani) {
		boolean isProcessed=true;
		switch(ani.animationId)
		{
		case AniId_Vs:
		{
			KAnimationControl tani=battleScene.CopyResourceAni(BattleScene.battleResourceScene.Ani_VsAni, AniId_VsAni, Object_VsAni);
			tani.Play(true);
		}
			break;
		case AniId_VsAni:
		{
			battleScene.HideElement(Object_Vs);
			battleScene.HideElement(Object_VsAni);
			// Ready and Go reuse the same Ani_DropDown resource, and the distinct ids 102 and 103
			// tell which one has finished.
			KAnimationControl tani=battleScene.CopyResourceAni(BattleScene.battleResourceScene.Ani_DropDown, AniId_Ready, Object_Ready);
			tani.Play(true);
		}
			break;
		case AniId_Ready:
		{
			battleScene.HideElement(Object_Ready);
			KAnimationControl tani=battleScene.CopyResourceAni(BattleScene.battleResourceScene.Ani_DropDown, AniId_Go, Object_Go);
			tani.Play(true);
		}
			break;
		case AniId_Go:
			battleScene.HideElement(Object_Go);
			battleScene.ShowBattleSection((byte)3);
			break;
		default:
			isProcessed=false;
			break;
		}
		return isProcessed;
	}

	/**
	 * Destroys all four images, whether or not the sequence reached its end.
	 */
	public void dispose() {
		battleScene.DestroyElement(Object_Vs);
		battleScene.DestroyElement(Object_Ready);
		battleScene.DestroyElement(Object_Go);
		battleScene.DestroyElement(Object_VsAni);
	}
};
