/*
 * Plays the victory sequence that ends a battle. Initialization places four copies of the win
 * image, one per frame 0 to 3, and moves them in as a group. OnAnimationPlayend then steps by
 * animation id: when the move-in ends a delay animation starts, and when that ends the images are
 * destroyed, the battle score is added to the gamer profile, level progress may be saved, and
 * another battle section is shown. dispose releases any win image still alive.
 */
package scene.battle;

import af.d2.KAnimationControl;
import af.d2.KGameEviroment;
import af.d2.KImageAnimation;
import af.d2.advanced.KAnimationControlObjectPositionGroup;

import game.IGameEviroment;
import game.IKGamerProfile;

public class BattleSectionResult extends BattleSectionBase
{
	public BattleSectionResult( BattleSceneProcess s )
	{
		super( s );
	}
	
	/**
	 * OnAnimationPlayend uses these ids to tell which finished animation it is handling; only
	 * AniId_Win and AniId_PlayWinEnd have a case there.
	 */
	static public final int AniId_Win = 110100;
	static public final int AniId_WinAni = 110101;
	
	static public final int AniId_Fail = 110102;
	static public final int AniId_FailUpLevel = 110103;
	
	static public final int AniId_PlayWinEnd = 110104;
	static public final int AniId_PlayFailEnd = 110105;
	
	/**
	 * Set in Initialization and set back to null once destroyed, so dispose never destroys the
	 * same element twice.
	 */
	private KImageAnimation Win1 = null;
	private KImageAnimation Win2 = null;
	private KImageAnimation Win3 = null;
	private KImageAnimation Win4 = null;
	
	public void Initialization()
	{
		Win1 = new KImageAnimation( 1, 4, "/win.png" );
		Win1.setFrame( 0 );
		// The layer comes from the resource scene's Object_Win, so the win images draw at that
		// object's depth.
		Win1.setLayer( battleSceneprocess.battleResourceScene.Object_Win.getLayer() );
		battleSceneprocess.linkbattleScene.RegisterElement( Win1 );
		
		// Each copy starts from Win1 and then gets its own frame, so the four elements show frames
		// 0, 1, 2 and 3.
		Win2 = (KImageAnimation)Win1.Clone();
		Win1.CopyTo( Win2 );
		Win2.setFrame( 1 );
		battleSceneprocess.linkbattleScene.RegisterElement( Win2 );
		
		Win3 = (KImageAnimation)Win1.Clone();
		Win1.CopyTo( Win3 );
		Win3.setFrame( 2 );
		battleSceneprocess.linkbattleScene.RegisterElement( Win3 );
		
		Win4 = (KImageAnimation)Win1.Clone();
		Win1.CopyTo( Win4 );
		Win4.setFrame( 3 );
		battleSceneprocess.linkbattleScene.RegisterElement( Win4 );
		
		// Copying the resource move-in animation under AniId_Win routes its end to
		// OnAnimationPlayend; group slots 0 to 3 then receive the four images.
		KAnimationControlObjectPositionGroup tani = (KAnimationControlObjectPositionGroup)battleSceneprocess.CopyResourceAni( battleSceneprocess.battleResourceScene.Ani_WinMoveIn,  AniId_Win, null );
		
		tani.setGroupDataData( 0, Win1 );
		tani.setGroupDataData( 1, Win2 );
		tani.setGroupDataData( 2, Win3 );
		tani.setGroupDataData( 3, Win4 );
		
		tani.Play( true );				
	}
	
	public void OnAnimationPlayend( KAnimationControl ani )
	{
		switch( ani.animationId )
		{	
		case AniId_Win:
			{
				{
					KAnimationControlObjectPositionGroup tani = (KAnimationControlObjectPositionGroup)ani;
					
					// Emptying the group slots once the move-in is over leaves the images owned
					// only by this section until AniId_PlayWinEnd destroys them.
					tani.setGroupDataData( 0, null );
					tani.setGroupDataData( 1, null );
					tani.setGroupDataData( 2, null );
					tani.setGroupDataData( 3, null );
				}
				{
					// This delay animation has no target object; its end, under AniId_PlayWinEnd,
					// triggers the scoring step.
					KAnimationControl tani = battleSceneprocess.CopyResourceAni( battleSceneprocess.battleResourceScene.Ani_PlayEndDelay, AniId_PlayWinEnd, null );
					
					tani.Play( );
				}
			}
			break;
		case AniId_PlayWinEnd:
			{
				battleSceneprocess.linkbattleScene.DestroyElement( Win1 );
				battleSceneprocess.linkbattleScene.DestroyElement( Win2 );
				battleSceneprocess.linkbattleScene.DestroyElement( Win3 );
				battleSceneprocess.linkbattleScene.DestroyElement( Win4 );
				Win1 = null;
				Win2 = null;
				Win3 = null;
				Win4 = null;
				
				{
					IKGamerProfile gamerProfile = (IKGamerProfile)KGameEviroment.getGamerProfile();

					// The battle's score is added to the stored total, e.g. 1200 + 300 gives
					// resetGamerScore(1500).
					gamerProfile.resetGamerScore( gamerProfile.getGamerScore() + battleSceneprocess.linkbattleScene.BattleFiledDataObject.GamerScore );
					
					// Progress is raised only while the stored level is below SectionCount *
					// PerSectionLevelCount (e.g. 4 * 10 = 40), and only when
					// playerCurrentGameLevel is higher, so the profile is saved just when the
					// level advances.
					if( gamerProfile.playerGameLevel < IGameEviroment.gameLevelDefineInfo.SectionCount * IGameEviroment.gameLevelDefineInfo.PerSectionLevelCount )
					{
						if( gamerProfile.playerGameLevel < gamerProfile.playerCurrentGameLevel )
						{ 
							gamerProfile.playerGameLevel = gamerProfile.playerCurrentGameLevel;
							gamerProfile.SaveGamerProfileToServer();
						}
					}							
				}
				
				battleSceneprocess.ShowBattleSection( (byte)5 );
			}
			break;
		}		
	}
	
	public void dispose( )
	{
		if( Win1 != null )
		{
			battleSceneprocess.linkbattleScene.DestroyElement( Win1 );
			Win1 = null;
		}
		if( Win2 != null )
		{
			battleSceneprocess.linkbattleScene.DestroyElement( Win2 );
			Win2 = null;
		}
		if( Win3 != null )
		{
			battleSceneprocess.linkbattleScene.DestroyElement( Win3 );
			Win3 = null;
		}
		if( Win4 != null )
		{
			battleSceneprocess.linkbattleScene.DestroyElement( Win4 );
			Win4 = null;
		}
	}

}
