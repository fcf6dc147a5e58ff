/*
 * Plays a short skill-ready cut-in: a background animation plus four frames of one name image that
 * slide in as a group, flash, and then hand over to the next battle section. Initialization builds
 * the background and the four images and starts the move-in. OnAnimationPlayend then advances in
 * two steps: first from the move-in to the glint, then from the glint to teardown and the section
 * chosen by ReadyType. The type given to the constructor picks both the image path and the next
 * section, and dispose releases whatever the glint handler has not already destroyed.
 */
package uman.scene.battle;

import af.d2.KAnimationControl;
import af.d2.KImageAnimation;
import af.d2.advanced.KAnimationControlObjectPositionGroup;

public class BattleSectionFireSkillReady extends BattleSectionBase
{
	public static final int					AniId_BattleBackPlay			= 100;
	public static final int					AniId_SkillName					= 101;
	public static final int					AniId_SkillNameStop				= 102;
	
	public KImageAnimation					Object_SkillBackAni				= null;
	private KAnimationControl				SkillBackAni					= null;
	private KImageAnimation					SkillName1						= null;
	private KImageAnimation					SkillName2						= null;
	private KImageAnimation					SkillName3						= null;
	private KImageAnimation					SkillName4						= null;
	
	// ready type
	public static final byte				ReadyType_PlayerShape			= 1;
	public static final byte				ReadyType_Skill2				= 2;
	public static final byte				ReadyType_Skill3				= 3;
	public static final byte				ReadyType_Skill4				= 4;
	public static final byte				ReadyType_SalePlayerShape		= 5;
	/**
	 * The default is always replaced by the constructor argument.
	 */
	private byte							ReadyType						= ReadyType_PlayerShape;
	
	public BattleSectionFireSkillReady(BattleScene battleScene, byte type)
	{
		super(battleScene);
		ReadyType = type;
	}
	
	/**
	 * Maps ReadyType to an image path. Both player-shape types share one image, and the skill
	 * types are offset by one, so ReadyType_Skill3 (3) loads /skillname2.png. Any other value
	 * leaves the empty string.
	 */
	public String getReadySkillName()
	{
		String path = "";
		switch (ReadyType)
		{
		case ReadyType_PlayerShape:
		case ReadyType_SalePlayerShape:
			path = "/playershape.png";
			break;
		case ReadyType_Skill2:
			path = "/skillname1.png";
			break;
		case ReadyType_Skill3:
			path = "/skillname2.png";
			break;
		case ReadyType_Skill4:
			path = "/skillname3.png";
			break;
		}
		return path;
	}
	
	@Override
	public void Initialization()
	{
		// battle back
		
		Object_SkillBackAni = (KImageAnimation) battleScene.CopyResourceObjectResImg(BattleScene.battleResourceScene.Object_SkillBackAni, "/battleback.jpg");
		// The copied background animation is linked to the freshly copied background image and
		// stays alive until the glint handler or dispose destroys it.
		SkillBackAni = battleScene.CopyResourceAni(BattleScene.battleResourceScene.Ani_BattleBackPlay, AniId_BattleBackPlay, Object_SkillBackAni);
		SkillBackAni.Play(true);
		
		// 1
		SkillName1 = new KImageAnimation(1, 4, getReadySkillName());
		SkillName1.setFrame(0);
		// Only the first image takes its layer from the scene's first skill-name slot; the other
		// three are derived from it below.
		SkillName1.setLayer(battleScene.Object_SkillNameList[0].getLayer());
		battleScene.RegisterElement(SkillName1);
		
		// 2
		SkillName2 = (KImageAnimation) SkillName1.Clone();
		// Each copy is cloned and copied from SkillName1 before its own frame is set, so the four
		// images show frames 0 to 3 of the same picture.
		SkillName1.CopyTo(SkillName2);
		SkillName2.setFrame(1);
		battleScene.RegisterElement(SkillName2);
		
		// 3
		SkillName3 = (KImageAnimation) SkillName1.Clone();
		SkillName1.CopyTo(SkillName3);
		SkillName3.setFrame(2);
		battleScene.RegisterElement(SkillName3);
		
		// 4
		SkillName4 = (KImageAnimation) SkillName1.Clone();
		SkillName1.CopyTo(SkillName4);
		SkillName4.setFrame(3);
		battleScene.RegisterElement(SkillName4);
		
		KAnimationControlObjectPositionGroup tani = (KAnimationControlObjectPositionGroup) battleScene.CopyResourceAni(BattleScene.battleResourceScene.Ani_SkillNameMoveIn, AniId_SkillName, null);
		// Group slots 0 to 3 bind the four images to the move-in animation in frame order.
		tani.setGroupDataData(0, SkillName1);
		tani.setGroupDataData(1, SkillName2);
		tani.setGroupDataData(2, SkillName3);
		tani.setGroupDataData(3, SkillName4);
		tani.Play(true);
	}
	
	@Override
	public boolean OnAnimationPlayend(KAnimationControl ani)
	{
		boolean result = false;
		
		switch (ani.animationId)
		{
		case AniId_SkillName:
			// remove ani object
			KAnimationControlObjectPositionGroup tani = (KAnimationControlObjectPositionGroup) ani;
			// Clearing the slots drops the group's references to the images, which are destroyed
			// later when the glint ends.
			tani.setGroupDataData(0, null);
			tani.setGroupDataData(1, null);
			tani.setGroupDataData(2, null);
			tani.setGroupDataData(3, null);
			
			// start glint
			KAnimationControl tt = battleScene.CopyResourceAni(BattleScene.battleResourceScene.Ani_SkillNameGlint, AniId_SkillNameStop, null);
			tt.Play();
			result = true;
			break;
		case AniId_SkillNameStop:
			// destroy
			battleScene.DestroyElement(SkillName1);
			battleScene.DestroyElement(SkillName2);
			battleScene.DestroyElement(SkillName3);
			battleScene.DestroyElement(SkillName4);
			SkillName1 = null;
			SkillName2 = null;
			SkillName3 = null;
			SkillName4 = null;
			// Each field is nulled right after it is destroyed, which lets dispose skip it
			// afterwards.
			SkillBackAni.Destroy();
			SkillBackAni = null;
			battleScene.DestroyElement(Object_SkillBackAni);
			Object_SkillBackAni = null;
			// next section
			switch (ReadyType)
			{
			case ReadyType_PlayerShape:
				battleScene.ShowBattleSection((byte) 10);
				break;
			case ReadyType_Skill2:
				battleScene.ShowBattleSection((byte) 6);
				break;
			case ReadyType_Skill3:
				battleScene.ShowBattleSection((byte) 7);
				break;
			case ReadyType_Skill4:
				battleScene.ShowBattleSection((byte) 8);
				break;
			case ReadyType_SalePlayerShape:
				battleScene.ShowBattleSection((byte) 10, (byte) 1);
				break;
			}
			result = true;
			break;
		}
		
		// True only for the two ids this section drives; any other id returns false.
		return result;
	}

	@Override
	public void dispose()
	{
		// Every release is guarded because the glint handler may already have done it, so nothing
		// is destroyed twice.
		if (SkillBackAni != null)
		{
			SkillBackAni.Destroy();
			SkillBackAni = null;
		}
		if (Object_SkillBackAni != null)
		{
			battleScene.DestroyElement(Object_SkillBackAni);
			Object_SkillBackAni = null;
		}
		if (SkillName1 != null)
		{
			battleScene.DestroyElement(SkillName1);
			SkillName1 = null;
		}
		if (SkillName2 != null)
		{
			battleScene.DestroyElement(SkillName2);
			SkillName2 = null;
		}
		if (SkillName3 != null)
		{
			battleScene.DestroyElement(SkillName3);
			SkillName3 = null;
		}
		if (SkillName4 != null)
		{
			battleScene.DestroyElement(SkillName4);
			SkillName4 = null;
		}
	}
}
