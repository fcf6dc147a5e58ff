/*
 * Runs one purchase request as a chain of modal dialogs and keeps the game paused while the chain
 * is open. Initialization opens a spend confirmation or a recharge query, chosen by whether the
 * profile's IsGamerPayMoney accepts payMoney. Each dialog's OK or Cancel comes back through
 * OnDialogSelectOk or OnDialogSelectCancel, which switch on the dialog's id to open the next
 * dialog or to finish. Finishing calls callbackScene.OnGamerPayMoneyCallback with the same request
 * object and then Destroy, with isSucceed set to true only after a spend or recharge succeeds.
 */
package jssp.GameRecharge;

import af.d2.KGameEviroment;
import af.d2.KScene;
import af.d2.KSceneDialog;

import sxsp.GameRecharge.IKGamerPayMoney;
import sxsp.IKGamerProfile;
import sxsp.IKSceneGameCenter;

/**
 * 游戏计费界面
 */
public class IKSceneGameRecharge extends KScene
{
    /**
     * Keeps the request; the handlers read payMoney, reason and callbackScene from it, so these
     * must be filled in before Initialization runs.
     */
    public IKSceneGameRecharge(IKGamerPayMoney data)
    {
        super(0,0,0,0);
        gamerPayMoney = data;
    }

    public byte getSceneLevel()
    {
        return 2;
    }

    public void Initialization()
    {
        IKGamerProfile  gamerProfile = (IKGamerProfile)KGameEviroment.getGamerProfile();
        // When IsGamerPayMoney returns true, the buyer confirms spending directly (dialog id
        // 1818868527). Otherwise a recharge query is shown first.
        if(gamerProfile.IsGamerPayMoney(gamerPayMoney.payMoney))
        {
            KSceneDialogPayMoneyQuery  payMoneyDlg = new KSceneDialogPayMoneyQuery(gamerPayMoney,this);
            payMoneyDlg.Initialization();
            payMoneyDlg.Show();
            payMoneyDlg.Run();
        }
        else
        {
            KSceneDialogRechargeQuery  rechargeDlg = new KSceneDialogRechargeQuery(gamerPayMoney,this);
            rechargeDlg.Initialization();
            rechargeDlg.Show();
            rechargeDlg.Run();
        }
        // The pause is set only after the first dialog has been started, and only dispose clears
        // it, so the game stays paused through every dialog in the chain.
        KGameEviroment.theApp().setPauseGame(true);
    }

    /**
     * The message comes from the game center's threadLocker.StringValue, read at call time. The
     * scene is not destroyed, so the flow goes on from the error dialog.
     */
    private final void ShowKSceneDialogRechargeError()
    {
        IKSceneGameCenter gameCenter = (IKSceneGameCenter)KGameEviroment.getGameCenter();
        KSceneDialogRechargeError ErrorDlg = new KSceneDialogRechargeError(this,gameCenter.threadLocker.StringValue);
        ErrorDlg.Initialization();;
        ErrorDlg.Show();
        ErrorDlg.Run();
    }

    /**
     * Picks the branch by the id that each dialog passes to its constructor, for example
     * 1713536524 from KSceneDialogRechargeDetermine and 1818868527 from KSceneDialogPayMoneyQuery.
     * Ids with no case, such as KSceneDialogExp's -1415151603, do nothing here.
     */
    public void OnDialogSelectOk(KSceneDialog dlg)
    {
        switch(dlg.dialogId)
        {
            case -1826405275 :
                {
                    // Finishes without charging, and isSucceed is left as it was.
                    gamerPayMoney.callbackScene.OnGamerPayMoneyCallback(gamerPayMoney);
                    Destroy();
                }
                break;
            case -950756937 : //带密码确认计费
                {
                    IKGamerProfile  gamerProfile = (IKGamerProfile)KGameEviroment.getGamerProfile();
                    // Recharges with the value chosen in the dialog and the password stored in the
                    // profile.
                    byte ret = gamerProfile.Recharge(gamerPayMoney.payMoney,gamerPayMoney.reason,0,
                                                    ((KSceneDialogRechargeDetermine)dlg).gamerSelectValue ,gamerProfile.password,0);
                    // A nonzero Sp_Recharge_JiangSuIntervalFlag after Recharge takes precedence
                    // over ret. A password confirmation dialog for the same value opens, and ret
                    // is not examined.
                    if(gamerProfile.Sp_Recharge_JiangSuIntervalFlag!=0)
                    {
                    	KSceneDialogRechargeDeterminePassword DetermineDlg = new KSceneDialogRechargeDeterminePassword(this,((KSceneDialogRechargeDeterminePassword)dlg).gamerSelectValue);
                        DetermineDlg.Initialization();
                        DetermineDlg.ShowTitle();
                        DetermineDlg.Show();
                        DetermineDlg.Run();
                        break;
                    }
                    // Recharge result codes: 0 or 3 show the error dialog, and 2 sends the buyer
                    // back to choose an amount. Any other value counts as success; for example,
                    // ret 1 sets isSucceed, fires the callback and destroys the scene.
                    if((ret==0)||(ret==3))
                    {
                        ShowKSceneDialogRechargeError();
                    }
                    else if(ret!=2)
                    {
                        gamerPayMoney.isSucceed = true;
                        gamerPayMoney.callbackScene.OnGamerPayMoneyCallback(gamerPayMoney);
                        Destroy();
                    }
                    else
                    {
                        //重新选择充值数额
                        KSceneDialogRechargeSelectValue  SelectDlg = new KSceneDialogRechargeSelectValue(this);
                        SelectDlg.Initialization();
                        SelectDlg.Show();
                        SelectDlg.Run();
                    }
                }
                break;
            case 1713536524 : //确认计费对话框
                {
                    IKGamerProfile  gamerProfile = (IKGamerProfile)KGameEviroment.getGamerProfile();
                    // Same flow as the password case above, except that Recharge gets an empty
                    // password.
                    byte ret = gamerProfile.Recharge(gamerPayMoney.payMoney,gamerPayMoney.reason,0,
                                                    ((KSceneDialogRechargeDetermine)dlg).gamerSelectValue ,"",0);
                    if(gamerProfile.Sp_Recharge_JiangSuIntervalFlag!=0)
                    {
                    	KSceneDialogRechargeDeterminePassword DetermineDlg = new KSceneDialogRechargeDeterminePassword(this,((KSceneDialogRechargeDetermine)dlg).gamerSelectValue);
                        DetermineDlg.Initialization();;
                        DetermineDlg.Show();
                        DetermineDlg.Run();
                        break;
                    }
                    if((ret==0)||(ret==3))
                    {
                        ShowKSceneDialogRechargeError();
                    }
                    else if(ret!=2)
                    {
                        gamerPayMoney.isSucceed = true;
                        gamerPayMoney.callbackScene.OnGamerPayMoneyCallback(gamerPayMoney);
                        Destroy();
                    }
                    else
                    {
                        //重新选择充值数额
                        KSceneDialogRechargeSelectValue  SelectDlg = new KSceneDialogRechargeSelectValue(this);
                        SelectDlg.Initialization();
                        SelectDlg.Show();
                        SelectDlg.Run();
                    }
                }
                break;
            case -364687873 :
                {
                    // OK here goes on to choosing a recharge amount, while Cancel on this id ends
                    // the flow.
                    KSceneDialogRechargeSelectValue  SelectDlg = new KSceneDialogRechargeSelectValue(this);
                    SelectDlg.Initialization();
                    SelectDlg.Show();
                    SelectDlg.Run();
                }
                break;
            case 875007496 : //选择充值数额
                {
                    // The chosen amount goes into the confirmation dialog, which hands it back as
                    // gamerSelectValue when the buyer confirms.
                    KSceneDialogRechargeDetermine  DetermineDlg = new KSceneDialogRechargeDetermine(this,((KSceneDialogRechargeSelectValue)dlg).gamerSelectValue);
                    DetermineDlg.Initialization();
                    DetermineDlg.Show();
                    DetermineDlg.Run();
                }
                break;
            case 1818868527 : //消费确认
                {
                    IKGamerProfile  gamerProfile = (IKGamerProfile)KGameEviroment.getGamerProfile();
                    // Spends payMoney from the current balance. Success finishes with isSucceed
                    // true; failure shows the error dialog and leaves the scene open.
                    if(gamerProfile.GamerPayMoney(gamerPayMoney.payMoney,gamerPayMoney.reason,0))
                    {
                        gamerPayMoney.isSucceed = true;
                        gamerPayMoney.callbackScene.OnGamerPayMoneyCallback(gamerPayMoney);
                        Destroy();
                    }
                    else
                    {
                        ShowKSceneDialogRechargeError();
                    }
                }
                break;
        }
    }

    /**
     * Cancel from a recharge confirmation returns to amount selection so that another amount can
     * be picked. Every other handled id ends the flow without setting isSucceed.
     */
    public void OnDialogSelectCancel(KSceneDialog dlg)
    {
        switch(dlg.dialogId)
        {
            case -364687873 :
                {
                    gamerPayMoney.callbackScene.OnGamerPayMoneyCallback(gamerPayMoney);
                    Destroy();
                }
                break;
            case 1713536524 : //取消计费,重新选择充值数额
            case -950756937 :
                {
                    KSceneDialogRechargeSelectValue  SelectDlg = new KSceneDialogRechargeSelectValue(this);
                    SelectDlg.Initialization();
                    SelectDlg.Show();
                    SelectDlg.Run();
                }
                break;
            case -1826405275 :
            case 875007496 : //选择充值数额
            case 1818868527 : //消费确认
                {
                    gamerPayMoney.callbackScene.OnGamerPayMoneyCallback(gamerPayMoney);
                    Destroy();
                }
                break;
        }
    }

    /**
     * Clears the pause set in Initialization before the base class disposes the scene.
     */
    public void dispose()
    {
        KGameEviroment.theApp().setPauseGame(false);
        super.dispose();
    }

    /**
     * The same object is handed back in every OnGamerPayMoneyCallback call made by this scene.
     */
    private IKGamerPayMoney  gamerPayMoney;
}
