/*
 * Runs a purchase as a chain of dialogs, with the game paused from Initialization until dispose.
 * It first opens a pay confirmation if the profile says the gamer can cover payMoney, and a
 * recharge prompt otherwise. Each dialog's OK or cancel returns through OnDialogSelectOk or
 * OnDialogSelectCancel, keyed on dialogId, which opens the next dialog or ends the flow. Each
 * ending calls gamerPayMoney.callbackScene.OnGamerPayMoneyCallback and then Destroy. isSucceed is
 * set to true only after GamerPayMoney returns true, or after Recharge returns a code other than
 * 0, 2 and 3.
 */
package ynsp.GameRecharge;

import af.d2.KGameEviroment;
import af.d2.KScene;
import af.d2.KSceneDialog;

import sxsp.GameRecharge.IKGamerPayMoney;
import sxsp.IKGamerProfile;
import sxsp.IKSceneGameCenter;

public class IKSceneGameRecharge extends KScene
{
	/**
	 * Zero position and size: the scene draws nothing itself and only hosts the dialogs, holding
	 * the request they all act on.
	 */
	public IKSceneGameRecharge(IKGamerPayMoney data)
	{
		super(0,0,0,0);
        gamerPayMoney = data;
	}
	public byte getSceneLevel() {return 2;}
	/**
	 * The result of IsGamerPayMoney picks the first dialog: the pay query (1818868527) when true,
	 * the recharge query otherwise. The pause set here is undone in dispose.
	 */
	public void Initialization()
	{
        IKGamerProfile gamerProfile = (IKGamerProfile)KGameEviroment.getGamerProfile();
        if (gamerProfile.IsGamerPayMoney(gamerPayMoney.payMoney))
        {
            KSceneDialog payMoneyDlg = new KSceneDialogPayMoneyQuery(gamerPayMoney, this);
            payMoneyDlg.Initialization();
            payMoneyDlg.Show();
            payMoneyDlg.Run();
        }
        else
        {
            KSceneDialog rechargeDlg = new KSceneDialogRechargeQuery(gamerPayMoney, this);
            rechargeDlg.Initialization();
            rechargeDlg.Show();
            rechargeDlg.Run();
        }
		KGameEviroment.theApp().setPauseGame(true);
	}

    /**
     * The error text comes from the game center's threadLocker.StringValue. Callers break without
     * Destroy, so the flow stays open behind the error dialog.
     */
    private final void ShowKSceneDialogRechargeError()
    {
        IKSceneGameCenter gameCenter = (IKSceneGameCenter)KGameEviroment.getGameCenter();
        KSceneDialog ErrorDlg = new KSceneDialogRechargeError(this, gameCenter.threadLocker.StringValue);
        ErrorDlg.Initialization();
        ErrorDlg.Show();
        ErrorDlg.Run();
    }

    public void OnDialogSelectOk(KSceneDialog dlg)
	{
		switch(dlg.dialogId)
		{
        // OK here ends the flow without setting isSucceed, the same way cancelling it does.
        case -1826405275:
        {
            gamerPayMoney.callbackScene.OnGamerPayMoneyCallback(gamerPayMoney);
            Destroy();
        }
        break;
        case -364687873:
        {
            KSceneDialog SelectDlg = new KSceneDialogRechargeSelectValue(this);
            SelectDlg.Initialization();
            SelectDlg.Show();
            SelectDlg.Run();
            break;
        }
        // recharge interval dialog
        case -121572884:
        {
            // With m_IsAllNoRecharge set, it pays the smaller of payMoney and the balance:
            // payMoney 300 with a balance of 200 pays 200, and 150 with 200 pays 150. On a failed
            // payment, the break leaves the switch before the callback.
            if (((KSceneDialogRechargeRechargeInterval)dlg).m_IsAllNoRecharge)
            {
              IKGamerProfile gamerProfile = (IKGamerProfile)KGameEviroment.getGamerProfile();
              if (gamerPayMoney.payMoney > gamerProfile.getGamerMoney())
              {
                  if (!gamerProfile.GamerPayMoney(gamerProfile.getGamerMoney(), gamerPayMoney.reason, 0))
                  {ShowKSceneDialogRechargeError();break;}
              } else
              {
                  if (!gamerProfile.GamerPayMoney(gamerPayMoney.payMoney, gamerPayMoney.reason, 0))
                  {ShowKSceneDialogRechargeError();break;}
              }
                gamerPayMoney.isSucceed = true;
                gamerPayMoney.callbackScene.OnGamerPayMoneyCallback(gamerPayMoney);
                Destroy();
            }
            else
            {
                KSceneDialog SelectDlg = new KSceneDialogRechargeSelectValue(this);
                SelectDlg.Initialization();
                SelectDlg.Show();
                SelectDlg.Run();
            }
              break;
        }
        // select value dialog
        case 875007496:
        {
            // A RechargeIntervalValue of 0 recharges at once with the chosen amount; any other
            // value asks for confirmation first through the determine dialog.
            if (((KSceneDialogRechargeSelectValue)dlg).RechargeIntervalValue == 0)
            {
                IKGamerProfile gamerProfile = (IKGamerProfile)KGameEviroment.getGamerProfile();
                byte result;
                    result = gamerProfile.Recharge(gamerPayMoney.payMoney,
                                                                gamerPayMoney.reason,
                                                                0,
                                                                ((KSceneDialogRechargeSelectValue)dlg).gamerSelectValue, "", 0);
                // Results are tested in order: 0 with a non-zero interval flag opens the interval
                // dialog, 2 reopens amount selection, 0 or 3 shows the error, and anything else is
                // success. Result 0 with flag 0, for example, fails the first test, is not 2, and
                // ends on the error branch.
                if((result == (byte)0) && (gamerProfile.Sp_Recharge_YunNanIntervalFlag != 0))
                {
                  KSceneDialog DetermineDlg = new KSceneDialogRechargeRechargeInterval(this, gamerProfile.Sp_Recharge_YunNanIntervalFlag, ((KSceneDialogRechargeSelectValue)dlg).IsAllNoRecharge);
                  DetermineDlg.Initialization();
                  DetermineDlg.Show();
                  DetermineDlg.Run();
                } else
                if(result == (byte)2)
                {
                  KSceneDialog SelectDlg = new KSceneDialogRechargeSelectValue(this);
                  SelectDlg.Initialization();
                  SelectDlg.Show();
                  SelectDlg.Run();
                } else
                if ((result == 0) || (result == 3))
                {
                    ShowKSceneDialogRechargeError();
                }
                else
                {
                    gamerPayMoney.isSucceed = true;
                    gamerPayMoney.callbackScene.OnGamerPayMoneyCallback(gamerPayMoney);
                    Destroy();
                }
            }
            else
            {
              KSceneDialog DetermineDlg = new KSceneDialogRechargeDetermine(this, ((KSceneDialogRechargeSelectValue)dlg).gamerSelectValue);
              DetermineDlg.Initialization();
              DetermineDlg.Show();
              DetermineDlg.Run();
            }

            break;
         }
        // determine dialog
        case 1713536524:
        {
            IKGamerProfile gamerProfile = (IKGamerProfile)KGameEviroment.getGamerProfile();
            byte result0;
                result0 = gamerProfile.Recharge(gamerPayMoney.payMoney,
                                                            gamerPayMoney.reason,
                                                            0,
                                                            ((KSceneDialogRechargeDetermine)dlg).gamerSelectValue, "", 0);

            // Same handling as the direct recharge, except that result 0 always shows the error
            // here, with no interval-flag test.
            if ((result0 == 0) || (result0 == 3))
            {
                ShowKSceneDialogRechargeError();
            } else
            if(result0 == 2)
            {
              KSceneDialog SelectDlg = new KSceneDialogRechargeSelectValue(this);
              SelectDlg.Initialization();
              SelectDlg.Show();
              SelectDlg.Run();
            }
            else
            {
                gamerPayMoney.isSucceed = true;
                gamerPayMoney.callbackScene.OnGamerPayMoneyCallback(gamerPayMoney);
                Destroy();
            }
        }
        break;
        // pay money query dialog
		case 1818868527:
			{
                // Pays payMoney from the existing balance; a false return shows the error and
                // keeps the scene alive.
                IKGamerProfile gamerProfile = (IKGamerProfile)KGameEviroment.getGamerProfile();
                if (!gamerProfile.GamerPayMoney(gamerPayMoney.payMoney,
                                          gamerPayMoney.reason,
                                          0))
                {
                    ShowKSceneDialogRechargeError();
                }
                else
                {
                    gamerPayMoney.isSucceed = true;
                    gamerPayMoney.callbackScene.OnGamerPayMoneyCallback(gamerPayMoney);
				Destroy();
                }
			}
			break;
		}
	}
	/**
	 * Cancel on the interval or determine dialog goes back to amount selection; cancel on the
	 * other handled ids ends the flow without setting isSucceed.
	 */
	public void OnDialogSelectCancel(KSceneDialog dlg)
	{
		switch(dlg.dialogId)
		{
        case -1826405275:
        {
            gamerPayMoney.callbackScene.OnGamerPayMoneyCallback(gamerPayMoney);
            Destroy();
            break;
        }
        case -364687873:
        {
            gamerPayMoney.callbackScene.OnGamerPayMoneyCallback(gamerPayMoney);
            Destroy();
            break;
        }
        case -121572884:
             {

              KSceneDialog SelectDlg01 = new KSceneDialogRechargeSelectValue(this);
              SelectDlg01.Initialization();
              SelectDlg01.Show();
              SelectDlg01.Run();
              break;
             }
        case 875007496:
        {
            gamerPayMoney.callbackScene.OnGamerPayMoneyCallback(gamerPayMoney);
            Destroy();
            break;
        }
        case 1713536524:
            {
              KSceneDialog SelectDlg01 = new KSceneDialogRechargeSelectValue(this);
              SelectDlg01.Initialization();
              SelectDlg01.Show();
              SelectDlg01.Run();
              break;
            }
        case 1818868527:
        {
            gamerPayMoney.callbackScene.OnGamerPayMoneyCallback(gamerPayMoney);
            Destroy();
            break;
        }
		}
	}
	public void dispose()
	{
		// Unpausing before the base dispose balances the pause set in Initialization.
		KGameEviroment.theApp().setPauseGame(false);
		super.dispose();
	}
    /**
     * Request shared by every step: amount, reason, the scene to call back, and the isSucceed flag
     * it receives.
     */
    private IKGamerPayMoney gamerPayMoney;
}
