/*
 * Holds the player's sprite, attack and death images, and animation controls, all taken from
 * parsed scene data by numeric id. ThreadInitializationProc first runs the base loading with the
 * XML parser. It then looks up each element with FindElement and each animation with
 * FindAnimationControl, casting elements to the expected type. The public fields stay null until
 * that method succeeds, so other battle code may read them only afterwards.
 */
package uman.scene.battle;

import af.d2.KAnimationControl;
import af.d2.KDrawObject;
import af.d2.KImage;
import af.d2.KImageAnimation;
import af.d2.KScene;
import af.d2.KSpirit;

import org.kxml2.io.KXmlParser;

/**
 *角色动画场景
 */
public class CharacterScene extends KScene{
	public CharacterScene()
	{
		super(0, 0, 0, 0);
	}
	
	public KSpirit Object_PlayerSpirit;//玩家精灵
	
	/**
	 * 玩家死亡动画
	 */
	public KImageAnimation Object_PlayerDieAni;
	public KImageAnimation Object_PlayerAniAttack1_1;	
	public KImage Object_PlayerAniAttack1_2;
	public KImageAnimation Object_PlayerAniAttack1_3;	
	public KImageAnimation Object_PlayerAniAttack1_3_1;
	public KImageAnimation Object_PlayerAniAttack1_3_2;
	public KImageAnimation Object_PlayerAniAttack2_1;
	public KImageAnimation Object_PlayerAniAttack2_2;
	public KImage Object_PlayerAniAttack4_2;
	public KImageAnimation Object_UsePropAni;

	
	public KAnimationControl Ani_PlayerMoveIn1;//玩家的入场动画数据
	public KAnimationControl Ani_PlayerHitMoveUp;//玩家被打退
	public KAnimationControl Ani_PlayerHit;//玩家被打
	public KAnimationControl Ani_PlayerAttackMove;//玩家攻击移动
	public KAnimationControl Ani_PlayerAttackMoveBack;
	public KAnimationControl Ani_PlayerStand;
	public KAnimationControl Ani_PlayerAniAttack1_1;

	public KAnimationControl Ani_PlayerAniAttack1_2;

	public KAnimationControl Ani_PlayerAniAttack1_3;

	public KAnimationControl Ani_PlayerAniAttack1_3_1;

	public KAnimationControl Ani_PlayerAniAttack1_3_2;

	public KAnimationControl Ani_PlayerAniDie;
	
	public KAnimationControl Ani_PlayerPropMaxTime;//免死道具时间到达
	public KAnimationControl Ani_PlayerPropMaxTime1;//免死道具时间到达
	
	public KAnimationControl Ani_UsePropAni;
	/**
	 * Element ids have to match this scene's own data; MonsterScene looks up its ids in its own
	 * instance, so the same numbers, such as 10, refer to different elements there.
	 */
	public static final int ObjectId_PlayerDieAni=13;// 玩家死亡动画
	public static final int ObjectId_PlayerSpirit=10;
	/**
	 * Marks a position only: it is read for its coordinates and not kept in a field.
	 */
	public static final int ObjectId_PlayerDiePosition=14;
	public static final int ObjectId_PlayerAniAttack1_1=22;	
	public static final int ObjectId_PlayerAniAttack1_2=23;
	public static final int ObjectId_PlayerAniAttack1_3=24;
	public static final int ObjectId_PlayerAniAttack1_3_1=27;
	public static final int ObjectId_PlayerAniAttack1_3_2=20;
	public static final int ObjectId_PlayerAniAttack2_1=21;
	public static final int ObjectId_PlayerAniAttack2_2=25;
	public static final int ObjectId_PlayerAniAttack4_2=26;
	public static final int ObjectId_UsePropAni=30;

	/**
	 * Animation-control ids, looked up with FindAnimationControl in ThreadInitializationProc.
	 */
	public static final int AniId_PlayerMoveIn1=50;
	public static final int AniId_PlayerHitMoveUp=51;
	public static final int AniId_PlayerPropMaxTime=52;
	public static final int AniId_PlayerPropMaxTime1=53;
	public static final int AniId_PlayerAttackMove=60;
	public static final int AniId_PlayerAttackMoveBack=61;
	public static final int AniId_PlayerHit=102;
	public static final int AniId_PlayerStand=103;
	public static final int AniId_PlayerAniAttack1_1=122;
	public static final int AniId_PlayerAniAttack1_2=123;
	public static final int AniId_PlayerAniAttack1_3=124;
	public static final int AniId_PlayerAniDie=125;
	public static final int AniId_PlayerAniAttack1_3_1=126;
	public static final int AniId_PlayerAniAttack1_3_2=127;
	public static final int AniId_UsePropAni=130;
	public static final int AniId_PowerUpAni=131;
	public static final int AniId_DefenseUpAni=132;
	@Override
	protected boolean ThreadInitializationProc(KXmlParser parser) {
		// If the base loading fails, returns false before any field is bound, so all of them stay
		// null.
		if(!super.ThreadInitializationProc(parser))
			return false;
		Object_PlayerSpirit=(KSpirit)FindElement(ObjectId_PlayerSpirit);
		Object_PlayerDieAni=(KImageAnimation)FindElement(ObjectId_PlayerDieAni);
		// Moves the death animation to the marker's Xpos and Ypos, so its placement comes from the
		// scene data and not from code.
		KDrawObject temp=FindElement(ObjectId_PlayerDiePosition);
		Object_PlayerDieAni.setPos(temp.Xpos, temp.Ypos);
		// Each cast has to match the element's real type. Ids 23 and 26 have to be plain KImage,
		// and 22 an image animation; otherwise a ClassCastException ends initialization.
		Object_PlayerAniAttack1_1 = (KImageAnimation)FindElement(ObjectId_PlayerAniAttack1_1);
		Object_PlayerAniAttack1_2 = (KImage)FindElement(ObjectId_PlayerAniAttack1_2);
		Object_PlayerAniAttack1_3 = (KImageAnimation)FindElement(ObjectId_PlayerAniAttack1_3);
		Object_PlayerAniAttack1_3_1=(KImageAnimation)FindElement(ObjectId_PlayerAniAttack1_3_1);
		Object_PlayerAniAttack1_3_2=(KImageAnimation)FindElement(ObjectId_PlayerAniAttack1_3_2);
		Object_PlayerAniAttack2_1=(KImageAnimation)FindElement(ObjectId_PlayerAniAttack2_1);
		Object_PlayerAniAttack2_2=(KImageAnimation)FindElement(ObjectId_PlayerAniAttack2_2);
		Object_PlayerAniAttack4_2=(KImage)FindElement(ObjectId_PlayerAniAttack4_2);
		Object_UsePropAni=(KImageAnimation)FindElement(ObjectId_UsePropAni);	
		
		// No cast is needed here, since FindAnimationControl already returns the control type
		// stored in these fields.
		Ani_PlayerMoveIn1= FindAnimationControl(AniId_PlayerMoveIn1);
		Ani_PlayerHitMoveUp= FindAnimationControl(AniId_PlayerHitMoveUp);
		Ani_PlayerPropMaxTime=FindAnimationControl(AniId_PlayerPropMaxTime);
		Ani_PlayerPropMaxTime1=FindAnimationControl(AniId_PlayerPropMaxTime1);
		Ani_PlayerAttackMove= FindAnimationControl(AniId_PlayerAttackMove);
		Ani_PlayerAttackMoveBack=FindAnimationControl(AniId_PlayerAttackMoveBack);
		Ani_PlayerHit= FindAnimationControl(AniId_PlayerHit);
		Ani_PlayerStand=FindAnimationControl(AniId_PlayerStand);
		Ani_PlayerAniAttack1_1 = FindAnimationControl(AniId_PlayerAniAttack1_1);
		Ani_PlayerAniAttack1_2 = FindAnimationControl(AniId_PlayerAniAttack1_2);
		Ani_PlayerAniAttack1_3 = FindAnimationControl(AniId_PlayerAniAttack1_3);
		Ani_PlayerAniAttack1_3_1=FindAnimationControl(AniId_PlayerAniAttack1_3_1);
		Ani_PlayerAniAttack1_3_2=FindAnimationControl(AniId_PlayerAniAttack1_3_2);
		Ani_PlayerAniDie=FindAnimationControl(AniId_PlayerAniDie);
		Ani_UsePropAni=FindAnimationControl(AniId_UsePropAni);
		return true;
	}
}
