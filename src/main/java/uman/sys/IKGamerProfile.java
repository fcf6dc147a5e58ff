/*
 * Holds the player's saved progress and converts it to and from one '#'-separated string stored
 * under the parameter name "PlayerProfile". Initialization runs the base setup. An empty stored
 * value means a new player, so it creates defaults and saves them at once; otherwise it picks a
 * parser by the leading version field. SaveGamerProfileToServer writes the fields in the same
 * order LoadGamerProfile_Version_1 reads them, so the two must change together.
 */
package uman.sys;

import af.d2.Common.KDate;
import af.d2.Common.KString;
import af.d2.KGameEviroment;

public class IKGamerProfile extends sxsp.IKGamerProfile {
      public static final String GamerProfileName = "PlayerProfile"; 
	
	/**
	 * 用于写入存档文件
	 */			
	public static final byte GamerProfileSaveVersion = 0; 	
	/**
	 *  当前存档版本
	 *  save_1
	 * @	存档版本		0
	 * @	类型代码（使用‘#’分隔）
	 * @	时间
	 * @	游戏等级
	 * @	玩家等级
	 * @	各技能数量（共3行）
	 * @	各种道具数量（共3行）
	 * @	各装备数量（共5行）
	 * @	最后选择的角色 
	 * @	变身次数
	 */				 	
	public static final byte GamerProfileVersion_1 = 0;	 	
    //版本说明：
    //版本从0开始累加	 	
	 	
	 	
	/**
	 * 玩家配置文件段分隔符
	 */			 	
	public static final char GamerProfileSplitChar = '#';	 	
 
	 	
	public int playerGameLevel;
	public int playerLevel;
	/**
	 * Array lengths fix the save layout. The save loops write length values but the loader reads
	 * fixed indices, so resizing an array shifts every later field.
	 */
	public int[]playerSkillCount = new int[3];
	public int playerShapeCount = 0; 
	public int[]playerPropCount = new int[3];
	public int[]playerEquipCount = new int[5];
	public int playerLastSelectIndex = 0;
	
	 	
	 	
	
	public IKGamerProfile(IKSceneGameCenter iskgc) {
		super(iskgc);
		
	}
	
	
	public boolean Initialization() 
	{
		boolean result = false;
		if( super.Initialization() == false )
			return result;		
		
		String newProfile = GetParam( IKGamerProfile.GamerProfileName );
		if( newProfile.equals("") )
		{
			// 新玩家，进行初始化赋值
			InitializationNewPlayer();
			result = true;
		}
		else
		{
			String[] paramStrings = KString.Split( newProfile, IKGamerProfile.GamerProfileSplitChar   );
			// If Split returns one element or none, result stays false, as it does for an unknown
			// version. A non-numeric first field makes parseInt throw NumberFormatException.
			if( paramStrings.length > 1 )
			{
				int nSaveVersion = Integer.parseInt( paramStrings[0]  );
                switch (nSaveVersion)
                {
                    case GamerProfileVersion_1:
                        result = LoadGamerProfile_Version_1(paramStrings);
                        break;
                    default: result = false; break;					
				}
			}			
		}
		
		return result;
	}
	private void InitializationNewPlayer()
	{
		// Needs IGameEviroment.LoadGameStaticData to have loaded playerDefineInfo first; while
		// that field is still null this line throws NullPointerException. All three skill slots
		// share one default count, and all three prop slots share another.
		playerGameLevel = IGameEviroment.playerDefineInfo.NewPlayer_GameLevel;
        playerLevel = IGameEviroment.playerDefineInfo.NewPlayer_Level;
        playerSkillCount[0] = IGameEviroment.playerDefineInfo.NewPlayer_SkillCount;
        playerSkillCount[1] = IGameEviroment.playerDefineInfo.NewPlayer_SkillCount;
        playerSkillCount[2] = IGameEviroment.playerDefineInfo.NewPlayer_SkillCount;
        playerPropCount[0] = IGameEviroment.playerDefineInfo.NewPlayer_PropCount;
        playerPropCount[1] = IGameEviroment.playerDefineInfo.NewPlayer_PropCount;
        playerPropCount[2] = IGameEviroment.playerDefineInfo.NewPlayer_PropCount;
        playerShapeCount = 0;
        playerEquipCount[0] = 0;
        playerEquipCount[1] = 0;
        playerEquipCount[2] = 0;
        playerEquipCount[3] = 0;
        playerEquipCount[4] = 0;
        playerLastSelectIndex = 0;
      
        
        
		
		// 保存到服务器
		SaveGamerProfileToServer();		
	}
	 
	 
	private boolean LoadGamerProfile_Version_1( String[] paramStrings )
	{
		// Index 1, the save timestamp, is never read. With fewer than 17 fields the method returns
		// false and leaves every field unchanged.
		boolean result = false;
		
	    // 第1行为版本	 
	    // 第2行为日期
	    // 第3行为玩家游戏等级
	    // 第4行为玩家等级
	    // 第5,6,7行为技能数量
	    // 第8,9,10行为道具数量
	    // 第11,12,13,14,15行为装备数量
	    // 第16行最后选择角色
	    // 第17行为变身次数
		if (paramStrings.length >= 17)
		{
			// A non-numeric field makes parseInt throw partway, leaving the earlier fields already
			// overwritten.
			playerGameLevel = Integer.parseInt( paramStrings[2] );
            playerLevel = Integer.parseInt( paramStrings[3] );
            playerSkillCount[0]= Integer.parseInt( paramStrings[4] );
            playerSkillCount[1]= Integer.parseInt( paramStrings[5] );
            playerSkillCount[2]= Integer.parseInt( paramStrings[6] );
            playerPropCount[0]= Integer.parseInt( paramStrings[7] );
            playerPropCount[1]= Integer.parseInt( paramStrings[8] );
            playerPropCount[2]= Integer.parseInt( paramStrings[9] );
            playerEquipCount[0] = Integer.parseInt( paramStrings[10]);
            playerEquipCount[1] = Integer.parseInt( paramStrings[11]);
            playerEquipCount[2] = Integer.parseInt( paramStrings[12]);
            playerEquipCount[3] = Integer.parseInt( paramStrings[13]);
            playerEquipCount[4] = Integer.parseInt( paramStrings[14]);
            playerLastSelectIndex = Integer.parseInt( paramStrings[15]);
            playerShapeCount = Integer.parseInt(paramStrings[16] );
            
            
            result = true; 
		}
		
		return 	result;	
	}
	
	
	public void SaveGamerProfileToServer()
	{
		// 32 is only the starting capacity; the buffer grows as needed.
		StringBuffer saveBuffer = new StringBuffer(32);
		// append(byte) writes the decimal digits, so version 0 becomes "0".
		saveBuffer.append(GamerProfileSaveVersion);
	    saveBuffer.append( GamerProfileSplitChar );
	    KDate gameSystemTime = KGameEviroment.getGameSystemTime();
	    // If the date text contained '#', the split in Initialization would shift every later
	    // index and the 17-field layout would misparse.
	    saveBuffer.append(gameSystemTime.ToString());
	    saveBuffer.append( GamerProfileSplitChar );
	   
	    // Example: game level 1, level 1, skills 3, props 2, no equipment, last index 0 and shape
	    // count 0 give "0#<time>#1#1#3#3#3#2#2#2#0#0#0#0#0#0#0#". A separator also follows the
	    // last field.
	    saveBuffer.append(playerGameLevel);
        saveBuffer.append( GamerProfileSplitChar );
        saveBuffer.append(playerLevel);
        saveBuffer.append( GamerProfileSplitChar );
        
        int i = 0;
        for (i = 0; i < playerSkillCount.length; i++)
        {
            saveBuffer.append(playerSkillCount[i]);
            saveBuffer.append( GamerProfileSplitChar );
        }
        

        for (i = 0; i < playerPropCount.length; i++)
        {
            saveBuffer.append(playerPropCount[i]);
            saveBuffer.append( GamerProfileSplitChar );
        }
        

        for (i = 0; i < playerEquipCount.length; i++)
        {
            saveBuffer.append(playerEquipCount[i]);
            saveBuffer.append( GamerProfileSplitChar );
        }
        
        saveBuffer.append(playerLastSelectIndex);
        saveBuffer.append( GamerProfileSplitChar );
        
        saveBuffer.append(playerShapeCount);
        saveBuffer.append( GamerProfileSplitChar );
       
         // Stored under the same key Initialization reads with GetParam.
         SaveParam(IKGamerProfile.GamerProfileName, saveBuffer.toString() );				
		
	}	
	 
	 
	 
}
