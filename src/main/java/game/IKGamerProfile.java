/*
 * Keeps the player's saved progress: game level, seven skill counts, eight ammunition counts and
 * two special values, stored as one '#'-separated string through the inherited GetParam and
 * SaveParam. Initialization reads the string under a key chosen by IGameEviroment.PlatformDefine.
 * An empty string creates default values and saves them at once; otherwise the leading version
 * field picks the parser. SaveGamerProfileToServer writes the fields in the same order the loader
 * reads them, so the two must be changed together.
 */
package game;

import af.d2.Common.KDate;
import af.d2.Common.KString;
import af.d2.KGameEviroment;

public class IKGamerProfile extends sxsp.IKGamerProfile{
		//游戏档案参数
	public static final String				GamerProfileName						= "PlayerProfile";
	/**
	 * Profile key used instead of GamerProfileName when PlatformDefine is 5, 6 or 8; reads and
	 * writes must pick the same key.
	 */
	public static final String				GamerProfileName_9c					= "0";
	/**
	 * Only version value the loader accepts; it equals GamerProfileSaveVersion, so a profile
	 * written by this class is read back by LoadGamerProfile_Version_1.
	 */
	public static final byte 				GamerProfileVersion_1					= 0;
	
	public static final byte				GamerProfileSaveVersion					= 0;
	/**
	 * Field separator shared by the writer and the reader.
	 */
	public static final char				GamerProfileSplitChar         = '#';
	
  	/** 玩家当前游戏进度 */
	public int								playerGameLevel;
	/** 玩家的炮弹类型 */
	public static final int					playerCannonType_0						= 0;
	public static final int					playerCannonType_1						= 1;
	public static final int					playerCannonType_2						= 2;
	public static final int					playerCannonType_3						= 3;
//	玩家已解锁当前游戏进度
	public int playerCurrentGameLevel = 0;
	// 存储的技能数量
	public int[]						playerSkill								= new int[7];
	// 存储的弹药数量
	public int[]						playerCannon							= new int[8];
	// 最后使用炮弹属性
	public boolean[]								isUes									= new boolean[8];
	/**
	 * Two extra counters, saved as fields 18 and 19; new players start at 0.
	 */
	public int[] playerSpecial = new int[2];
	// 与gamecenter的链接
	protected sxsp.IKSceneGameCenter gameCenter = null;
	
	/**
	 * Binds the profile to the game center that allocates it, through the parent constructor.
	 */
	public IKGamerProfile(IKSceneGameCenter gc) {
		super(gc);
	}
	/**
	 * 初始化用户数据
	 */
	private void InitializationNewPlayer ( ) {
		// Default values for a new player: skill counts come from playerDefineInfo, while
		// ammunition counts are fixed here.
		playerGameLevel = IGameEviroment.playerDefineInfo.NewPlayer_GameLevel;
		
		playerSkill[0] = IGameEviroment.playerDefineInfo.NewPlayer_SkillCount1;
		playerSkill[1] = IGameEviroment.playerDefineInfo.NewPlayer_SkillCount2;
		playerSkill[2] = IGameEviroment.playerDefineInfo.NewPlayer_SkillCount3;
		playerSkill[3] = IGameEviroment.playerDefineInfo.NewPlayer_SkillCount4;
		playerSkill[4] = IGameEviroment.playerDefineInfo.NewPlayer_SkillCount5;
		playerSkill[5] = IGameEviroment.playerDefineInfo.NewPlayer_SkillCount6;
		playerSkill[6] = IGameEviroment.playerDefineInfo.NewPlayer_SkillCount7;
		playerCannon[0]=1;
		playerCannon[1]=1;
		playerCannon[2]=0;
		playerCannon[3]=3;
		playerCannon[4]=3;
		playerCannon[5]=3;
		playerCannon[6]=3;
		playerCannon[7]=3;
		playerSpecial[0] = 0;
		playerSpecial[1] = 0;
		
		// Saved at once, so the next Initialization finds a non-empty profile and takes the load
		// path.
		SaveGamerProfileToServer ( );
	}
	/**
	 * 读取版本0格式的档案
	 * @param gamerProfileList
	 */
	private boolean LoadGamerProfile_Version_1 ( String[] gamerProfileList ) {
	  // Field layout: 0 version, 1 save time (not read back), 2 level, 3-9 skills, 10-17
	  // ammunition, 18-19 specials, so at least 20 fields are needed. A shorter list leaves every
	  // field unchanged and returns false. A non-numeric field makes Integer.parseInt throw
	  // NumberFormatException, which is not caught here, and fields parsed before it keep their
	  // new values.
	  boolean isSuccess = false;
	  // 检验参数合法
	  if ( gamerProfileList.length >= 20 ) {
	    
	  	playerGameLevel = Integer.parseInt ( gamerProfileList [ 2 ] );
	  	playerSkill[0] = Integer.parseInt(gamerProfileList[3]);
	  	playerSkill[1] = Integer.parseInt(gamerProfileList[4]);
	  	playerSkill[2] = Integer.parseInt(gamerProfileList[5]);
	  	playerSkill[3] = Integer.parseInt(gamerProfileList[6]);
	  	playerSkill[4] = Integer.parseInt(gamerProfileList[7]);	  	
	  	playerSkill[5] = Integer.parseInt(gamerProfileList[8]);
	  	playerSkill[6] = Integer.parseInt(gamerProfileList[9]);
	  	playerCannon[0] = Integer.parseInt(gamerProfileList[10]);
	  	playerCannon[1] = Integer.parseInt(gamerProfileList[11]);
	  	playerCannon[2] = Integer.parseInt(gamerProfileList[12]);
	  	playerCannon[3] = Integer.parseInt(gamerProfileList[13]);
	  	playerCannon[4] = Integer.parseInt(gamerProfileList[14]);
	  	playerCannon[5] = Integer.parseInt(gamerProfileList[15]);
	  	playerCannon[6] = Integer.parseInt(gamerProfileList[16]);
	  	playerCannon[7] = Integer.parseInt(gamerProfileList[17]);
	  	
	  	playerSpecial[0] = Integer.parseInt(gamerProfileList[18]);
	  	playerSpecial[1] = Integer.parseInt(gamerProfileList[19]);
	    isSuccess = true;
	   }
	  return ( isSuccess );
	}
	@Override
  public boolean Initialization ( ) {
    boolean isSuccess = false;
    // 执行父级初始化流程
    if ( super.Initialization() ) {
    	String gamerProfile;

    	// The key depends on the platform; SaveGamerProfileToServer uses the same test, so both
    	// sides agree.
    	if(IGameEviroment.PlatformDefine==5 || IGameEviroment.PlatformDefine==6 ||
    			IGameEviroment.PlatformDefine==8)
    	{
	 		gamerProfile=GetParam ( GamerProfileName_9c );
    	}else
    	{
    		gamerProfile = GetParam ( GamerProfileName );
    	
    	}
		
    	//空参数,新建玩家
    	if ( gamerProfile.equals ( "" ) ) {
    		// 初始化新玩家
    		InitializationNewPlayer ( );
    		isSuccess = true;
    		// 读存档
    	} else {
    		
	      // 分隔读参数
			String[] gamerProfileList = KString.Split ( gamerProfile , GamerProfileSplitChar ); 
		  // A string without any '#' yields one element and is rejected. Otherwise element 0
		  // selects the parser, and a version other than GamerProfileVersion_1 falls through the
		  // switch with isSuccess still false.
		  if ( gamerProfileList.length > 1 ) {
		    // 读取版本号
		    int version = Integer.parseInt ( gamerProfileList [ 0 ] );
		    // 选择对应版本读取方式
		    switch ( version ) {
		      case GamerProfileVersion_1 : {
		        if ( LoadGamerProfile_Version_1 ( gamerProfileList ) ) {
		          isSuccess = true;
		        }
		        break;
		      }		      
		    }
		  }
    	}
    }
    
    // False when the parent initialization fails, the saved string has no separator, the version
    // is unknown or fewer than 20 fields are present.
    return ( isSuccess );
  }
	/**
	 * 存储档案
	 *
	 */
	@Override
	public void SaveGamerProfileToServer ( ) {
	  // The capacity of 32 is only a starting size; StringBuffer grows as the 20 fields are
	  // appended.
	  StringBuffer data = new StringBuffer ( 32 );
	  // 增加参数对应版本
	  data.append ( GamerProfileSaveVersion );
	  data.append ( GamerProfileSplitChar );
	  // 当前游戏时间
	  KDate date = KGameEviroment.getGameSystemTime();
	  data.append ( date.ToString () );
	  data.append ( GamerProfileSplitChar );
	  // 玩家当前游戏进度
	  data.append ( playerGameLevel );
	  data.append ( GamerProfileSplitChar );
	  data.append ( playerSkill[0] );
	  data.append ( GamerProfileSplitChar );
	  data.append ( playerSkill[1] );
	  data.append ( GamerProfileSplitChar );
	  data.append ( playerSkill[2] );
	  data.append ( GamerProfileSplitChar );
	  data.append ( playerSkill[3] );
	  data.append ( GamerProfileSplitChar );
	  data.append ( playerSkill[4] );
	  data.append ( GamerProfileSplitChar );	  
	  data.append ( playerSkill[5] );
	  data.append ( GamerProfileSplitChar );
	  data.append ( playerSkill[6] );
	  data.append ( GamerProfileSplitChar );
	  data.append ( playerCannon[0] );
	  data.append ( GamerProfileSplitChar );
	  data.append ( playerCannon[1] );
	  data.append ( GamerProfileSplitChar );
	  data.append ( playerCannon[2] );
	  data.append ( GamerProfileSplitChar );
	  data.append ( playerCannon[3] );
	  data.append ( GamerProfileSplitChar );
	  data.append ( playerCannon[4] );
	  data.append ( GamerProfileSplitChar );
	  data.append ( playerCannon[5] );
	  data.append ( GamerProfileSplitChar );
	  data.append ( playerCannon[6] );
	  data.append ( GamerProfileSplitChar );
	  data.append ( playerCannon[7] );
	  data.append ( GamerProfileSplitChar );
	  
	  data.append ( playerSpecial [ 0 ] );
	  data.append ( GamerProfileSplitChar );
	  data.append ( playerSpecial [ 1 ] );
	  // A separator also follows the last field, so a fresh profile ends in "...#3#0#0#"; the
	  // loader only needs at least 20 pieces after splitting.
	  data.append ( GamerProfileSplitChar );
	  // Must use the same key choice as Initialization, or a save under one key is never read
	  // back.
	  if(IGameEviroment.PlatformDefine==5 || IGameEviroment.PlatformDefine==6 ||
  			IGameEviroment.PlatformDefine==8)
  	{
  		SaveParam ( GamerProfileName_9c , data.toString() );
  	}else
  	{
  		SaveParam ( GamerProfileName , data.toString() );
  	
  	}
	}
}
