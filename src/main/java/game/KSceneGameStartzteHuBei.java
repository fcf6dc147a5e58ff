/*
 * Runs the start screen as a step machine that Update advances once per frame through
 * gameStartStep. Update first asks the game center to connect, then polls its result: on 1 it
 * shows the scene and the button group and replays three slide-in animations, and on 2 it moves to
 * the error step. Once the first slide animation ends, m_IsAniPlayend unlocks the Back and 0 keys,
 * and the button-group callbacks start the story or endless loading, open ranking, or ask whether
 * to quit. ThreadInitializationProc must have filled the image, animation and button fields before
 * Update reaches the success branch, since that branch uses them.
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
 * 游戏开始场景
 */
public class KSceneGameStartzteHuBei extends KScene {
	
	//游戏开始准备的步骤
	protected final static byte GameStartStep_Start = 0;				//游戏开始
	protected final static byte GameStartStep_LoadGamerProfile = 1;		//加载玩家角色和设置
	protected final static byte GameStartStep_IntoGame = 2;				//进入游戏
	protected final static byte GameStartStep_Over = 3;					//游戏结束
	protected final static byte GameStartStep_Error = 4;				//游戏启动错误
	
	//对话框的 Id
	public static final int Id_PlayerCloseGameDialog = 550545069;	//玩家退出游戏的对话框
	
	//界面按钮的 Id
	private final static int ObjectId_StartButton = 1;
	private final static int ObjectId_ButtonGroup = 2;
	private final static int ObjectId_BackButton = 3;
	private final static int ObjectId_EndlessButton = 4;
	private final static int ObjectId_RankingButton = 5;
	
	//动画的 layer id
	private final static int m_MoveImageId = 10;
	private final static int m_MoveAniId = 20;
	
	private final static int SelectOkFun_StartGame = 1088952909;
	private final static int SelectOkFun_EndlessGame = 128867070;
	private final static int SelectOkFun_RankingGame = 1488965415;
	private final static int SelectOkFun_CloseGame = -1434406069;
	
	//高级按钮组（选择）
	protected KButtonGroupUseButtonSelect ButtonGroup;
	
	protected TimeLocker waitTimeLocker;
	
	private KImage[] m_MoveImageList = null;
	private KAnimationControlObjectPosition[] m_MoveAniList = null;
	private boolean m_IsAniPlayend = false;
	
	//游戏开始的步骤
	protected byte gameStartStep = GameStartStep_Start;
	
	/**
	 * After the base scene has parsed its layout, binds three images (ids 10 to 12) to three
	 * position animations (ids 20 to 22) pairwise by index, and registers the four menu buttons.
	 * Returns false without touching any field if the base parse fails.
	 */
	protected boolean ThreadInitializationProc(KXmlParser xParser) {
		if (super.ThreadInitializationProc(xParser) == true) {
			this.m_MoveImageList = new KImage[3];
			for (int i=0; i<this.m_MoveImageList.length; i++) {
				this.m_MoveImageList[i] = (KImage)this.FindElement(i + m_MoveImageId);
			}
			this.m_MoveAniList = new KAnimationControlObjectPosition[3];
			for (int i=0; i<this.m_MoveAniList.length; i++) {
				this.m_MoveAniList[i] = (KAnimationControlObjectPosition)this.FindAnimationControl(i + m_MoveAniId);//调整坐标
				// Rebinds each animation to the image with the same index, keeping the duration
				// read from the layout.
				this.m_MoveAniList[i].SetKAnimationControl(i + m_MoveAniId, this, this.m_MoveImageList[i], this.m_MoveAniList[i].totalTime, false, true);//绑定对象
			}
			
			// Each AddButton pairs a layout button id with the code that the group later hands to
			// OnButtonGroupCallFuntion as funIndex.
			this.ButtonGroup = (KButtonGroupUseButtonSelect)FindElement(ObjectId_ButtonGroup);
			this.ButtonGroup.AddButton(ObjectId_StartButton, SelectOkFun_StartGame, null);
			this.ButtonGroup.AddButton(ObjectId_EndlessButton, SelectOkFun_EndlessGame, null);
			this.ButtonGroup.AddButton(ObjectId_RankingButton, SelectOkFun_RankingGame, null);
			this.ButtonGroup.AddButton(ObjectId_BackButton, SelectOkFun_CloseGame, null);
			
			//设置默认按钮
			this.ButtonGroup.SetDefineSelect(ObjectId_StartButton);
			this.ButtonGroup.SetSelectDefine();
			
			// The selection stays hidden until the connection succeeds; Update shows it again in
			// the success branch.
			ButtonGroup.HideButtonSelect();
			
			return true;
		}
		return false;
	}
	
	public void Initialization() {
	}
	
  /**
   * 启动时先隐藏界面
   */
  public void Start() {
	  // The whole scene stays hidden until the game center reports success, when Update calls
	  // Show.
	  Hide();
  }
  
  public void OnAnimationPlayend(KAnimationControl animationControl) {	  
	  super.OnAnimationPlayend(animationControl);	  
	  int i=animationControl.animationId;
	  switch(i){
	  // Only the animation with id 20, the first of the three bound ones, sets the flag; ids 21
	  // and 22 fall to default.
	  case m_MoveAniId:
		  this.m_IsAniPlayend = true;
		  break;
	  default:
		  break;
	  }	  
  }
  
	/**
	 * 场景更新
	 */
	public void Update() {
		if (this.gameStartStep == GameStartStep_Start) {
			//开始连接游戏服务器
			KGameEviroment.gameEviroment().ConnectGameCenter();
			this.gameStartStep = GameStartStep_LoadGamerProfile;
		}
		else if (this.gameStartStep == GameStartStep_LoadGamerProfile) {
			// The work result is read once per frame: 2 means failure, 1 means success, and any
			// other value leaves the step unchanged so polling goes on next frame.
			if (KGameEviroment.gameEviroment().getGameCenter().getWorkResult() == 2) {
				//连接错误
				this.gameStartStep = GameStartStep_Error;
			}
			else if (KGameEviroment.gameEviroment().getGameCenter().getWorkResult() == 1) {
				Show();
				this.waitTimeLocker = new TimeLocker(IGameEviroment.gameBaseDefine.GameStartWaitTime);
				this.waitTimeLocker.setLocked();
				
				ButtonGroup.ShowButtonSelect();
				
				for(int i=0;i<m_MoveAniList.length;i++){
					// Stop before Play so each animation restarts from its beginning instead of
					// resuming.
					this.m_MoveAniList[i].Stop();
					this.m_MoveAniList[i].Play();	
				}
				this.gameStartStep = GameStartStep_IntoGame;
			}
		}
		else if (this.gameStartStep == GameStartStep_IntoGame) {
			// Back and 0 are ignored until the slide-in has finished, so the quit dialog cannot
			// open mid-animation.
			if(m_IsAniPlayend){				
				if (InputDevice.ClickBack() || InputDevice.ClickNum0()) {
					// Consumes the click so no other handler acts on the same key press this
					// frame.
					InputDevice.CutOffClick();
					this.OnButtonGroupCallFuntion(SelectOkFun_CloseGame, null);
				}
			}
		}
		else if (this.gameStartStep == GameStartStep_Error) {
			if(m_IsAniPlayend){
				KGameEviroment.gameEviroment().ShowKSceneGameError((byte) 2);
				// Moving to Over, which no branch handles, shows the error scene once and leaves
				// Update idle afterwards.
				this.gameStartStep =  GameStartStep_Over;
			}
		}
	}
	
	/**
	 * 按钮反馈
	 */
	public void OnButtonGroupCallFuntion(int funIndex, String parameter) {
		switch (funIndex) {
		case SelectOkFun_CloseGame:
			// Start, endless and close presses count only in the IntoGame step, so input that
			// arrives before the menu is shown is dropped.
			if (this.gameStartStep == GameStartStep_IntoGame) {
				//玩家按下返回按钮，询问是否关闭游戏
				KSceneDialogQuestionCommon dlg = new KSceneDialogQuestionCommon(Id_PlayerCloseGameDialog, this);
				KGameEviroment.OpenKSceneDialogQuestionCommon(dlg, KGameEviroment.FindResourcePath(-977495517));
			}
			break;
		case SelectOkFun_StartGame:
			if (this.gameStartStep == GameStartStep_IntoGame) {
				IntoGame();
			}
			break;
		case SelectOkFun_EndlessGame:
			if (this.gameStartStep == GameStartStep_IntoGame) {
				IntoEndless();
			}
			break;
		case SelectOkFun_RankingGame:
			// Loads the game config before showing the loading scene for ranking; this case has no
			// step check.
			sxsp.IKGamerProfile gamerProfile = (sxsp.IKGamerProfile) sxsp.IGameEviroment.getGamerProfile();
			gamerProfile.GetGameConfig();
			KGameEviroment.ShowKSceneLoading(-468615599, -817688900, this);
			break;
		}
	}
	
  /**
   * 对话框反馈
   */
	public void OnDialogSelectOk(KSceneDialog dlg) {
		switch (dlg.dialogId) {
		case Id_PlayerCloseGameDialog:
			// Only the quit-confirmation dialog is handled here; an Ok from any other dialog id
			// does nothing.
			KGameEviroment.theApp().ShuttingDownGame();
			break;
		}
	}
	
	private void IntoGame() {
		KSceneLoading loader = KGameEviroment.gameEviroment().ShowKSceneLoading();
		// Without a loader the step becomes Error, and Update then shows the error scene once
		// m_IsAniPlayend is set.
		if (loader == null) {
			this.gameStartStep = GameStartStep_Error;
		}
		else {
			loader.LoadingScene(this, KGameEviroment.FindResourcePath(1860632340), false, true, true);
		}
	}

	public void IntoEndless(){
		
		InputDevice.CutOffClick();
		
		KSceneLoading loader = KGameEviroment.gameEviroment().ShowKSceneLoading();
		if (loader == null) {
			this.gameStartStep = GameStartStep_Error;
		}
		else {
			 // Sets a static flag on KSceneGameStart before loading begins, so the next scene can
			 // read it.
			 KSceneGameStart.isEndless = true;
			
			loader.LoadingScene(this, KGameEviroment.FindResourcePath(-318657298), false, true, true);
			
		}
	}
	public void dispose() {
		if (this.ButtonGroup != null) {
			this.DestroyElement(this.ButtonGroup);
		}
		this.ButtonGroup = null;
	}
}
