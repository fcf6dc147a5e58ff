/*
 * Holds one payment request and reports its outcome to the game environment. Each result method
 * sets the request's isSucceed flag and then passes the request to PlayerPayMoneyCallback. The
 * failure and cancel paths first reset the shared default pay item.
 */
package andriod.HomeTV.GameRecharge;

import af.d2.KGameEviroment;

import sxsp.GameRecharge.IKGamerPayMoney;
import sxsp.IGameEviroment;

public class AndriodSceneGameRecharge {
	public IKGamerPayMoney gamerPayMoney;
	
	public  AndriodSceneGameRecharge(IKGamerPayMoney data)
	{
		gamerPayMoney=data;
	}
	public void Pay(String sPropId)
	{		
	}
	
	public void PayReturnTrue()
	{	
		gamerPayMoney.isSucceed=true;
		((IGameEviroment)KGameEviroment.gameEviroment()).PlayerPayMoneyCallback(gamerPayMoney);
		
	}
	public void PayReturnFalse()
	{
		// The failure and cancel paths reset the default pay item to 0 and save it to the profile
		// before the callback runs, so the reset value is already stored when the callback starts.
		IGameEviroment.m_DefaultPayItem=0;
		KGameEviroment.getGamerProfile().SaveAndriodGamerDefaultPayItem();
		gamerPayMoney.isSucceed=false;
		((IGameEviroment)KGameEviroment.gameEviroment()).PlayerPayMoneyCallback(gamerPayMoney);
	}
	public void PayReturnCancel()
	{		
		IGameEviroment.m_DefaultPayItem=0;
		KGameEviroment.getGamerProfile().SaveAndriodGamerDefaultPayItem();
		gamerPayMoney.isSucceed=false;
		((IGameEviroment)KGameEviroment.gameEviroment()).PlayerPayMoneyCallback(gamerPayMoney);
	}	
	
	}
