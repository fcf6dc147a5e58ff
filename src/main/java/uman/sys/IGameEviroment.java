/*
 * Sets up this game's environment on top of sxsp.IGameEviroment. initEviroment runs the base
 * setup, builds the login key and loads the string and path tables from XML. ConnectGameCenter
 * starts the game center and the background music, and LoadGameStaticData fills the shared static
 * definition tables. AllocKGameObject turns numeric class ids into this game's scenes, and GameLog
 * forwards log entries to the game center.
 */
package uman.sys;

import af.d2.KGameObject;
import af.platform.AFCanvas;

import uman.base.Equip;
import uman.base.GameBaseDefine;
import uman.base.GameLevel;
import uman.base.Player;
import uman.base.Prop;
import uman.base.Skill;
import uman.scene.GameLevelFace.GameLevelFaceScene;
import uman.scene.GameStart;
import uman.scene.MusicPlayer;
import uman.scene.battle.BattleResourceScene;
import uman.scene.battle.BattleScene;

public class IGameEviroment extends sxsp.IGameEviroment  {
	
	/**
	 * Shared definition tables filled by LoadGameStaticData. They stay null until it runs, and
	 * IKGamerProfile reads playerDefineInfo when it creates a new player.
	 */
	public static Player playerDefineInfo = null;
	public static Skill playerSkillDefineInfo = null;
	public static GameLevel gameLevelDefineInfo = null;
	public static GameBaseDefine gameBaseDefine = null;
	public static Prop gameProp = null;
	public static Equip gameEquip = null;
	

	protected String GameDefineXmlFilePath()
	{
		return  "/IGameDefine.xml";
	}

	public void initEviroment(AFCanvas  afcanvas)
	{
		super.initEviroment(afcanvas);
		 // 修改为你自己游戏的Login Key
        m_sLoginKey = m_nCPID + "," + GameId() + "," + "YOUR_LOGIN_KEY";
        
 
        LoadStringResourceFromXml("/Ultraman/data/IGameString.xml", false);
        LoadPathResourceFromXml("/Ultraman/data/IGamePath.xml", false);
        
	}

	public void ConnectGameCenter()
	{
		gameCenter = new IKSceneGameCenter();
		gameCenter.Initialization();
		gameCenter.Run();
		MusicPlayer backMusicPlayer = new MusicPlayer();
		backMusicPlayer.Initialization();
		backMusicPlayer.Run();
		backMusicPlayer.SetBackMusic("/sound/backmusic.wav");
	}
	
	/**
	 * Loads the six tables in a fixed order and returns false at the first LoadXml failure. Tables
	 * before the failure are already replaced, and later ones keep their previous values.
	 */
	public static boolean LoadGameStaticData()
	{
		boolean bsuccess = false;
		
		playerDefineInfo = new Player();
		
		if(playerDefineInfo.LoadXml() == false)
		{
			return bsuccess;
		}
		
		playerSkillDefineInfo = new Skill();
		if(playerSkillDefineInfo.LoadXml() == false)
		{
			return bsuccess;
		}
		
		gameLevelDefineInfo = new GameLevel();
		
		if(gameLevelDefineInfo.LoadXml() == false)
		{
			return bsuccess;
		}
		
		gameBaseDefine = new GameBaseDefine();
		if(gameBaseDefine.LoadXml() == false)
		{
			return bsuccess;
		}
		
		gameProp = new Prop();
		if(gameProp.LoadXml() == false)
		{
			return bsuccess;
		}
		
		gameEquip = new Equip();
		if(gameEquip.LoadXml() == false)
		{
			return bsuccess;
		}
		
		
		bsuccess = true;
		
		return bsuccess;
	}
	
	public KGameObject AllocKGameObject(int classid)
	{	KGameObject gameobject = null;
		// Any id not matched here goes to the superclass, so only these four ids create this
		// game's scenes.
		switch (classid)
		{
		case 1786373151:
			gameobject = new GameStart();
			break;
		case 1573047625:
			gameobject = new GameLevelFaceScene();
			break;
			
		case 247749486:
			gameobject = new BattleResourceScene();
			break;
		case -1805190012:
			gameobject = new BattleScene();
			break;
		default:
			gameobject= super.AllocKGameObject(classid);
		}
		return gameobject;	
	}
	
	
    public static void GameLog(int sub_channel,String data,int logsize)
    {
    // Throws ClassCastException if the game center is not an sxsp.IKSceneGameCenter.
    sxsp.IKSceneGameCenter ukskg = (sxsp.IKSceneGameCenter)getGameCenter();
    ukskg.GameLog(sub_channel, data, logsize);
    
    }
}
