/*
 * Scene that reports the result of a recharge. It keeps the IKGamerPayMoney passed to the
 * constructor. Each of the three PayReturn methods sets that object's isSucceed flag and hands the
 * same object to the game environment's PlayerPayMoneyCallback. A cancel is reported exactly like
 * a failure.
 */
package android.liantongSH.GameRecharge;

import af.d2.KGameEviroment;
import af.d2.KScene;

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

}
