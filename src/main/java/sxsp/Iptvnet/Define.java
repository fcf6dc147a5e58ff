/*
 * Holds only compile-time int constants for the package: result codes, server link kinds, 32-bit
 * command identifiers for messages to and from the recharge center, the game back end and the
 * login server, and user consumption log types.
 */
package sxsp.Iptvnet;

public class Define
{
		
	// 错误码定义
	public static final int ERR_SUCCESS						= 0;				// 完成
	/**
	 * 0 means success, and each other general code names one cause of failure.
	 */
	public static final int ERR_PLAYERNUM_OVERMAX			= 1;				// 玩家数量超出上限
	public static final int ERR_ADDLOGINLIST_FALD			= 2;				// 增加登入列表失败
	public static final int ERR_NOOBJ_FIND					= 3;				// 没有找到对象
	public static final int ERR_LINKGAMESVRCHKFAIL			= 5;				// 游戏服务器link验证失败
	public static final int ERR_LINKGAMENOLOGIN				= 6;				// 在link验证之前没有先登入系统
	public static final int ERR_USERMONEYNOTENOUGH			= 7;				// 用户钱不足以够使用
	public static final int ERR_USERLOGINCHKERRTOKEN		= 8;				// 用户登入验证token不对
	public static final int ERR_USERLOGINCHKNOUSERDATA		= 9;				// 验证时，没有玩家帐号数据
	
	/**
	 * Recharge results use their own range starting at 101, so they stay distinct from the general
	 * codes above.
	 */
	public static final int ERR_RECHARGE_SYSERR				= 101;				// 网络通知系统错误
	public static final int ERR_RECHARGE_USEROVERCHARGE		= 105;				// 用户充值额度上限不可充值
	public static final int ERR_RECHARGE_NOUSERACCOUNTDATA	= 110;				// 找不到用户数据	
	public static final int ERR_RECHARGE_ERRORCHARGEPASS	= 115;				// 充值密码错误
	public static final int ERR_RECHARGE_SYSBUSY			= 116;				// 系统忙	
	/**
	 * SYSERR1 and SYSERR2 share the same description but keep separate values, 117 and 118, so the
	 * two cases can still be told apart.
	 */
	public static final int ERR_RECHARGE_SYSERR1			= 117;				// 读取充值密码数据错
	public static final int ERR_RECHARGE_SYSERR2			= 118;				// 读取充值密码数据错
	
	// 服务器连接类型
	public static final int  LINK_LOGINSERVER 				= 0;
	/**
	 * Link kinds are plain indices: 0 for the login server and 1 for the game server.
	 */
	public static final int  LINK_GAMESERVER  				= 1; 
	
	// 发送给用户充值接口中心的指令
	public static final int SEND_Recharge                   = 0x00D0031B;       // 用户充值
	
	
	// 接受用户充值结果从用户充值接口中心返回的指令
	public static final int RE_Recharge                     = 0x00D0031B;      	// 用户充值结果
	

	// 后台的指令
	public final static int SEND_LinkChk                    =0xB75AA6DB;  
	/**
	 * Hex literals with the top bit set become negative ints in Java; 0xCF067947, for example, is
	 * below zero, so mask with 0xFFFFFFFFL before widening to long if the unsigned value is
	 * needed.
	 */
	public final static int SEND_SaveParam          		=0xCF067947;
	public final static int SEND_GetCfg                     =0x2B36498E;
	public final static int SEND_GetItem           			=0x2C1432E0;
	public final static int SEND_GetMoney           		=0xF04716BA;
	public final static int SEND_UseMoney           		=0x577FA215;
	public final static int SEND_GetParamEx                 =0x0CCA75FB;
	public final static int SEND_SaveItem           		=0xB1D5960C;
	public final static int SEND_GameLog           			=0x5D193F87;
	public final static int SEND_GetSvrTime          		=0x8BB8E010;
	public final static int SEND_UpdateScore           		=0x0D70B2FB;
	public final static int SEND_GetScore           		=0x91B44E95;
	
	
	/**
	 * The recharge request and reply share 0x00D0031B, but here each reply identifier differs from
	 * its request, for example 0xB75AA6DB against 0xF5254DFA for the link check.
	 */
	public final static int RE_LinkChk                      =0xF5254DFA;
	public final static int RE_RetCfg          	 			=0xA5BAC9B0;
	public final static int RE_RetItem           			=0x7C3C1EC5;
	public final static int RE_RetMoney           			=0x6F4C8504;
	public final static int RE_AnsUseMoney           		=0xBBDCDAED;
	public final static int RE_GameSvrErr           		=0x02C2F8CC;
	public final static int RE_GameServerLinkOK             =0x658B9C03;
	public final static int RE_RetParamEx                   =0x40A97962;
	public final static int RE_RetSvrTime          			=0xCB0035E6;
	public final static int RE_RetScore           			=0xEAA2CBA8;
	
	
	// Login指令
	public final static int RE_AnsLogin           		=0x1E03A7D7;
	/**
	 * These login-side identifiers carry no SEND_ or RE_ prefix; only Ask or Ans in the name shows
	 * the direction.
	 */
	public final static int AskRechargeCD           	=0x41B956C6;
	public final static int AnsRechargeCDChkError       =0x1C0B78AA;
	public final static int AnsRechargeCDChk            =0x372F5273;

	
	// 用户消费日志
	public static final int USERLOG_BUYITEM					= 10000;			// 买东西
	/**
	 * Log types start at 10000, well clear of both result-code ranges.
	 */
	public static final int USERLOG_USEITEM					= 10001;			// 用东西	
}
