/*
 * Holds the monster's sprite, three attack images and their animations, bound by numeric id once
 * the base scene has loaded. ThreadInitializationProc follows the same lookup pattern as
 * CharacterScene. The one difference is that the death-position marker is stored as a field rather
 * than used to move a death animation.
 */
package uman.scene.battle;

import af.d2.KAnimationControl;
import af.d2.KDrawObject;
import af.d2.KImage;
import af.d2.KImageAnimation;
import af.d2.KScene;
import af.d2.KSpirit;

import org.kxml2.io.KXmlParser;

public class MonsterScene extends KScene {

	/**
	 * 保存怪物的动作图片和怪物的动画
	 * */
	public KSpirit Object_PlayerSpirit;// 怪物精灵
	public KAnimationControl Ani_PlayerMoveIn1;// 怪物的入场动画数据
	public KAnimationControl Ani_MonsterHitMoveUp;// 怪物被打退
	public KAnimationControl Ani_PlayerHit;// 怪物被打
	public KAnimationControl Ani_PlayerStand;
	public KAnimationControl Ani_PlayerAniAttack_1;
	public KAnimationControl Ani_PlayerAniAttack_2;
	public KImage Object_PlayerAniAttack_2;
	public KAnimationControl Ani_PlayerAniAttack_3;
	public KImageAnimation Object_PlayerAniAttack_3;
	/**
	 * Stored as KDrawObject without a cast, so any element type at id 11 is accepted.
	 */
	public KDrawObject Object_PlayerDiePosition;
	public KImageAnimation Object_PlayerAniAttack_1;
	public static final int ObjectId_PlayerSpirit = 10;
	public static final int ObjectId_PlayerDiePosition = 11;
	public static final int ObjectId_PlayerAniAttack_1 = 20;
	public static final int ObjectId_PlayerAniAttack_2 = 21;
	public static final int ObjectId_PlayerAniAttack_3 = 22;
	/**
	 * Shares values such as 50 and 51 with CharacterScene's ids, but these are looked up in this
	 * scene's own data.
	 */
	public static final int AniId_PlayerMoveIn1 = 50;
	public static final int AniId_MonsterHitMoveUp = 51;
	public static final int AniId_PlayerHit = 101;
	public static final int AniId_PlayerStand = 102;
	public static final int AniId_PlayerAniAttack_1 = 120;
	public static final int AniId_PlayerAniAttack_2 = 121;
	public static final int AniId_PlayerAniAttack_3 = 122;
	public MonsterScene() {
		super(0, 0, 0, 0);
	}

	@Override
	protected boolean ThreadInitializationProc(KXmlParser parser) {
		// On base failure, returns false with every field still null.
		if (!super.ThreadInitializationProc(parser))
			return false;
		Object_PlayerSpirit = (KSpirit) FindElement(ObjectId_PlayerSpirit);
		Object_PlayerDiePosition = FindElement(ObjectId_PlayerDiePosition);
		Object_PlayerAniAttack_1 = (KImageAnimation) FindElement(ObjectId_PlayerAniAttack_1);
		// Id 21 has to be a plain KImage, and ids 20 and 22 image animations; otherwise the cast
		// throws ClassCastException.
		Object_PlayerAniAttack_2 = (KImage) FindElement(ObjectId_PlayerAniAttack_2);
		Object_PlayerAniAttack_3 = (KImageAnimation) FindElement(ObjectId_PlayerAniAttack_3);
		Ani_PlayerMoveIn1 = FindAnimationControl(AniId_PlayerMoveIn1);
		Ani_MonsterHitMoveUp = FindAnimationControl(AniId_MonsterHitMoveUp);
		Ani_PlayerHit = FindAnimationControl(AniId_PlayerHit);
		Ani_PlayerStand = FindAnimationControl(AniId_PlayerStand);
		Ani_PlayerAniAttack_1 = FindAnimationControl(AniId_PlayerAniAttack_1);
		Ani_PlayerAniAttack_2 = FindAnimationControl(AniId_PlayerAniAttack_2);
		Ani_PlayerAniAttack_3 = FindAnimationControl(AniId_PlayerAniAttack_3);
		return true;
	}
}
