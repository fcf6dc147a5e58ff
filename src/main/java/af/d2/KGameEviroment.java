/*
 * Holds the game's global runtime setup: static flags, screen and network settings, string tables
 * and one shared random source, plus helpers that build and show error, loading and dialog scenes
 * and that map XML attribute strings to numeric codes. initEviroment drives startup: it creates
 * the object factory, loads the string resources, and then ReadGameDefineInfo fills the settings
 * from the define XML before the viewport is sized. The static accessors reach the live instance
 * through MainMidlet.theApp.mainCanvas, so they work only once that chain is set. AllocKGameObject
 * and ReadXmlKGameObject share a one-entry cache of the last factory element looked up.
 */
package af.d2;

import af.d2.Common.KDate;
import af.d2.Common.KString;
import af.d2.Common.KStringTable;
import af.d2.factory.KFactoryElement;
import af.d2.factory.KGameObjectFactory;
import af.d2.method.KMethodAutoLayer;
import af.d2.sp.KGamerProfile;
import af.d2.sp.KSceneGameCenter;
import af.platform.AFCanvas;
import af.platform.AFGraphics;

import java.util.Random;

import org.kxml2.io.KXmlParser;

public class KGameEviroment {
	/**
	 * Error ids that GetGameErrorString maps to entries of the string table; any other id yields
	 * an empty string.
	 */
	public static final byte GameError_Unknow = 0;
	public static final byte GameError_Net = 1;
	public static final byte GameError_GameStart = 2;
	public static final byte GameError_NetDisconnect = 3;

	/// <summary>获取引擎版本</summary>
	/// <returns>引擎版本</returns>
	public String EngineVirsion() {
		return "2.91";
	}

	/// <summary>游戏是否是开发版本</summary>
	public static boolean    IsEviromentDevelop          = false;
	/**
	 * These flags, and the volume, intensity, platform and pay item values below, are overwritten
	 * by ReadGameDefineInfo from root attributes of the define XML, where only the value 1 turns a
	 * flag on.
	 */
	public static boolean    IsEviromentDebug            = false;
	public static boolean    IsForceLocal                = false;
	public static boolean    IsMute                      = false;
	public static boolean    IsDevelopAccount            = false;
	/**
	 * Written only through SetLastError, together with LastErrorString.
	 */
	public static byte       LastErrorHandleType;
	public static String     LastErrorString;
	/**
	 * When the BaseDefine node sets autofullscreen to 1, initEviroment replaces the configured
	 * width and height with the canvas size.
	 */
	public boolean           AutoFullScreen              = false;
	public byte              ScreenFix                   = 1;
	/**
	 * Seeded with the start time, so the sequence differs between runs; all callers share this one
	 * instance through getGameRand.
	 */
	private static Random    GameRandom                  = new Random(System.currentTimeMillis());
	/**
	 * Defaults stay in force until the define XML is read, and the catch in ReadGameDefineInfo
	 * restores them if reading fails.
	 */
	protected int            currentScreenWidth          = 640;
	protected int            currentScreenHeight         = 530;
	protected int            currentFrameRate            = 15;
	public static int gameVolume=100;//软件音量
	public static int intensity = 0;
	public static int Platform=0;
	public static int m_DefaultPayItem = 0;
	public static final byte ResourceDownloadMode_Http   = 0;          //http方式
	public static final byte ResourceDownloadMode_GetPng = 1;        //使用现在的getpng
	/**
	 * ReadGameDefineInfo always sets this to ResourceDownloadMode_Http.
	 */
	public static   byte ResourceDownloadMode = 0;
    /**
     * Set from the Input node's mode attribute: iptv gives 0, android 1, commoncom 2, yskbcom 3;
     * any other text leaves the previous value.
     */
    public static byte InputMode = 1;
	/**
	 * Serial port settings, replaced by the com, bitrate and comframe attributes of the Input
	 * node.
	 */
	public static String    ComMode_ComName  = "/dev/ttyS2";
	public static int       ComMode_BitRate  = 9600;
	public static int       ComMode_Frame  = 30;
	protected String         currentDownloadHttpPath;
	protected String         currentGameCenterIp;
	protected int            currentGameCenterPort;
	protected String         currentGameCenterCertificate;
	protected int            currentGameId;
	protected String         currentGamerID;
	protected String CPLoginKey;
	protected KSceneGameCenter gameCenter                = null;
	protected KGameObjectFactory gameObjectFactory       = null;
	public static KGameRepaintSignal repaintSignal       = new KGameRepaintSignal();
	public int screenWidth() { return currentScreenWidth; }
	public int screenHeight() { return currentScreenHeight; }
	public static int SCREEN_WIDTH() { return AFCanvas.SCREEN_WIDTH; }
	public static int SCREEN_HEIGHT() { return AFCanvas.SCREEN_HEIGHT; }
	public static int VIEW_WIDTH() { return AFCanvas.VIEW_WIDTH; }
	public static int VIEW_HEIGHT() { return AFCanvas.VIEW_HEIGHT; }
	public int FrameRate() { return currentFrameRate; }
	public String DownloadHttpPath() { return currentDownloadHttpPath; }
	public int GameId() { return currentGameId; }
	public String GameCenterServerIp() { return currentGameCenterIp; }
	public int GameCenterServerPort() { return currentGameCenterPort; }
	public String GameCenterCertificate() { return currentGameCenterCertificate; }
	public String CurrentGamerID() { return currentGamerID; }
	public String getCPLoginKey() {
		return CPLoginKey;
	}
	
	/**
	 * Printing happens only when the define XML marked the build as develop; before
	 * ReadGameDefineInfo runs, nothing is printed.
	 */
	public static void DebugLog(String s) {
		if (IsEviromentDevelop == true)
			System.out.println(s);
	}

	public static void DebugErr(String s) {
		if (IsEviromentDevelop == true)
			System.out.println(s);
	}

	/**
	 * Reads and writes the date kept by the main canvas, so MainMidlet.theApp and its mainCanvas
	 * must already exist.
	 */
	public static KDate getGameSystemTime() {
		return theApp().mainCanvas.gameSystemDate.GetDate();
	}

	public static void setGameSystemTime(KDate date) {
		MainMidlet.theApp.mainCanvas.gameSystemDate.SetDate(date);
	}

	public static final MainMidlet theApp() {
		return MainMidlet.theApp;
	}

	public static final KMainCanvas mainCanvas() {
		return MainMidlet.theApp.mainCanvas;
	}

	/**
	 * Returns the instance held by the main canvas, which is the one initEviroment filled; the
	 * static helpers below go through it.
	 */
	public static final KGameEviroment gameEviroment() {
		return MainMidlet.theApp.mainCanvas.gameEviroment;
	}

	public static final Random getGameRand() {
		return GameRandom;
	}

	//----------------------------------------------------------------------------------------------------------
	public static KStringTable gameStringTable                           = new KStringTable();
	public static KStringTable gamePathTable                             = new KStringTable();

	public static void LoadStringResourceFromXml(String filePath, boolean isLocalPath) {
		gameStringTable.LoadStringResourceFromXml(filePath, isLocalPath);
	}

	public static void AddStringResource(int id, final String str) {
		gameStringTable.AddStringResource(id, str);
	}

	public static String FindResourceString(int id) {
		return gameStringTable.FindString(id);
	}

	public static void LoadPathResourceFromXml(String filePath, boolean isLocalPath) {
		gameStringTable.LoadStringResourceFromXml(filePath, isLocalPath);
	}

	public static void AddPathResource(int id, final String str) {
		gameStringTable.AddStringResource(id, str);
	}

	public static String FindResourcePath(int id) {
		return gameStringTable.FindString(id);
	}

	//----------------------------------------------------------------------------------------------------------
	public static long currentTimeMillis = 0;

	/**
	 * Startup order matters: the factory must exist before any object is allocated, and the string
	 * table must be loaded before ReadGameDefineInfo, because GameDefineXmlFilePath resolves its
	 * file through FindResourcePath.
	 */
	public void initEviroment(AFCanvas mainCanvas) {
		try {
			gameObjectFactory = new KGameObjectFactory();
			gameObjectFactory.Initialization();

			LoadStringResourceFromXml("/GameString.xml", true);
			LoadPathResourceFromXml("/GamePath.xml", true);

			// A missing or unreadable define file turns into an exception so that startup falls
			// into the error path below.
			if (ReadGameDefineInfo() == false)
				throw (new Exception());

			if (IsEviromentDevelop)
				AFGraphics.IsDrawRepaintRect = true;
			if (AutoFullScreen) {
				currentScreenWidth = mainCanvas.getWidth();
				currentScreenHeight = mainCanvas.getHeight();
			}

			// Screen and view get the same size here; KMethodAutoLayer.Layer_MaxY is tied to the
			// screen height.
			AFCanvas.initViewPort(screenWidth(), screenHeight(), screenWidth(), screenHeight());
			KMethodAutoLayer.Layer_MaxY = screenHeight();
		}
		catch (Exception ex) {
			// The viewport is still set up on failure, using the defaults or whatever
			// ReadGameDefineInfo left, so that the error scene can be placed on screen.
			AFCanvas.initViewPort(screenWidth(), screenHeight(), screenWidth(), screenHeight());
			ShowKSceneGameError(GameError_GameStart);
		}
	}

	//----------------------------------------------------------------------------------------------------------
	protected String GetGameErrorString(byte errorId) {
		// The error text comes from the loaded string table, so it can only be found after
		// initEviroment has loaded GameString.xml.
		String sError = null;
		switch (errorId) {
			case GameError_Net:
				sError = FindResourceString(2103527999);
				break;
			case GameError_GameStart:
				sError = FindResourceString(67789349);
				break;
			case GameError_Unknow:
				sError = FindResourceString(-1699468556);
				break;
			case GameError_NetDisconnect:
				sError = FindResourceString(-1569975968);
				break;
			default:
				sError = "";
		}
		return sError;
	}

	/**
	 * Returns 1 for every error id; because the method is protected, a subclass can choose another
	 * handling type per id.
	 */
	protected byte GetGameErrorHandleType(byte errorId) {
		return 1;
	}

	public final void ShowKSceneGameError() {
		ShowKSceneGameError(GameError_Unknow);
	}

	public final void ShowKSceneGameError(byte errorId) {
		this.ShowKSceneGameError(GetGameErrorString(errorId), GetGameErrorHandleType(errorId));
	}

	/**
	 * Centres a 400 by 100 window; on a 640 by 530 screen it sits at x = (640 - 400) / 2 = 120 and
	 * y = (530 - 100) / 2 = 215.
	 */
	public KSceneGameError AllocKSceneGameError() {
		return new KSceneGameError((SCREEN_WIDTH() - 400) / 2, (SCREEN_HEIGHT() - 100) / 2, 400, 100);
	}

	/**
	 * The window gets layer 10000, above the 9999 used for the loading scene, and is initialized
	 * before its text is set and before it is shown and run.
	 */
	public final void ShowKSceneGameError(String sError, byte sceneHandleType) {
		KSceneGameError ErrorWnd = AllocKSceneGameError();
		ErrorWnd.setLayer(10000);
		ErrorWnd.Initialization();
		ErrorWnd.SetErrorString(sError, sceneHandleType);
		ErrorWnd.Show();
		ErrorWnd.Run();
	}

	/**
	 * Only records the message and handling type; nothing is displayed here.
	 */
	public static void SetLastError(String err, byte handleType) {
		LastErrorString = err;
		LastErrorHandleType = handleType;
	}

	/**
	 * Behaves exactly like SetLastError whatever the value of IsEviromentDevelop.
	 */
	public static void DevelopSetLastError(String err, byte handleType) {
		SetLastError(err, handleType);
	}

	/**
	 * Centres a 200 by 100 window; on a 640 by 530 screen it lands at x = 220 and y = 215.
	 */
	public KSceneLoading AllocKSceneLoading() {
		return new KSceneLoading((SCREEN_WIDTH() - 200) / 2, (SCREEN_HEIGHT() - 100) / 2, 200, 100);
	}

	public final KSceneLoading ShowKSceneLoading() {
		KSceneLoading Loading = AllocKSceneLoading();
		Loading.setLayer(9999);
		Loading.Initialization();
		Loading.Show();
		Loading.Run();
		return Loading;
	}
	public static int BackSceneId = 0;

	/**
	 * BackSceneId is stored before the loading scene opens, and the id is resolved through the
	 * resource table into the path that LoadingScene loads nextScene from.
	 */
	public static void ShowKSceneLoading(int id, int backId, KScene nextScene) {
		BackSceneId = backId;
		KSceneLoading theLoading = gameEviroment().ShowKSceneLoading();
		if (theLoading != null) {
			theLoading.LoadingScene(nextScene, gameEviroment().FindResourcePath(id), false, true, true);
		}
	}

	/**
	 * The dialog XML is fetched from DownloadHttpPath plus xmlName; the method returns true only
	 * when the download gives a parser and the dialog then reaches status 5, after which it is
	 * initialized, run and shown.
	 */
	public static boolean OpenKSceneDialogQuestionCommon(KSceneDialogQuestionCommon dlg,String xmlName) {
		boolean result = false;
		KXmlParser parser = KXmlAnalyse.LoadXmlFromNet(gameEviroment().DownloadHttpPath() + xmlName);
		if (parser != null) {
			dlg.NoThreadInitializationAllLocal(parser);

			if (dlg.SceneStatus == 5) {
				dlg.Initialization();
				dlg.Run();
				dlg.Show();
			}else{
				return result;
			}

			result = true;
		}

		return result;
	}


	//----------------------------------------------------------------------------------------------------------
	protected boolean ReadGameDefineInfo() {
		// Reads the define XML in this order: root attributes, then the BaseDefine, GameCenter,
		// HttpDefine and Input nodes; it returns true only when every step completes without an
		// exception.
		boolean result = false;
		try {
			String tempString = null;

			KXmlParser parser = KXmlAnalyse.LoadXmlFromResource(GameDefineXmlFilePath());
			if (parser != null) {
				KXmlAnalyse.LocationXmlRoot(parser);
				// tempString is null at each of these points, so every flag is simply its root
				// attribute compared with 1.
				IsEviromentDevelop = tempString == null ? KXmlAnalyse.GetXmlNodeAttributeInt(parser, "develop") == 1 : Integer.parseInt(tempString) == 1;
				tempString = null;
				IsEviromentDebug = tempString == null ? KXmlAnalyse.GetXmlNodeAttributeInt(parser, "debug") == 1 : Integer.parseInt(tempString) == 1;
				tempString = null;
				IsForceLocal = tempString == null ? KXmlAnalyse.GetXmlNodeAttributeInt(parser, "forcelocal") == 1 : Integer.parseInt(tempString) == 1;
				tempString = null;
				IsMute = tempString == null ? KXmlAnalyse.GetXmlNodeAttributeInt(parser, "mute") == 1 : Integer.parseInt(tempString) == 1;
				tempString = null;
				IsDevelopAccount = tempString == null ? KXmlAnalyse.GetXmlNodeAttributeInt(parser, "developaccount") == 1 : Integer.parseInt(tempString) == 1;

				gameVolume=KXmlAnalyse.GetXmlNodeAttributeInt(parser,"SoundVolume");
				intensity=KXmlAnalyse.GetXmlNodeAttributeInt(parser,"intensity");
				Platform=KXmlAnalyse.GetXmlNodeAttributeInt(parser,"Platform");
				m_DefaultPayItem = KXmlAnalyse.GetXmlNodeAttributeInt(parser,"DefaultPayItem");

				// The BaseDefine values replace the defaults 640, 530 and 15 set on the fields.
				KXmlAnalyse.LocationXmlNode(parser, "BaseDefine");
				AutoFullScreen = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "autofullscreen") == 1;
				currentScreenWidth = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "screenwidth");
				currentScreenHeight = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "screenheight");
				currentFrameRate = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "framerate");

				// Sets both ScreenFix and AFCanvas.SCREEN_FIX_TYPE: center gives 0 and full gives
				// 1, while any other text leaves both unchanged.
				tempString = KXmlAnalyse.GetXmlNodeAttributeValue(parser, "screenfix");
				if (tempString.equals("center")) {
					ScreenFix = 0;
					AFCanvas.SCREEN_FIX_TYPE = 0;
				}
				else {
					if (tempString.equals("full")) {
						ScreenFix = 1;
						AFCanvas.SCREEN_FIX_TYPE = 1;
					}
				}

				// The game id, server address, certificate, gamer id and CPLoginKey read here are
				// served by the getters above.
				KXmlAnalyse.LocationXmlNode(parser, "GameCenter");
				currentGameId = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "gameid");
				currentGameCenterIp = KXmlAnalyse.GetXmlNodeAttributeValue (parser, "connectip");
				currentGameCenterPort = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "connectport");
				currentGameCenterCertificate = KXmlAnalyse.GetXmlNodeAttributeValue(parser, "certificate");
				currentGamerID = KXmlAnalyse.GetXmlNodeAttributeValue(parser, "gamerid");
                CPLoginKey = KXmlAnalyse.GetXmlNodeAttributeValue(parser, "CPLoginKey");



				KXmlAnalyse.LocationXmlNode(parser, "HttpDefine");
				tempString = null;
				// tempString is null here, so the download path is always the filedownloadpath
				// attribute, unless forcelocal replaces it with an empty string just below.
				currentDownloadHttpPath = tempString == null ? KXmlAnalyse.GetXmlNodeAttributeValue(parser, "filedownloadpath") : null;
				if (IsForceLocal == true) {
					currentDownloadHttpPath = "";
				}

				// With tempString null this always selects ResourceDownloadMode_Http.
				tempString = null;
				ResourceDownloadMode =  (tempString == null ?
										 KGameEviroment.ResourceDownloadMode_Http :
										 (byte)Integer.parseInt(tempString));

                KXmlAnalyse.LocationXmlNode(parser, "Input");
                tempString = KXmlAnalyse.GetXmlNodeAttributeValue(parser, "mode");
                if (tempString.equals("iptv")) {
                    InputMode = 0;
                }else if (tempString.equals("android")) {
                    InputMode = 1;
                }else if (tempString.equals("commoncom")) {
                    InputMode = 2;
                }else if (tempString.equals("yskbcom")) {
                    InputMode = 3;
                }

				ComMode_ComName = KXmlAnalyse.GetXmlNodeAttributeValue(parser, "com");
				ComMode_BitRate = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "bitrate") ;
				ComMode_Frame = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "comframe") ;

				result = true;
			}
		}
		catch (Exception ex) {
			// Resets only the screen size and frame rate; settings already read before the
			// exception keep their new values, and the method returns false.
			ex.printStackTrace();
			currentScreenWidth = 640;
			currentScreenHeight = 530;
			currentFrameRate = 15;
		}

		return result;
	}

	/**
	 * The define file's location comes from the resource table, so the string resources must be
	 * loaded before this is called.
	 */
	protected String GameDefineXmlFilePath() {
		return FindResourcePath(260733890);
	}

	//----------------------------------------------------------------------------------------------------------
	public void ConnectGameCenter() {
		// gameCenter is null until this runs, so getGameCenter returns null and getGamerProfile
		// throws before the first call.
		gameCenter = new KSceneGameCenter();
		gameCenter.Initialization();
		gameCenter.Run();
	}

	public static final KSceneGameCenter getGameCenter() {
		return MainMidlet.theApp.mainCanvas.gameEviroment.gameCenter;
	}

	public static final KGamerProfile getGamerProfile() {
		return getGameCenter().getGamerProfile();
	}

	//----------------------------------------------------------------------------------------------------------
	private int CurrentSelectFactoryElementId = 0;
	/**
	 * One-entry cache, shared by AllocKGameObject and ReadXmlKGameObject, that holds the last
	 * factory element found and its id.
	 */
	private KFactoryElement CurrentSelectFactoryElement = null;

	public final KGameObject AllocKGameObject(KXmlParser parser) {
		return AllocKGameObject(KXmlAnalyse.GetXmlNodeAttributeInt(parser, "classid"));
	}

	/**
	 * One class id builds a KSceneHelp directly; every other id goes through the factory, and null
	 * comes back when the factory has no element for it.
	 */
	public KGameObject AllocKGameObject(int classId) {
		KGameObject object = null;
		switch (classId) {
			case -1556572399:
				object = new KSceneHelp();
				break;
			default:

				// Calling twice with the same id, for example for a list of like objects, skips
				// the second FindFactoryElement lookup.
				if (CurrentSelectFactoryElementId == classId && CurrentSelectFactoryElement != null)
					object = CurrentSelectFactoryElement.AllocKGameObject();
				else {
					CurrentSelectFactoryElementId = classId;
					CurrentSelectFactoryElement = gameObjectFactory.FindFactoryElement(CurrentSelectFactoryElementId);
					// Resetting the cached id to 0 ensures the next call looks the id up again
					// instead of trusting a missing element.
					if (CurrentSelectFactoryElement == null)
						CurrentSelectFactoryElementId = 0;
					else
						object = CurrentSelectFactoryElement.AllocKGameObject();
				}
		}

		return object;
	}

	/**
	 * Null and any unlisted text give 0, the same as none.
	 */
	public static final byte TransFlagStringToValue(String valueString) {
		byte value = 0;
		if (valueString == null) {
			value = 0;
		}
		else if (valueString.equals("none")) {
			value = 0;
		}
		else if (valueString.equals("mirror_rot180")) {
			value = 1;
		}
		else if (valueString.equals("mirror")) {
			value = 2;
		}
		else if (valueString.equals("rot180")) {
			value = 3;
		}
		else if (valueString.equals("mirror_rot270")) {
			value = 4;
		}
		else if (valueString.equals("rot90")) {
			value = 5;
		}
		else if (valueString.equals("rot270")) {
			value = 6;
		}
		else if (valueString.equals("mirror_rot90")) {
			value = 7;
		}

		return value;
	}

	/**
	 * Null and unknown text default to 20, the value also used for lefttop and stringcenter.
	 */
	public static final byte AnchorStringToValue(String valueString) {
		byte value = 20;
		if (valueString == null) {
			value = 20;
		}
		else if (valueString.equals("lefttop")) {
			value = 20;
		}
		else if (valueString.equals("center")) {
			value = 3;
		}
		else if (valueString.equals("bottomcenter")) {
			value = 33;
		}
		else if (valueString.equals("righttop")) {
			value = 24;
		}
		else if (valueString.equals("stringcenter")) {
			value = 20;
		}
		else if (valueString.equals("leftbottom")) {
			value = 36;
		}
		else if (valueString.equals("rightbottom")) {
			value = 40;
		}

		return value;
	}

	/**
	 * Null and unknown names give 0, the same as system.
	 */
	public static final int FontFaceStringToValue(String valueString) {
		int value = 0;
		if (valueString == null) {
			value = 0;
		}
		else if (valueString.equals("system")) {
			value = 0;
		}
		else if (valueString.equals("monospace")) {
			value = 1;
		}
		else if (valueString.equals("proportional")) {
			value = 2;
		}

		return value;
	}

	/**
	 * Splits the text on '|' and ORs a bit for each token: bold gives 1 and italic gives 2, so
	 * "bold|italic" gives 3; unknown tokens are ignored.
	 */
	public static final int FontStyleStringToValue(String valueString) {
		int value = 0;
		if (valueString == null) {
			value = 0;
		}
		else {
			String[] Style = KString.Split(valueString, '|');
			String tempString;
			for (int i = 0; i < Style.length; ++i) {
				tempString = Style[i];
				if (tempString.equals("bold"))
					value |= 1;
				else if (tempString.equals("italic"))
					value |= 2;
			}
		}

		return value;
	}

	/**
	 * Null and unknown sizes fall back to Font.SIZE_SMALL.
	 */
	public static final int FontSizeStringToValue(String valueString) {
		int value = Font.SIZE_SMALL;
		if (valueString == null) {
			value = Font.SIZE_SMALL;
		}
		else if (valueString.equals("small")) {
			value = Font.SIZE_SMALL;
		}
		else if (valueString.equals("medium")) {
			value = Font.SIZE_MEDIUM;
		}
		else if (valueString.equals("large")) {
			value = Font.SIZE_LARGE;
		}

		return value;
	}

	/**
	 * Null and unknown text give 0, the same as normal.
	 */
	public static final byte KTextStyleStringToValue(String valueString) {
		byte value = 0;
		if (valueString == null) {
			value = 0;
		}
		else if (valueString.equals("normal")) {
			value = 0;
		}
		else if (valueString.equals("strokestring")) {
			value = 1;
		}
		else if (valueString.equals("shadestring")) {
			value = 2;
		}

		return value;
	}

	/**
	 * The factory element is chosen by the node's baseclassid attribute, not by classid.
	 */
	public boolean ReadXmlKGameObject(KScene Scene, KGameObject Parent, KXmlParser parser) {
		return ReadXmlKGameObject(KXmlAnalyse.GetXmlNodeAttributeInt(parser, "baseclassid"), Scene, Parent, parser);
	}

	/**
	 * Uses the same cache as AllocKGameObject and returns false when no factory element matches
	 * baseclassid.
	 */
	public boolean ReadXmlKGameObject(int baseclassid, KScene Scene, KGameObject Parent, KXmlParser parser) {
		boolean result = false;
		if (CurrentSelectFactoryElementId == baseclassid && CurrentSelectFactoryElement != null)
			result = CurrentSelectFactoryElement.ReadXmlKGameObject(Scene, Parent, parser);
		else {
			CurrentSelectFactoryElementId = baseclassid;
			CurrentSelectFactoryElement = gameObjectFactory.FindFactoryElement(CurrentSelectFactoryElementId);
			if (CurrentSelectFactoryElement == null)
				CurrentSelectFactoryElementId = 0;
			else
				result = CurrentSelectFactoryElement.ReadXmlKGameObject(Scene, Parent, parser);
		}

		return result;
	}

}
