/*
 * Runs a client's two-step login and its request traffic with a game server, and hands each server
 * answer to a waiting caller through gameCenter.threadLocker. OnConnected first registers a login
 * player, then CreateClientPlayer builds the Sender and asks to log in. AnsLoginOK stores a second
 * server address, and when OnConnectDown runs it links there, so OnConnected registers again with
 * the stored ID and pass. Request methods send through m_pSender, and replies come back through
 * Sender into OnUserMsg, which fills threadLocker fields before it calls ActiveBlockThread.
 */
package sxsp.Iptvnet;

import af.d2.KGameEviroment;

import basenet.base_ftnetdata;
import basenet.base_link;

import sxsp.IGameEviroment;
import sxsp.IKGamerProfile;
import sxsp.IKSceneGameCenter;

public class IptvLink extends base_link
{
    /**
     * Stays 0 until AnsLoginOK succeeds, then becomes 1; OnConnected uses it to pick which player
     * to register.
     */
    private int m_nStatus;
    /**
     * Set to 1 by AnsLoginOK and cleared by OnConnectDown, which relinks only while it is 1, so
     * one login gives at most one relink.
     */
    private int m_nFlag;
    /**
     * Created in CreateClientPlayer; every request method sends through it, so calling one before
     * a client player exists throws NullPointerException.
     */
    private Sender m_pSender;
    /**
     * Game server address and credentials from the login answer, read by OnConnectDown and by the
     * second OnConnected registration.
     */
    private String m_sGameIP;
    private int m_nGamePort;
    private String m_sGameSvrID;
    private String m_sGameSvrPass;
    public boolean isUsePassword = false;
    /**
     * Shared with the waiting side: its threadLocker carries results, and its
     * IConnectGameCenterStatus decides how errors are reported.
     */
    private IKSceneGameCenter gameCenter = null;
    
    public IptvLink(String sIP_, int nPort_ , IKSceneGameCenter gameCenter )
    {
        super(sIP_, nPort_);
        this.gameCenter = gameCenter;
    }
    @Override
    protected void CreateNetObj(int nNetID_, base_ftnetdata pAgv_)
    {
    }
    
    @Override
    protected void OnUserMsg(int nFuncID_, base_ftnetdata pAgv_)
    {
        // Dispatches each server message by function ID. Most cases set the threadLocker fields
        // first and call ActiveBlockThread last, so the signalled side finds a complete result;
        // unknown IDs are ignored.
        switch (nFuncID_)
        {

        case 925848179:
             // A first value of 1 means success; any other value is reported as error 470513834.
             if(pAgv_.GetInt(0)==1)
            {
               
                // Each of the four vector strings yields two numbers read at fixed character
                // positions: elements 0 and 1 give one digit at index 1 and one at index 4, and
                // elements 2 and 3 give two digits at indexes 1 to 2 and one at index 5. A shorter
                // string throws StringIndexOutOfBoundsException, and a non-digit at those places
                // throws NumberFormatException.
                int [][]IntArray=new int[4][2];
                IntArray[0][0] = Integer.parseInt(pAgv_.GetVector(1).elementAt(0).toString().substring(1, 2));
                IntArray[0][1] = Integer.parseInt(pAgv_.GetVector(1).elementAt(0).toString().substring(4, 5));
                IntArray[1][0] = Integer.parseInt(pAgv_.GetVector(1).elementAt(1).toString().substring(1, 2));
                IntArray[1][1] = Integer.parseInt(pAgv_.GetVector(1).elementAt(1).toString().substring(4, 5));
                IntArray[2][0] = Integer.parseInt(pAgv_.GetVector(1).elementAt(2).toString().substring(1, 3));
                IntArray[2][1] = Integer.parseInt(pAgv_.GetVector(1).elementAt(2).toString().substring(5, 6));
                IntArray[3][0] = Integer.parseInt(pAgv_.GetVector(1).elementAt(3).toString().substring(1, 3));
                IntArray[3][1] = Integer.parseInt(pAgv_.GetVector(1).elementAt(3).toString().substring(5, 6));                
                gameCenter.threadLocker.BoolValue = true;
                gameCenter.threadLocker.IntArrayValue = IntArray;
                gameCenter.threadLocker.ActiveBlockThread();
            }
            else
                SysOutErr(470513834);
            break;
            
        case 470513834:
            SysOutErr(470513834);
            break;
            
        case 503556055:
            // Status 0 carries the game server address and credentials on to AnsLoginOK; a nonzero
            // status goes to SysOutErr as the error code.
            if (pAgv_.GetInt(0)== 0)
            {
                AnsLoginOK(
                        pAgv_.GetInt(0),
                        pAgv_.GetString(1),
                        pAgv_.GetInt(2),
                        pAgv_.GetString(3),                        
                        pAgv_.GetString(4)
                    );
            }
            else
                SysOutErr(pAgv_.GetInt(0));
            break;            
           
        case -1514485328:
            gameCenter.threadLocker.BoolValue = true;
            gameCenter.threadLocker.StringValue = pAgv_.GetString(0);
            gameCenter.threadLocker.ActiveBlockThread();
            break;
            
        case -889178650:
            gameCenter.threadLocker.BoolValue = true;
            gameCenter.threadLocker.StringValue = pAgv_.GetString(0);
            gameCenter.threadLocker.ActiveBlockThread();
            break;
            
        // Unlike the two cases above, the result text is taken from the second argument.
        case 1084848482:
            gameCenter.threadLocker.BoolValue = true;
            gameCenter.threadLocker.StringValue = pAgv_.GetString(1);
            gameCenter.threadLocker.ActiveBlockThread();
            break;
            
        // Stores the returned name on the gamer profile and does not signal threadLocker.
        case 1703648259:
            if (pAgv_.GetInt(0) == 0)
            {
                ((IKGamerProfile)gameCenter.getGamerProfile()).gamerName = pAgv_.GetString(1);
            }
            else
            {
                SysOutErr(pAgv_.GetInt(0));
            }
            break;
            
        case 1867285764:
            gameCenter.threadLocker.BoolValue = true;
            gameCenter.threadLocker.IntValue = pAgv_.GetInt(0);
            gameCenter.threadLocker.ActiveBlockThread();
            break;
            
        case 2084314821:
            gameCenter.threadLocker.BoolValue = true;
            gameCenter.threadLocker.IntArrayValue = pAgv_.GetIntVar2(0);
            gameCenter.threadLocker.ActiveBlockThread();
            break;
            
        // Answers this server message at once with a request that carries no arguments.
        case -182104582:
            m_pSender.Send(-1218795813,null);
            break;
            
            
        case -358429784:
            // The two-argument and three-argument forms both return the first int; any other
            // length signals nothing.
            if (pAgv_.LengthOfAgv() == 2)
            {
                gameCenter.threadLocker.BoolValue = true;
                gameCenter.threadLocker.IntValue = pAgv_.GetInt(0);
                gameCenter.threadLocker.ActiveBlockThread();
            }
            else if(pAgv_.LengthOfAgv() == 3)
            {
                  gameCenter.threadLocker.BoolValue = true;
                  gameCenter.threadLocker.IntValue = pAgv_.GetInt(0);
                  gameCenter.threadLocker.ActiveBlockThread();
            }
            break;
        case -1143153939:
            // Status 0 returns the second int; any other status goes to SysOutErr.
            if (pAgv_.GetInt(0)== 0)
            {
                 gameCenter.threadLocker.BoolValue = true;
                 gameCenter.threadLocker.IntValue = pAgv_.GetInt(1);                 
                 gameCenter.threadLocker.ActiveBlockThread();   
                 
            }
            else
            {
               SysOutErr(pAgv_.GetInt(0));
            }
            break;
        // Handles the ID that Recharge sends. On success the second int is returned.
        case 13632283://充值返回
            if (pAgv_.GetInt(0)== 0)
            {
                gameCenter.threadLocker.BoolValue = true;
                gameCenter.threadLocker.IntValue = pAgv_.GetInt(1);                 
                gameCenter.threadLocker.ActiveBlockThread();   
            }
            else
            {	
                // On failure, the fields set depend on IGameEviroment.PlatformDefine: platforms 2,
                // 4 and 3 check their own codes, and all others go to SysOutErr.
                if(IGameEviroment.PlatformDefine == 2)//江苏
                {
                	if(pAgv_.GetInt(0) == 115)//密码错误返回
                	{
                		gameCenter.threadLocker.BoolValue = true;
                		gameCenter.threadLocker.IntArrayValue = new int[2][2];//临时借用一下
                		// The code goes into element [0][0] of a new 2x2 array with BoolValue
                		// true, so this failure is signalled the way a success is, with the code
                		// carried in the array.
                		gameCenter.threadLocker.IntArrayValue [0][0] = pAgv_.GetInt(0);
                		gameCenter.threadLocker.StringValue = "密码错误";
                		gameCenter.threadLocker.ActiveBlockThread(); 
                	}
                	else
                       	SysOutErr_Jiangsu(pAgv_.GetInt(0));//其它错误返回
                	
                }
                else if(IGameEviroment.PlatformDefine == 4)//广东
                {
                	// Code 4202 returns in IntValue, code 9 uses the array form above, code 4 goes
                	// to SysOutErr_GuangDong, and others go to SysOutErr.
                	if(pAgv_.GetInt(0) == 4202)
                	{
                		gameCenter.threadLocker.BoolValue = true;
                		gameCenter.threadLocker.IntValue = 4202;
                		gameCenter.threadLocker.StringValue = "充值关闭";
                		gameCenter.threadLocker.ActiveBlockThread();
                	}
                	else if(pAgv_.GetInt(0) == 9)//密码错误返回
                	{
                		gameCenter.threadLocker.BoolValue = true;
                		gameCenter.threadLocker.IntArrayValue = new int[2][2];//临时借用一下
                		gameCenter.threadLocker.IntArrayValue [0][0] = pAgv_.GetInt(0);
                		gameCenter.threadLocker.StringValue = "密码错误";
                		gameCenter.threadLocker.ActiveBlockThread(); 
                	}
                	else if(pAgv_.GetInt(0) == 4)
                	{
                		SysOutErr_GuangDong(pAgv_.GetInt(0));
                	}
                	else
                		SysOutErr(pAgv_.GetInt(0));
                }
                else if(IGameEviroment.PlatformDefine == 3)
                {
                	// Here a positive fourth value decides the case, not the status. It is
                	// returned in IntArrayValue[0][0]; otherwise the status goes to SysOutErr.
                	if (pAgv_.GetInt(3) > 0)//限时
                    {
                        gameCenter.threadLocker.BoolValue = true;
                        gameCenter.threadLocker.IntArrayValue = new int[2][2];//临时借用一下IntArrayValue
                        gameCenter.threadLocker.IntArrayValue [0][0] = pAgv_.GetInt(3);
                        gameCenter.threadLocker.StringValue = "充值限时";
                        gameCenter.threadLocker.ActiveBlockThread();

                    }
                    else
                    {
                        SysOutErr(pAgv_.GetInt(0));
                    }
                }
                else
                    SysOutErr(pAgv_.GetInt(0));
            }
            break;
            
        // Handles the ID that GetRechargePassword sends, and returns the first int.
        case -459156617:
            gameCenter.threadLocker.BoolValue = true;
            gameCenter.threadLocker.IntValue = pAgv_.GetInt(0);
            gameCenter.threadLocker.ActiveBlockThread();
            break;
        
        // Every message with this ID is treated as an error report carrying its first int.
        case 46332108:
            SysOutErr(pAgv_.GetInt(0));
            break;
            
        default:
            break;
        }
    }
    
    /**
     * While IConnectGameCenterStatus is 1 the code is ignored, and OnConnectError reports a plain
     * failure. Otherwise each listed code sets BoolValue false, a message ending in the code, and
     * IntValue 1 for connection loss or 0 for recharge failures. An unlisted code changes no
     * field, but ActiveBlockThread is still called at the end.
     */
    private void SysOutErr(int nErr)
    {
        if(gameCenter.IConnectGameCenterStatus == 1)
        {
                OnConnectError();
        }
        else
        {
            switch (nErr)
            {
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
                gameCenter.threadLocker.BoolValue = false;
                gameCenter.threadLocker.StringValue = "连接中断,您的成绩无法保存，\n并无法使用道具！请重新登录！"+nErr;
                gameCenter.threadLocker.IntValue = 1;
                break;
                
            case 101:
            case 116:
            case 117:
            case 118:
            // This value also arrives from OnUserMsg when the vector reply's first int is not 1.
            case 470513834:
                gameCenter.threadLocker.BoolValue = false;
                gameCenter.threadLocker.StringValue = "由于网络繁忙充值失败，请稍后尝试！\n客服热线400-000-0000 错误代码 "+nErr;
                gameCenter.threadLocker.IntValue = 0;
                break;   
            case 105:
                gameCenter.threadLocker.BoolValue = false;
                gameCenter.threadLocker.StringValue ="您的宽带当月消费已达上限，如需继续充值，\n请拨打声讯电话:16800000进行充值。"+nErr;
                gameCenter.threadLocker.IntValue = 0;
                break;
            case 115:
                gameCenter.threadLocker.BoolValue = false;
                gameCenter.threadLocker.StringValue = "充值密码错误!"+nErr;
                gameCenter.threadLocker.IntValue = 0;
                break;
            default:
                break;
            }
            gameCenter.threadLocker.ActiveBlockThread();
        }
    }
    
    /**
     * Static, so the last message is shared by every IptvLink; both regional methods write it and
     * then copy it into threadLocker.
     */
    public static String m_err = "";
    /**
	 * Summary:广东的错误提示信息
	 * Parameters:RetValue 返回请求码
	 */
    private void SysOutErr_GuangDong(int RetValue)
    {
    	// Only code 4 writes a message, and OnUserMsg calls this method only with 4.
    	switch (RetValue)
    	{
    	case 4:
			m_err = "充值失败！,请稍后再试!" + RetValue;
			break;
    	default:
    		break;   		
    	}
    	
    	gameCenter.threadLocker.BoolValue = false;
        gameCenter.threadLocker.StringValue = m_err;
        gameCenter.threadLocker.IntValue = 1;
        gameCenter.threadLocker.ActiveBlockThread();
    }
    
    /**
	 * Summary:江苏的错误提示信息
	 * Parameters:RetValue 返回请求码
	 */
    private void SysOutErr_Jiangsu(int RetValue)
    {
    	
    	// Every code yields a message, unknown ones through default, and code 9 is the only one
    	// without the number appended. The result always uses BoolValue false and IntValue 1.
    	switch (RetValue)
    	{
    	case 2:
			m_err = "扣费确认失败,请稍后再试!" + RetValue;
			break;
    	case 3:
			m_err = "在线授权失败,请稍后再试!" + RetValue;
			break;
    	case 4:
			m_err = "调用扣费接口失败,请稍后再试!" + RetValue;
			break;
    	case 5:
			m_err = "传入参数有误,请稍后再试!" + RetValue;
			break;
    	case 6:
			m_err = "验证字符串出错,请稍后再试!" + RetValue;
			break;
    	case 7:
			m_err = "时效字符串出错,请稍后再试!" + RetValue;
			break;
    	case 8:
			m_err = "用户本月消费上限!" + RetValue;
			break;
		case 9:
			m_err = "充值密码错误!";
			break;	
		default:
			m_err = "未知错误，请联系客服查询!" + RetValue;
			break;
    	}
		
    	gameCenter.threadLocker.BoolValue = false;
        gameCenter.threadLocker.StringValue = m_err;
        gameCenter.threadLocker.IntValue = 1;
        gameCenter.threadLocker.ActiveBlockThread();
    }
    @Override
    protected void OnConnected()
    {
        // Status 0 registers the login player with a fixed name and pass. Status 1, set by
        // AnsLoginOK, registers the game player with the stored ID and pass plus a comma-joined
        // message of gamer ID, game ID and certificate. Other values register nothing.
        switch(m_nStatus)
        {
        case 0:
            CreateServerPlayer(462396213, 450649561,"loginid","loginpass",IGameEviroment.m_sLoginKey,"");
            break;
        case 1:
            KGameEviroment t_game= KGameEviroment.gameEviroment();
            CreateServerPlayer(1324955614, 1037556956,m_sGameSvrID,m_sGameSvrPass,IGameEviroment.m_sLoginKey,
            		           t_game.CurrentGamerID()+","+t_game.GameId()+","+t_game.GameCenterCertificate());
            break;
        }
    }
    
    @Override
    protected void OnConnectError()
    {
        // With status 1, the waiting side gets BoolValue false. With status 2, the status is reset
        // to 0 before signalling. Any other status leaves threadLocker untouched.
        if( gameCenter.IConnectGameCenterStatus == 1)
        {
            gameCenter.threadLocker.BoolValue = false;
            gameCenter.threadLocker.ActiveBlockThread();
        }
        else if( gameCenter.IConnectGameCenterStatus == 2 )
        {
              gameCenter.IConnectGameCenterStatus = 0;
              gameCenter.threadLocker.ActiveBlockThread();
        }
    }
    
    @Override
    protected void OnConnectOutTime()
    {
        // A timeout is handled exactly as OnConnectError handles a failed connection.
        if( gameCenter.IConnectGameCenterStatus == 1)
        {
            gameCenter.threadLocker.BoolValue = false;
            gameCenter.threadLocker.ActiveBlockThread();
        }
        else if( gameCenter.IConnectGameCenterStatus == 2 )
        {
              gameCenter.IConnectGameCenterStatus = 0;
              gameCenter.threadLocker.ActiveBlockThread();
        }
    }
    
    @Override
    public void CreateServerPlayer(int nGroupID_, int nObjID_, String sName_, String sPass_, String sAddr_, String sMsg_)
    {
        // Packs both IDs and the four strings in this order and sends them; CreateClientPlayer
        // switches on the same class IDs passed here by OnConnected.
        base_ftnetdata pAgv = new base_ftnetdata();
        pAgv.AddInt(nGroupID_);
        pAgv.AddInt(nObjID_);
        pAgv.AddString(sName_);
        pAgv.AddString(sPass_);
        pAgv.AddString(sAddr_);
        pAgv.AddString(sMsg_);
        Send(4, 0, 0x7A951857, pAgv);
        
        KGameEviroment.DebugLog("初始化登录服务器");
       
    }
    
    @Override
    protected void CreateClientPlayer(int nNetID_, int nClassID_)
    {
        // A new Sender replaces the old one on each call, so requests always go through the latest
        // client player.
        m_pSender = new Sender(nNetID_, this);
        switch (nClassID_)
        {
        // Login player: it asks to log in at once, using the game ID, gamer ID and certificate
        // from the environment.
        case 450649561:
            KGameEviroment game = KGameEviroment.gameEviroment();
            AskLogin( game.GameId(),game.CurrentGamerID(),game.GameCenterCertificate(),0);
            break;
        case 1037556956:
            // link game
        	if( gameCenter.IConnectGameCenterStatus == 1 )
            {
                // Game player: a caller waiting with connect status 1 is released with BoolValue
                // true.
                gameCenter.threadLocker.BoolValue = true;
                gameCenter.threadLocker.ActiveBlockThread();
            }
            break;
        default:
        }
    }
	/**
	 * Sends game ID, user ID, token and bind ID in that order; this needs m_pSender, so it only
	 * works after CreateClientPlayer.
	 */
	public void	AskLogin(int nGameID, String sUserID, String sToken, int nBindGameID)
	 {
		base_ftnetdata pAgv = new base_ftnetdata ();
		pAgv.AddInt (nGameID);
		pAgv.AddString (sUserID);
		pAgv.AddString (sToken);
		pAgv.AddInt (nBindGameID);
		m_pSender.Send (-1042135354, pAgv);
	 }
    @Override
    protected void OnConnectDown()
    {
        // Relinks only after a login answer and only when a non-empty address and a nonzero port
        // were stored. Clearing the flag first keeps a later drop from relinking again.
        switch(m_nFlag)
        {
        case 1:
            m_nFlag = 0;
            if (!m_sGameIP.equals("") && m_nGamePort!=0)
            Link(m_sGameIP, m_nGamePort);
            break;
        }
    }
    
    /**
     * Sets m_nFlag before it checks the error. A nonzero error reports through OnConnectError and
     * keeps the old address. On success, storing the address and setting status 1 makes the next
     * OnConnected register on the game server.
     */
    public void AnsLoginOK( int nErr_, String sIP_, int nPort_, String sLinkID_, String sLinkPass_ )
    {
        m_nFlag=1; //设为非法退出 可以重连
        
        if (nErr_ != 0)
        {
            OnConnectError();
        }
        else
        {
            KGameEviroment.DebugLog("验证成功，转向游戏服务:");
            
            m_sGameIP   = sIP_;
            m_nGamePort = nPort_;
            m_sGameSvrID = sLinkID_;
            m_sGameSvrPass = sLinkPass_;
            
            m_nStatus   = 1;
        }

    }
    
    public void UseMoney(int nmoney_,String sReason_,int nflag_)
    {   
        base_ftnetdata pAgv = new base_ftnetdata();
        pAgv.AddInt(nmoney_);
        pAgv.AddString(sReason_);
        pAgv.AddInt(nflag_);
        m_pSender.Send(1467982357, pAgv);
        KGameEviroment.DebugLog("发送>>>使用金币："+nmoney_+ "原因："+sReason_ );
    }
    /**
     * Summary:获取充值间隔时间
     * Parameters:
     */
    public void GetRechargeInterval()
    {
        // A single 0 is sent as the only argument.
        base_ftnetdata pAgv = new base_ftnetdata();
        pAgv.AddInt(0);
        m_pSender.Send(1102665414, pAgv);
        System.out.println("发送>>>：取充值限制时间" + 0);
    }
    
    /**
     * Summary:获取充值密码
     * Parameters:
     */
    public void GetRechargePassword()
    {
        m_pSender.Send(-459156617, null);
        System.out.println("发送>>>：判断密码" + 0);
    }
    
    /**
     * Sends amount, password and flag in that order; OnUserMsg handles the same ID by
     * platform-specific error rules.
     */
    public void Recharge(int m, String psw,int flag)
    {

        base_ftnetdata pAgv = new base_ftnetdata();
        pAgv.AddInt(m);
        pAgv.AddString(psw);
        pAgv.AddInt(flag);
        m_pSender.Send(13632283, pAgv);
        KGameEviroment.DebugLog("发送>>>充值：" + m + "人民币。");
    }

    public void GameLog(int type, String log, int data) {
        base_ftnetdata pAgv = new base_ftnetdata();
        pAgv.AddInt(type);
        pAgv.AddString(log);
        pAgv.AddInt(data);
        m_pSender.Send(1561935751, pAgv);
        KGameEviroment.DebugLog("发送>>>GameLog：" + type + ",原因：" + log + ",数量：" + data);
    }
    public void GetSvrTime()
    {
        m_pSender.Send(-1950818288, null);
        KGameEviroment.DebugLog("发送>>>取服务器时间");
    }
    public void	GetCfg()
     {
        m_pSender.Send(724978062, null);
        KGameEviroment.DebugLog("发送>>>取网络游戏配置");
    }
    public void	GetMoney()
     {
        m_pSender.Send(-263776582, null);
        KGameEviroment.DebugLog("发送>>>取金币");
    }
    public void	GetItem()
     {
        m_pSender.Send(739521248, null);
        KGameEviroment.DebugLog("发送>>>取道具");
    }
    public void	GetScore()
     {
        // Shares its function ID with the indexed overload; this form sends no arguments, and the
        // other sends one int.
        m_pSender.Send(-1850454379, null);
        KGameEviroment.DebugLog("发送>>>取分数");
    }
    /**
     * Summary:根据分数索引取分数
     * Parameters: nIndex 分数索引
     * Result: 无
     */
    public void	GetScore(int nIndex)
     {
    	base_ftnetdata pAgv = new base_ftnetdata();
        pAgv.AddInt(nIndex);
        m_pSender.Send(-1850454379, pAgv);
        KGameEviroment.DebugLog("发送>>>取分数"+nIndex);
    }
    
    /**
     * 取扩展保存参数
     * @param paramName
     */
    public void GetParamEx(String paramName)
    {
        base_ftnetdata pAgv = new base_ftnetdata();
        pAgv.AddString(paramName);
        m_pSender.Send(214595067, pAgv);
        KGameEviroment.DebugLog("发送>>>取游戏保存数据"+paramName);                   
    }
    /**
     * Sends the two-dimensional item array as a single value and, unlike the other requests, logs
     * nothing.
     */
    public void SaveItem(int[][] item)
     {
       base_ftnetdata pAgv = new base_ftnetdata();
       pAgv.AddIntVar(item);
       m_pSender.Send(-1311402484, pAgv);      
     }
    
    public void SaveParam(String paramName, String sParam)
    {
        base_ftnetdata pAgv = new base_ftnetdata();
        pAgv.AddString(paramName);
        pAgv.AddString(sParam);
        m_pSender.Send(-821659321, pAgv);
        KGameEviroment.DebugLog("发送>>>保存："+paramName+":"+ sParam);
    }

    public void UpdateScore(int nScore)
    {
        base_ftnetdata pAgv = new base_ftnetdata();
        pAgv.AddInt(nScore);
        m_pSender.Send(225489659, pAgv);
        KGameEviroment.DebugLog("发送>>>保存分数：" + nScore);
    }

    /**
     * 上传指定索引的分数
     * @param nScore
     * @param nIndex
     */
    public void UpdateScore(int nScore, int nIndex)
    {
        // Uses the same function ID as the single-argument form, with the index appended after the
        // score.
        base_ftnetdata pAgv = new base_ftnetdata();
        pAgv.AddInt(nScore);
        pAgv.AddInt(nIndex);
        m_pSender.Send(225489659, pAgv);
        KGameEviroment.DebugLog("发送>>>保存分数：" + nScore+"nIndex："+nIndex);
    }

}
