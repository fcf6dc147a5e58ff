/*
 * Implements the player account for the game: balance, payments, recharges, recharge intervals and
 * password status, scores, server time, configuration, items and local parameters. Each network
 * call follows one pattern against the owning game center. It clears the shared threadLocker,
 * sends a request through netLinker and blocks until the wait ends. It then reads BoolValue,
 * IntValue, StringValue or IntArrayValue and hands the result to the base class through the
 * setTransfer methods. When KGameEviroment.IsEviromentDebug is set, no request is sent and fixed
 * values or the local Debug_GamerMoney balance are used instead. Initialization runs the account
 * loads in a fixed order and stops at the first failure.
 */
package sxsp;

import af.d2.KGameEviroment;
import af.d2.sp.KGamerProfile;
import af.platform.AFIO;

//----------------------------------------------------------------------------------------------------
//	遊戲玩家資料類,繼承於KGamerProfile.
//----------------------------------------------------------------------------------------------------
public class IKGamerProfile extends KGamerProfile
{
    
    public String gamerName;    //玩家名字
    /**
     * Set once by the constructor; its threadLocker and netLinker carry every non-debug request in
     * this class.
     */
    protected IKSceneGameCenter	gameCenter=null;    //遊戲伺服器物件
    
    // 玩家密碼
    public String password = "";
    // 購值密碼標誌 1:表示有密碼
    public int mHavePassword =0;

    
    /**
     * Balance used only in debug mode: recharges add to it, payments subtract from it and balance
     * queries report it.
     */
    public int Debug_GamerMoney=0;
    
    /**
     * Reset to 0 at the start of each Sp_Recharge call, and set from the reply only when
     * PlatformDefine is 3 and the reply string matches that platform's message.
     */
    public int Sp_Recharge_YunNanIntervalFlag=0;//0:伺服器正常接收 1:云南時間段不能購值 
    /**
     * Same reset-then-set rule, for PlatformDefine 2.
     */
    public int Sp_Recharge_JiangSuIntervalFlag=0;//0:伺服器正常接收 1:密碼錯誤
    /**
     * Same rule for PlatformDefine 4, where it is filled from IntValue or from IntArrayValue[0][0]
     * depending on which message matched.
     */
    public int Sp_Recharge_GuangDongIntervalFlag=0;//0:伺服器正常接收 1:廣東購值關閉
    
    /**
     * Null until Sp_GetRechargeInterval succeeds; then it holds four entries, all 1 in debug mode.
     */
    public int[] RechargeIntervalList= null;
      
    public IKGamerProfile(IKSceneGameCenter gamecenter){ gameCenter=gamecenter; }
    
    /**
     * Fetches the balance: debug mode reports Debug_GamerMoney, otherwise the server's IntValue
     * goes to setTransferGamerMoney. A failed wait shows error 3, and a refusal shows the server's
     * message with IntValue as the code; both return false.
     */
    @Override
	protected boolean Sp_GetGamerMoney()
    {
        if ( KGameEviroment.IsEviromentDebug ) 
        {
            setTransferGamerMoney(Debug_GamerMoney);
        }
        else
        {
            // The shared locker is cleared before the request is sent, so the wait below starts
            // from a cleared state rather than one left by an earlier request.
            gameCenter.threadLocker.Clear();
            gameCenter.netLinker.GetMoney();
            // False from BlockThread means the wait itself failed, which is reported as error 3
            // and kept apart from a reply whose BoolValue says failure.
            if (!gameCenter.threadLocker.BlockThread() ) 
            {
                KGameEviroment.gameEviroment().ShowKSceneGameError((byte)3);
				return false;
            }
            //obtain data from gameCenter.netLinker is fail.
            if ( ! gameCenter.threadLocker.BoolValue ) {
                KGameEviroment.gameEviroment().ShowKSceneGameError(gameCenter.threadLocker.StringValue,(byte)gameCenter.threadLocker.IntValue);
                return false;
            }
            setTransferGamerMoney(gameCenter.threadLocker.IntValue);
        }
        return true;
    }
    
    /**
     * Debug mode refuses a payment larger than the balance and otherwise subtracts it: with 300
     * kept, paying 500 returns false and leaves 300, while paying 200 leaves 100. Online, money,
     * sReason and nflag go to UseMoney and the new balance comes back in IntValue.
     */
    @Override
    protected boolean Sp_GamerPayMoney(int money,String sReason,int nflag)    //nflag 緊急處理標誌(1:表示緊急處理)
    {
       if ( KGameEviroment.IsEviromentDebug ) 
        {
            if ( Debug_GamerMoney < money ) return false;
            Debug_GamerMoney -= money;
            setTransferGamerMoney(Debug_GamerMoney);
        }
        else
        {
            gameCenter.threadLocker.Clear();
            gameCenter.netLinker.UseMoney(money,sReason,nflag);
            if (!gameCenter.threadLocker.BlockThread() ) 
            {
                KGameEviroment.gameEviroment().ShowKSceneGameError((byte)3);
				return false;
            }
            //obtain data from gameCenter.netLinker is fail.
            if ( ! gameCenter.threadLocker.BoolValue ) return false;
            setTransferGamerMoney(gameCenter.threadLocker.IntValue);
        }
        return true;
    }

    /**
     * Recharges by amount using the purchase password psw; the three platform flags are cleared
     * first so they only describe this call.
     */
    @Override
    protected boolean Sp_Recharge(int amount, String psw,int flag)
    {
    	Sp_Recharge_YunNanIntervalFlag = 0;
        Sp_Recharge_JiangSuIntervalFlag = 0;
        Sp_Recharge_GuangDongIntervalFlag = 0;
        
        if ( KGameEviroment.IsEviromentDebug ) 
        {
            // Debug mode credits 100 per unit: amount 5 adds 500 to Debug_GamerMoney.
            Debug_GamerMoney += amount*100;
            setTransferGamerMoney(Debug_GamerMoney);
        }
        else
        {
            gameCenter.threadLocker.Clear();
            gameCenter.netLinker.Recharge(amount, psw, flag);
            if (!gameCenter.threadLocker.BlockThread() ) 
            {
                KGameEviroment.gameEviroment().ShowKSceneGameError((byte)3);
				return false;
            }
            //obtain data from gameCenter.netLinker is fail.
            if ( ! gameCenter.threadLocker.BoolValue ) return false;

            //云南该时间段不能进行购值
            if(IGameEviroment.PlatformDefine == 3)
            {
              // A reply with BoolValue true can still be a refusal: when PlatformDefine is 3 and
              // StringValue is this message, the flag takes IntArrayValue[0][0] and the call
              // returns false without updating the balance.
              if(gameCenter.threadLocker.StringValue=="\u5145\u503c\u9650\u65f6")//1:充值时间段
              {
                 Sp_Recharge_YunNanIntervalFlag = gameCenter.threadLocker.IntArrayValue[0][0]; 
                 return false;
              }  	
            }
            //江苏该密码错误
            else if(IGameEviroment.PlatformDefine == 2)
            {
                // PlatformDefine 2 checks its own message the same way and takes
                // IntArrayValue[0][0].
                if(gameCenter.threadLocker.StringValue=="\u5bc6\u7801\u9519\u8bef") //1:密码错误
                {
                    Sp_Recharge_JiangSuIntervalFlag = gameCenter.threadLocker.IntArrayValue[0][0]; 
                    return false;
                }
            }
            //广东
            else if(IGameEviroment.PlatformDefine == 4)
            {
                // PlatformDefine 4 checks two messages: this one takes the flag from IntValue, the
                // next one from IntArrayValue[0][0].
                if(gameCenter.threadLocker.StringValue=="\u5145\u503c\u5173\u95ed")
                {
                    Sp_Recharge_GuangDongIntervalFlag = gameCenter.threadLocker.IntValue;
                    return false;
                }
                else if(gameCenter.threadLocker.StringValue=="\u5bc6\u7801\u9519\u8bef") //1:密码错误
                {
                    Sp_Recharge_GuangDongIntervalFlag = gameCenter.threadLocker.IntArrayValue[0][0]; 
                    return false;
                }
            }
            
            // Reached only when no platform message matched; IntValue is then the new balance.
            setTransferGamerMoney(gameCenter.threadLocker.IntValue);
        }
        return true;
    }

    /**
     * Loads four interval values into RechargeIntervalList; unlike the overridden queries, a
     * refusal returns false without an error dialog.
     */
    public boolean Sp_GetRechargeInterval() 
    {
    	if ( KGameEviroment.IsEviromentDebug ) 
        {
    		RechargeIntervalList = new int[4];
    		RechargeIntervalList[0] = 1;
    		RechargeIntervalList[1] = 1;
    		RechargeIntervalList[2] = 1;
    		RechargeIntervalList[3] = 1;
    		
    		return true;
        }else
        {
            gameCenter.threadLocker.Clear();
            gameCenter.netLinker.GetRechargeInterval(); 
        
            if (!gameCenter.threadLocker.BlockThread() ) 
            {
                KGameEviroment.gameEviroment().ShowKSceneGameError((byte)3);
				return false;
            }
            //obtain data from gameCenter.netLinker is fail.
            if ( ! gameCenter.threadLocker.BoolValue )
            {
            	return false;
            }
            // Takes column 1 of rows 0 to 3, so the reply must hold at least four rows with at
            // least two values each.
            RechargeIntervalList = new int[4];
            RechargeIntervalList[0] = gameCenter.threadLocker.IntArrayValue[0][1];
            RechargeIntervalList[1] = gameCenter.threadLocker.IntArrayValue[1][1];
            RechargeIntervalList[2] = gameCenter.threadLocker.IntArrayValue[2][1];
            RechargeIntervalList[3] = gameCenter.threadLocker.IntArrayValue[3][1];
        }
        return true;
    }
    
    
    public boolean Sp_GetRechargePassword() 
    {
    	 // Reset to 0 first so that any failure leaves 0. Debug mode reports 1, and online the
    	 // server's IntValue is stored, with 1 meaning a password exists per the field's note.
    	 mHavePassword = 0;
         if ( KGameEviroment.IsEviromentDebug ) 
         {
        	 mHavePassword = 1;
         }
         else
         {
        	 gameCenter.threadLocker.Clear();
             gameCenter.netLinker.GetRechargePassword(); 
        
             if (!gameCenter.threadLocker.BlockThread() ) 
             {
                 KGameEviroment.gameEviroment().ShowKSceneGameError((byte)3);
 				return false;
             }
             //obtain data from gameCenter.netLinker is fail.
             if ( ! gameCenter.threadLocker.BoolValue )
             {
             	return false;
             }
             
             mHavePassword = gameCenter.threadLocker.IntValue;
         }
        return true;
    }
    
    /**
     * Score query: debug mode reports 0; otherwise it uses the same wait and error handling as
     * Sp_GetGamerMoney.
     */
    @Override
	protected boolean Sp_GetScore()
    {
        if ( KGameEviroment.IsEviromentDebug ) 
        {
            setTransferGamerScore(0);
        }
        else
        {
            gameCenter.threadLocker.Clear();
            gameCenter.netLinker.GetScore();            
            if (!gameCenter.threadLocker.BlockThread() )
            {
                KGameEviroment.gameEviroment().ShowKSceneGameError((byte)3);
				return false;
            }
            if ( ! gameCenter.threadLocker.BoolValue )
            {
                KGameEviroment.gameEviroment().ShowKSceneGameError(gameCenter.threadLocker.StringValue,(byte)gameCenter.threadLocker.IntValue);
                return false;
            }
            setTransferGamerScore(gameCenter.threadLocker.IntValue);
        }
        return true;
    }

    /**
     * Same as the no-argument version, but asks the server for the score at nIndex.
     */
    @Override
	protected boolean Sp_GetScore(int nIndex)
    {
        if ( KGameEviroment.IsEviromentDebug ) 
        {
            setTransferGamerScore(0);
        }
        else
        {
            gameCenter.threadLocker.Clear();
            gameCenter.netLinker.GetScore(nIndex);            
            if (!gameCenter.threadLocker.BlockThread() )
            {
                KGameEviroment.gameEviroment().ShowKSceneGameError((byte)3);
				return false;
            }
            if ( ! gameCenter.threadLocker.BoolValue )
            {
                KGameEviroment.gameEviroment().ShowKSceneGameError(gameCenter.threadLocker.StringValue,(byte)gameCenter.threadLocker.IntValue);
                return false;
            }
            setTransferGamerScore(gameCenter.threadLocker.IntValue);
        }
        return true;
    }
	
    /**
     * Sends the score without waiting for a reply, and does nothing in debug mode.
     */
    @Override
    protected void Sp_UpdateScore(int score)
    {
        if ( !KGameEviroment.IsEviromentDebug ) 
        {
            gameCenter.netLinker.UpdateScore(score);
        }
    }
	
    @Override
	protected void Sp_UpdateScore(int nScore, int nIndex)
    {
        if ( !KGameEviroment.IsEviromentDebug ) 
        {
            gameCenter.netLinker.UpdateScore(nScore, nIndex);
        }
    }
    
    /**
     * Also sent without waiting; debug mode drops the log.
     */
    @Override
    protected void Sp_GameLog(int type, String log, int data)
    {
        if(!KGameEviroment.IsEviromentDebug)
        {
            gameCenter.netLinker.GameLog(type, log, data);
        }
    }
    
    @Override
	protected boolean Sp_GetSvrTime()
	{
		// Debug mode reports a fixed timestamp string. Online, StringValue is passed on and the
		// locker is cleared again afterwards.
		if (KGameEviroment.IsEviromentDebug)
		{
			setTransferGamerString("1971-1-1 00:00:00");
		}
		else
		{
			gameCenter.threadLocker.Clear();			
			gameCenter.netLinker.GetSvrTime();

			if (!gameCenter.threadLocker.BlockThread())
			{
				KGameEviroment.gameEviroment().ShowKSceneGameError((byte) 3);
				return false;
			}
			if (!gameCenter.threadLocker.BoolValue) {  
				//show error message from server.
				KGameEviroment.gameEviroment().ShowKSceneGameError(gameCenter.threadLocker.StringValue,(byte) gameCenter.threadLocker.IntValue);
				return false;
			}
			setTransferGamerString(gameCenter.threadLocker.StringValue);
			gameCenter.threadLocker.Clear();
		}
		return true;	
	}
    
	
    /**
     * Parameters live in local text files named after the parameter, so name score gives
     * score.txt. This works the same in debug mode.
     */
    @Override
    protected void Sp_SaveParam(String paramName,String sParam)
    {
    	AFIO.WriteLocalTextFile(paramName + ".txt", sParam);
    }
    
    @Override
    protected boolean Sp_GetParamEx(String paramName)
    {
    	String geted = AFIO.ReadLocalTextFile(paramName + ".txt");
    	setTransferGamerString(geted);
    	// The boolean result never reflects whether the read found anything.
    	return true;
    }
    
    @Override
	protected boolean Sp_GetCfg(){
		// Configuration string fetch; debug mode passes an empty string.
		if (KGameEviroment.IsEviromentDebug) {
			setTransferGamerString("");			
		}else{
			gameCenter.threadLocker.Clear();
			gameCenter.netLinker.GetCfg();

			boolean ret = gameCenter.threadLocker.BlockThread();
			if (!ret) {
				KGameEviroment.gameEviroment().ShowKSceneGameError((byte) 3);
				return false;
			}
			if (gameCenter.threadLocker.BoolValue == false) {  
				//show error message from server.
				KGameEviroment.gameEviroment().ShowKSceneGameError(gameCenter.threadLocker.StringValue,(byte) gameCenter.threadLocker.IntValue);
				return false;
			}
			setTransferGamerString(gameCenter.threadLocker.StringValue);
			gameCenter.threadLocker.Clear();
		}
		return true;
	}  
    
    @Override
    protected void Sp_SaveItem(int[][] item)
    {
        // Item saves are sent without waiting and skipped in debug mode.
        if(!KGameEviroment.IsEviromentDebug)
        {
        	gameCenter.netLinker.SaveItem(item);
        }
    }

    @Override
    protected boolean Sp_GetItem()
    {
    	// Debug mode passes null item data. Online, the whole IntArrayValue is handed over before
    	// the locker is cleared.
    	if ( KGameEviroment.IsEviromentDebug ) 
    	{
    		setTransferItemData(null);
    	}
    	else
    	{
	        gameCenter.threadLocker.Clear();
	        gameCenter.netLinker.GetItem();
	        boolean ret = gameCenter.threadLocker.BlockThread();
	        if (!ret) {
	            KGameEviroment.gameEviroment().ShowKSceneGameError((byte) 3);
	            return false;
	        }
	        if (gameCenter.threadLocker.BoolValue == false) {  /*show error message from server.*/
	            KGameEviroment.gameEviroment().ShowKSceneGameError(gameCenter.threadLocker.StringValue,(byte) gameCenter.threadLocker.IntValue);
	            return false;
	        }
	        setTransferItemData(gameCenter.threadLocker.IntArrayValue);
	        gameCenter.threadLocker.Clear();
    	}
        return true;
    }

    /**
     * Runs the loads in order and stops at the first one that returns false; the default pay item
     * load's result is ignored. The game center calls this only once its status is connected.
     */
    public boolean Initialization()
    {
        boolean result=false;
        
        if ( !LoadAndriodGamerMoney() ) return result;
        LoadAndriodGamerDefaultPayItem();
       
        if ( !LoadGamerMoney() ) return result;
        if ( !LoadGamerScore() ) return result;
        
        result = true;
        
        return result;
    }
}
