/*
 * Runs the intro that comes before a battle starts: an optional two-rectangle scene transition,
 * then the Round1, Ready and Go images dropped in one after another, then optional sun bonuses,
 * and finally the start of the battle field. Each step plays an animation under its own id, and
 * OnAnimationPlayend chooses the next step from the id of the animation that ended. Initialization
 * calls InitializationResource first because every handler uses the objects it creates. The two
 * sun objects stay null when the matching playerSpecial count is zero or less, and those nulls
 * decide which branch follows Go.
 */
package scene.battle;

import af.d2.KAnimationControl;
import af.d2.KFillRect;
import af.d2.KGameEviroment;
import af.d2.KImage;

import game.IGameEviroment;
import game.IKGamerProfile;

public class BattleSectionVs extends BattleSectionBase
{
	public BattleSectionVs( BattleSceneProcess s )
	{
		super( s );
	}
	
	/**
	 * Of each rectangle pair, only the id ending in 1 has a case in OnAnimationPlayend, so the
	 * chain moves on when the first rectangle's animation ends.
	 */
	static public final int AniId_Round1 = 100104;
	static public final int AniId_Ready = 100105;
	static public final int AniId_Go = 100106;
	
	static public final int AniId_ChangeSceneOut1 = 100100;
	static public final int AniId_ChangeSceneOut2 = 100101;
	static public final int AniId_ChangeScene1 = 100102;
	static public final int AniId_ChangeScene2 = 100103;
	static public final int AniId_InitSunAdd = 100107;
	static public final int AniId_DieSunAdd = 100108;
	
	public KImage Object_Round1 = null;
	public KImage Object_Ready = null;
	public KImage Object_Go = null;
	
	/**
	 * Null unless the profile's matching playerSpecial count is above zero; a null object means
	 * its bonus step is skipped.
	 */
	public KImage Object_InitSunAdd = null;
	public KImage Object_DieSunAdd = null;
	
	public KFillRect Object_ChangeSceneRect1 = null;
	public KFillRect Object_ChangeSceneRect2 = null;
	   
	public void InitializationResource( )
	{
		// Each object is copied from its template in battleResourceScene, using the image path
		// given.
		Object_Round1 = battleSceneprocess.CopyResourceObjectResImg( battleSceneprocess.battleResourceScene.Object_Round1, "/round1.png" );
		Object_Ready = battleSceneprocess.CopyResourceObjectResImg( battleSceneprocess.battleResourceScene.Object_Ready, "/ready.png" );
		Object_Go = battleSceneprocess.CopyResourceObjectResImg( battleSceneprocess.battleResourceScene.Object_Go, "/go.png" );
		
		Object_ChangeSceneRect1 = (KFillRect)battleSceneprocess.CopyResourceObject( battleSceneprocess.battleResourceScene.Object_ChangeSceneRect1 );
		Object_ChangeSceneRect2 = (KFillRect)battleSceneprocess.CopyResourceObject( battleSceneprocess.battleResourceScene.Object_ChangeSceneRect2 );
		// Reset before the checks so a repeated call does not keep an object from an earlier call
		// once the count has dropped to zero.
		Object_InitSunAdd = null;
		Object_DieSunAdd = null;
		
		IKGamerProfile gamerProfile = (IKGamerProfile)KGameEviroment.getGamerProfile();
		// Index 0 controls the initial sun bonus and index 1 the die sun bonus; the same indices
		// are decremented when those bonuses play.
		if( gamerProfile.playerSpecial[ 0 ] > 0 )
		{
			Object_InitSunAdd = battleSceneprocess.CopyResourceObjectResImg( battleSceneprocess.battleResourceScene.Object_InitSunAdd, "/InitSun.png" );
		}
		
		if( gamerProfile.playerSpecial[ 1 ] > 0 )
		{
			Object_DieSunAdd = battleSceneprocess.CopyResourceObjectResImg( battleSceneprocess.battleResourceScene.Object_DieSunAdd, "/DieSun.png" );
		}
	}

	public void Initialization()
	{
		InitializationResource( );

		// With PlatformDefine equal to 3 the transition is skipped and Round1 drops at once;
		// otherwise the two rectangles play their out animations first.
		if( IGameEviroment.PlatformDefine == 3 )
		{
			{
				battleSceneprocess.linkbattleScene.ShowElement( Object_Round1 );
				
				KAnimationControl tani = battleSceneprocess.CopyResourceAni( battleSceneprocess.battleResourceScene.Ani_DropDown, AniId_Round1, Object_Round1 );
				tani.Play( );
			}
		}
		else
		{
			{
				battleSceneprocess.linkbattleScene.ShowElement( Object_ChangeSceneRect1 );
				battleSceneprocess.linkbattleScene.ShowElement( Object_ChangeSceneRect2 );
				
				KAnimationControl ani = battleSceneprocess.CopyResourceAni( battleSceneprocess.battleResourceScene.Ani_ChangeSceneOut1, AniId_ChangeSceneOut1, Object_ChangeSceneRect1 );
				ani.Play( );
				
				ani = battleSceneprocess.CopyResourceAni( battleSceneprocess.battleResourceScene.Ani_ChangeSceneOut2, AniId_ChangeSceneOut2, Object_ChangeSceneRect2 );
				ani.Play( );
			}
		}
	}

	public void OnAnimationPlayend( KAnimationControl ani )
	{
		switch( ani.animationId )
		{
		// When the first rectangle's out animation ends, both rectangles start their second
		// animations.
		case AniId_ChangeSceneOut1:
			{
				KAnimationControl tani = battleSceneprocess.CopyResourceAni( battleSceneprocess.battleResourceScene.Ani_ChangeScene1, AniId_ChangeScene1, Object_ChangeSceneRect1 );
				tani.Play( );
				
				tani = battleSceneprocess.CopyResourceAni( battleSceneprocess.battleResourceScene.Ani_ChangeScene2, AniId_ChangeScene2, Object_ChangeSceneRect2 );
				tani.Play( );
			}
			break;
		// Ends the transition by hiding both rectangles and dropping Round1, which joins the same
		// path the PlatformDefine 3 case takes from the start.
		case AniId_ChangeScene1:
			{
				battleSceneprocess.linkbattleScene.HideElement( Object_ChangeSceneRect1 );	
				battleSceneprocess.linkbattleScene.HideElement( Object_ChangeSceneRect2 );

				battleSceneprocess.linkbattleScene.ShowElement( Object_Round1 );
				
				KAnimationControl tani = battleSceneprocess.CopyResourceAni( battleSceneprocess.battleResourceScene.Ani_DropDown, AniId_Round1, Object_Round1 );
				tani.Play( );
			}
			break;
		// Each drop-down end hides the current image and drops the next one, so the order is
		// Round1, then Ready, then Go.
		case AniId_Round1:
			{
				{
					battleSceneprocess.linkbattleScene.HideElement( Object_Round1 );
					
					battleSceneprocess.linkbattleScene.ShowElement( Object_Ready );
					
					KAnimationControl tani = battleSceneprocess.CopyResourceAni( battleSceneprocess.battleResourceScene.Ani_DropDown, AniId_Ready, Object_Ready );
					tani.Play( );
				}
			}
			break;
		case AniId_Ready:
			{
				{
					battleSceneprocess.linkbattleScene.HideElement( Object_Ready );
					
					battleSceneprocess.linkbattleScene.ShowElement( Object_Go );
					
					KAnimationControl tani = battleSceneprocess.CopyResourceAni( battleSceneprocess.battleResourceScene.Ani_DropDown, AniId_Go, Object_Go );
					tani.Play( );
				}
			}
			break;
		case AniId_Go:
			{
				battleSceneprocess.linkbattleScene.HideElement( Object_Go );
				// Cleared here so the flag is true only if the die sun bonus actually plays later.
				battleSceneprocess.linkbattleScene.IsUse_DieSunAdd = false;
				
				// The initial sun bonus goes first; if the die sun bonus is also present, it is
				// chained from the AniId_InitSunAdd handler rather than started here.
				if( Object_InitSunAdd != null || Object_DieSunAdd != null )
				{
					if( Object_InitSunAdd != null )
					{
						battleSceneprocess.linkbattleScene.ShowElement( Object_InitSunAdd );
						
						KAnimationControl tani = battleSceneprocess.CopyResourceAni( battleSceneprocess.battleResourceScene.Ani_DropDown, AniId_InitSunAdd, Object_InitSunAdd );
						tani.Play( );
					}
					else if( Object_DieSunAdd != null )
					{
						battleSceneprocess.linkbattleScene.ShowElement( Object_DieSunAdd );
						
						KAnimationControl tani = battleSceneprocess.CopyResourceAni( battleSceneprocess.battleResourceScene.Ani_DropDown, AniId_DieSunAdd, Object_DieSunAdd );
						tani.Play( );						
					}
				}
				else
				{
					// All three branches that start the battle do the same steps: show section 2,
					// start the battle field, and also show section 12 when playerGameLevel is 0
					// and playerCurrentGameLevel is 1.
					battleSceneprocess.ShowBattleSection( (byte)2 );
					//Go				
					battleSceneprocess.linkbattleScene.BattleFiledStart( );
					
					if( ((IKGamerProfile)KGameEviroment.getGamerProfile()).playerGameLevel == 0 && ((IKGamerProfile)KGameEviroment.getGamerProfile()).playerCurrentGameLevel == 1 )
					{
						battleSceneprocess.ShowBattleSection( (byte)12 );
					}
				}
			}
			break;
		case AniId_InitSunAdd:
			{
				battleSceneprocess.linkbattleScene.HideElement( Object_InitSunAdd );
				// Adding SunValue to itself doubles it, e.g. 50 becomes 100, and SetSunValue then
				// receives the new value.
				battleSceneprocess.linkbattleScene.SunValue += battleSceneprocess.linkbattleScene.SunValue;
				// After the new sun value is applied, playerSpecial[0] is decremented and the
				// profile is saved, so each bonus that plays uses up one count.
				battleSceneprocess.linkbattleScene.SetSunValue( battleSceneprocess.linkbattleScene.SunValue );
				((IKGamerProfile)KGameEviroment.getGamerProfile()).playerSpecial[ 0 ]--;
				((IKGamerProfile)KGameEviroment.getGamerProfile()).SaveGamerProfileToServer( );

				// If a die sun bonus is also available it plays next; otherwise the battle starts
				// here.
				if( Object_DieSunAdd != null )
				{
					battleSceneprocess.linkbattleScene.ShowElement( Object_DieSunAdd );
					
					KAnimationControl tani = battleSceneprocess.CopyResourceAni( battleSceneprocess.battleResourceScene.Ani_DropDown, AniId_DieSunAdd, Object_DieSunAdd );
					tani.Play( );						
				}
				else
				{
					battleSceneprocess.ShowBattleSection( (byte)2 );
					//Go				
					battleSceneprocess.linkbattleScene.BattleFiledStart( );
					
					if( ((IKGamerProfile)KGameEviroment.getGamerProfile()).playerGameLevel == 0 && ((IKGamerProfile)KGameEviroment.getGamerProfile()).playerCurrentGameLevel == 1 )
					{
						battleSceneprocess.ShowBattleSection( (byte)12 );
					}
				}
			}
			break;
		case AniId_DieSunAdd:
			{
				battleSceneprocess.linkbattleScene.HideElement( Object_DieSunAdd );
				// The flag is set only once this bonus has played; playerSpecial[1] is then
				// decremented and the profile saved, as with the initial bonus.
				battleSceneprocess.linkbattleScene.IsUse_DieSunAdd = true;
				((IKGamerProfile)KGameEviroment.getGamerProfile()).playerSpecial[ 1 ]--;
				((IKGamerProfile)KGameEviroment.getGamerProfile()).SaveGamerProfileToServer( );
				
				battleSceneprocess.ShowBattleSection( (byte)2 );
				//Go				
				battleSceneprocess.linkbattleScene.BattleFiledStart( );
				
				if( ((IKGamerProfile)KGameEviroment.getGamerProfile()).playerGameLevel == 0 && ((IKGamerProfile)KGameEviroment.getGamerProfile()).playerCurrentGameLevel == 1 )
				{
					battleSceneprocess.ShowBattleSection( (byte)12 );
				}
			}
			break;			
		}
	}

	/**
	 * Destroys every object that is not null; the fields keep their references after being
	 * destroyed.
	 */
	public void dispose( )
	{
		if( Object_Round1 != null )battleSceneprocess.linkbattleScene.DestroyElement( Object_Round1 );
		if( Object_Ready != null )battleSceneprocess.linkbattleScene.DestroyElement( Object_Ready );
		if( Object_Go != null )battleSceneprocess.linkbattleScene.DestroyElement( Object_Go );
		
		if( Object_ChangeSceneRect1 != null ) battleSceneprocess.linkbattleScene.DestroyElement( Object_ChangeSceneRect1 );
		if( Object_ChangeSceneRect2 != null ) battleSceneprocess.linkbattleScene.DestroyElement( Object_ChangeSceneRect2 );
		
		if( Object_InitSunAdd != null )battleSceneprocess.linkbattleScene.DestroyElement( Object_InitSunAdd );
		if( Object_DieSunAdd != null )battleSceneprocess.linkbattleScene.DestroyElement( Object_DieSunAdd );
	}
}
