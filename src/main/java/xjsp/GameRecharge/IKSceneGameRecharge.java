/*
 * Runs a purchase flow for one IKGamerPayMoney request. Initialization opens either the payment
 * dialog or the recharge query, depending on the profile's IsGamerPayMoney check, and pauses the
 * game until dispose. Dialog OK and cancel events come back through OnDialogSelectOk and
 * OnDialogSelectCancel, keyed by dialogId; each event opens the next dialog or ends the flow.
 * Every path that calls Destroy first hands the request to callbackScene.OnGamerPayMoneyCallback,
 * and isSucceed is set true only after a successful payment or recharge.
 */
package xjsp.GameRecharge;

import af.d2.KGameEviroment;
import af.d2.KScene;
import af.d2.KSceneDialog;

import sxsp.GameRecharge.IKGamerPayMoney;
import sxsp.IKGamerProfile;
import sxsp.IKSceneGameCenter;

public class IKSceneGameRecharge extends KScene {
	
	private IKGamerPayMoney gamerPayMoney;
	
	public IKSceneGameRecharge( IKGamerPayMoney data ) {
		super(0, 0, 0, 0);		
		gamerPayMoney = data;		
	}
	
	public byte getSceneLevel() 
	{
		return 2;  
	}	
	
	public void Initialization()
	{
		 IKGamerProfile ikgp = (IKGamerProfile)KGameEviroment.getGamerProfile();
		 if( ikgp.IsGamerPayMoney( gamerPayMoney.payMoney) )
		 {
			 KSceneDialogPayMoneyQuery payMoneyDlg = new KSceneDialogPayMoneyQuery( gamerPayMoney, this ); 
			 payMoneyDlg.Initialization();
			 payMoneyDlg.Show();
			 payMoneyDlg.Run();
		 }
		 else
		 {
             KSceneDialogRechargeQuery RechargeDlg = new KSceneDialogRechargeQuery( gamerPayMoney, this );
             RechargeDlg.Initialization();
             RechargeDlg.Show();
             RechargeDlg.Run();
		 }
		 
		 // Paused after the dialog is shown; dispose clears the pause, so the game stays paused
		 // while this scene is alive.
		 KGameEviroment.theApp().setPauseGame(true);
		 
	}
	
	private final void ShowKSceneDialogRechargeError()
	{
	    IKSceneGameCenter gameCenter = (IKSceneGameCenter)KGameEviroment.getGameCenter(); 
		 // The error dialog shows the game center's threadLocker.StringValue and reports back to
		 // this scene. The flow stays open and the callback is not called.
		 KSceneDialogRechargeError ErrorDlg = new KSceneDialogRechargeError( this, gameCenter.threadLocker.StringValue );
         ErrorDlg.Initialization();
         ErrorDlg.Show();
         ErrorDlg.Run();
		
	}
	
	public void OnDialogSelectOk(KSceneDialog dlg)
	{
		switch (dlg.dialogId)
        {
            // 1818868527 is the id KSceneDialogPayMoneyQuery passes to its base class.
            case 1818868527:
                //支付确认
            {
            	IKGamerProfile ikgp = (IKGamerProfile)KGameEviroment.getGamerProfile();
            	// On failure only the error dialog opens, and the request is not yet returned to
            	// the caller.
            	if (ikgp.GamerPayMoney( gamerPayMoney.payMoney, gamerPayMoney.reason, 0 ) == false)
                {
                ShowKSceneDialogRechargeError();}
                else
                {
                    // 成功消费金钱，则返回上一级场景
                	gamerPayMoney.isSucceed = true;
                	gamerPayMoney.callbackScene.OnGamerPayMoneyCallback( gamerPayMoney ); 
                    Destroy();
                }
               
            }
                break;
            case -364687873:
                //充值档次选择
            {
                 KSceneDialogRechargeSelectValue SelectDlg = new KSceneDialogRechargeSelectValue( this ); 
                 SelectDlg.Initialization();
                 SelectDlg.Show();
                 SelectDlg.Run();
           }
                break;
            case 875007496:
                //充值档次确定
            {
                 // The cast requires the dialog reporting id 875007496 to be a
                 // KSceneDialogRechargeSelectValue, otherwise it throws ClassCastException. Its
                 // gamerSelectValue is passed on to the determine dialog.
                 KSceneDialogRechargeDetermine DetermineDlg = new KSceneDialogRechargeDetermine( this, ((KSceneDialogRechargeSelectValue)dlg).gamerSelectValue );//新建	
                 DetermineDlg.Initialization();
                 DetermineDlg.Show();
                 DetermineDlg.Run();
            }
                break;
            case 1713536524:
                //充值对话框
            { 
                  IKGamerProfile ikgp = (IKGamerProfile)KGameEviroment.getGamerProfile();
                  byte RechargeResult = ikgp.Recharge(gamerPayMoney.payMoney, gamerPayMoney.reason, 0,
					   ((KSceneDialogRechargeDetermine)dlg).gamerSelectValue,"", 0 );
                // A Recharge result of 0 or 3 opens the error dialog and 2 reopens value
                // selection. Any other value, for example 1, counts as success and closes the
                // flow.
                if(RechargeResult == 0 || RechargeResult == 3)
                {
                    ShowKSceneDialogRechargeError();
                }
                    else if(RechargeResult == 2)
                   {
                    KSceneDialogRechargeSelectValue SelectDlg = new KSceneDialogRechargeSelectValue( this ); 
                    SelectDlg.Initialization();
                    SelectDlg.Show();
                    SelectDlg.Run();}
                    else
                    {
                    // 成功消费金钱，则返回上一级场景
                 	gamerPayMoney.isSucceed = true;
                	gamerPayMoney.callbackScene.OnGamerPayMoneyCallback( gamerPayMoney ); 
                    Destroy();
                    }
               }
               break;
              case -1826405275:
              {
            	  // Closes without setting isSucceed, so the caller sees whatever value the
            	  // request already had.
            	  gamerPayMoney.callbackScene.OnGamerPayMoneyCallback( gamerPayMoney ); 
                  Destroy();
              }
                break;
        }
	}
	
	public void OnDialogSelectCancel(KSceneDialog dlg)
	{
		// Cancel on the recharge dialog (1713536524) goes back to value selection. Every other
		// listed id closes the flow and returns the request without setting isSucceed.
		switch (dlg.dialogId)
        {
            case 1818868527:
            {
                // 取消支付，则返回上一级场景
               	gamerPayMoney.callbackScene.OnGamerPayMoneyCallback( gamerPayMoney ); 
                Destroy();
            }
                break;
            case -364687873:
                //取消充值，则返回上一级场景
            {
                	gamerPayMoney.callbackScene.OnGamerPayMoneyCallback( gamerPayMoney ); 
                    Destroy();
               }
                break;
            case 875007496:
              //充值档次确定
             {
            	 gamerPayMoney.callbackScene.OnGamerPayMoneyCallback( gamerPayMoney ); 
                Destroy();
               }
          
                break;
            case 1713536524:
               //充值对话框
            {
                 KSceneDialogRechargeSelectValue SelectDlg = new KSceneDialogRechargeSelectValue( this ); 
                 SelectDlg.Initialization();
                 SelectDlg.Show();
                 SelectDlg.Run();
            }
                break;
            case -1826405275:
           {
        	   gamerPayMoney.callbackScene.OnGamerPayMoneyCallback( gamerPayMoney ); 
               Destroy();
        }
            	break;
        }
	}

	public void dispose()
	{
		// Unpauses before base disposal, undoing the pause set in Initialization.
		KGameEviroment.theApp().setPauseGame(false);
		super.dispose();	
	}
	
}
