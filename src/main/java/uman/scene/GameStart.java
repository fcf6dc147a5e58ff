/*
 * Runs startup as a step machine driven by Update. It loads static data and loading-screen colors,
 * connects to the game center, and polls its result (2 means error, 1 means success). It then
 * waits for either a timer or the start button before handing off to the level scene through a
 * loader. The back key, the 0 key or the close button opens a confirmation dialog that shuts the
 * game down. The static IsIntoGame flag makes later visits skip straight to the waiting step.
 */
package uman.scene;

import af.d2.Common.TimeLocker;
import af.d2.KGameEviroment;
import af.d2.KScene;
import af.d2.KSceneDialog;
import af.d2.KSceneDialogQuestionCommon;
import af.d2.KSceneLoading;
import af.d2.KXmlAnalyse;
import af.d2.advanced.KButtonGroupUseButtonSelect;
import af.d2.inputdevice.InputDevice;

import org.kxml2.io.KXmlParser;

import sxsp.KSceneGameLoading;

import uman.scene.GameLevelFace.GameLevelFaceScene;
import uman.sys.IGameEviroment;

/**
 * 游戏启动
 *
 */
public class GameStart extends KScene {
	/**
	 * Normal flow is Start, LoadGamerProfile, IntoGame, Over. Start, LoadGamerProfile and IntoGame
	 * fall to Error, which shows the error scene once and then moves to Over.
	 */
	protected static final byte GameStartStep_Start			= 0;
	protected static final byte GameStartStep_LoadGamerProfile	= 1;
	protected static final byte GameStartStep_IntoGame	= 2;
	protected static final byte GameStartStep_Over			= 3;
	protected static final byte GameStartStep_Error			= 4;

	/**
	 * These are ids of elements loaded by the base scene. ObjectId_ButtonGroup must refer to a
	 * button group element, or the cast below fails.
	 */
	private static final int ObjectId_StartButton			= 1;
	private static final int ObjectId_ButtonGroup			= 2;
	private static final int ObjectId_BackButton			= 3;	//关闭游戏按钮

	public static final int Id_PlayerCloseGameDialog		= 550545069;	//玩家关闭游戏确定询问对话框

	private static final int SelectOkFun_StartGame			= 1088952909;	//开始游戏
	private static final int SelectOkFun_CloseGame			= -1434406069;	//关闭游戏

	protected KButtonGroupUseButtonSelect 	ButtonGroup 	= null;

	protected TimeLocker waitTimeLocker 					= null;

	protected byte gameStartStep 							= GameStartStep_Start;	//游戏启动步骤

	/**
	 * 是否已经进入过游戏
	 */
	protected static boolean	IsIntoGame	= false;
	
	@Override
	protected boolean ThreadInitializationProc( KXmlParser NewKXmlParser ) {
		// The base must build the scene's elements from the XML first, because FindElement depends
		// on them.
		if( super.ThreadInitializationProc( NewKXmlParser ) == false )
			return false;

		ButtonGroup = (KButtonGroupUseButtonSelect)FindElement( ObjectId_ButtonGroup );
		ButtonGroup.AddButton( ObjectId_StartButton, SelectOkFun_StartGame, null );
		ButtonGroup.AddButton( ObjectId_BackButton, SelectOkFun_CloseGame, null );

		ButtonGroup.SetDefineSelect( ObjectId_StartButton );
		ButtonGroup.SetSelectDefine();
		// The selection marker stays hidden until the profile loads or a later visit shows it.
		ButtonGroup.HideButtonSelect();

		return true;
	}

	@Override
	public void Initialization() {
		// On a return visit, connecting is skipped and the wait timer restarts. This needs
		// ButtonGroup, which ThreadInitializationProc has already set.
		if( IsIntoGame == true ) {
			gameStartStep = GameStartStep_IntoGame;
			waitTimeLocker = new TimeLocker( IGameEviroment.gameBaseDefine.GameStartWaitTime );
			waitTimeLocker.setLocked();
			ButtonGroup.ShowButtonSelect();
		}
	}

	@Override
	public void Update() {
		if( gameStartStep == GameStartStep_Start ) {
		// 玩家正在登陆，显示等待画面
			
			//加载程序所需数据
			
			if( IGameEviroment.LoadGameStaticData() == false )
				
				gameStartStep = GameStartStep_Error;
			
			else
				
			{
			
				// If the color XML cannot be fetched, the loading colors keep their earlier values
				// and startup continues anyway.
				String SceneConfigAddressName = KGameEviroment.FindResourcePath(1120486299);
				
				KXmlParser NewKXmlParser = KXmlAnalyse.LoadXmlFromNet( KGameEviroment.gameEviroment().DownloadHttpPath()+SceneConfigAddressName );
	
				if ( NewKXmlParser != null )
	
				{
	
					KXmlAnalyse.LocationXmlRoot( NewKXmlParser );
	
					KSceneGameLoading.BackColor		= KXmlAnalyse.GetXmlNodeAttributeInt( NewKXmlParser, "backcolor" );
	
					KSceneGameLoading.Back1Color	= KXmlAnalyse.GetXmlNodeAttributeInt( NewKXmlParser, "back1color" );
	
					KSceneGameLoading.TextColor		= KXmlAnalyse.GetXmlNodeAttributeInt( NewKXmlParser, "textcolor" );
	
					KSceneGameLoading.TextBackColor	= KXmlAnalyse.GetXmlNodeAttributeInt( NewKXmlParser, "textbackcolor" );
	
				}
				//连接到服务器
				KGameEviroment.gameEviroment().ConnectGameCenter();
				// Control moves on right after the connect call, and the outcome is polled on
				// later frames.
				gameStartStep = GameStartStep_LoadGamerProfile;
			
			}
		} else if( gameStartStep == GameStartStep_LoadGamerProfile ) {
			// 游戏正在加载数据，显示等待画面
			if( KGameEviroment.gameEviroment().getGameCenter().getWorkResult() == 2 )
				gameStartStep = GameStartStep_Error;
			else if( KGameEviroment.gameEviroment().getGameCenter().getWorkResult() == 1 ) {
				// The game is entered on its own once GameStartWaitTime expires, unless the player
				// acts first.
				waitTimeLocker = new TimeLocker( IGameEviroment.gameBaseDefine.GameStartWaitTime );
				waitTimeLocker.setLocked();
				ButtonGroup.ShowButtonSelect();
				gameStartStep = GameStartStep_IntoGame;
			}
		} else if( gameStartStep == GameStartStep_IntoGame ) {
			// 游戏数据加载成功，进入游戏，显示角色
			if( InputDevice.ClickBack() || InputDevice.ClickNum0() == true ) {
				// The press is consumed so that it is not handled again, then back is routed
				// through the close-button path so the confirmation dialog appears.
				InputDevice.CutOffClick();
				OnButtonGroupCallFuntion( SelectOkFun_CloseGame, null );
			} else if( waitTimeLocker.isLocked() == false  ) {
				IntoGame();
			}
		} else if( gameStartStep == GameStartStep_Error ) {
			// The error scene is shown only once, because the Over step has no branch in Update.
			KGameEviroment.gameEviroment().ShowKSceneGameError( (byte)2 );
			// 错误，关闭游戏
			gameStartStep = GameStartStep_Over;
		}
	}

	@Override
	public void OnButtonGroupCallFuntion( int FunctionID, String Parameter ) {
		switch( FunctionID ) {
			case SelectOkFun_StartGame:
				// Start presses are ignored before the profile has loaded.
				if( gameStartStep == GameStartStep_IntoGame )
					IntoGame();
				break;

			case SelectOkFun_CloseGame:
				if( gameStartStep == GameStartStep_IntoGame ) {
					KSceneDialogQuestionCommon NewKSceneDialog = new KSceneDialogQuestionCommon( Id_PlayerCloseGameDialog, this );
					KGameEviroment.OpenKSceneDialogQuestionCommon( NewKSceneDialog, KGameEviroment.FindResourcePath(-977495517) );
				}
				break;
		}
	}

	@Override
	public void OnDialogSelectOk( KSceneDialog Dialog ) {
		switch( Dialog.dialogId ) {
		case Id_PlayerCloseGameDialog:
			// The game shuts down only after the player confirms the close dialog.
			KGameEviroment.theApp().ShuttingDownGame();
			break;
		}
	}

	private void IntoGame() {
		//构造并显示场景加载器
		KSceneLoading Loading = KGameEviroment.gameEviroment().ShowKSceneLoading();
		// A null loader moves to Error, and the next Update shows the error scene.
		if( Loading == null )
			gameStartStep = GameStartStep_Error;
		else {
			IsIntoGame = true;
			GameLevelFaceScene.PlayerSelectSection = -1;
			Loading.LoadingScene( this, KGameEviroment.FindResourcePath(1860632340), false, true, true );
			// Moving to Over stops the wait branch from calling IntoGame a second time.
			gameStartStep = GameStartStep_Over;
		}
	}
}
