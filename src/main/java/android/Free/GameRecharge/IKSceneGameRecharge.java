/*
 * Acts as a recharge scene around one payment record. Pay performs no work here. The three
 * PayReturn methods set isSucceed on the record and pass it to the game environment's
 * PlayerPayMoneyCallback. When a dialog with the matching id is confirmed or cancelled, the record
 * is marked succeeded and handed to its own callbackScene, and this scene then destroys itself.
 */
package android.Free.GameRecharge;

import af.d2.KGameEviroment;
import af.d2.KScene;
import af.d2.KSceneDialog;

import sxsp.GameRecharge.IKGamerPayMoney;
import sxsp.IGameEviroment;

/**
 * 充值处理器
 */
public class IKSceneGameRecharge extends KScene
{
	
	public IKSceneGameRecharge( IKGamerPayMoney data )
	{
		// Every result method dereferences this record, so it must be non-null before any of them
		// runs.
		gamerPayMoney = data;
	}
	
	@Override
	public byte getSceneLevel()
	{
		return 2;
	}
	
	@Override
	public void Initialization()
	{
	}

	private IKGamerPayMoney gamerPayMoney;
	
	/**
	 * 充值
	 */
	public void Pay(String sPropId)
	{
		
	}
	
	public void PayReturnTrue()
	{
		//购买成功--
		gamerPayMoney.isSucceed = true;
		((IGameEviroment)KGameEviroment.gameEviroment()).PlayerPayMoneyCallback( gamerPayMoney );
	}
	
	public void PayReturnFalse()
	{
		//购买失败--
		gamerPayMoney.isSucceed = false;
		((IGameEviroment)KGameEviroment.gameEviroment()).PlayerPayMoneyCallback( gamerPayMoney );
	}
	
	public void PayReturnCancel()
	{
		//购买取消--
		gamerPayMoney.isSucceed = false;
		((IGameEviroment)KGameEviroment.gameEviroment()).PlayerPayMoneyCallback( gamerPayMoney );
	}
	
	@Override
	public void OnDialogSelectOk( KSceneDialog Dialog )
	{
		switch( Dialog.dialogId )
		{
		// Dialogs with any other id fall through and are ignored.
		case -1826405275:
			//游戏充值
			gamerPayMoney.isSucceed = true;
			gamerPayMoney.callbackScene.OnGamerPayMoneyCallback( gamerPayMoney );

			// Destroy runs only after the callback, so the result is delivered before this scene
			// goes away.
			Destroy();
			break;
		}
	}
	
	public void OnDialogSelectCancel( KSceneDialog Dialog )
	{
		switch( Dialog.dialogId )
		{
		case -1826405275:
			//游戏充值
			gamerPayMoney.isSucceed = true;
			gamerPayMoney.callbackScene.OnGamerPayMoneyCallback( gamerPayMoney );
			
			Destroy();
			break;
		}
	}
	
	@Override
	public void dispose()
	{
		super.dispose();
	}
}
