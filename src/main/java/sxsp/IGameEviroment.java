/*
 * Sets up the sxsp game's environment on top of KGameEviroment and routes in-game purchases.
 * initEviroment loads the game's XML string and path tables, then fixes PlatformDefine and
 * PlatformChargeIntensity, which pick the payment route from then on. A purchase is paid from the
 * stored balance, confirmed through a dialog, or sent to a recharge flow chosen by PlatformDefine.
 * Before paying, the request is copied into the static m_CurrentPayInfo, and
 * PlayerPayMoneyCallback completes it when the recharge answers, reporting to the request's
 * callbackScene and clearing m_CurrentPayInfo. m_IsPayMoney, set by the calling entry point,
 * decides whether that callback also charges the stored request.
 */
package sxsp;

import af.d2.Common.KGamerPayMoney;
import af.d2.KGameEviroment;
import af.d2.KGameObject;
import af.d2.KScene;
import af.d2.KSceneDialogQuestionCommon;
import af.d2.KSceneLoading;
import af.platform.AFCanvas;

import andriod.HomeTV.GameRecharge.KSceneDialogPayMoneyQuery;
import andriod.HomeTV.GameRecharge.KSceneDialogRechargeQuery;
import andriod.sound.MusicPlayer;

import sxsp.GameRecharge.IKGamerPayMoney;

public class IGameEviroment extends KGameEviroment
{
	public static final byte GameError_GameIdError			= 100;		//游戏ID错误
	public static final byte GameError_GamePropertyError	= 101;		//游戏属性错误

  /**
   * First part of m_sLoginKey, ahead of the game id and the CP login key.
   */
  public static int m_nCPID = 1000; //游戏汇聚ID
  public static final int Id_PlayerSecondPayDialog			= 1073594029;	//Id::PlayerSecondPayDialog
  public static final byte PlatformDefine_Common	= 0;		//通用版本
  public static final byte PlatformDefine_HwShanghai	= 1;		//华为，上海
  public static final byte PlatformDefine_Jiangsu	= 2;		//江苏
  public static final byte PlatformDefine_Sub_Anhui	= 3;		//安徽
  public static final byte PlatformDefine_Guangdong	= 4;		//广东
  public static final byte PlatformDefine_9C = 5;		//9c
  public static final byte PlatformDefine_Huawei = 6;		//华为
  public static final byte PlatformDefine_Sxguangdian = 7;		//山西广电
  public static final byte PlatformDefine_Zte = 8;		//中兴
  
  /**
   * Aliases share values: Hwtj is 0 like Common and Xingjiang is 1 like HwShanghai, so a switch on
   * PlatformDefine cannot tell them apart; Yunnan reuses 3.
   */
  public static final byte PlatformDefine_Hwtj	=	PlatformDefine_Common;	//华为，天津
	public static final byte PlatformDefine_Xingjiang	=	PlatformDefine_HwShanghai;	//华为，新疆
	public static final byte PlatformDefine_Yunnan			= 3;	//华为，云南
  
  public static final byte PlatformDefine_Sub_Common	= 0;		//通用版本
  public static final byte PlatformDefine_Sub_Fujian	= 1;		//福建
  public static final byte PlatformDefine_Sub_Sccd	= 2;		//四川创达
  public static final byte PlatformDefine_Sub_Sxxp_Common	= 0;		//通用版本
  public static final byte PlatformDefine_Sub_ZteHubei	= PlatformDefine_Sub_Common;		//中兴湖北

  public static final byte PlatformChargeIntensity_Normal	= 0;		//正常强度
  public static final byte PlatformChargeIntensity_Hight	= 1;		//强强度
  
  //Platform_andriod
	public static final byte PlatformDefine_andriod_Free = 127;
	/**
	 * Android codes all lie above PlatformDefine_Zte (8), so the <= PlatformDefine_Zte tests in
	 * the recharge methods never send these platforms to the IPTV flows.
	 */
	public static final byte PlatformDefine_andriod_HomeTV = 101;
	public static final byte PlatformDefine_andriod_aiGame = 102;
	public static final byte PlatformDefine_andriod_unicomTJ = 103;
	public static final byte PlatformDefine_andriod_liantongSH = 104;
	public static final byte PlatformDefine_andriod_ali = 105;

  public static String m_sLoginKey = null;
	public static String m_sChkCode = null;
  
	public static int PlatformExchangeRatio = 1;
	public static final int PlatformExchangeRatio_Common	= 100;			//与元兑换的比率，通用版本
	public static final int PlatformExchangeRatio_SxGuangdian	= 10;			//山西广电
	
	/**
	 * Holds 0 until initEviroment copies KGameEviroment.Platform into it.
	 */
	public static byte PlatformDefine = PlatformDefine_Hwtj;
	public static byte SubPlatformDefine = PlatformDefine_Sub_ZteHubei;
	/**
	 * Chosen in initEviroment; ShowGameRecharge reads it to pick the direct or the
	 * dialog-confirmed payment.
	 */
	public static int PlatformChargeIntensity = PlatformChargeIntensity_Normal;	//支付强度
	
	public static MusicPlayer musicPlayer = null;	//声音播放器
	
  @Override
  protected String GameDefineXmlFilePath()
  {
    return FindResourcePath(984708816);
  }

  @Override
  public void ConnectGameCenter()
  {
    gameCenter = new IKSceneGameCenter();
    gameCenter.Initialization();
		gameCenter.Run();
  	musicPlayer = new MusicPlayer();
		musicPlayer.Initialization();
		musicPlayer.Show();
		musicPlayer.Run();
  }

  public void LoadEviromentConfigFile()
  {
  }

  @Override
  public void initEviroment(AFCanvas canvas)
  {
  	initEviroment(canvas, -1);
  }
  /**
   * Loads the game's string and path tables first, then runs the base setup and the config hook,
   * and only then builds the login key and reads the platform and intensity settings.
   */
  public void initEviroment(AFCanvas canvas, int CodeGameId)
  {
  	LoadStringResourceFromXml("/sxspLibraryGameString.xml", true);
    LoadPathResourceFromXml("/sxspLibraryGamePath.xml", true);
    super.initEviroment(canvas);
    LoadEviromentConfigFile();
    //游戏平台
    m_sLoginKey = m_nCPID+","+GameId() + "," + getCPLoginKey(); //CPID,游戏ID,登录标识
    // Narrowed to byte so it compares directly with the byte PlatformDefine_ codes; all listed
    // codes, up to 127, fit.
    PlatformDefine = (byte) KGameEviroment.Platform;
    // Only an intensity of exactly 1 selects ShowGameRecharge_Hight; any other value keeps the
    // direct charge.
    if(KGameEviroment.intensity==1)
    {
    	PlatformChargeIntensity = PlatformChargeIntensity_Hight;
    }
    else
    {
    	PlatformChargeIntensity = PlatformChargeIntensity_Normal;
    }
  }

  @Override
  public KGameObject AllocKGameObject(int classId)
  {
    return super.AllocKGameObject(classId);
  }

  @Override
  protected String GetGameErrorString(byte error)
  {
    String pkResult = null;

    // The two game-specific error codes map to this game's resource strings; every other code
    // falls through to the base class text.
    switch (error)
    {
      case GameError_GameIdError:			pkResult = FindResourceString(-2047089453); break;
	    case GameError_GamePropertyError:	pkResult = FindResourceString(-1835314286); break;
	    default:											pkResult = super.GetGameErrorString(error); break;
    }
	    return pkResult;
  }

  @Override
  public KSceneLoading AllocKSceneLoading()
  {
    // Centres a 250 by 80 box: on a 1280 by 720 screen it starts at x 515, y 320.
    return new KSceneGameLoading((AFCanvas.SCREEN_WIDTH - 250) / 2, (AFCanvas.SCREEN_HEIGHT - 80) / 2, 250, 80);
  }
  
  /**
   * Builds, shows and runs a centred 400 by 100 start loader on layer 9999 and returns it to the
   * caller.
   */
  public final KSceneGameStartLoading ShowKSceneGameStartLoading(){
  	KSceneGameStartLoading ret = new KSceneGameStartLoading((AFCanvas.SCREEN_WIDTH - 400) / 2, (AFCanvas.SCREEN_HEIGHT - 100) / 2, 400, 100);
  	ret.setLayer(9999);
  	ret.Initialization();
  	ret.Show();
  	ret.Run();
  	return ret;
  }

  public final void ShowGameRecharge(IKGamerPayMoney data)
  {
	  if(PlatformChargeIntensity==PlatformChargeIntensity_Hight)//根据版本选择接口方式
	  {
		  ShowGameRecharge_Hight(data);
	  }
	  else
	  {
		  if(m_CurrentPayInfo!=null)
		  {
			  m_CurrentPayInfo = null;
		  }
		  // The copy is stored before the balance test so that a later PlayerPayMoneyCallback
		  // still finds the request.
		  m_CurrentPayInfo = new IKGamerPayMoney(0,null,0);
		  data.CopyTo(m_CurrentPayInfo, data.callbackScene);
		  
		  //余额是否足够支付
		  if(getGamerProfile().IsAndriodGamerPayMoney(data.payMoney))
		  {
			  // Balance covers the price: charge at once, report success to the requesting scene
			  // and drop the stored copy, since no recharge follows.
			  getGamerProfile().UseAndriodGamerMoney(data.payMoney);
			  data.isSucceed = true;
			  data.callbackScene.OnGamerPayMoneyCallback(data);
			  m_CurrentPayInfo = null;
		  }
		  else
		  {
			  //直接充值余额不足界面
			  KSceneDialogQuestionCommon dlg = new KSceneDialogQuestionCommon(Id_PlayerSecondPayDialog,data.callbackScene);
			  // m_DefaultPayItem picks which of two prompt texts the shortage dialog shows; the
			  // dialog carries Id_PlayerSecondPayDialog and the requesting scene.
			  if(m_DefaultPayItem==0)
				  KGameEviroment.OpenKSceneDialogQuestionCommon(dlg,KGameEviroment.FindResourcePath(-1809346835));
			  else
				  KGameEviroment.OpenKSceneDialogQuestionCommon(dlg,KGameEviroment.FindResourcePath(-1722513850));
			  dlg.SetButtonGroupDefineSelect(true);
		  }
	  }
  }

  /**
   * Unlike the direct route, nothing is charged here: with enough balance a payment query dialog
   * opens, otherwise a recharge query dialog, both on the request and the stored copy.
   */
  public final void ShowGameRecharge_Hight(IKGamerPayMoney data)
  {
	  if(m_CurrentPayInfo!=null)
	  	m_CurrentPayInfo = null;
	  m_CurrentPayInfo = new IKGamerPayMoney(0,null,0);
	  data.CopyTo(m_CurrentPayInfo, data.callbackScene);
	  if(getGamerProfile().IsAndriodGamerPayMoney(data.payMoney))
	  {
		//金币成功后的回调对象
		  KSceneDialogPayMoneyQuery payMoneyDlg = new KSceneDialogPayMoneyQuery(data, data.callbackScene);
		  payMoneyDlg.dialogId = Id_PlayerSecondPayDialog;
		  payMoneyDlg.Initialization();
		  payMoneyDlg.Show();
		  payMoneyDlg.Run();
	  }
	  else
	  {
		//直接充值余额不足界面
		  KSceneDialogRechargeQuery payMoneyDlg = new KSceneDialogRechargeQuery(data, data.callbackScene);
		  payMoneyDlg.dialogId = Id_PlayerSecondPayDialog;
		  payMoneyDlg.Initialization();
		  payMoneyDlg.Show();
		  payMoneyDlg.Run();		  
	  }
  }
  /**
   * Charges, marks success, reports to the requesting scene and clears the stored copy, the same
   * steps ShowGameRecharge takes when the balance is enough.
   */
  public final void KSceneDialogPayMoneyQuery_andriodReturn(IKGamerPayMoney data)
  {
	  getGamerProfile().UseAndriodGamerMoney(data.payMoney);
	  data.isSucceed = true;
	  data.callbackScene.OnGamerPayMoneyCallback(data);
	  m_CurrentPayInfo = null;
  }
  /**
   * Sets m_IsPayMoney false so PlayerPayMoneyCallback charges the stored request after the
   * recharge. The platform recharge object is always replaced; the IPTV platforms run their
   * recharge flow instead.
   */
  public final void ShowGameRecharge_Second(IKGamerPayMoney data)
  {
	  m_IsPayMoney = false;
	  if(PlatformDefine==PlatformDefine_andriod_HomeTV)
	  {
		  if(theApp().andriodRecharge_HomeTV != null)
		  {
			  theApp().andriodRecharge_HomeTV = null;
		  }
		  theApp().andriodRecharge_HomeTV = theApp().AllocAndriodSceneGameRecharge(data);
		  // HomeTV alone is paid by the goods name; the other Android platforms receive the whole
		  // request.
		  theApp().Pay(data.goodName);
	  }
	  else if(PlatformDefine==PlatformDefine_andriod_aiGame)
	  {
		  if(theApp().androidRecharge_aiGame != null)
		  {
			  theApp().androidRecharge_aiGame = null;
		  }
		  theApp().androidRecharge_aiGame = theApp().AllocAndriodSceneGameRecharge_aiGame(data);
		  theApp().Pay(data);
	  }
	  else if(PlatformDefine==PlatformDefine_andriod_unicomTJ)
	  {
		  if(theApp().androidRecharge_unicomTJ != null)
		  {
			  theApp().androidRecharge_unicomTJ = null;
		  }
		  theApp().androidRecharge_unicomTJ = theApp().AllocAndriodSceneGameRecharge_unicomTJ(data);
		  theApp().Pay(data);
	  }
	  else if(PlatformDefine==PlatformDefine_andriod_liantongSH)
	  {
		  if(theApp().androidRecharge_liantong != null)
		  {
			  theApp().androidRecharge_liantong = null;
		  }
		  theApp().androidRecharge_liantong = theApp().AllocAndriodSceneGameRecharge_liantong(data);
		  theApp().Pay(data);
	  }
	  else if(PlatformDefine==PlatformDefine_andriod_ali)
	  {
		  if(theApp().androidRecharge_ali != null)
		  {
			  theApp().androidRecharge_ali = null;
		  }
		  theApp().androidRecharge_ali = theApp().AllocAndriodSceneGameRecharge_ali(data);
		  theApp().Pay(data);
	  }
	  else if(PlatformDefine==PlatformDefine_andriod_Free)
	  {
		  if(theApp().androidRecharge_Free != null)
		  {
			  theApp().androidRecharge_Free = null;
		  }
		  theApp().androidRecharge_Free = theApp().AllocAndriodSceneGameRecharge_Free(data);
		  // The Free platform has no payment step: its recharge object is told straight away that
		  // the payment succeeded.
		  theApp().androidRecharge_Free.PayReturnTrue();
	  }
	  else if(PlatformDefine<=PlatformDefine_Zte)
		  ShowIptvGameRecharge(data);
  }
  /**
   * Sets m_IsPayMoney true and stores a copy of the request. Each call allocates the platform
   * recharge object anew for this request.
   */
  public final void ShowGameRecharge_PayMoney(IKGamerPayMoney data)
  {
	  m_IsPayMoney = true;
	  if(m_CurrentPayInfo!=null)
		  	m_CurrentPayInfo = null;
		  m_CurrentPayInfo = new IKGamerPayMoney(0,null,0);
		  // Unlike ShowGameRecharge_Second, this entry stores its own copy of the request for
		  // PlayerPayMoneyCallback.
		  data.CopyTo(m_CurrentPayInfo, data.callbackScene);
	  if(PlatformDefine==PlatformDefine_andriod_HomeTV)
	  {
		  if(theApp().andriodRecharge_HomeTV != null)
		  {
			  theApp().andriodRecharge_HomeTV = null;
		  }
		  theApp().andriodRecharge_HomeTV = theApp().AllocAndriodSceneGameRecharge(data);
		  theApp().Pay(data.goodName);
	  }
	  // A new if-chain starts here, but the HomeTV code matches none of its tests, so only one
	  // flow runs per call.
	  if(PlatformDefine==PlatformDefine_andriod_aiGame)
	  {
		  theApp().androidRecharge_aiGame = theApp().AllocAndriodSceneGameRecharge_aiGame(data);
		  theApp().Pay(data);
	  }
	  else if(PlatformDefine==PlatformDefine_andriod_unicomTJ)
	  {
		  theApp().androidRecharge_unicomTJ = theApp().AllocAndriodSceneGameRecharge_unicomTJ(data);
		  theApp().Pay(data);
	  }
	  else if(PlatformDefine==PlatformDefine_andriod_liantongSH)
	  {
		  theApp().androidRecharge_liantong = theApp().AllocAndriodSceneGameRecharge_liantong(data);
		  theApp().Pay(data);
	  }
	  else if(PlatformDefine==PlatformDefine_andriod_ali)
	  {
		  theApp().androidRecharge_ali = theApp().AllocAndriodSceneGameRecharge_ali(data);
		  theApp().Pay(data);
	  }
	  else if(PlatformDefine==PlatformDefine_andriod_Free)
	  {
		  theApp().androidRecharge_Free = theApp().AllocAndriodSceneGameRecharge_Free(data);
		  theApp().androidRecharge_Free.PayReturnTrue();
	  }
	  else if(PlatformDefine<=PlatformDefine_Zte)
		  ShowIptvGameRecharge(data);
  }
  /**
   * The IPTV platforms (0 to 8) pay from the game centre's balance, through their province's
   * recharge flow; the others use sxsp's. The flow's answer goes on to PlayerPayMoneyCallback, as
   * the Android platforms' recharge objects hand theirs.
   */
  private void ShowIptvGameRecharge(final IKGamerPayMoney data)
  {
	  // flowData carries the request into the province flow, but with a relay scene as its
	  // callback, so the answer comes back here instead of going to the game scene.
	  IKGamerPayMoney flowData = new IKGamerPayMoney(0,null,0);
	  data.CopyTo(flowData, new KScene()
	  {
		  public void OnGamerPayMoneyCallback(KGamerPayMoney result)
		  {
			  // The relay scene destroys itself, copies the outcome onto the original request and
			  // hands it to PlayerPayMoneyCallback, which reports to data.callbackScene.
			  Destroy();
			  data.isSucceed = result.isSucceed;
			  PlayerPayMoneyCallback(data);
		  }
	  });
	  KScene recharge;
	  // Jiangsu 2, Yunnan 3 and Guangdong 4 get their own flows; Xingjiang's case is value 1,
	  // which HwShanghai shares, and every other code uses the sxsp flow.
	  switch(PlatformDefine)
	  {
	  case PlatformDefine_Xingjiang:	recharge = new xjsp.GameRecharge.IKSceneGameRecharge(flowData); break;
	  case PlatformDefine_Jiangsu:		recharge = new jssp.GameRecharge.IKSceneGameRecharge(flowData); break;
	  case PlatformDefine_Yunnan:		recharge = new ynsp.GameRecharge.IKSceneGameRecharge(flowData); break;
	  case PlatformDefine_Guangdong:	recharge = new gdsp.GameRecharge.IKSceneGameRecharge(flowData); break;
	  default:							recharge = new sxsp.GameRecharge.IKSceneGameRecharge(flowData); break;
	  }
	  recharge.Initialization();
	  recharge.Run();
  }
  /**
   * Static, so only one pending request exists at a time; a new payment replaces any unfinished
   * one.
   */
  public static IKGamerPayMoney m_CurrentPayInfo = null;
  /**
   * true after ShowGameRecharge_PayMoney, false after ShowGameRecharge_Second;
   * PlayerPayMoneyCallback reads it to choose how to settle.
   */
  public boolean m_IsPayMoney = false;
  /**
   * Needs m_CurrentPayInfo to be set by an earlier call, and it reports that stored copy, not
   * data, to data.callbackScene.
   */
  public final void PlayerPayMoneyCallback(IKGamerPayMoney data)//支付二次
  {
	  if(!data.isSucceed)//如果支付失败
	  {
		  // Failed recharge: the balance is left alone and the stored request is reported as
		  // failed.
		  m_CurrentPayInfo.isSucceed = false;
		  data.callbackScene.OnGamerPayMoneyCallback(m_CurrentPayInfo);
		  m_CurrentPayInfo = null;
	  }
	  else//如果回调传出支付成功
	  {
		  // The recharged amount is added to the balance before either settlement branch runs.
		  getGamerProfile().AddAndriodGamerMoney(data.payMoney);
		  //二次支付
		  if(m_IsPayMoney)
		  {
			  // PayMoney route: the stored request is reported as paid without any further charge
			  // to the balance.
			  m_CurrentPayInfo.isSucceed = true;
		  	  data.callbackScene.OnGamerPayMoneyCallback(m_CurrentPayInfo);
		  	  m_CurrentPayInfo = null;
		  }
		  else
		  {
		  //判断本游戏的余额是否大于支付的钱数，到达游戏回调
			  if(getGamerProfile().IsAndriodGamerPayMoney(m_CurrentPayInfo.payMoney))
			  {
				  m_CurrentPayInfo.isSucceed = true;
				  getGamerProfile().UseAndriodGamerMoney(m_CurrentPayInfo.payMoney);
				  data.callbackScene.OnGamerPayMoneyCallback(m_CurrentPayInfo);
				  m_CurrentPayInfo = null;
			  }
			  else
			  {
				  m_CurrentPayInfo.isSucceed = false;
				  data.callbackScene.OnGamerPayMoneyCallback(m_CurrentPayInfo);
				  m_CurrentPayInfo = null;
			  }
		  }
	  }
  }
  /**
   * Static, so the quit dialog can be opened without an environment instance.
   */
  public static final void ShowQuitGameDialog()
	{
		KSceneDialogQuitGame  quitgame = new KSceneDialogQuitGame ();
		quitgame.Initialization();
        quitgame.Show();
		quitgame.Run();
	}

  @Override
  public af.d2.KSceneGameError AllocKSceneGameError()
  {
    // Centres a 370 by 270 error scene; on a 1280 by 720 screen it starts at x 455, y 225.
    return new KSceneGameError((AFCanvas.SCREEN_WIDTH - 370) / 2, (AFCanvas.SCREEN_HEIGHT - 270) / 2, 370, 270);
  }
}
