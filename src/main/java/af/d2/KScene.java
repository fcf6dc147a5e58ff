/*
 * A scene is a drawable container that owns the elements registered in it, a paint list, animation
 * controls, timers and a lazily created download task list. Construction registers the scene with
 * the main canvas. Loading runs the XML element reader either on a worker thread or on the calling
 * thread, and moves SceneStatus through the initialization states that the Wait methods poll. The
 * public per-tick methods AnimationUpdate, ObjectUpdate, UpdateTimeCall and DownloadTaskUpdate
 * each walk their own list, and OnPaint draws the paint list in order. Visibility and modification
 * calls mark repaint regions only once the status is Start or Runing.
 */
package af.d2;

import af.d2.Common.KGamerPayMoney;
import af.d2.Common.KTimeCallData;
import af.d2.HttpAtm.AtmTaskList;
import af.platform.AFGraphics;

import java.util.Vector;

import org.kxml2.io.KXmlParser;

/**游戏场景*/
public class KScene extends KDrawObject {
	/**
	 * Font slot selectors for getFont. Each slot maps to its own fixed element id, so a scene
	 * caches at most one font per slot.
	 */
	public final static byte SceneFont_1=0;
	public final static byte SceneFont_2=1;
	public final static byte SceneFont_3=2;
	public final static byte SceneFont_4=3;
	public final static byte SceneFont_5=4;
	
	/**等级*/
	public byte getSceneLevel(){return SceneLevel_Normal;}
	/**游戏中心*/
	public final static byte SceneLevel_GameCenter=0;
	/**游戏错误*/
	public final static byte SceneLevel_GameError=1;
	/**游戏充值*/
	public final static byte SceneLevel_GameRecharge=2;
	/**游戏开发*/
	public final static byte SceneLevel_GameDevelop=3;
	/**游戏帮助*/
	public final static byte SceneLevel_Help=4;
	
	
	/**普通场景*/
	public final static byte SceneLevel_Normal=100;
	/**层次*/
	/**错误场景层次,保持与游戏所需要的最大值一致*/
	public final static int SceneLayer_Error=10000;
	/**充值场景层次,该层次必须小于SceneLayer_Error大于游戏所使用的最大层次号*/
	public final static int SceneLayer_Recharge=9997;
	/**帮助场景层次,该层次必须小于SceneLayer_Error大于游戏所使用的最大层次号*/
	public final static int SceneLayer_Help=9998;
	/**加载场景层次,该层次必须小于SceneLayer_Error大于游戏所使用的最大层次号*/
	public final static int SceneLayer_Loading=9999;
	/**场景状态*/
	public final static byte SceneStatus_Initialization=0;
	/**
	 * Flow in this class: ThreadInitialization, then Succeed or Fail through the loaders; Run sets
	 * Start and Destroy sets Destroy. No method here assigns Runing, but every repaint check
	 * treats Start and Runing alike.
	 */
	public final static byte SceneStatus_Start=1;
	public final static byte SceneStatus_Runing=2;
	public final static byte SceneStatus_Destroy=3;
	/**
	 * The three thread states are what the Wait methods poll. SceneStatus is volatile, so the
	 * worker thread's final write is visible to the polling thread.
	 */
	public final static byte SceneStatus_ThreadInitialization=4;
	public final static byte SceneStatus_ThreadInitializationSucceed=5;
	public final static byte SceneStatus_ThreadInitializationFail=6;
	/**场景状态*/
	public volatile byte SceneStatus=SceneStatus_Initialization;
	/**系统运行时间*/
	public long currentTimeMillis=0;
	/**是否被删除*/
	private boolean IsDestroy=false;
	/**场景图层点集合*/
	private Vector objectTable=new Vector(8);
	/**场景更新集合*/
	private Vector objectUpdateTable=null;
	/**场景绘图列表*/
	private KDrawObjectPaintList paintList=new KDrawObjectPaintList(16);
	/**场景动画列表*/
	private Vector animationControlList=new Vector(4);
	/**下载任务列表*/
	private AtmTaskList downloadTaskList=null;
	/**初始化线程*/
	private Thread sceneLoadThread=null;
	/**初始化分析器*/
	private KXmlParser initializationParser=null;
	/**初始化线程Xml文件名字*/
	private String initializationParserFilePath=null;
	/**场景物理碰撞列表*/
	private Vector PhysicsCollideList=null;
	/**时间触发器列表*/
	private Vector timerList=new Vector(4);
	
	/**
	 * Takes the full screen size and registers the scene with the main canvas.
	 * prvecurrentTimeMillis starts at construction time, so the first UpdateCurrentTimeMillis adds
	 * only the time elapsed since then.
	 */
	public KScene(){
		super();
		SceneStatus=SceneStatus_Initialization;
		prvecurrentTimeMillis=System.currentTimeMillis();
		Xpos=0;
		Ypos=0;
		Width=KGameEviroment.mainCanvas().screenWidth();
		Height=KGameEviroment.mainCanvas().screenHeight();
		KGameEviroment.mainCanvas().RegisterScene(this);
		return;
	}
	/**
	 * this() runs first, so the scene is already registered with the canvas before the bounds are
	 * replaced.
	 */
	public KScene(int xpos,int ypos,int width,int height){
		this();
		Xpos=xpos;
		Ypos=ypos;
		Width=width;
		Height=height;
		return;
	}
	
	/**
	 * The repaint region is marked while the status is still Start or Runing. If SceneStatus were
	 * set to Destroy first, SetRepaintRegion would be skipped and the area the scene covered would
	 * not be redrawn.
	 */
	public final void Destroy(){
		IsDestroy=true;
		if(IsShow){
			KGameEviroment.mainCanvas().UnRegisterPaintScene(this);
			if(SceneStatus==SceneStatus_Runing||SceneStatus==SceneStatus_Start){
				SetRepaintRegion();
			}
		}
		SceneStatus=SceneStatus_Destroy;
		dispose();
		return;
	}
	public final boolean IsDestroy(){
		return IsDestroy;
	}
	@Override
	public final void setLayer(int layer){
		super.setLayer(layer);
		if(IsShow){
			KGameEviroment.mainCanvas().RegisterPaintScene(this);
		}
		if(SceneStatus==SceneStatus_Runing||SceneStatus==SceneStatus_Start){
			SetRepaintRegion();
		}
		return;
	}
	public final void Show(){
		KGameEviroment.mainCanvas().RegisterPaintScene(this);
		if(SceneStatus==SceneStatus_Runing||SceneStatus==SceneStatus_Start){
			SetRepaintRegion();
		}
		return;
	}
	public final void Hide(){
		KGameEviroment.mainCanvas().UnRegisterPaintScene(this);
		if(SceneStatus==SceneStatus_Runing||SceneStatus==SceneStatus_Start){
			SetRepaintRegion();
		}
		return;
	}
	/**后台UpdateCurrentTimeMillis*/
	private long prvecurrentTimeMillis;
	/**
	 * Accumulates elapsed scene time. For example, with prvecurrentTimeMillis at 1000, a call with
	 * 1040 adds 40 to currentTimeMillis and stores 1040.
	 */
	public void UpdateCurrentTimeMillis(long systemCurrentTime){
		currentTimeMillis+=systemCurrentTime-prvecurrentTimeMillis;
		prvecurrentTimeMillis=systemCurrentTime;
		return;
	}
	/**
	 * Moves the reference time forward without adding to it, so the paused span is excluded. Pause
	 * calls up to 2000 followed by a normal call at 2016 add only 16.
	 */
	public void UpdateCurrentTimeMillisPauseGame(long systemCurrentTime){
		prvecurrentTimeMillis=systemCurrentTime;
		return;
	}
	
	/**获得下载任务列表*/
	private final AtmTaskList getDownloadTaskList(){
		// Created on first use, so scenes without downloads never allocate a task list.
		if(downloadTaskList!=null){
			return downloadTaskList;
		}else{
			downloadTaskList=new AtmTaskList();
			return downloadTaskList;
		}
	}
	
	/**显示场景物件*/
	public final void ShowElement(KDrawObject obj){
		// Appends to the end of the paint list without checking IsShow. Before the scene starts,
		// no region is marked, because Run marks the whole scene region at once.
		paintList.AddObject(obj);
		obj.IsShow=true;
		if(SceneStatus==SceneStatus_Runing||SceneStatus==SceneStatus_Start){
			obj.SetRepaintRegion();
		}
		return;
	}
	/**显示场景物件向前*/
	public final void ShowElementForward(KDrawObject obj){
		paintList.AddObjectForward(obj);
		obj.IsShow=true;
		if(SceneStatus==SceneStatus_Runing||SceneStatus==SceneStatus_Start){
			obj.SetRepaintRegion();
		}
		return;
	}
	/**隐藏场景物件*/
	public final void HideElement(KDrawObject obj){
		// Returning early keeps an unshown object from being removed from the paint list or
		// repainted.
		if(obj.IsShow==false){
			return;
		}
		paintList.RedObject(obj);
		obj.IsShow=false;
		if(SceneStatus==SceneStatus_Runing||SceneStatus==SceneStatus_Start){
			obj.SetRepaintRegion();
		}
		return;
	}
	/**显示场景物件*/
	public final void ShowElement(int name){
		// The by-name forms resolve the name through FindElement and do nothing for an unknown id.
		KDrawObject obj=FindElement(name);
		if(obj!=null){
			ShowElement(obj);
		}
		return;
	}
	/**显示场景物件向前*/
	public final void ShowElementForward(int name){
		KDrawObject obj=FindElement(name);
		if(obj!=null){
			ShowElementForward(obj);
		}
		return;
	}
	/**隐藏场景物件*/
	public final void HideElement(int name){
		KDrawObject obj=FindElement(name);
		if(obj!=null){
			HideElement(obj);
		}
		return;
	}
	/**注册需要更新的对象*/
	public final void RegisterUpdateElement(KDrawObject obj){
		// Only objects that are registered and still flagged IsUpdate are appended. This puts an
		// object back after ObjectUpdate has dropped it for having IsUpdate false.
		if(!obj.IsRegister){
			return;
		}
		if(!obj.IsUpdate){
			return;
		}
		if(objectUpdateTable==null){
			objectUpdateTable=new Vector(8);
		}
		objectUpdateTable.addElement(obj);
		return;
	}
	/**注册场景物件*/
	public final boolean RegisterElement(int name,KDrawObject obj){
		// Ids must be unique: an existing element with this name makes the call return false with
		// nothing changed.
		if(FindElement(name)!=null){
			return false;
		}
		obj.ElementId=name;
		obj.IsRegister=true;
		objectTable.addElement(obj);
		if(obj.IsUpdate){
			if(objectUpdateTable==null){
				objectUpdateTable=new Vector(8);
			}
			objectUpdateTable.addElement(obj);
		}
		return true;
	}
	/**注册场景物件,没有ID*/
	public final boolean RegisterElement(KDrawObject obj){
		// The no-id form checks only object identity, so the object keeps whatever ElementId it
		// already had.
		if(IsHaveElement(obj)){
			return false;
		}
		obj.IsRegister=true;
		objectTable.addElement(obj);
		if(obj.IsUpdate){
			if(objectUpdateTable==null){
				objectUpdateTable=new Vector(8);
			}
			objectUpdateTable.addElement(obj);
		}
		return true;
	}
	/**注册场景物件*/
	public final boolean RegisterElement(int name,KImage img,String httpPath,boolean immediatelyDownload){
		// After registration, the image is either downloaded at once or queued. Only queued images
		// set IsDownloadTaskList, which is what DestroyElement checks before removing the task.
		if(RegisterElement(name,img)==false){
			return false;
		}
		if(immediatelyDownload){
			getDownloadTaskList().ImmediatelyTask(img,httpPath);
		}else{
			img.IsDownloadTaskList=true;
			getDownloadTaskList().AddTask(img,httpPath,1000);
		}
		return true;
	}
	/**注册场景物件,没有ID*/
	public final boolean RegisterElement(KImage img,String httpPath,boolean immediatelyDownload){
		if(RegisterElement(img)==false){
			return false;
		}
		if(immediatelyDownload){
			getDownloadTaskList().ImmediatelyTask(img,httpPath);
		}else{
			img.IsDownloadTaskList=true;
			getDownloadTaskList().AddTask(img,httpPath,1000);
		}
		return true;
	}
	/**注册场景物件并显示*/
	public final boolean RegisterElementAndShow(int name,KDrawObject obj){
		// The element is shown only when registration succeeded, so a duplicate id leaves the
		// existing element's visibility untouched.
		if(RegisterElement(name,obj)==false){
			return false;
		}
		ShowElement(obj);
		return true;
	}
	/**注册场景物件并显示*/
	public final boolean RegisterElementAndShow(KDrawObject obj){
		if(RegisterElement(obj)==false){
			return false;
		}
		ShowElement(obj);
		return true;
	}
	/**注册场景物件并显示*/
	public final boolean RegisterElementAndShow(int name,KImage img,String httpPath,boolean immediatelyDownload){
		if(RegisterElement(name,img,httpPath,immediatelyDownload)==false){
			return false;
		}
		ShowElement(img);
		return true;
	}
	/**注册场景物件并显示*/
	public final boolean RegisterElementAndShow(KImage img,String httpPath,boolean immediatelyDownload){
		if(RegisterElement(img,httpPath,immediatelyDownload)==false){
			return false;
		}
		ShowElement(img);
		return true;
	}
	/**注册场景物件并显示向前*/
	public final boolean RegisterElementAndShowForward(int name,KDrawObject obj){
		if(RegisterElement(name,obj)==false){
			return false;
		}
		ShowElementForward(obj);
		return true;
	}
	/**注册场景物件并显示向前*/
	public final boolean RegisterElementAndShowForward(KDrawObject obj){
		if(RegisterElement(obj)==false){
			return false;
		}
		ShowElementForward(obj);
		return true;
	}
	/**注册场景物件并显示向前*/
	public final boolean RegisterElementAndShowForward(int name,KImage img,String httpPath,boolean immediatelyDownload){
		if(RegisterElement(name,img,httpPath,immediatelyDownload)==false){
			return false;
		}
		ShowElementForward(img);
		return true;
	}
	/**注册场景物件并显示向前*/
	public final boolean RegisterElementAndShowForward(KImage img,String httpPath,boolean immediatelyDownload){
		if(RegisterElement(img,httpPath,immediatelyDownload)==false){
			return false;
		}
		ShowElementForward(img);
		return true;
	}
	/**查找场景物件*/
	public final KDrawObject FindElement(int name){
		// Linear scan that returns the first element whose ElementId matches, or null.
		for(int i=0;i<objectTable.size();i++){
			if(((KDrawObject)objectTable.elementAt(i)).ElementId==name){
				return (KDrawObject)objectTable.elementAt(i);
			}
		}
		return null;
	}
	/**查找场景物件*/
	public final boolean IsHaveElement(KDrawObject ele){
		for(int i=0;i<objectTable.size();i++){
			if(((KDrawObject)objectTable.elementAt(i))==ele){
				return true;
			}
		}
		return false;
	}
	/**删除场景物件*/
	public final void DestroyElement(int name){
		// Only the first match is handled. It is removed from the table before being hidden, its
		// queued download is cancelled, and IsUpdate is cleared so the next ObjectUpdate drops it
		// from the update table. It is then disposed.
		for(int i=0;i<objectTable.size();i++){
			if(((KDrawObject)objectTable.elementAt(i)).ElementId!=name){
				continue;
			}
			KDrawObject ele=(KDrawObject)objectTable.elementAt(i);
			objectTable.removeElementAt(i);
			HideElement(ele);
			if(ele.IsDownloadTaskList){
				getDownloadTaskList().RemoveTask((KImage)ele);
			}
			if(ele.IsUpdate){
				ele.IsUpdate=false;
			}
			ele.dispose();
			break;
		}
		return;
	}
	/**删除场景物件*/
	public final void DestroyElement(KDrawObject ele){
		for(int i=0;i<objectTable.size();i++){
			if((KDrawObject)objectTable.elementAt(i)!=ele){
				continue;
			}
			objectTable.removeElementAt(i);
			HideElement(ele);
			if(ele.IsDownloadTaskList){
				getDownloadTaskList().RemoveTask((KImage)ele);
			}
			if(ele.IsUpdate){
				ele.IsUpdate=false;
			}
			ele.dispose();
			break;
		}
		return;
	}
	/**通知场景内物件*/
	public final void SendMessageToElement(int id,Object value){
		// An exception from one element is reported and delivery continues to the elements after it.
		for(int i=0;i<objectTable.size();i++){
			try{
				((KDrawObject)objectTable.elementAt(i)).OnMessage(id,value);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return;
	}
	/**修改场景节点开始*/
	public final void ModifyElementBegin(KDrawObject obj){
		/**显示*/
		if(obj.IsShow){
			// Begin marks the element's current area. Calling ModifyElementEnd after changing
			// position or size marks the new area, so both the old and new areas are redrawn.
			if(SceneStatus==SceneStatus_Runing||SceneStatus==SceneStatus_Start){
				obj.SetRepaintRegion();
			}
		}
		return;
	}
	/**修改场景节点开始*/
	public final KDrawObject ModifyElementBegin(int name){
		// Returns null for an unknown id, so the caller must check for null before calling
		// ModifyElementEnd.
		KDrawObject obj=FindElement(name);
		if(obj==null){
			return null;
		}else{
			ModifyElementBegin(obj);
		}
		return obj;
	}
	/**修改场景节点结束*/
	public final void ModifyElementEnd(KDrawObject obj){
		/**显示*/
		if(obj.IsShow){
			if(SceneStatus==SceneStatus_Runing||SceneStatus==SceneStatus_Start){
				obj.SetRepaintRegion();
			}
		}
		return;
	}
	/**注册需要更新的动画*/
	public final void RegisterAnimationControl(KAnimationControl ani){
		// Adds the animation only if that same object is not already in the list.
		if(IsHaveAnimationControl(ani)==false){
			animationControlList.addElement(ani);
		}
		return;
	}
	/**注册需要更新的动画*/
	public final void RegisterAnimationControl(int animationId,KAnimationControl ani){
		// Refused when a live animation already has this id. Otherwise the id is written onto ani,
		// replacing any id it had.
		if(FindAnimationControl(animationId)==null){
			ani.animationId=animationId;
			animationControlList.addElement(ani);
		}
		return;
	}
	/**查找场景动画*/
	public final KAnimationControl FindAnimationControl(int id){
		KAnimationControl ani;
		for(int i=0;i<animationControlList.size();i++){
			ani=(KAnimationControl)animationControlList.elementAt(i);
			// Destroyed animations are skipped, so one that is still in the list waiting for
			// removal does not block reuse of its id.
			if(ani.IsDestroy()==false){
				if(ani.animationId==id){
					return ani;
				}
			}
		}
		return null;
	}
	/**查找场景动画*/
	public final boolean IsHaveAnimationControl(KAnimationControl ani){
		for(int i=0;i<animationControlList.size();i++){
			if(animationControlList.elementAt(i)==ani){
				return true;
			}
		}
		return false;
	}
	/**删除场景动画,仅仅删除，没有释放任何东西*/
	public final void RemoveAnimationControl(KAnimationControl ani){
		// Detaches the animation without destroying or disposing it. The caller keeps ownership.
		for(int i=0;i<animationControlList.size();i++){
			if(animationControlList.elementAt(i)==ani){
				animationControlList.removeElementAt(i);
				break;
			}
		}
		return;
	}
	/**删除场景动画,仅仅删除，没有释放任何东西*/
	public final KAnimationControl RemoveAnimationControl(int id){
		KAnimationControl ani;
		for(int i=0;i<animationControlList.size();i++){
			ani=(KAnimationControl)animationControlList.elementAt(i);
			// Unlike FindAnimationControl, this does not check IsDestroy, so it can return a
			// destroyed animation.
			if(ani.animationId==id){
				animationControlList.removeElementAt(i);
				return ani;
			}
		}
		return null;
	}
	
	/**删除场景动画*/
	public final void DestroyAnimationControl(int id){
		KAnimationControl ani;
		for(int i=0;i<animationControlList.size();i++){
			ani=(KAnimationControl)animationControlList.elementAt(i);
			// Calls Destroy but leaves the entry in the list. AnimationUpdate removes entries once
			// their AniStatus reaches 4.
			if(ani.animationId==id){
				ani.Destroy();
				break;
			}
		}
		return;
	}
	/**删除场景动画*/
	public final void DestroyAnimationControl(KAnimationControl ani){
		ani.Destroy();
		return;
	}
	/**线程初始化场景*/
	public final void ThreadInitialization(KXmlParser parser){
		// Only one loader thread at a time: a call made while one is running is ignored. The
		// worker clears sceneLoadThread when it finishes.
		if(sceneLoadThread!=null){
			return;
		}
		SceneStatus=SceneStatus_ThreadInitialization;
		initializationParser=parser;
		sceneLoadThread=new Thread(new Runnable(){
			public void run() {
				try{
					// A false result is turned into an exception, so parse failures and thrown
					// errors share the catch path and both end in the Fail status.
					if(ThreadInitializationProc(initializationParser)==false){
						throw new Exception("scene thread initialization err!");
					}
					initializationParser=null;
					SceneStatus=SceneStatus_ThreadInitializationSucceed;
				}catch (Exception e) {
					e.printStackTrace();
					initializationParser=null;
					SceneStatus=SceneStatus_ThreadInitializationFail;
				}
				sceneLoadThread=null;
				return;
			}
		});
		sceneLoadThread.start();
		return;
	}
	/**线程初始化场景*/
	public final void ThreadInitializationWait(KXmlParser parser){
		ThreadInitialization(parser);
		// Blocks the calling thread, checking every 10 ms, until the worker moves the status out
		// of ThreadInitialization.
		while(SceneStatus==SceneStatus_ThreadInitialization){
			try {
				Thread.sleep(10);
			} catch (Exception e) {}
		}
	}
	/**线程初始化场景*/
	public final void ThreadInitializationLocal(String xmlPath){
		// The resource is read and positioned at its root on the calling thread. Only
		// ThreadInitializationProc runs on the worker. A missing resource sets Fail directly and
		// starts no thread.
		KXmlParser parser=KXmlAnalyse.LoadXmlFromResource(xmlPath);
		if(parser==null){
			SceneStatus=SceneStatus_ThreadInitializationFail;
			return;
		}else{
			KXmlAnalyse.LocationXmlRoot(parser);
		}
		ThreadInitialization(parser);
	}
	/**线程初始化场景*/
	public final void ThreadInitializationLocalWait(String xmlPath){
		ThreadInitializationLocal(xmlPath);
		while(SceneStatus==SceneStatus_ThreadInitialization){
			try {
				Thread.sleep(10);
			} catch (Exception e) {}
		}
	}
	/**线程初始化场景*/
	public final void ThreadInitializationNet(String xmlPath){
		if(sceneLoadThread!=null){
			return;
		}
		// The path is appended to DownloadHttpPath. Both the download and the parse run on the
		// worker thread, and either failing sets Fail.
		initializationParserFilePath=KGameEviroment.gameEviroment().DownloadHttpPath()+xmlPath;
		SceneStatus=SceneStatus_ThreadInitialization;
		sceneLoadThread=new Thread(new Runnable(){
			public void run() {
				try{
					initializationParser=KXmlAnalyse.LoadXmlFromNet(initializationParserFilePath);
					if(initializationParser==null){
						throw new Exception("load scene xml err!");
					}
					KXmlAnalyse.LocationXmlRoot(initializationParser);
					if(ThreadInitializationProc(initializationParser)==false){
						throw new Exception("scene thread initialization err!");
					}
					initializationParser=null;
					initializationParserFilePath=null;
					SceneStatus=SceneStatus_ThreadInitializationSucceed;
				}catch (Exception e) {
					e.printStackTrace();
					initializationParser=null;
					initializationParserFilePath=null;
					SceneStatus=SceneStatus_ThreadInitializationFail;
				}
				sceneLoadThread=null;
				return;
			}
		});
		sceneLoadThread.start();
		return;
	}
	/**线程初始化场景*/
	public final void ThreadInitializationNetWait(String xmlPath){
		ThreadInitializationNet(xmlPath);
		while(SceneStatus==SceneStatus_ThreadInitialization){
			try {
				Thread.sleep(10);
			} catch (Exception e) {}
		}
	}
	/**无线程初始化场景*/
	public final void NoThreadInitializationAllLocal(String xmlPath){
		// Runs the same procedure synchronously. The status is ThreadInitialization only while
		// this call is running.
		KXmlParser parser=KXmlAnalyse.LoadXmlFromResource(xmlPath);
		if(parser==null){
			SceneStatus=SceneStatus_ThreadInitializationFail;
			return;
		}else{
			SceneStatus=SceneStatus_ThreadInitialization;
			KXmlAnalyse.LocationXmlRoot(parser);
			if(ThreadInitializationProc(parser)==false){
				SceneStatus=SceneStatus_ThreadInitializationFail;
			}else{
				SceneStatus=SceneStatus_ThreadInitializationSucceed;
			}
		}
		return;
	}
	/**无线程初始化场景*/
	public final void NoThreadInitializationAllLocal(KXmlParser parser){
		SceneStatus=SceneStatus_ThreadInitialization;
		KXmlAnalyse.LocationXmlRoot(parser);
		if(ThreadInitializationProc(parser)==false){
			SceneStatus=SceneStatus_ThreadInitializationFail;
		}else{
			SceneStatus=SceneStatus_ThreadInitializationSucceed;
		}
		return;
	}
	/**线程初始化场景过程*/
	protected boolean ThreadInitializationProc(KXmlParser parser){
		// First reads the scene's own attributes from the current node, with no parent. Then each
		// following Item node is allocated as a game object and read with this scene as its
		// parent. The result is true only when the Item nodes run out; a failed scene read, a null
		// allocation or a failed item read returns false.
		KGameObject gameObject;
		boolean ret=false;
		KGameEviroment gameEviroment=KGameEviroment.gameEviroment();
		if(gameEviroment.ReadXmlKGameObject(null,this,parser)){
			while(true){
				if(KXmlAnalyse.LocationXmlNode(parser,"Item")==false){
					ret=true;
					break;
				}else{
					gameObject=gameEviroment.AllocKGameObject(parser);
					if(gameObject==null||gameEviroment.ReadXmlKGameObject(this,gameObject,parser)==false){
						ret=false;
						break;
					}
				}
			}
		}
		return ret;
	}
	/**初始化场景*/
	public void Initialization(){
		/**场景线程初始化已经完成*/
		return ;
	}
	/**开始执行*/
	public void Start(){
		
		return;
	}
	/**开始运行场景*/
	public void Run(){
		// Marks the whole scene region once, which covers elements shown before the scene started,
		// since those did not mark regions themselves.
		SceneStatus=SceneStatus_Start;
		if(IsShow==true){
			SetRepaintRegion();
		}
		return;
	}
	/**更新*/
	public void Update(){
		return;
	}
	/**更新下载任务列表*/
	public final void DownloadTaskUpdate(){
		// Does nothing until some image has been registered for download.
		if(downloadTaskList!=null){
			downloadTaskList.Update(this);
		}
		return;
	}
	/**动画更新*/
	public final void AnimationUpdate(){
		KAnimationControl ani;
		for(int i=0;i<animationControlList.size();i++){
			ani=(KAnimationControl)animationControlList.elementAt(i);
			// Status 4 skips the update and removes the entry. The status is checked again after
			// UpdateAni, so an animation that reaches 4 during this tick is removed in the same
			// pass. i-- keeps the element that shifts into slot i from being skipped.
			if(ani.AniStatus!=4){
				ani.UpdateAni();
			}
			if(ani.AniStatus==4){
				animationControlList.removeElementAt(i);
				i--;
			}
		}
	}
	/**动画播放结束*/
	@Override
	public void OnAnimationPlayend(KAnimationControl ani){
		return;
	}
	/**整列更新*/
	public final void ObjectUpdate(){
		// Entries whose IsUpdate has become false are removed here, lazily. Each remaining entry
		// runs its optional method object first and then its own OnUpdate.
		if(objectUpdateTable==null){
			return;
		}
		KDrawObject obj;
		for(int i=0;i<objectUpdateTable.size();i++){
			obj=(KDrawObject)objectUpdateTable.elementAt(i);
			if(obj.IsUpdate==false){
				objectUpdateTable.removeElementAt(i);
				i--;
				continue;
			}
			if(obj.method!=null){
				obj.method.Update(this,obj);
			}
			obj.OnUpdate();
		}
		return;
	}
	/**绘图*/
	@Override
	public final void OnPaint(AFGraphics g){
		//场景是否能够显示
		if(KGameEviroment.repaintSignal.IsClipRepaintRegion(Xpos,Ypos,Width,Height)==false){
			return;
		}
		for(int i=0;i<paintList.size();i++){
			try{
				paintList.elementAt(i).OnPaint(g);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**购买时的回调*/
	public void OnGamerPayMoneyCallback(KGamerPayMoney data) {
		return;
	}
	/**对话框点击确定*/
	public void OnDialogSelectOk(KSceneDialog dlg){
		return;
	}
	/**对话框点击取消*/
	public void OnDialogSelectCancel(KSceneDialog dlg){
		return;
	}
	/**对话框按钮组回调*/
	public void OnButtonGroupCallFuntion(int funId,String parameter){
		return;
	}
	/**对话框按钮组选择回调*/
	public void OnButtonGroupSelectCallFuntion(int funId,String parameter){
		return;
	}
	
	
	
	/**场景物理点碰撞检测,获得指定点的所有碰撞元素
	 */
	public Vector PhysicsPointCollideDetect(int x,int y){
		// Returns the same shared Vector every time, so each detect call overwrites the previous
		// result. In development mode, a list that is non-empty at the next call is reported,
		// which is why callers should call ClearPhysicsCollideList when done.
		if(PhysicsCollideList==null){
			PhysicsCollideList=new Vector(8);
		}
		if(KGameEviroment.IsEviromentDevelop){
			if(PhysicsCollideList.size()!=0){
				KGameEviroment.DebugErr("物理碰撞列表在使用完后没有释放，会造成内存泄露!");
			}
		}
		PhysicsCollideList.removeAllElements();
		paintList.PhysicsPointCollide(x,y,PhysicsCollideList);
		return PhysicsCollideList;
	}
	
	/**场景物理区域碰撞检测,获得指定区域中的所有碰撞元素
	 */
	public Vector PhysicsRegionCollideDetect(int x,int y,int width,int height){
		if(PhysicsCollideList==null){
			PhysicsCollideList=new Vector(8);
		}
		if(KGameEviroment.IsEviromentDevelop){
			if(PhysicsCollideList.size()!=0){
				KGameEviroment.DebugErr("物理碰撞列表在使用完后没有释放，会造成内存泄露!");
			}
		}
		PhysicsCollideList.removeAllElements();
		paintList.PhysicsRegionCollide(x,y,width,height,PhysicsCollideList);
		return PhysicsCollideList;
	}
	/**清空物理列表*/
	public void ClearPhysicsCollideList(){
		// At least one detect call must come first, because the list is created there.
		PhysicsCollideList.removeAllElements();
		return;
	}
	
	/**获得字体
	 */
	public KFont getFont(int fontFace,int fontStyle,int fontSize){
		// Uses the first font slot.
		return getFont(SceneFont_1,fontFace,fontStyle,fontSize);
	}
	/**获得字体
	 */
	public KFont getFont(byte fontName,int fontFace,int fontStyle,int fontSize){
		int fontId;
		// Any slot outside the five known ones falls back to the first slot's id.
		switch (fontName) {
		case SceneFont_1:
			fontId=-1668306838;
			break;
		case SceneFont_2:
			fontId=92731856;
			break;
		case SceneFont_3:
			fontId=1921108294;
			break;
		case SceneFont_4:
			fontId=-320512795;
			break;
		case SceneFont_5:
			fontId=-1679659917;
			break;
		default:
			fontId=-1668306838;
			break;
		}
		// The cached font is returned regardless of the arguments. For example,
		// getFont(SceneFont_2, f, s, 12) followed by getFont(SceneFont_2, f, s, 20) returns the
		// size-12 font both times.
		KFont ret=(KFont)FindElement(fontId);
		if(ret!=null){
			return ret;
		}
		ret=new KFont(fontFace,fontStyle,fontSize);
		RegisterElement(fontId, ret);
		return ret;
	}
	
	/** 注册一个计时器
	 * @param id 事件ID
	 * @param time 时间长度,毫秒
	 * @param obj 回调事件
	 * @param parameter 传入参数
	 */
	public void TimerCall(int id,int time,KGameObject obj,Object parameter){
		TimerCall(id,time,obj,parameter,false);
		return;
	}
	/** 注册一个计时器
	 * @param id 事件ID
	 * @param time 时间长度,毫秒
	 * @param obj 回调事件
	 * @param parameter 传入参数
	 * @param isloop 是否是循环
	 */
	public void TimerCall(int id,int time,KGameObject obj,Object parameter,boolean isloop){
		// Timers are appended without an id check, so several can share an id. KillTimer disposes
		// and removes only the first one with a matching id.
		KTimeCallData data=new KTimeCallData(id,time,isloop,obj,parameter);
		timerList.addElement(data);
		return;
	}
	/** 删除时间触发器**/
	public void KillTimer(int id){
		for(int i=0;i<timerList.size();i++){
			if(((KTimeCallData)timerList.elementAt(i)).timeId==id){
				((KTimeCallData)timerList.elementAt(i)).dispose();
				timerList.removeElementAt(i);
				break;
			}
		}
	}
	/** 更新计时器**/
	public final void UpdateTimeCall(){
		KTimeCallData data;
		for(int i=0;i<timerList.size();i++){
			data=(KTimeCallData)timerList.elementAt(i);
			// A true result from Update marks the timer as finished, and it is disposed and
			// removed. i-- keeps the next timer from being skipped after the removal shifts it
			// into slot i.
			if(data.Update()){
				data.dispose();
				timerList.removeElementAt(i);
				i--;
			}
			
		}
	}
	
	/**专有释放*/
	@Override
	public void dispose(){
		
		// Releases downloads, the paint list, the collision list and the update table first. Then
		// each registered element is disposed, then each animation, and finally the base class.
		if(downloadTaskList!=null){
			downloadTaskList.dispose();
		}
		paintList.Clear();
		if(PhysicsCollideList!=null){
			PhysicsCollideList.removeAllElements();
		}
		if(objectUpdateTable!=null){
			objectUpdateTable.removeAllElements();
		}
		for(int i=0;i<objectTable.size();i++){
			((KDrawObject)objectTable.elementAt(i)).dispose();
		}
		objectTable.removeAllElements();
		for(int i=0;i<animationControlList.size();i++){
			((KAnimationControl)animationControlList.elementAt(i)).dispose();
		}
		animationControlList.removeAllElements();
		super.dispose();
		return;
	}
}
