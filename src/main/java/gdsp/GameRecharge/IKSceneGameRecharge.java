/*
 * Runs the dialog sequence that spends or recharges the player's balance for one IKGamerPayMoney
 * request, keeping the game paused while the scene lives. Initialization opens the first dialog,
 * and the OK and Cancel handlers, switching on each dialog's id, open the next: choose a value,
 * confirm, optionally enter a password, then call Recharge on the player profile. Results go back
 * through gamerPayMoney.callbackScene, with isSucceed set only on success, before the scene
 * destroys itself. The static pagString and isOnce are shared by every instance.
 */
package gdsp.GameRecharge;

import af.d2.KGameEviroment;
import af.d2.KImage;
import af.d2.KScene;
import af.d2.KSceneDialog;

import sxsp.GameRecharge.IKGamerPayMoney;
import sxsp.IKGamerProfile;
import sxsp.IKSceneGameCenter;

public class IKSceneGameRecharge extends KScene {
	private IKGamerPayMoney gamerPayMoney;
	/**
	 * Prefix joined to "/res/web/tipDlg.png" to locate the tip image.
	 */
	public static String pagString = "";
	/**
	 * Set true after a password-dialog Recharge that was neither flagged 9 nor returned 0 or 3;
	 * later confirms then reuse gamerProfile.password without asking. Being static, it outlives
	 * this scene.
	 */
	public static boolean isOnce = false;
	public IKSceneGameRecharge(IKGamerPayMoney data) {
		super(0,0,0,0);
		gamerPayMoney = data;
	}

	@Override
	public byte getSceneLevel() {
		return 2;
	}

	@Override
	public void Initialization() {
		IKGamerProfile gamerProfile = (IKGamerProfile)KGameEviroment.getGamerProfile();
		// A player who can already pay payMoney gets the pay query dialog, others the recharge
		// query dialog.
		if(gamerProfile.IsGamerPayMoney(gamerPayMoney.payMoney)){
			KSceneDialogPayMoneyQuery payMoneyDlg = new KSceneDialogPayMoneyQuery(gamerPayMoney,this);
			payMoneyDlg.Initialization();
			payMoneyDlg.Show();
			payMoneyDlg.Run();
		}else{
			KSceneDialogRechargeQuery rechargeDlg = new KSceneDialogRechargeQuery(gamerPayMoney,this);
			rechargeDlg.Initialization();
			rechargeDlg.Show();
			rechargeDlg.Run();
		}
		KGameEviroment.theApp().setPauseGame(true);
	}
	/**
	 * The error text is whatever the game center's threadLocker.StringValue holds when this runs.
	 */
	private final void ShowKSceneDialogRechargeError(){
		IKSceneGameCenter gameCenter = (IKSceneGameCenter)KGameEviroment.getGameCenter();
		String errorData = (String) gameCenter.threadLocker.StringValue;
		KSceneDialogRechargeError ErrorDlg = new KSceneDialogRechargeError(this,errorData);
		ErrorDlg.Initialization();
		ErrorDlg.Show();
		ErrorDlg.Run();
	}
	@Override
	public void OnDialogSelectOk(KSceneDialog dlg) {
		switch(dlg.dialogId){
		case 1713536524:{//充值确定对话框.点击“确定”
			IKGamerProfile gamerProfile = (IKGamerProfile)KGameEviroment.getGamerProfile();
			// mHavePassword was refreshed by Sp_GetRechargePassword when the value was confirmed;
			// at 0, Recharge is sent an empty password string.
			if(gamerProfile.mHavePassword == 0){
				byte ret = gamerProfile.Recharge(gamerPayMoney.payMoney,gamerPayMoney.reason,0,((KSceneDialogRechargeDetermine) dlg).gamerSelectValue,"",0);
				if(ret==0 || ret==3){//充值出错或请求失败]
						// With flag 4202 a tip dialog showing an image loaded from pagString's
						// path replaces the error dialog.
						if(gamerProfile.Sp_Recharge_GuangDongIntervalFlag == 4202){
							KImage kimage = new KImage();
							String tipImagePath = pagString+"/res/web/tipDlg.png";
							kimage.LoadImage(this, tipImagePath, KGameEviroment.gameEviroment().DownloadHttpPath(), false, KGameEviroment.IsForceLocal, false);
							KsceneDialogRechargeTip tip = new KsceneDialogRechargeTip(this,kimage);
							tip.Initialization();
							tip.Show();
							tip.Run();
						}else{
							ShowKSceneDialogRechargeError();
						}
				}else if(ret==2){//有备用值，弹对话框
					KSceneDialogRechargeSelectValue SelectDlg = new KSceneDialogRechargeSelectValue(this);
					SelectDlg.Initialization();
					SelectDlg.Show();
					SelectDlg.Run();
				}else{//一切正常
					gamerPayMoney.isSucceed = true;
					gamerPayMoney.callbackScene.OnGamerPayMoneyCallback(gamerPayMoney);
					Destroy();
				}
			}else{
				// Reuses the password already accepted in an earlier password dialog; without one,
				// the password dialog opens instead.
				if(isOnce){
					byte ret = gamerProfile.Recharge(gamerPayMoney.payMoney,gamerPayMoney.reason,0,((KSceneDialogRechargeDetermine) dlg).gamerSelectValue,gamerProfile.password,0);
					// The flag is checked before ret, so a flagged call reopens the password
					// dialog in its error state whatever Recharge returned.
					if(gamerProfile.Sp_Recharge_GuangDongIntervalFlag==9){//密码错误
						KSceneDialogRechargePassword DetermineDlg = new KSceneDialogRechargePassword(this,((KSceneDialogRechargeDetermine) dlg).gamerSelectValue);
						DetermineDlg.Initialization();
						DetermineDlg.PassWordError();
						DetermineDlg.Show();
						DetermineDlg.Run();
					}else if(ret==0 || ret==3){//充值出错或请求失败]
							if(gamerProfile.Sp_Recharge_GuangDongIntervalFlag == 4202){
								KImage kimage = new KImage();
								String tipImagePath = pagString+"/res/web/tipDlg.png";
								kimage.LoadImage(this, tipImagePath, KGameEviroment.gameEviroment().DownloadHttpPath(), false, KGameEviroment.IsForceLocal, false);
								KsceneDialogRechargeTip tip = new KsceneDialogRechargeTip(this,kimage);
								tip.Initialization();
								tip.Show();
								tip.Run();
							}else{
								ShowKSceneDialogRechargeError();
							}
					}else if(ret==2){//有备用值，弹对话框
						KSceneDialogRechargeSelectValue SelectDlg = new KSceneDialogRechargeSelectValue(this);
						SelectDlg.Initialization();
						SelectDlg.Show();
						SelectDlg.Run();
					}else{//一切正常
						gamerPayMoney.isSucceed = true;
						gamerPayMoney.callbackScene.OnGamerPayMoneyCallback(gamerPayMoney);
						Destroy();
					}
				}else{
					KSceneDialogRechargePassword DetermineDlg = new KSceneDialogRechargePassword(this,((KSceneDialogRechargeDetermine) dlg).gamerSelectValue);
					DetermineDlg.Initialization();
					DetermineDlg.Show();
					DetermineDlg.Run();
				}
			}
			break;}
		case -1511061451:{//密码确定对话框.点击“确定”
			IKGamerProfile gamerProfile = (IKGamerProfile)KGameEviroment.getGamerProfile();
			byte ret = gamerProfile.Recharge(gamerPayMoney.payMoney,gamerPayMoney.reason,0,((KSceneDialogRechargePassword) dlg).gamerSelectValue,gamerProfile.password,0);
			// Same outcome order as the confirm case, but failures always go to the error dialog
			// with no 4202 tip check.
			if(gamerProfile.Sp_Recharge_GuangDongIntervalFlag==9){//密码错误
				KSceneDialogRechargePassword DetermineDlg = new KSceneDialogRechargePassword(this,((KSceneDialogRechargePassword) dlg).gamerSelectValue);
				DetermineDlg.Initialization();
				DetermineDlg.PassWordError();
				DetermineDlg.Show();
				DetermineDlg.Run();
			}else if(ret==0 || ret==3){//充值出错或请求失败]
				ShowKSceneDialogRechargeError();
			}else if(ret==2){//有备用值，弹对话框
				isOnce = true;
				KSceneDialogRechargeSelectValue SelectDlg = new KSceneDialogRechargeSelectValue(this);
				SelectDlg.Initialization();
				SelectDlg.Show();
				SelectDlg.Run();
			}else{//一切正常
				isOnce = true;
				gamerPayMoney.isSucceed = true;
				gamerPayMoney.callbackScene.OnGamerPayMoneyCallback(gamerPayMoney);
				Destroy();
			}
			break;}
		case 1818868527:{
			IKGamerProfile gamerProfile = (IKGamerProfile)KGameEviroment.getGamerProfile();
			// Pays from the existing balance; on false the error dialog opens and the scene stays.
			if(!gamerProfile.GamerPayMoney(gamerPayMoney.payMoney, gamerPayMoney.reason, 0)){
				ShowKSceneDialogRechargeError();
			}else{
				gamerPayMoney.isSucceed = true;
				gamerPayMoney.callbackScene.OnGamerPayMoneyCallback(gamerPayMoney);
				Destroy();
			}
			break;}
		case -364687873:{
			KSceneDialogRechargeSelectValue SelectDlg = new KSceneDialogRechargeSelectValue(this);
			SelectDlg.Initialization();
			SelectDlg.Show();
			SelectDlg.Run();
			break;}
		case 875007496:{//充值选择面值对话框.点击“确定”
			IKGamerProfile gamerProfile = (IKGamerProfile)KGameEviroment.getGamerProfile();
			// Refreshes mHavePassword so the confirm dialog, given the chosen value, knows whether
			// a password step follows.
			gamerProfile.Sp_GetRechargePassword();
			KSceneDialogRechargeDetermine DetermineDlg = new KSceneDialogRechargeDetermine(this,((KSceneDialogRechargeSelectValue) dlg).gamerSelectValue,gamerProfile.mHavePassword);
			DetermineDlg.Initialization();
			DetermineDlg.Show();
			DetermineDlg.Run();
			break;}
		case -1826405275:{
			// Reports back without setting isSucceed, as do the cancel paths that call the
			// callback, so the receiver must check isSucceed.
			gamerPayMoney.callbackScene.OnGamerPayMoneyCallback(gamerPayMoney);
			Destroy();
			break;}
		}
	}

	@Override
	public void OnDialogSelectCancel(KSceneDialog dlg) {
		switch(dlg.dialogId){
		// Cancelling the confirm step returns to value selection rather than closing.
		case 1713536524:{//充值确定对话框.点击“取消”
			KSceneDialogRechargeSelectValue SelectDlg = new KSceneDialogRechargeSelectValue(this);
			SelectDlg.Initialization();
			SelectDlg.Show();
			SelectDlg.Run();
			break;}
		// This id and -1511061451 close without notifying callbackScene.
		case -88264528:{
			Destroy();
			break;}
		case 875007496:{//充值选择面值对话框.点击“取消”
			gamerPayMoney.callbackScene.OnGamerPayMoneyCallback(gamerPayMoney);
			Destroy();
			break;}
		case -364687873:{
			gamerPayMoney.callbackScene.OnGamerPayMoneyCallback(gamerPayMoney);
			Destroy();
			break;}
		case 1818868527:{
			gamerPayMoney.callbackScene.OnGamerPayMoneyCallback(gamerPayMoney);
			Destroy();
			break;}
		case -1511061451:
			Destroy();
			break;
		case -1826405275:{
			gamerPayMoney.callbackScene.OnGamerPayMoneyCallback(gamerPayMoney);
			Destroy();
			break;}
		}
	}
	/**
	 * Unpauses the game paused in Initialization before the base disposal.
	 */
	public void dispose(){
		KGameEviroment.theApp().setPauseGame(false);
		super.dispose();
	}
}
