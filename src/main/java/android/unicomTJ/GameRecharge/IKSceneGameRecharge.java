/*
 * Scene that reports the result of a recharge in two ways. The PayReturn methods set isSucceed and
 * pass the held IKGamerPayMoney to the game environment's PlayerPayMoneyCallback. Dialog answers
 * are handled differently: OK or Cancel on dialog -1826405275 sets isSucceed to true or false,
 * reports to the callbackScene stored inside the pay object instead, and then destroys this scene.
 */
package android.unicomTJ.GameRecharge;

import af.d2.KGameEviroment;
import af.d2.KScene;
import af.d2.KSceneDialog;

import sxsp.GameRecharge.IKGamerPayMoney;
import sxsp.IGameEviroment;

public class IKSceneGameRecharge extends KScene
{
	private IKGamerPayMoney		gamerPayMoney;

	public IKSceneGameRecharge(IKGamerPayMoney data)
	{
		gamerPayMoney = data;
	}

	public byte getSceneLevel()
	{

		return 2;
	}

	public void Initialization()
	{
	}

	public void Pay(String sPropId)
	{

	}

	public void PayReturnTrue()
	{
		gamerPayMoney.isSucceed = true;
		((IGameEviroment) (KGameEviroment.gameEviroment())).PlayerPayMoneyCallback(gamerPayMoney);
	}

	public void PayReturnFalse()
	{
		gamerPayMoney.isSucceed = false;
		((IGameEviroment) (KGameEviroment.gameEviroment())).PlayerPayMoneyCallback(gamerPayMoney);
	}

	public void PayReturnCancel()
	{
		gamerPayMoney.isSucceed = false;
		((IGameEviroment) (KGameEviroment.gameEviroment())).PlayerPayMoneyCallback(gamerPayMoney);
	}

	public void dispose()
	{
		super.dispose();

	}

	public void OnDialogSelectOk(KSceneDialog dlg)
	{
		// Dialogs with any other id fall through the switch, so nothing is reported and the scene
		// stays alive.
		switch (dlg.dialogId)
		{
		case -1826405275:
			gamerPayMoney.isSucceed = true;
			gamerPayMoney.callbackScene.OnGamerPayMoneyCallback(gamerPayMoney);

			// Destroy comes after the callback, so the result is delivered before the scene is
			// torn down.
			Destroy();
			break;
		}

	}

	public void OnDialogSelectCancel(KSceneDialog dlg)
	{
		switch (dlg.dialogId)
		{
		case -1826405275:

			gamerPayMoney.isSucceed = false;
			// Unlike the PayReturn methods, this path needs callbackScene to be set on the pay
			// object.
			gamerPayMoney.callbackScene.OnGamerPayMoneyCallback(gamerPayMoney);

			Destroy();
			break;
		}
	}
}
