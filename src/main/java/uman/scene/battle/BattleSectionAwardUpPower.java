/*
 * Runs an award sequence as a chain of copied animations. Initialization drops a copy of the award
 * star, and the end of each animation, routed to OnAnimationPlayend by its ID, starts the next
 * step. The star flies to the player's star slot and is destroyed, the player level is updated,
 * four power-up images move in, and the player power number counts up. After a delay the images
 * are destroyed and battle section 14 is shown. Object_AwardStart and Power1 to Power4 carry
 * registered elements between steps, and dispose removes those still set.
 */
package uman.scene.battle;

import af.d2.KAnimationControl;
import af.d2.KAnimationControlTextNumber;
import af.d2.KGameEviroment;
import af.d2.KImageAnimation;
import af.d2.advanced.KAnimationControlObjectPositionGroup;
import af.d2.advanced.KAnimationControlObjectPositionGroupRainbow;

import uman.sys.IKGamerProfile;

public class BattleSectionAwardUpPower extends BattleSectionBase 
{
	/**
	 * IDs given to the copied animations; OnAnimationPlayend chains the steps in the order 100,
	 * 101, 102, 103, 104.
	 */
	public final static int AniId_AwardStart_DropDown = 100;
	public final static int AniId_AwardStart_Movein = 101;
	public final static int AniId_PowerUp = 102;
	public final static int AniId_PowerUpNumber = 103;
	public final static int AniId_PowerUpPlayEnd = 104;
	
	public KImageAnimation Object_AwardStart=null;
	
	/**
	 * The four power-up images, created when the star's move-in ends and destroyed at
	 * AniId_PowerUpPlayEnd.
	 */
	private KImageAnimation Power1=null;
	private KImageAnimation Power2=null;
	private KImageAnimation Power3=null;
	private KImageAnimation Power4=null;
	
	
	public BattleSectionAwardUpPower(BattleScene pBattleScene) 
	{
		super(pBattleScene);
	}

	@Override
	public void Initialization()
	{
		Object_AwardStart=(KImageAnimation)battleScene.CopyResourceObjectResImg(BattleScene.battleResourceScene.Object_AwardStart, "/awardstar.png");
		
		IKGamerProfile gamerProfile=(IKGamerProfile)KGameEviroment.getGamerProfile();
		// The frame is (playerLevel-1)/n+1 for n star slots. With n=5, levels 1 to 5 give frame 1
		// and levels 6 to 10 give frame 2.
		Object_AwardStart.setFrame(((gamerProfile.playerLevel-1)/battleScene.Object_PlayerStart.length)+1);

		battleScene.CopyResourceAni(BattleScene.battleResourceScene.Ani_PlayerStartDropDown,AniId_AwardStart_DropDown,Object_AwardStart).Play(true);
	}
	
	@Override
	public boolean OnAnimationPlayend(KAnimationControl ani)
	{
		switch (ani.animationId) 
		{
			case AniId_AwardStart_DropDown:
			{
				int StartXpos=Object_AwardStart.Xpos;
				int StartYpos=Object_AwardStart.Ypos;
				
				IKGamerProfile gamerProfile=(IKGamerProfile)KGameEviroment.getGamerProfile();
				
				// The slot index cycles with level; with 5 slots, level 7 gives (7-1)%5 = 1.
				int StartIndex=(gamerProfile.playerLevel-1)%battleScene.Object_PlayerStart.length;
				int EndXpos=battleScene.Object_PlayerStart[StartIndex].Xpos;
				int EndYpos=battleScene.Object_PlayerStart[StartIndex].Ypos;
				
				KAnimationControlObjectPositionGroupRainbow tani=(KAnimationControlObjectPositionGroupRainbow)battleScene.CopyResourceAni(BattleScene.battleResourceScene.Ani_PlayerStartMoveIn, AniId_AwardStart_Movein, Object_AwardStart);
				
				int i, len;
				len=tani.getGroupDataCount();
				for(i=1;i<len;i++)
				{
					KImageAnimation it=(KImageAnimation)tani.getGroupDataLinkObj(i);
					it.setFrame(Object_AwardStart.getFrame());
				}
				
				// Every group entry gets the same start and end, so all of them travel from the
				// star's current position to that slot.
				for(i=0;i<len;i++)
				{
					tani.setGroupDataData(i, StartXpos, StartYpos, EndXpos, EndYpos);
				}

				tani.Play(true);
				return true;
			}
			case AniId_AwardStart_Movein:
			{
				battleScene.DestroyElement(Object_AwardStart);
				Object_AwardStart=null;
				IKGamerProfile gamerProfile=(IKGamerProfile)KGameEviroment.getGamerProfile();
				// The level is updated here, before AccountPlayerPower is read for the number
				// animation.
				battleScene.playerData.UpdatePlayerLevel();
				
				Power1=new KImageAnimation(1,4,"/powerup.png");
				Power1.setFrame(0);
				Power1.setLayer(BattleScene.battleResourceScene.Object_PowerUp.getLayer());
				battleScene.RegisterElement(Power1);
				
				Power2=(KImageAnimation)Power1.Clone();
				Power1.CopyTo(Power2);
				Power2.setFrame(1);
				battleScene.RegisterElement(Power2);
				
				Power3=(KImageAnimation)Power1.Clone();
				Power1.CopyTo(Power3);
				Power3.setFrame(2);
				battleScene.RegisterElement(Power3);
				
				Power4=(KImageAnimation)Power1.Clone();
				Power1.CopyTo(Power4);
				Power4.setFrame(3);
				battleScene.RegisterElement(Power4);
				
				// Copied with no target. The four images are then attached by group indexes 0 to
				// 3, which the resource animation must provide.
				KAnimationControlObjectPositionGroup tani=(KAnimationControlObjectPositionGroup)battleScene.CopyResourceAni(BattleScene.battleResourceScene.Ani_PoweUpMoveIn,AniId_PowerUp,null);
				tani.setGroupDataData(0, Power1);
				tani.setGroupDataData(1, Power2);
				tani.setGroupDataData(2, Power3);
				tani.setGroupDataData(3, Power4);
				tani.Play(true);
				return true;
			}

			case AniId_PowerUp:
			{
				KAnimationControlObjectPositionGroup tani=(KAnimationControlObjectPositionGroup)ani;
				// Detaches the images from the finished group; they stay registered until
				// AniId_PowerUpPlayEnd destroys them.
				tani.setGroupDataData(0, null);
				tani.setGroupDataData(1, null);
				tani.setGroupDataData(2, null);
				tani.setGroupDataData(3, null);
				KAnimationControlTextNumber tani1=(KAnimationControlTextNumber)battleScene.CopyResourceAni(BattleScene.battleResourceScene.Ani_PowerNumberUp,AniId_PowerUpNumber,battleScene.Object_PlayerPowerNumber);
				// Counts from the number currently shown up to the value AccountPlayerPower
				// returns.
				tani1.SetValue(battleScene.Object_PlayerPowerNumber.getNumber(), battleScene.playerData.AccountPlayerPower());
				tani1.Play(true);
			}
				return true;
				
			case AniId_PowerUpNumber:{
				KAnimationControl tani=battleScene.CopyResourceAni(BattleScene.battleResourceScene.Ani_PlayEndDelay,AniId_PowerUpPlayEnd,null);
				tani.Play();
			}return true;
			case AniId_PowerUpPlayEnd:
				battleScene.DestroyElement(Power1);
				battleScene.DestroyElement(Power2);
				battleScene.DestroyElement(Power3);
				battleScene.DestroyElement(Power4);
				Power1=null;
				Power2=null;
				Power3=null;
				Power4=null;
				battleScene.ShowBattleSection((byte) 14);
				return true;
			
		}
		
		return false;
	}
	
	@Override
	public void dispose() 
	{
		if(Object_AwardStart!=null)
		{
			battleScene.DestroyElement(Object_AwardStart);
			Power1=null;
		}
		
		if(Power1!=null)
		{
			battleScene.DestroyElement(Power1);
			Power1=null;
		}
		
		if(Power2!=null)
		{
			battleScene.DestroyElement(Power2);
			Power2=null;
		}
		if(Power3!=null)
		{
			battleScene.DestroyElement(Power3);
			Power3=null;
		}
		if(Power4!=null)
		{
			battleScene.DestroyElement(Power4);
			Power4=null;
		}
	}
}
