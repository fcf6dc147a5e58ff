/*
 * Runs a start screen like KSceneGameStart, but with five menu buttons, no background music and no
 * SDK setup. Update connects to the game center, waits for the work result, then shows the scene,
 * the selector and three move animations; ThreadInitializationProc must have looked these up
 * first. The IntoGame step only watches for back or 0, so the game is entered only through the
 * start or endless button. Rank and pay open loading scenes at any step, and the endless path sets
 * the static flag KSceneGameStart.isEndless.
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

import org.kxml2.io.KXmlParser;

/** 
 * 游戏主界面。
 * 一般来说游戏常用功能都可以在此界面跳转。
 */
public class KSceneGameStartHuaWei extends KScene {
  public static final int					Id_PlayerCloseGameDialog				= 550545069;

  /**
   * Object ids differ from KSceneGameStart: the group is 1 and the buttons are 2-6, so the scene
   * description must use these ids.
   */
  private static final int				ObjectId_ButtonGroup					= 1;
  private static final int				ObjectId_StartButton					= 2;
  private static final int				ObjectId_EndlessButton					= 3;
  private static final int				ObjectId_RankButton					= 4;
  private static final int				ObjectId_PayButton					= 5;
  private static final int				ObjectId_BackButton					= 6;  
  
	private static final int				SelectOkFun_StartGame					= 1088952909; 
	private static final int				SelectOkFun_EndlessGame					= 128867070;
	private static final int				SelectOkFun_ShowRank					= -1114820519;
	private static final int				SelectOkFun_ShowPay					= -1073781740;
	private static final int				SelectOkFun_CloseGame					= -1434406069;
	
  
	// 动画
	private static final int				m_MoveAniId								= 20;
	private static final int				m_MoveImageId								= 10;
	
	

	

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
	 * Set when animation m_MoveAniId (20) ends; input handling and the Error step wait for it.
	 */
	private boolean m_IsAniPlayend = false;
  
	@Override
	protected boolean ThreadInitializationProc ( KXmlParser kxp ) {
	  boolean isSuccess = false;
	  if ( super.ThreadInitializationProc ( kxp ) ) {
	    isSuccess = true;
		  // Pairs image 10+i with animation 20+i for i from 0 to 2. Each animation control must
		  // exist, since its totalTime is read right after lookup.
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
	    // Five buttons map to function ids. Start is selected by default, and the selector stays
	    // hidden until the profile has loaded.
	    ButtonGroup.AddButton ( ObjectId_StartButton, SelectOkFun_StartGame, null );
	    ButtonGroup.AddButton ( ObjectId_EndlessButton, SelectOkFun_EndlessGame, null );
	    ButtonGroup.AddButton ( ObjectId_RankButton, SelectOkFun_ShowRank, null);
	    ButtonGroup.AddButton ( ObjectId_PayButton, SelectOkFun_ShowPay, null);
	    ButtonGroup.AddButton ( ObjectId_BackButton, SelectOkFun_CloseGame, null );
	    ButtonGroup.SetDefineSelect ( ObjectId_StartButton );
	    ButtonGroup.SetSelectDefine ( );
	    // 隐藏选择器
	    ButtonGroup.HideButtonSelect ( );
	  }
	  return ( isSuccess );
	}
  /**
   * Empty, so no SDK is started by this scene.
   */
  @Override
  public void Initialization ( ) {
  }
  @Override
  public void Start ( ) {
  	// 隐藏
    Hide ( );

  }
	@Override
	public void OnAnimationPlayend ( KAnimationControl animation ) {
	  super.OnAnimationPlayend ( animation );
	  // Only id 20 sets the flag; 21 and 22 end without effect.
	  switch ( animation.animationId ) {
      case m_MoveAniId: {
    	  m_IsAniPlayend = true;
        break;
      }
	  }
	}   
  @Override
  public void Update ( ) {
    // Unlike KSceneGameStart, no music is started before connecting.
    if ( gameStartStep == GameStartStep_Start ) {
      KGameEviroment.gameEviroment ( ).ConnectGameCenter ( );
      gameStartStep = GameStartStep_LoadGamerProfile; 
    }
    else if ( gameStartStep == GameStartStep_LoadGamerProfile ) {
      
      // Result 2 leads to Error and 1 shows the menu; other values keep polling.
      if ( KGameEviroment.gameEviroment ( ).getGameCenter().getWorkResult( ) == 2 ) {
        gameStartStep = GameStartStep_Error;
      }
      else if ( KGameEviroment.gameEviroment ( ).getGameCenter().getWorkResult( ) == 1 ) {
      	// 显示
        Show ();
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
    	// After the first animation ends, back or 0 opens the quit dialog; there is no timed entry
    	// into the game.
    	if(m_IsAniPlayend == true)
    	{
	       if ( InputDevice.ClickBack() || InputDevice.ClickNum0() ) {
		      	InputDevice.CutOffClick();
		      	OnButtonGroupCallFuntion ( SelectOkFun_CloseGame, null );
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
        // Start, endless and quit act only in the IntoGame step.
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
          KSceneDialogQuestionCommon dlg = new KSceneDialogQuestionCommon ( Id_PlayerCloseGameDialog, this );
          KGameEviroment.OpenKSceneDialogQuestionCommon ( dlg, KGameEviroment.FindResourcePath ( -977495517 ) );
        }
        break;
      }
      case SelectOkFun_ShowRank:{
      	// Rank and pay are not checked against gameStartStep, unlike the other buttons.
      	KGameEviroment.ShowKSceneLoading ( 358113677, 1873046873, this );
      	break;
      }
      case SelectOkFun_ShowPay: {
      	KGameEviroment.ShowKSceneLoading ( -1177620724, 1873046873, this );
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
    // A missing loader switches to Error, which Update shows after the first animation ends.
    if ( loader == null ) {
      gameStartStep = GameStartStep_Error;
    }
    else {
      loader.LoadingScene ( this, KGameEviroment.FindResourcePath ( 1860632340 ), false, true, true );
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
	    	// Sets the flag owned by KSceneGameStart, so both start scenes share one value.
	    	KSceneGameStart.isEndless = true;
	      loader.LoadingScene ( this, KGameEviroment.FindResourcePath ( -318657298 ), false, true, true);
	    }
}
  @Override
	public void dispose() {
	  // The null check allows dispose before initialization or more than once.
	  if(ButtonGroup!=null)DestroyElement ( ButtonGroup );
	  ButtonGroup = null;
	}
  
  
}
