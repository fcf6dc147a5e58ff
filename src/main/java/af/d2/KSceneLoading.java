/*
 * Shows a loading panel while another scene initializes in the background, then hands control to
 * that scene and removes itself. A LoadingScene overload starts the work: either on a scene the
 * caller supplies, or on a scene allocated from the root element of an XML file. Update then polls
 * the target's SceneStatus each frame. On failure it shows the error scene; on success it
 * initializes, runs and optionally shows the target. After either outcome it destroys itself and
 * decrements the static counter.
 */
package af.d2;

import org.kxml2.io.KXmlParser;

/** 
 * 场景加载器：在后台初始化待显示场景，加载完成后初始化、运行并（可选）显示该场景，然后注销自身<p>
 * 加载失败时显示错误场景<br>
 */

public class KSceneLoading extends KScene {
	 
	 
	/**
	 * Every constructor increments this; the only decrement is in Update, right after a finished
	 * load destroys the loader.
	 */
	public static int SceneLoadingCount = 0; 
	
	private KScene requestScene = null;
	private KScene loadingScene = null;
	private boolean isAutoShowLoadingScene = true;
	/**
	 * Starts at 4, so a fresh loader reads as still loading until the target reports a different
	 * SceneStatus.
	 */
	private byte sceneLoadingStatus = 4;
	
	public KSceneLoading() {
		SceneLoadingCount++;
	}
	
	public KSceneLoading(int xpos, int ypos, int width, int height) { 
		super(xpos, ypos, width, height);
		SceneLoadingCount++;
	}
	
	public byte getSceneLoadingStatus() {return sceneLoadingStatus;}
	
	@Override
	public void Initialization() {
		//场景背景，正在载入，
		KDrawObject background = (KDrawObject)new KFillRoundRect(Xpos, Ypos, Width, Height, 20, 20, 0xFF404040);
		RegisterElementAndShow(249171794, background);
		KFont font = new KFont(1, 1, Font.SIZE_LARGE);
		KDrawObject text = (KDrawObject)new KText(KGameEviroment.FindResourceString(-51161390), font, KText.DRAW_TEXT_StrokeString, 0xFFFFFFFF, 0xFF000000);
		text.setPos(Xpos + 20, Ypos + 30);
		RegisterElementAndShow(1288421436, text);
	}
	
	/** 
	 * 使用给定的等待场景在后台加载XML资源
	 * @param requestscene 请求加载的场景
	 * @param loadingscene 等待场景
	 * @param XmlFile 新的场景xml资源路径
	 * @param islocalxmlfile XmlFile是否从本地加载
	 * @param isdestroyrequestscene 是否立即销毁requestScene
	 * @param isautoshowloadingscene 加载完成后是否自动显示loadingScene
	 */
	public final void LoadingScene(KScene requestscene, KScene loadingscene, String XmlFile,
			boolean islocalxmlfile, boolean isdestroyrequestscene, boolean isautoshowloadingscene) {
		// With the destroy flag set, the request scene is destroyed at once and not kept;
		// System.gc is only a hint to collect its resources sooner.
		if(!isdestroyrequestscene) {
			requestScene = requestscene;
		} else {
			requestScene = null;
			requestscene.Destroy(); /*包括销毁资源，加速资源销毁*/
			System.gc();
		}
		isAutoShowLoadingScene = isautoshowloadingscene;
		loadingScene = loadingscene;
		if(islocalxmlfile) {
			loadingScene.ThreadInitializationLocal(XmlFile); 
		} else {
			loadingScene.ThreadInitializationNet(XmlFile);
		}
		// Reset to 4 after starting threaded initialization, so Update keeps waiting until the
		// target's SceneStatus moves on.
		sceneLoadingStatus = 4;
	}
	
	/** 
	 * 解析XML文件并根据其根节点创建待加载场景，然后在后台初始化
	 * @param requestscene 请求加载的场景
	 * @param XmlFile 新的场景xml资源路径
	 * @param islocalxmlfile XmlFile是否从本地加载
	 * @param isdestroyrequestscene 是否立即销毁requestScene
	 * @param isautoshowloadingscene 加载完成后是否自动显示新场景
	 */
	public final void LoadingScene(KScene requestscene, String XmlFile, boolean islocalxmlfile, boolean isdestroyrequestscene, boolean isautoshowloadingscene) {
		if(!isdestroyrequestscene) {
			requestScene = requestscene;
		} else {
			requestScene = null;
			requestscene.Destroy(); /*包括销毁资源，加速资源销毁*/
			System.gc();
		}
		isAutoShowLoadingScene = isautoshowloadingscene;
		KXmlParser kp = null; 
		if (islocalxmlfile) {
			kp = (KXmlParser)KXmlAnalyse.LoadXmlFromResource(XmlFile);
		} else {
			kp = (KXmlParser)KXmlAnalyse.LoadXmlFromNet(KGameEviroment.gameEviroment().DownloadHttpPath() + XmlFile);
		}
		// A failed parse and a failed allocation both set 6. On a loader whose loadingScene is
		// still null, Update cannot overwrite this value, so the next frame shows the error scene.
		if (kp == null)
		{
			sceneLoadingStatus = 6;
		}
		else
		{
			// The parser is positioned on the root element before AllocKGameObject, which builds
			// the scene object from it; the same parser then feeds ThreadInitialization.
			KXmlAnalyse.LocationXmlRoot(kp);
			loadingScene = (KScene)KGameEviroment.gameEviroment().AllocKGameObject(kp); 
			if (loadingScene != null)
			{
				loadingScene.ThreadInitialization(kp); 
				sceneLoadingStatus = 4;
			}
			else
			{
				sceneLoadingStatus = 6;
			}
		}
	}
	
	@Override
	public void Update() {
		// The target's own status drives this loader; without a target, the value set by
		// LoadingScene stays.
		if(loadingScene != null) sceneLoadingStatus = loadingScene.SceneStatus;
		// 4：加载中，5：加载成功，6：加载失败
		if(sceneLoadingStatus != 4) {
			if(sceneLoadingStatus == 6) {
				KGameEviroment.gameEviroment().ShowKSceneGameError(KGameEviroment.LastErrorString, KGameEviroment.LastErrorHandleType);
			} else if(sceneLoadingStatus == 5) {
				loadingScene.Initialization();
				loadingScene.Run();
				if(isAutoShowLoadingScene) {
					loadingScene.Show();
				}
			}
			// The loader removes itself after one completion pass, so the target scene is set up
			// at most once.
			Destroy();
			SceneLoadingCount--;
		}
	}
	
	@Override
	public void dispose() {
		// Only drops the references; the target scene is not destroyed and carries on by itself.
		requestScene = null;
		loadingScene = null;
		super.dispose();
	}
	 
}
