/*
 * Drives one purchase of an IKGamerPayMoney as a chain of dialogs. On start it opens either a pay
 * confirmation, when the profile's IsGamerPayMoney accepts the price, or a recharge query, and it
 * pauses the game. Each dialog reports back through OnDialogSelectOk or OnDialogSelectCancel,
 * which open the next dialog by dialogId. Every path ends by calling the good's
 * callbackScene.OnGamerPayMoneyCallback and then Destroy, and isSucceed is set to true only after
 * a successful payment or recharge.
 */
package sxsp.GameRecharge;

import af.d2.KGameEviroment;
import af.d2.KScene;
import af.d2.KSceneDialog;

import sxsp.IKGamerProfile;
import sxsp.IKSceneGameCenter;

public class IKSceneGameRecharge extends KScene {
	/**
	 * Shared by every dialog this scene opens; its isSucceed flag and callbackScene carry the
	 * outcome back to the buyer.
	 */
	private IKGamerPayMoney gamerPayMoney;
    public IKSceneGameRecharge(IKGamerPayMoney data) { 
    	super(0,0,0,0); 
    	gamerPayMoney=data;
    }
    public byte getSceneLevel() {
    	return 2;
    }

	public void Initialization() { 
		
		IKGamerProfile gamerProfile=(IKGamerProfile)KGameEviroment.getGamerProfile();
		if(gamerProfile.IsGamerPayMoney(gamerPayMoney.payMoney))
		{
			KSceneDialogPayMoneyQuery payMoneyDlg = new KSceneDialogPayMoneyQuery(gamerPayMoney, this);
			payMoneyDlg.Initialization();
			payMoneyDlg.Show(); 
			payMoneyDlg.Run();  
		}
		else
		{
			KSceneDialogRechargeQuery rechargeDlg = new KSceneDialogRechargeQuery(gamerPayMoney, this);
			rechargeDlg.Initialization();
			rechargeDlg.Show(); 
			rechargeDlg.Run();
		}
        // Undone in dispose, so the game stays paused until this scene is disposed.
        KGameEviroment.theApp().setPauseGame(true);	
	}
	private final void ShowKSceneDialogRechargeError(){
		IKSceneGameCenter gameCenter=(IKSceneGameCenter)KGameEviroment.getGameCenter();
		// The message shown is whatever text the game center's threadLocker.StringValue holds at
		// this moment.
		KSceneDialogRechargeError ErrorDlg=new KSceneDialogRechargeError(this,gameCenter.threadLocker.StringValue);
		ErrorDlg.Initialization();
		ErrorDlg.Show();
		ErrorDlg.Run();
	}
	public void OnDialogSelectOk(KSceneDialog dlg) {
        switch(dlg.dialogId){
        case -364687873:
        	KSceneDialogRechargeSelectValue SelectDlg=new KSceneDialogRechargeSelectValue(this);
			SelectDlg.Initialization();
			SelectDlg.Show();
			SelectDlg.Run();
        	break;            	
        case 875007496://选择充值金额对话框
        	KSceneDialogRechargeDetermine DetermineDlg=new KSceneDialogRechargeDetermine(this,((KSceneDialogRechargeSelectValue)dlg).gamerSelectValue);
			DetermineDlg.Initialization();
			DetermineDlg.Show();
			DetermineDlg.Run();
        	break;
        case 1713536524://确认充值对话框
        	IKGamerProfile gamerProfile=(IKGamerProfile)KGameEviroment.getGamerProfile();
        	// Recharge result: 0 or 3 shows the error dialog, 2 reopens the amount picker, and any
        	// other value counts as success. The amount comes from the determine dialog's
        	// gamerSelectValue.
        	byte ret=gamerProfile.Recharge(gamerPayMoney.payMoney, gamerPayMoney.reason, 0,
    				((KSceneDialogRechargeDetermine)dlg).gamerSelectValue, "", 0);
        	if(ret==0||ret==3){
        		ShowKSceneDialogRechargeError();
        	}
        	else if(ret==2){
        		KSceneDialogRechargeSelectValue SelectDlg1=new KSceneDialogRechargeSelectValue(this);
    			SelectDlg1.Initialization();
    			SelectDlg1.Show();
    			SelectDlg1.Run();
        	}else{
        		gamerPayMoney.isSucceed=true;
        		gamerPayMoney.callbackScene.OnGamerPayMoneyCallback(gamerPayMoney);//充值成功,则相当于发生了支付成功,则买得到
        		Destroy();
        	}
        	break;
        case 1818868527://支付询问对话框
        	gamerProfile=(IKGamerProfile)KGameEviroment.getGamerProfile();//进行支付
        	// A false return shows the error dialog; that dialog's OK or cancel then reports
        	// failure to the buyer.
        	if(gamerProfile.GamerPayMoney(gamerPayMoney.payMoney, gamerPayMoney.reason, 0)){//成功了，告诉他
        		gamerPayMoney.isSucceed=true;
        		gamerPayMoney.callbackScene.OnGamerPayMoneyCallback(gamerPayMoney);//充值成功,则相当于发生了支付成功,则买得到
        		Destroy();
        	}else{
        		ShowKSceneDialogRechargeError();
        	}
        	break;
        case -1826405275://充值错误对话框
        	// isSucceed is left untouched here, so the callback sees a failure unless it was
        	// already set.
        	gamerPayMoney.callbackScene.OnGamerPayMoneyCallback(gamerPayMoney);//充值失败,则相当于发生了支付失败,则买不到
        	Destroy();
        	break;    
		}
	}
	
 
	public void OnDialogSelectCancel(KSceneDialog dlg) {
        switch(dlg.dialogId){
        case -364687873:
        	gamerPayMoney.callbackScene.OnGamerPayMoneyCallback(gamerPayMoney);//充值失败,则相当于发生了支付失败,则买不到
        	Destroy();
        	break;            	
        case 875007496://选择充值金额对话框
        	gamerPayMoney.callbackScene.OnGamerPayMoneyCallback(gamerPayMoney);//充值失败,则相当于发生了支付失败,则买不到
        	Destroy();
        	break;
        case 1713536524://确认充值对话框
        	// Cancelling the confirmation returns to the amount picker instead of ending the flow.
        	KSceneDialogRechargeSelectValue SelectDlg=new KSceneDialogRechargeSelectValue(this);
			SelectDlg.Initialization();
			SelectDlg.Show();
			SelectDlg.Run();
        	break;
        case -1826405275 ://充值错误对话框
        	gamerPayMoney.callbackScene.OnGamerPayMoneyCallback(gamerPayMoney);//充值失败,则相当于发生了支付失败,则买不到
        	Destroy();
        	break;
        case 1818868527 ://支付询问对话框
        	gamerPayMoney.callbackScene.OnGamerPayMoneyCallback(gamerPayMoney);//充值失败,则相当于发生了支付失败,则买不到
        	Destroy();
        	break;  
		}
	}
	public void dispose() {
		KGameEviroment.theApp().setPauseGame(false);	

        super.dispose();
    }
}
