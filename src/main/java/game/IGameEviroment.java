/*
 * Game-specific setup for the platform environment: it fixes the game id and login key, loads
 * string, path and static definition data, maps integer class codes to scene objects, and
 * downloads a battle-scene XML into tables of cannons, bullets, animations, monsters and props.
 * ConnectGameCenter drives the order: the base connection first, then the game center is created
 * and run, then InitAllSceneDate fills the tables, then the props controller is built on its own
 * scene. Static fields (the two style objects, PropsDataList, the four definition objects and
 * S_PropsControl) are shared by the whole program, while the other lists belong to one instance.
 * The loaders that fail show the error scene with code 2.
 */
package game;

import af.d2.KGameEviroment;
import af.d2.KGameObject;
import af.d2.KScene;
import af.d2.KXmlAnalyse;
import af.platform.AFCanvas;

import base.GameBaseDefine;
import base.GameLevel;
import base.Player;
import base.Skill;

import game.battlefiled.BattleFiledControl;
import game.battlefiled.BattleResourceScene;
import game.props.PropsControl;

import java.util.Vector;

import org.kxml2.io.KXmlParser;

import scene.KSceneGameLevel;

public class IGameEviroment extends sxsp.IGameEviroment{


	/**
	 * Passed to super.initEviroment; the login key below reads the id back through GameId()
	 * instead of using this constant.
	 */
	public static final int CodeGameId = 100302;///游戏ID

	public static boolean Is9Canhui = false;
	
	
	/**
	 * Both styles stay null until InitAllSceneDate reaches the GameCannonDate and GameAniDate
	 * nodes, and stay null if the load fails before them.
	 */
	public static CannonStyle cannonStyle = null;
	public static CannonAniStyle cannonAniStyle = null;
	/**
	 * Filled by InitAllSceneDate in file order; nothing here clears them, so each further call
	 * appends its records after the earlier ones.
	 */
	public Vector CannonDataList = new Vector();
	public Vector CannonAniList = new Vector();
	public Vector BulletDataList = new Vector();
	public Vector MonsterDataList = new Vector();
	/**
	 * Static, unlike the other lists, so every instance appends into the same list.
	 */
	public static Vector PropsDataList = new Vector();
	
	/**
	 * Created in ConnectGameCenter and handed to PropsControl.Initialization.
	 */
	public KScene PropsControlScene = null;

	protected String GameDefineXmlFilePath() 
	{
		return "/IGameDefine.xml";
	}
	
	/**
	 * The props controller is created only after InitAllSceneDate has filled the tables,
	 * PropsDataList included.
	 */
	public void ConnectGameCenter(){
		
		super.ConnectGameCenter();
		
		//创建游戏中心
		gameCenter = new IKSceneGameCenter();
		gameCenter.Initialization();
		gameCenter.Run();
			
			
			
		// Reads from the download path of the environment, so it runs after the game center is up;
		// its errors are caught inside, so the props setup below still runs after a failed load.
		InitAllSceneDate();
		
		PropsControlScene = new KScene();
		S_PropsControl = new PropsControl();
		S_PropsControl.Initialization(PropsControlScene);
	}
	
	
	/**
	 * With m_nCPID 7 and GameId() returning 100302, the key becomes "7,100302,YOUR_LOGIN_KEY".
	 */
	public void initEviroment( AFCanvas can )
	{	
		super.initEviroment(can , CodeGameId);
		
		m_sLoginKey = String.valueOf( m_nCPID)  + "," + (GameId()) + ","+ "YOUR_LOGIN_KEY";

	}

	//载入系统静态资源
	public void LoadEviromentConfigFile()
	{
		LoadStringResourceFromXml( "/ForestGuardians/data/IGameString.xml" , false );
		LoadPathResourceFromXml( "/ForestGuardians/data/IGamePath.xml" , false );
		// A failed static-data load shows the error scene with code 2; the string and path
		// resources loaded above are kept.
		if(!LoadGameStaticData() )
			KGameEviroment.gameEviroment().ShowKSceneGameError((byte)2);
	}
	
	public static Player playerDefineInfo = null;
	public static Skill playerSkillDefineInfo = null;
	public static GameLevel gameLevelDefineInfo = null;
	public static GameBaseDefine gameBaseDefine = null;
	
	/**
	 * The do/while(false) block serves as a breakable block: the four definitions load in order
	 * and the first LoadXml that returns false ends it. Fields assigned before the failure, and
	 * the failing one, hold the new objects; later fields keep their earlier values (null on a
	 * first run). Returns true only when all four load.
	 */
	public static boolean LoadGameStaticData()
	{
		boolean bRet = false;
		do
		{			
			playerDefineInfo = new Player();
			if(!playerDefineInfo.LoadXml())
				break;
			
			playerSkillDefineInfo = new Skill();
			if(!playerSkillDefineInfo.LoadXml())
				break;

			gameLevelDefineInfo = new GameLevel();
			if( !gameLevelDefineInfo.LoadXml() )
				break;
			
			gameBaseDefine = new GameBaseDefine();
			if (!gameBaseDefine.LoadXml())
				break;
			
			bRet = true;
		}while(false);
		
		return bRet;
	}

	
	/**
	 * Six class codes are handled here; any other code is passed to the base class, so a code
	 * listed here replaces the base class's object for that code.
	 */
	public KGameObject AllocKGameObject( int nObjectClass )
	{
		KGameObject b = null;
		switch( nObjectClass )
		{
		case 1786373151:
			b = new KSceneGameStart();
			break;
		case -510091775:
			b = new KSceneGameStartHuaWei();
			break;
		case 1875376482:
			b = new KSceneGameStartzteHuBei();
			break;
		case 1573047625:
			b = new KSceneGameLevel();
			break;
		case -1805190012:
			b= new BattleFiledControl();//战场控制中心类
			break;
		case 247749486:
			b = new BattleResourceScene();//战场资源管理
			break;
		default:
			b = super.AllocKGameObject( nObjectClass );
			break;
		}
		return b;
	}
	
	protected void InitAllSceneDate()
	{
		// A file that can't be read, or a section missing from it, shows the error scene (code 2),
		// as a static-data failure does. The lists keep whatever was read before the failure.
		try {
			// The path is appended to the download HTTP path, so the file is fetched over the
			// network, not from the jar.
			String sName = "/ForestGuardians/data/GameFightScene.xml";
			KXmlParser parser = KXmlAnalyse.LoadXmlFromNet(KGameEviroment
					.gameEviroment().DownloadHttpPath()
					+ sName);
			// KXmlParser is a forward-only pull parser, so the sections must appear in this order:
			// cannon, bullet, animation, monster, props. A missing required section throws to the
			// catch below.
			if(!KXmlAnalyse.LocationXmlNode(parser, "GameCannonDate"))
				throw new Exception();
			cannonStyle = new CannonStyle();
			// The attribute names are read exactly as they appear in the XML, for example "tyle"
			// into style.
			cannonStyle.style = KXmlAnalyse.GetXmlNodeAttributeInt(parser,
					"tyle");
			cannonStyle.maxLevel = KXmlAnalyse.GetXmlNodeAttributeInt(parser,
					"maxLevel");
			cannonStyle.posx1 = KXmlAnalyse.GetXmlNodeAttributeInt(parser,
					"posx1");
			cannonStyle.posy1 = KXmlAnalyse.GetXmlNodeAttributeInt(parser,
					"posy1");
			cannonStyle.posx2 = KXmlAnalyse.GetXmlNodeAttributeInt(parser,
					"posx2");
			cannonStyle.posy2 = KXmlAnalyse.GetXmlNodeAttributeInt(parser,
					"posy2");
			cannonStyle.posx3 = KXmlAnalyse.GetXmlNodeAttributeInt(parser,
					"posx3");
			cannonStyle.posy3 = KXmlAnalyse.GetXmlNodeAttributeInt(parser,
					"posy3");
			cannonStyle.posx4 = KXmlAnalyse.GetXmlNodeAttributeInt(parser,
					"posx4");
			cannonStyle.posy4 = KXmlAnalyse.GetXmlNodeAttributeInt(parser,
					"posy4");
			cannonStyle.move = KXmlAnalyse
					.GetXmlNodeAttributeInt(parser, "move");
			// Each pass builds one CannonDate from the current CannonItem node; isMax is not read
			// and stays 0.
			while (KXmlAnalyse.LocationXmlNode(parser, "CannonItem",
					"GameCannonDate")) {
				CannonDate can = new CannonDate();
				can.ID = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "ID");
				can.name = KXmlAnalyse.GetXmlNodeAttributeValue(parser, "name");
				can.ATK = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "ATK");
				can.Fre = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "Fre");
				can.Range = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "Range");
				can.bulletNum = KXmlAnalyse.GetXmlNodeAttributeInt(parser,
						"bulletNum");
				can.bulletTyle = KXmlAnalyse.GetXmlNodeAttributeInt(parser,
						"bulletTyle");
				can.useMoney = KXmlAnalyse.GetXmlNodeAttributeInt(parser,
						"useMoney");
				can.offsetX = KXmlAnalyse.GetXmlNodeAttributeInt(parser,
						"offsetX");
				can.offsetY = KXmlAnalyse.GetXmlNodeAttributeInt(parser,
						"offsetY");
				can.atkstar = KXmlAnalyse.GetXmlNodeAttributeInt(parser,
						"atkstar");
				can.rangestar = KXmlAnalyse.GetXmlNodeAttributeInt(parser,
						"rangestar");
				can.HZtime = KXmlAnalyse.GetXmlNodeAttributeInt(parser,
						"HZtime");
				can.Layer = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "layer");
				CannonDataList.addElement(can);
			}
			if(!KXmlAnalyse.LocationXmlNode(parser, "GameBulletDate"))
				throw new Exception();
			// Bullet records leave goldID, Img, aniDirectionFrames and ATK unset, so they hold 0
			// or null.
			while (KXmlAnalyse.LocationXmlNode(parser, "BulletItem",
					"GameBulletDate")) {
				BulletDate bullet = new BulletDate();
				bullet.ID = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "ID");
				bullet.moveTyle = KXmlAnalyse.GetXmlNodeAttributeInt(parser,
						"moveTyle");
				bullet.speed = KXmlAnalyse.GetXmlNodeAttributeInt(parser,
						"speed");
				bullet.name = KXmlAnalyse.GetXmlNodeAttributeValue(parser,
						"name");
				bullet.path = KXmlAnalyse
						.GetXmlNodeAttributeValue(parser, "path");
				bullet.DeadImg = KXmlAnalyse.GetXmlNodeAttributeValue(parser,
						"DeadImg");
				bullet.islocal = KXmlAnalyse.GetXmlNodeAttributeInt(parser,
						"islocal");
				bullet.isforcelocal = KXmlAnalyse.GetXmlNodeAttributeInt(
						parser, "isforcelocal");
				bullet.isAtm = KXmlAnalyse
						.GetXmlNodeAttributeInt(parser, "isAtm");
				bullet.imageRow = KXmlAnalyse.GetXmlNodeAttributeInt(parser,
						"iRow");
				bullet.imageCol = KXmlAnalyse.GetXmlNodeAttributeInt(parser,
						"iCol");
				bullet.imageDeadRow = KXmlAnalyse.GetXmlNodeAttributeInt(
						parser, "dRow");
				bullet.imageDeadCol = KXmlAnalyse.GetXmlNodeAttributeInt(
						parser, "dCol");
				bullet.isAutoDel = KXmlAnalyse.GetXmlNodeAttributeInt(parser,
						"isAutoDel");
				bullet.baseTime = KXmlAnalyse.GetXmlNodeAttributeInt(parser,
						"baseTime");
				bullet.time = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "Time");
				bullet.DeadTime = KXmlAnalyse.GetXmlNodeAttributeInt(parser,
						"DeadTime");
				bullet.Layer = KXmlAnalyse
						.GetXmlNodeAttributeInt(parser, "Layer");
				bullet.topY = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "topY");
				BulletDataList.addElement(bullet);
			}
			if(!KXmlAnalyse.LocationXmlNode(parser, "GameAniDate"))
				throw new Exception();
			// The animation section's own attributes are read before its GameAni children,
			// matching the order the parser meets them.
			cannonAniStyle = new CannonAniStyle();
			cannonAniStyle.style = KXmlAnalyse.GetXmlNodeAttributeInt(parser,
					"tyle");
			cannonAniStyle.styleClass = KXmlAnalyse.GetXmlNodeAttributeInt(
					parser, "tyleclass");
			while (KXmlAnalyse.LocationXmlNode(parser, "GameAni", "GameAniDate")) {
				CannonAni ani = new CannonAni();
				ani.name = KXmlAnalyse.GetXmlNodeAttributeValue(parser, "name");
				ani.path = KXmlAnalyse.GetXmlNodeAttributeValue(parser, "path");
				ani.row = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "row");
				ani.col = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "col");
				ani.frames = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "frames");
				ani.maxFrame = KXmlAnalyse.GetXmlNodeAttributeInt(parser,
						"maxFrame");
				ani.time = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "time");
				ani.islocal = KXmlAnalyse.GetXmlNodeAttributeInt(parser,
						"islocal");
				CannonAniList.addElement(ani);
			}

            //怪物数据添加
            while(KXmlAnalyse.LocationXmlNode(parser,"MonsterItem","GameMonsterData")){
                MonsterData monsterData = new MonsterData();

                monsterData.Name = KXmlAnalyse.GetXmlNodeAttributeValue(parser, "Name");
                monsterData.Id = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "Id");
                monsterData.AttackPower = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "AttackPower");
                monsterData.AttackDelayTime = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "AttackDelayTime");
                monsterData.MoveSpeed = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "MoveSpeed");
                monsterData.Life = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "Life");
                monsterData.AwardString = KXmlAnalyse.GetXmlNodeAttributeValue(parser, "AwardString");
                monsterData.SunValue = KXmlAnalyse.GetXmlNodeAttributeInt(parser,"SunValue");
                // The raw award string is kept and also split on commas, so "3,5" gives {"3","5"};
                // a null AwardString would throw a NullPointerException in SetMonsterAwardItem,
                // which the catch turns into the error scene.
                monsterData.AwardItem = SetMonsterAwardItem(monsterData.AwardString,",");
                monsterData.FireCenterX = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "FireCenterX");
                monsterData.FireCenterY = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "FireCenterY");

                // Each monster gets its own Vector, and the inner loop reads only the
                // MonsterSpiritsPathItem children of the current MonsterItem.
                monsterData.MonsterSpiritsPathItem = new Vector();
                //获取子节点数据
                while (KXmlAnalyse.LocationXmlNode(parser,"MonsterSpiritsPathItem","MonsterItem"))
                {
                    MonsterSpiritsData path = new MonsterSpiritsData();

                    path.Name = KXmlAnalyse.GetXmlNodeAttributeValue(parser, "Name");
                    path.SpiritId = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "SpiritId");
                    path.SpiritPath = KXmlAnalyse.GetXmlNodeAttributeValue(parser, "SpiritPath");
                    path.Row = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "Row");
                    path.Col = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "Col");
                    path.Frame = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "Frame");
                    path.Time = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "Time");

                    monsterData.MonsterSpiritsPathItem.addElement(path);

                }

                MonsterDataList.addElement(monsterData);
            }

            //道具数据添加
            while(KXmlAnalyse.LocationXmlNode(parser,"PropsItem","GamePropsData")) {
                PropsData propsData = new PropsData();

                propsData.Name = KXmlAnalyse.GetXmlNodeAttributeValue(parser, "Name");
                propsData.PropIndex = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "PropIndex");
                propsData.Id = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "Id");
                propsData.PropIconPath = KXmlAnalyse.GetXmlNodeAttributeValue(parser, "PropIconPath");
                propsData.Explain = KXmlAnalyse.GetXmlNodeAttributeValue(parser, "Explain");
                propsData.PropPower = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "PropPower");
                propsData.AttackRange = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "AttackRange");


                propsData.PropsSpiritsPathItem = new Vector();
                //获取子节点数据
                while (KXmlAnalyse.LocationXmlNode(parser, "PropsSpiritsPathItem", "PropsItem")) {
                    PropsSpiritsData propsSpiritsData = new PropsSpiritsData();

                    propsSpiritsData.Name = KXmlAnalyse.GetXmlNodeAttributeValue(parser, "Name");
                    propsSpiritsData.SpiritId = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "SpiritId");
                    propsSpiritsData.SpiritPath = KXmlAnalyse.GetXmlNodeAttributeValue(parser, "SpiritPath");
                    propsSpiritsData.Row = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "Row");
                    propsSpiritsData.Col = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "Col");
                    propsSpiritsData.Frame = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "Frame");
                    propsSpiritsData.Time = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "Time");
                    propsSpiritsData.OverKeepTime = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "OverKeepTime");
                    propsSpiritsData.MoveSpeed = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "MoveSpeed");
                    propsSpiritsData.FireDelayTime = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "FireDelayTime");


                    propsData.PropsSpiritsPathItem.addElement(propsSpiritsData);

                }

                PropsDataList.addElement(propsData);
            }


		} catch ( Exception e) {
			// Records read before the failure stay in the lists, so they may be only partly
			// filled.
			e.printStackTrace();
			KGameEviroment.gameEviroment().ShowKSceneGameError((byte)2);
		}
	}

	
	/**
	 * Inner (non-static) classes, so each instance is tied to the IGameEviroment that made it;
	 * cannonStyle is static yet holds such an instance.
	 */
	public class CannonStyle {
		public int maxLevel;
		public int style;
		public int posx1;
		public int posy1;
		public int posx2;
		public int posy2;
		public int posx3;
		public int posy3;
		public int posx4;
		public int posy4;
		public int move;
		
	}

	public class CannonAniStyle {
		public int style;
		public int styleClass;
		
	}

	public class CannonDate {
		public int ID;
		public int isMax;
		public String name;
		public int ATK;
		public int Fre;
		public int Range;
		public int bulletNum;
		public int bulletTyle;
		public int useMoney;
		public int offsetX;
		public int offsetY;
		public int atkstar;
		public int rangestar;
		public int HZtime;
		public int Layer;
	}

	/**
	 * One animation entry from a GameAni node, with sprite-sheet rows and columns, frame counts
	 * and timing.
	 */
	public class CannonAni 
	{
		public String name;
		public String path;
		public int row;
		public int col;
		public int frames;
		public int maxFrame;
		public int time;
		public int islocal;
	}

	public class BulletDate
	{
		public int ID;
		public int goldID;
		public String Img;
		public int moveTyle;
		public int speed;
		public String path;
		public String name;
		public String DeadImg;
		public int islocal;
		public int isforcelocal;
		public int isAtm;
		public int aniDirectionFrames;
		public int imageRow;
		public int imageCol;
		public int imageDeadRow;
		public int imageDeadCol;
		public int isAutoDel;
		public int baseTime;
		public int time;
		public int DeadTime;
		public int Layer;
		public int topY;
		public int ATK;
	}

	/**
	 * AwardString holds the raw text and AwardItem the pieces split from it;
	 * MonsterSpiritsPathItem holds MonsterSpiritsData records.
	 */
	public class  MonsterData
    {
        public String Name;
        public int Id;
        public int AttackPower;
        public int AttackDelayTime;				//攻击延迟时间
        public int MoveSpeed;
        public int Life;
        public String AwardString;
        public int SunValue;
        public String[] AwardItem;
        public int FireCenterX;
        public int FireCenterY;
        public Vector MonsterSpiritsPathItem;
    }

	public class  MonsterSpiritsData
    {
        public String Name;
        public int SpiritId;
        public String SpiritPath;
        public int Row;
        public int Col;
        public int Frame;
        public int Time;
    }

    /**
     * PropsSpiritsPathItem holds PropsSpiritsData records read from the PropsItem's children.
     */
    public class  PropsData
    {
		public String Name;
		public int PropIndex;
		public int Id;
		public String PropIconPath;
		public String Explain;
		public int PropPower;
		public int AttackRange;
		public Vector PropsSpiritsPathItem;

	}

	public class  PropsSpiritsData
	{
		public String Name;
		public int SpiritId;
		public String SpiritPath;
		public int Row;
		public int Col;
		public int Frame;
		public int Time;
		public int OverKeepTime;
		public int MoveSpeed;
		public int FireDelayTime;
	}

    /**
     * Splits str on the separator chuo, keeping empty pieces. Trace of "a,b,,c": end=1 adds "a",
     * begin=2, end=3 adds "b", begin=4, end=4 adds "", begin=5, end=-1 ends the loop, and the tail
     * adds "c", giving {"a","b","","c"}. A trailing separator gives a final "" ("a," gives
     * {"a",""}); no separator gives a one-element array holding str, so "" gives {""}.
     */
    public String[] SetMonsterAwardItem(String str,String chuo)
    {
        Vector vec = new Vector();
        // This one-element array is returned only when no separator is found; otherwise it is
        // replaced by the sized array.
        String[] result = new String[1];
        int begin = 0;
        int end = str.indexOf(chuo);
        if(end != -1)
        {

            while (end < str.length() && end != -1)
            {
                vec.addElement(str.substring(begin, end));
                begin = end + chuo.length();
                // The search resumes just past the separator found, so a multi-character separator
                // is never matched inside itself.
                end = str.indexOf(chuo, end + chuo.length());
            }

            // The text after the last separator is always added, even when it is empty.
            vec.addElement(str.substring(begin));

            result = new String[vec.size()];
            for (int i = 0; i < vec.size(); i++)
            {
                result[i] = (String)vec.elementAt(i);
            }

        }
        else
        {
            result[0] = str;
        }
        return result;
    }
	
	/**
	 * Forwards the three values unchanged to GameLog on the game center from getGameCenter, cast
	 * to sxsp.IKSceneGameCenter.
	 */
	public static void GameLog( int nGameLogID , String GameName , int value )
	{
		((sxsp.IKSceneGameCenter)getGameCenter()).GameLog(nGameLogID , GameName , value);
	}
	
	/**
	 * Null until ConnectGameCenter runs; each call to ConnectGameCenter replaces it with a new
	 * controller.
	 */
	public static PropsControl S_PropsControl = null;

}
