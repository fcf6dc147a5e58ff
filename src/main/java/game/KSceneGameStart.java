/*
 * Drives the start screen as a step machine in Update. It connects to the game center and waits
 * for the profile work to report success or failure. On success it shows the scene, starts the
 * wait timer and three move animations, and accepts input. ThreadInitializationProc must run
 * first, because Update and the button handler use the images, animations and button group it
 * looks up. Menu callbacks act only in the IntoGame step: start and endless open a loading scene,
 * and back opens a quit dialog whose confirmation shuts the game down.
 */
package game;

import af.d2.Common.TimeLocker;
import af.d2.KAnimationControl;
import af.d2.KAnimationControlObjectPosition;
import af.d2.KGameEviroment;
import af.d2.KImage;
import af.d2.KScene;
import af.d2.KSceneDialog;
import af.d2.KSceneDialogQuestionCommon;
import af.d2.KSceneLoading;
import af.d2.advanced.KButtonGroupUseButtonSelect;
import af.d2.inputdevice.InputDevice;

import iptv.game.NaughtyChildrenVSZomgbie.NaughtyChildrenVSZomgbieAndroid2Activity;

import org.kxml2.io.KXmlParser;

public class KSceneGameStart extends KScene {
  public static final int					Id_PlayerCloseGameDialog				= 550545069;

  private static final int				ObjectId_StartButton					= 1;
  private static final int				ObjectId_ButtonGroup					= 2;
  private static final int				ObjectId_BackButton					= 3;
  private static final int				ObjectId_EndlessButton					= 4;
    
	private static final int				SelectOkFun_StartGame					= 1088952909;
	private static final int				SelectOkFun_EndlessGame					= 128867070;
	private static final int				SelectOkFun_CloseGame					= -1434406069;
	 
	// 动画
	private static final int				m_MoveAniId								= 20;
	private static final int				m_MoveImageId								= 10;
	
	/**
	 * Static flag set true by IntoEndless in both start scenes before the endless scene is loaded.
	 */
	public static boolean					isEndless								= false;

	/**
	 * Steps run in the order Start, LoadGamerProfile, IntoGame, then Over. Error is entered from
	 * LoadGamerProfile or from a missing loader, and it also ends in Over.
	 */
	protected final static byte				GameStartStep_Start						= 0;
	protected final static byte				GameStartStep_LoadGamerProfile			= 1;
	protected final static byte				GameStartStep_IntoGame					= 2;
	protected final static byte				GameStartStep_Over						= 3;
	protected final static byte				GameStartStep_Error						= 4;
  
  protected KButtonGroupUseButtonSelect	ButtonGroup;
  protected TimeLocker waitTimeLocker;
  
  protected byte							gameStartStep							= GameStartStep_Start;
  
  
  private KImage[] m_MoveImageList=null;
  private KAnimationControlObjectPosition[] m_MoveAniList = null;
	/**
	 * Set when the animation with id m_MoveAniId ends; the IntoGame and Error steps wait for it.
	 */
	private boolean m_IsAniPlayend = false;
  
	@Override
	protected boolean ThreadInitializationProc ( KXmlParser kxp ) {
	  boolean isSuccess = false;
	  if ( super.ThreadInitializationProc ( kxp ) ) {
	    isSuccess = true;
		  // Images 10-12 and animation controls 20-22 are paired by index, so animation 20+i moves
		  // image 10+i. Each animation control must exist, since its totalTime is read right after
		  // lookup.
		  m_MoveImageList = new KImage[3];  
		  for (int i=0;i<m_MoveImageList.length;i++)
		  {
		  	m_MoveImageList [ i ] = (KImage)FindElement ( m_MoveImageId + i );		  	
		  }
			
		  m_MoveAniList = new KAnimationControlObjectPosition[3];
			for (int i=0;i<m_MoveAniList.length;i++)
			  {
					m_MoveAniList [ i ] =  ( KAnimationControlObjectPosition ) FindAnimationControl ( m_MoveAniId + i );
					m_MoveAniList [ i ].SetKAnimationControl( m_MoveAniId + i, this, m_MoveImageList [ i ], m_MoveAniList [ i ].totalTime, false, true );
			  }
	    
	    // 找到按钮组
	    ButtonGroup = ( KButtonGroupUseButtonSelect ) FindElement ( ObjectId_ButtonGroup );
	    // Each button id maps to the function id later passed to OnButtonGroupCallFuntion. The
	    // start button is the default selection, and the selector stays hidden until the profile
	    // has loaded.
	    ButtonGroup.AddButton ( ObjectId_StartButton, SelectOkFun_StartGame, null );
	    ButtonGroup.AddButton ( ObjectId_EndlessButton, SelectOkFun_EndlessGame, null );
	    ButtonGroup.AddButton ( ObjectId_BackButton, SelectOkFun_CloseGame, null );
	    ButtonGroup.SetDefineSelect ( ObjectId_StartButton );
	    ButtonGroup.SetSelectDefine ( );
	    // 隐藏选择器
	    ButtonGroup.HideButtonSelect ( );
	  }
	  return ( isSuccess );
	}
  @Override
  public void Initialization ( ) {
    // Starts the TV game SDK with the app id and secret from gameBaseDefine.
    NaughtyChildrenVSZomgbieAndroid2Activity.myActivity.initTvGameSDK(
    		IGameEviroment.gameBaseDefine.appID,
    		IGameEviroment.gameBaseDefine.appsecret
    		);
  }
  /**
   * The scene starts hidden; Update shows it once the game center reports success.
   */
  @Override
  public void Start ( ) {
  	// 隐藏
    Hide ( );

  }
	@Override
	public void OnAnimationPlayend ( KAnimationControl animation ) {
	  super.OnAnimationPlayend ( animation );
	  // Only the first animation's end (id 20) sets the flag; the ends of 21 and 22 are ignored.
	  switch ( animation.animationId ) {
      case m_MoveAniId: {
    	  m_IsAniPlayend = true;
        break;
      }
	  }
	}   
  @Override
  public void Update ( ) {
    // The Start step plays the background music and asks the game center to connect; the next step
    // polls for the result.
    if ( gameStartStep == GameStartStep_Start ) {
      KGameEviroment.gameEviroment ( ).ConnectGameCenter ( );
      IGameEviroment.musicPlayer.PlayBackMusic ( "/sound/backmusic", 100 );
      gameStartStep = GameStartStep_LoadGamerProfile;
    }
    else if ( gameStartStep == GameStartStep_LoadGamerProfile ) {
      
      // Work result 2 moves to Error and 1 moves on; any other value keeps polling on later
      // frames.
      if ( KGameEviroment.gameEviroment ( ).getGameCenter().getWorkResult( ) == 2 ) {
        gameStartStep = GameStartStep_Error;
      }
      else if ( KGameEviroment.gameEviroment ( ).getGameCenter().getWorkResult( ) == 1 ) {
      	// 显示
        Show ();
        // The timer is locked for GameStartWaitTime. When it unlocks, the IntoGame step enters the
        // game without a button press.
        waitTimeLocker = new TimeLocker ( IGameEviroment.gameBaseDefine.GameStartWaitTime );
        waitTimeLocker.setLocked ( );
        ButtonGroup.ShowButtonSelect ( );        
        for (int i=0;i<m_MoveAniList.length;i++)
        {
        	m_MoveAniList [ i ].Stop();
        	m_MoveAniList [ i ].Play();
        }
        gameStartStep = GameStartStep_IntoGame;
      }
    }
    else if ( gameStartStep == GameStartStep_IntoGame ) {
    	// Input is ignored until the first animation has ended. After that, back or the 0 key
    	// opens the quit dialog.
    	if(m_IsAniPlayend == true)
    	{
	       if ( InputDevice.ClickBack() || InputDevice.ClickNum0() ) {
		      	InputDevice.CutOffClick();
		      	OnButtonGroupCallFuntion ( SelectOkFun_CloseGame, null );
		      }
		      else if ( !waitTimeLocker.isLocked( ) ) {
		        // 进入游戏
		        IntoGame ( );
		        // IntoGame sets Error if no loader is available; only otherwise does the step
		        // become Over, so the timed entry runs once.
		        if ( gameStartStep == GameStartStep_IntoGame ) {
		          gameStartStep = GameStartStep_Over;
		        }
		      }
    	}
	    
    }
    else if ( gameStartStep == GameStartStep_Error ) {
    	// The error scene with code 2 appears only after the first animation has ended.
    	if(m_IsAniPlayend == true)
    	{
    		KGameEviroment.gameEviroment ( ).ShowKSceneGameError ( (byte) 2 );
	        gameStartStep = GameStartStep_Over;
    	}
      
    }
  }
  @Override
  public void OnButtonGroupCallFuntion ( int functionId, String functionParameter ) {
    switch ( functionId ) {
    	
      case SelectOkFun_StartGame : {
        // Buttons act only in the IntoGame step, so a press before the menu is ready or after
        // leaving does nothing.
        if ( gameStartStep == GameStartStep_IntoGame ) {
          IntoGame ( );
        }
        break;
      }
      case SelectOkFun_EndlessGame : {
        if ( gameStartStep == GameStartStep_IntoGame ) {
          IntoEndless ( );
        }
        break;
      }
      case SelectOkFun_CloseGame : {
        if ( gameStartStep == GameStartStep_IntoGame ) {
          // The dialog id must match the case in OnDialogSelectOk for the confirmation to shut the
          // game down.
          KSceneDialogQuestionCommon dlg = new KSceneDialogQuestionCommon ( Id_PlayerCloseGameDialog, this );
          KGameEviroment.OpenKSceneDialogQuestionCommon ( dlg, KGameEviroment.FindResourcePath ( -977495517 ) );
        }
        break;
      }
    }
  }
  @Override
  public void OnDialogSelectOk ( KSceneDialog dialog ) {
    // 退出游戏对话框选择确定
    switch ( dialog.dialogId ) {
      case Id_PlayerCloseGameDialog : {
        KGameEviroment.theApp ( ).ShuttingDownGame ( );
        break;
      }
    }
  }  
  private void IntoGame ( ) {
    // 显示读取界面
    KSceneLoading loader = (KSceneLoading)((KGameEviroment.gameEviroment ()).ShowKSceneLoading());
    // With no loader the step becomes Error, and a later Update shows the error scene.
    if ( loader == null ) {
      gameStartStep = GameStartStep_Error;
    }
    else {
      loader.LoadingScene ( this, KGameEviroment.FindResourcePath ( 1860632340 ), false, true, true);
    }    
  }
  public void IntoEndless(){
	  InputDevice.CutOffClick();
	    // 显示读取界面
	    KSceneLoading loader = KGameEviroment.gameEviroment ().ShowKSceneLoading();
	    if ( loader == null ) {
	      gameStartStep = GameStartStep_Error;
	    }
	    else {
	    	// The flag is set only once a loader exists, so a failed attempt leaves it unchanged.
	    	isEndless=true;
	      loader.LoadingScene ( this, KGameEviroment.FindResourcePath ( -318657298 ), false, true, true);
	    }
  }
  @Override
	public void dispose() {
	  // The null check lets dispose run before ThreadInitializationProc or a second time.
	  if(ButtonGroup!=null)DestroyElement ( ButtonGroup );
	  ButtonGroup = null;
  }
  
  
}
