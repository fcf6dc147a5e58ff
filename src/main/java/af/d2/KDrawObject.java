/*
 * Base for anything the scene draws. It holds position, offset, size, layer, anchor and transform
 * flag, the visibility and update flags, an optional collision rectangle and an optional behaviour
 * method. Subclasses override the empty callbacks for painting, messages, updates, button
 * selection and colour changes. SetRepaintRegion and setIsPhysics both call
 * AFGraphics.SetClipRegion and then read the rectangle it leaves in static AFGraphics fields, so
 * those reads must follow the call directly.
 */
package af.d2;

import af.d2.Common.CollideRegion;
import af.d2.method.KMethod;
import af.platform.AFGraphics;

public class KDrawObject extends KGameObject {
	public int ElementId;
	public int Xpos 			= 0;			//在屏幕上的X坐标。
	public int Ypos 			= 0;			//在屏幕上的Y坐标。

	public int offsetXpos		= 0;			//偏移的X坐标。
	public int offsetYpos		= 0;			//偏移的Y坐标。
	
	public int TransFlag 		= 0;
	public int Anchor 			= 20;			//!< 锚点。
	private int Layer = 0;
	protected int Width = 0;
	protected int Height = 0;
	
	public boolean IsShow = false;					//在画布中的状态
	public boolean IsRegister = false;				//绘制对象是否已经在消息系统中注册，以便判携特定场景的消息
	
	public boolean IsDownloadTaskList = false;
	public boolean IsUpdate = false;				//是否有方法在UDPATE时被调用，管理系统按情况调节绘制方法的UPDATE
	
	protected boolean isPhysics = false;			// 是不是碰撞图元
	protected CollideRegion collideRegion = null;	// 碰撞模型
	
	/**
	 * 场景时的绘制方法行为方法
	 */
	public KMethod method = null;
	
	public void setPos(int x,int y) {
		Xpos = x;
		Ypos = y;
	}
	
	public void setOffsetPos(int x,int y) {
		offsetXpos = x;
		offsetYpos = y;
	}
	
	public int getLayer() {
		return Layer;
	}
	
	public void setLayer(int layer) {
		Layer = layer;
	}
	
	public int getWidth(){
		return Width;
	}
	
	public int getHeight(){
		return Height;
	}
	
	public void setSize(int w,int h) {
		Width = w;
		Height = h;
	}
	
	/**
	 * 设置设备的重绘区域信息
	 */
	public void SetRepaintRegion(){
		// The region uses position plus offset, and the collision box is refreshed here too, so it
		// only follows the object when this method runs.
		AFGraphics.SetClipRegion(Xpos+offsetXpos, Ypos+offsetYpos, Width, Height, Anchor, TransFlag);
		if(isPhysics){
			// Each edge is the clip value plus its offset, e.g. left 100 with offset 5 gives
			// CollideX 105, and width 40 with width offset -10 gives 30.
			collideRegion.CollideX = AFGraphics.LeftPostion + collideRegion.CollideXOffset;
			collideRegion.CollideY = AFGraphics.TopPosition + collideRegion.CollideYOffset;
			collideRegion.CollideWidth = AFGraphics.RegionWidth + collideRegion.CollideWidthOffset;
			collideRegion.CollideHeight = AFGraphics.RegionHeight + collideRegion.CollideHeightOffset;
		}
		KGameEviroment.repaintSignal.SetRepaint(AFGraphics.LeftPostion, AFGraphics.TopPosition, AFGraphics.RegionWidth, AFGraphics.RegionHeight);
	}
	
	//---------------------------------------碰撞回调接口集合--------------------------------------
	
	/**
	 * 是否使用碰撞参数
	 */
	public boolean getIsPhysics(){
		return isPhysics;
	}
	
	/**
	 * 设置使用碰撞参数，及碰撞失效区域大小
	 * @param CollideXOffset		碰撞的X坐标偏移
	 * @param CollideYOffset		碰撞的Y坐标偏移
	 * @param CollideWidthOffset	碰撞的宽度偏移
	 * @param CollideHeightOffset	碰撞的高度偏移
	 */
	public void setIsPhysics(int CollideXOffset,int CollideYOffset,int CollideWidthOffset,int CollideHeightOffset){
		isPhysics = true;
		// Each call replaces any earlier region with a new one and computes the box at once from
		// the current position and size.
		collideRegion = new CollideRegion();
		collideRegion.CollideXOffset = CollideXOffset;
		collideRegion.CollideYOffset = CollideYOffset;
		collideRegion.CollideWidthOffset = CollideWidthOffset;
		collideRegion.CollideHeightOffset = CollideHeightOffset;
		AFGraphics.SetClipRegion(Xpos+offsetXpos, Ypos+offsetYpos, Width, Height, Anchor, TransFlag);
		collideRegion.CollideX = AFGraphics.LeftPostion + collideRegion.CollideXOffset;
		collideRegion.CollideY = AFGraphics.TopPosition + collideRegion.CollideYOffset;
		collideRegion.CollideWidth = AFGraphics.RegionWidth + collideRegion.CollideWidthOffset;
		collideRegion.CollideHeight = AFGraphics.RegionHeight + collideRegion.CollideHeightOffset;
	}
	
	public boolean PhysicsPointCollide(int x,int y){
		// collideRegion is created only by setIsPhysics, so calling either collision test before
		// it throws NullPointerException.
		return AFGraphics.IsPointRegion(x, y, collideRegion.CollideX, collideRegion.CollideY, collideRegion.CollideWidth, collideRegion.CollideHeight);
	}
	
	public boolean PhysicsRegionCollide(int x,int y,int width, int height){
		return AFGraphics.IsClipRegion(x, y, width, height, collideRegion.CollideX, collideRegion.CollideY, collideRegion.CollideWidth, collideRegion.CollideHeight);
	}
	//---------------------------------------碰撞回调接口集合结束--------------------------------------
	
	public void setMethod(KMethod m){
		method =m;
		// Setting a method turns IsUpdate on, and passing null turns it off.
		IsUpdate = (method!=null);
	}
	
	public void CopyTo(KDrawObject o) {
		// Only position, layer, transform flag and anchor are copied; size, offset, flags and
		// collision data stay as they are on the target.
		o.Xpos = Xpos;
		o.Ypos = Ypos;
		o.Layer = Layer;
		o.TransFlag = TransFlag;
		o.Anchor = Anchor;
	}
	
	public KDrawObject Clone(){
		// Returns a fresh object with default fields, not a copy of this one.
		return new KDrawObject();
	}
	
	
	//-------------------回调系列方法---------------------
	/**
	 * 	若被加入场景树中，则此方法在游戏的OnPaint中被调用
	 */
	public void OnPaint(AFGraphics g) {}
	
	public void OnMessage(int id,Object value){}
	
	/**
	 * 若被加入场景树中，则此方法在游戏OnUpdate中被调用时被调用
	 */
	public void OnUpdate(){}
	
	
	//有触屏事件时，用于确定应该选择哪个按钮
	public void OnButtonSelect() {}
	public void OnButtonUnSelect() {}
	
	
	public void TransitionDrawColor(int color) {}
	
	public void OnAnimationPlayend(KAnimationControl ani) {}
	
	public void dispose(){
		// The method is disposed and cleared before the base object's dispose runs.
		if(method!=null){
			method.dispose();
			method=null;
		}
		super.dispose();
	}
}
