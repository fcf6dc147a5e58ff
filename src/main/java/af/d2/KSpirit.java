/*
 * Builds an animated sprite from named actions; each action holds a frame sheet, frames per
 * direction, a play time and a draw offset. A controller registered with the play scene supplies
 * time, and UpdateAnimation turns it into a frame inside the current direction's block of frames.
 * A looping base action can be overridden by one-shot actions: PlayAni starts or queues them, and
 * OnPlayAniEnd, when called at the end of a one-shot, plays the next queued one or returns to the
 * base. OnPaint copies the current frame's sheet region, clipped against the global repaint
 * regions. Image-ready messages refresh the matching action.
 */
package af.d2;

import af.platform.AFGraphics;
import af.util.MathUtil;

import java.util.Vector;

/** 
 * 精灵：管理多组按方向分帧的动画，支持基本动画与动画播放队列<br>
 */
public class KSpirit extends KDrawObject {
	
	/**
	 * Frames in ani are grouped by direction: direction d uses frames d*aniDirectionFrames up to
	 * (d+1)*aniDirectionFrames-1. aniTime becomes the controller's totalTime, and OffsetX/OffsetY
	 * become the sprite's draw offsets.
	 */
	public class SpiritData {
		public String activeName;
		public KImageAnimation ani;
		public int aniDirectionFrames;
		public int aniTime;
		public int OffsetX;
		public int OffsetY;
		protected SpiritData() {
		}
	}
	 
	/**
	 * When true, OnPaint draws the whole frame even with TransFlag zero, instead of only the parts
	 * that overlap repaint regions.
	 */
	public boolean IsMustRepaint = false;
	protected Vector spiritAnimationList = new Vector(4);
	protected SpiritData currentSpiritData = null;
	protected int spiritCurrentDirection = 0;
	protected int BaseActiveIndex = 0;
	/**
	 * FIFO queue of one-shot actions waiting while a non-looping action plays.
	 */
	protected Vector aniPlayList = new Vector(2);
	
	protected KScene playScene = null;
	protected KAnimationControlSpirit aniPlayer = null;
	
	/**
	 * Leaves playScene and aniPlayer null; methods that use them need SetScene to be called first.
	 */
	public KSpirit() {
		/*Can't use this*/
	}
	
	public KSpirit(KScene scene) {
		playScene = scene;
		// The controller is registered with the scene so that the scene can run it for this
		// sprite.
		aniPlayer = new KAnimationControlSpirit(0, playScene, this, 0, true, false);
		playScene.RegisterAnimationControl(aniPlayer);
	}
	
	public final int getSpiritCurrentDirection() {
		return spiritCurrentDirection;
	}
	public final void setSpiritCurrentDirection(int direction) {
		spiritCurrentDirection = direction;
	}
	public final String getSpiritCurrentActiveName() {
		return currentSpiritData == null ? "" : currentSpiritData.activeName;
	}
	private void setSpiritCurrentActiveName(SpiritData data) {
		// Size, offsets and the controller's total time all change between ModifyElementBegin and
		// ModifyElementEnd. Stop then Play restarts the new action from its first frame.
		playScene.ModifyElementBegin(this);
		currentSpiritData = data;
		Width = currentSpiritData.ani.getFrameWidth();
		Height = currentSpiritData.ani.getFrameHeight();
		offsetXpos = currentSpiritData.OffsetX;
		offsetYpos = currentSpiritData.OffsetY;
		aniPlayer.totalTime = currentSpiritData.aniTime;
		aniPlayer.Stop();
		aniPlayer.Play();
		playScene.ModifyElementEnd(this);
	}
	/** 设置精灵动画名称 */
	public final void setSpiritCurrentActiveName(String active) {
		// Asking for the action that is already current does nothing, so it is not restarted; an
		// unknown name is ignored.
		if(currentSpiritData == null || !currentSpiritData.activeName.equals(active)) {
			SpiritData data = FindAnimation(active);
			if(data != null) setSpiritCurrentActiveName(data);
		}
	}
	/** 设置精灵动画动作，有索引设置 */
	public final void setSpiritCurrentActiveName(int activeIndex) {
		if(activeIndex >= 0 && activeIndex < spiritAnimationList.size()) {
			// Compares by identity against the stored entry, so the action is reselected only when
			// it differs from the current one.
			if(currentSpiritData == null || currentSpiritData != spiritAnimationList.elementAt(activeIndex)) {
				setSpiritCurrentActiveName((SpiritData)spiritAnimationList.elementAt(activeIndex));
			}
		}
	}
	
	public int getBaseActiveIndex() {return BaseActiveIndex;}
	
	/** 设置基本动画，基本动画可以被其他动画覆盖 */
	public void setBaseActiveIndex(int index) {
		// Out-of-range indices are ignored. With an empty list the base index stays 0, which
		// setSpiritCurrentActiveName(int) then rejects.
		if(index >= 0 && index < spiritAnimationList.size()) {
			BaseActiveIndex = index;
		}
	}
	
	/**
	 * If the controller is not looping, a one-shot is playing, so the new action is queued.
	 * Otherwise it starts at once as a one-shot. Example: while looping, PlayAni("a") plays a;
	 * PlayAni("b") during a queues b; at a's end b plays; at b's end the base action returns.
	 */
	public void PlayAni(String active) {
		SpiritData data = FindAnimation(active);
		if(data != null) {
			if(aniPlayer.loop == false) {
				aniPlayList.addElement((Object)data);
			} else {
				aniPlayer.loop = false;
				setSpiritCurrentActiveName(data);
			}
		}
	}
	public void OnPlayAniEnd() {
		if(aniPlayList.size() == 0) {
			aniPlayer.loop = true;
			// Clearing the current data first makes the index overload switch even when the base
			// action was the last one played, so it restarts from frame zero.
			currentSpiritData = null;
			setSpiritCurrentActiveName(getBaseActiveIndex());
		} else {
			SpiritData data = (SpiritData)aniPlayList.elementAt(0);
			aniPlayList.removeElementAt(0);
			setSpiritCurrentActiveName(data);
		}
	}
	
	public void Play() {
		if(aniPlayer != null) aniPlayer.Play();
	}
	public void Pause() {
		if(aniPlayer != null) aniPlayer.Pause();
	}
	
	public void SetScene(KScene scene) {
		playScene = scene;
		// The old controller is destroyed before its replacement is registered, so only one
		// controller drives this sprite.
		if(aniPlayer != null) aniPlayer.Destroy();
		aniPlayer = new KAnimationControlSpirit(0, playScene, this, 0, true, false);
		playScene.RegisterAnimationControl(aniPlayer);
	}
	
	/**
	 * Picks the frame inside the current direction's block. Example: 8 frames per direction,
	 * direction 2 gives sframe 16 and eframe 24. If Lerp returns 24, as a linear blend does at t
	 * equal to totalTime, the frame is clamped to 23. With 0 frames per direction the clamp falls
	 * back to sframe.
	 */
	public void UpdateAnimation(int t, int totalTime) {
		if(currentSpiritData != null) {
			int sframe = spiritCurrentDirection * currentSpiritData.aniDirectionFrames;
			int eframe = (spiritCurrentDirection + 1) * currentSpiritData.aniDirectionFrames;
			int frame = MathUtil.Lerp(sframe, eframe, t, totalTime);
			if(frame == eframe) {
				frame--;
				if(frame < sframe) frame = sframe;
			}
			if(frame != currentSpiritData.ani.getFrame()) {
				// A visible sprite brackets the frame change with ModifyElementBegin/End; a hidden
				// one just stores the frame.
				if(IsShow) {
					playScene.ModifyElementBegin(this);
					currentSpiritData.ani.setFrame(frame);
					playScene.ModifyElementEnd(this);
				} else {
					currentSpiritData.ani.setFrame(frame);
				}
			}
		}
	}
	
	public void AddAnimation(String name, int aniDirectionFrames, int aniTime, int aniRows, int aniCols, int maxFrames, String path, boolean isLocal) {
		AddAnimation(name, aniDirectionFrames, aniTime, aniRows, aniCols, maxFrames, path, isLocal, 0, 0);
	}
	/** 从图片路径加载动画并加入精灵 */
	public void AddAnimation(String name, int aniDirectionFrames, int aniTime, int aniRows, int aniCols, int maxFrames, String path, boolean isLocal, int offsetx, int offsety) {
		KImageAnimation ani = new KImageAnimation();
		ani.LoadImage(playScene, path, KGameEviroment.gameEviroment().DownloadHttpPath(), isLocal, KGameEviroment.IsForceLocal, false);
		ani.setRowCol(aniRows, aniCols, maxFrames);
		ani.IsRegister = true;
		ani.IsShow = true;
		
		SpiritData data = new SpiritData();
		data.activeName = name;
		data.ani = ani;
		data.aniTime = aniTime;
		data.aniDirectionFrames = aniDirectionFrames;
		data.OffsetX = offsetx;
		data.OffsetY = offsety;
		spiritAnimationList.addElement((Object)data);
	}
	/** 以传入动画的克隆加入精灵 */
	public void AddAnimation(String name, int aniDirectionFrames, int aniTime, KImageAnimation ani) {
		AddAnimation(name, aniDirectionFrames, aniTime, ani, 0, 0);
	}
	/**
	 * The stored animation is a clone, so each sprite keeps its own frame state. In development
	 * mode an unregistered source animation triggers DebugErr.
	 */
	public void AddAnimation(String name, int aniDirectionFrames, int aniTime, KImageAnimation ani, int offsetx, int offsety) {
		if(KGameEviroment.IsEviromentDevelop && !ani.IsRegister) KGameEviroment.DebugErr("\u4f7f\u7528\u672a\u6ce8\u518c\u7684\u52a8\u753b\u5bf9\u8c61\uff0c\u4f1a\u9020\u6210\u5185\u5b58\u6cc4\u9732!");
		
		SpiritData data = new SpiritData();
		data.activeName = name;
		data.ani = (KImageAnimation)ani.Clone();
		data.ani.IsRegister = true;
		data.ani.IsShow = true;
		data.aniTime = aniTime;
		data.aniDirectionFrames = aniDirectionFrames;
		data.OffsetX = offsetx;
		data.OffsetY = offsety;
		spiritAnimationList.addElement((Object)data);
	}
	
	/**
	 * Returns the first entry with that name; later entries with the same name are never found by
	 * name.
	 */
	protected SpiritData FindAnimation(String name) {
		for(int i = 0; i < spiritAnimationList.size(); ++i) {
			if(((SpiritData)spiritAnimationList.elementAt(i)).activeName.equals(name)) return (SpiritData)spiritAnimationList.elementAt(i);
		}
		return null;
	}
	/** 返回索引，索引是按照精灵加载顺序，从0开始计算 */
	protected int FindAnimationIndex(String name) {
		for(int i = 0; i < spiritAnimationList.size(); ++i) {
			if(((SpiritData)spiritAnimationList.elementAt(i)).activeName.equals(name)) return i;
		}
		return -1;
	}
	
	@Override
	public KDrawObject Clone() {
		KSpirit ret = new KSpirit(playScene);
		ret.IsMustRepaint = IsMustRepaint;
		for(int i = 0; i < spiritAnimationList.size(); i++) {
			SpiritData data = (SpiritData)spiritAnimationList.elementAt(i);
			ret.AddAnimation(data.activeName, data.aniDirectionFrames, data.aniTime, data.ani, data.OffsetX, data.OffsetY);
		}
		ret.setSpiritCurrentActiveName(getSpiritCurrentActiveName());
		ret.setSpiritCurrentDirection(getSpiritCurrentDirection());
		return ret;
	}
	
	@Override
	public void OnPaint(AFGraphics g) {
		// Nothing is drawn until the current animation's image has loaded.
		if(currentSpiritData != null) if(currentSpiritData.ani.IsLoad()) {
			// SetClipRegion leaves the on-screen rectangle in AFGraphics' static fields, which the
			// next four lines read.
			AFGraphics.SetClipRegion(Xpos + offsetXpos, Ypos + offsetYpos, Width, Height, Anchor, TransFlag);
			int drawX = AFGraphics.LeftPostion;
			int drawY = AFGraphics.TopPosition;
			int drawWidth = AFGraphics.RegionWidth;
			int drawHeight = AFGraphics.RegionHeight;
			int RepaintRegionSize = KGameEviroment.repaintSignal.repaintRegionTable.size();
			// Whole-frame path: at the first repaint region that overlaps, the full frame is
			// drawn, this sprite's area is marked for repaint, and painting stops.
			if(TransFlag != 0 || IsMustRepaint == true) {
				//存在 Trans属性或者抗裁剪，直接绘制整帧
				for(int i = 0; i < RepaintRegionSize; ++i) {
					KGameRepaintSignal.RepaintRegion reg = (KGameRepaintSignal.RepaintRegion)KGameEviroment.repaintSignal.repaintRegionTable.elementAt(i);
					if(AFGraphics.IsClipRegion(reg.x, reg.y, reg.width, reg.height, drawX, drawY, drawWidth, drawHeight)) {
						// The frame index maps row-major into the sheet. Example: 5 columns of
						// 32x32 frames, frame 7 gives column 2, row 1, so the source is (64, 32).
						int srcX = (currentSpiritData.ani.getFrame() % currentSpiritData.ani.getCols()) * currentSpiritData.ani.getFrameWidth();
						int srcY = (currentSpiritData.ani.getFrame() / currentSpiritData.ani.getCols()) * currentSpiritData.ani.getFrameHeight();
						AFGraphics.DrawImageRegionToClip(g, currentSpiritData.ani.getImage(), srcX, srcY, currentSpiritData.ani.getFrameWidth(), currentSpiritData.ani.getFrameHeight(), TransFlag);
						SetRepaintRegion();
						return;
					}
				}
			} else {
				// Partial path: each overlapping repaint region is handled separately.
				for(int i = 0; i < RepaintRegionSize; ++i) {
					//重绘区域只覆盖控件一部分时，只绘制相交的部分
					KGameRepaintSignal.RepaintRegion reg = (KGameRepaintSignal.RepaintRegion)KGameEviroment.repaintSignal.repaintRegionTable.elementAt(i);
					if(AFGraphics.IsClipRegion(reg.x, reg.y, reg.width, reg.height, drawX, drawY, drawWidth, drawHeight)) {
						AFGraphics.AccountClipRegion(reg.x, reg.y, reg.width, reg.height, drawX, drawY, drawWidth, drawHeight);
						// If the intersection covers the whole draw rectangle, the full frame is
						// drawn once and painting stops. Otherwise only the intersection is drawn,
						// with the source shifted by how far the intersection starts inside the
						// draw rectangle, and the loop continues.
						if(AFGraphics.RegionWidth == drawWidth && AFGraphics.RegionHeight == drawHeight) {
							int srcX = (currentSpiritData.ani.getFrame() % currentSpiritData.ani.getCols()) * currentSpiritData.ani.getFrameWidth();
							int srcY = (currentSpiritData.ani.getFrame() / currentSpiritData.ani.getCols()) * currentSpiritData.ani.getFrameHeight();
							AFGraphics.DrawImageRegionToClip(g, currentSpiritData.ani.getImage(), srcX, srcY, currentSpiritData.ani.getFrameWidth(), currentSpiritData.ani.getFrameHeight(), TransFlag);
							return;
						} else {
							int srcX = (currentSpiritData.ani.getFrame() % currentSpiritData.ani.getCols()) * currentSpiritData.ani.getFrameWidth();
							int srcY = (currentSpiritData.ani.getFrame() / currentSpiritData.ani.getCols()) * currentSpiritData.ani.getFrameHeight();
							AFGraphics.DrawImageRegionToClip(g, currentSpiritData.ani.getImage(), srcX + (AFGraphics.LeftPostion - drawX), srcY + (AFGraphics.TopPosition - drawY), AFGraphics.RegionWidth, AFGraphics.RegionHeight, TransFlag);
						}
					}
				}
			}
		}
	}
	
	/** 处理发送给精灵的消息，图片加载成功时更新对应动画 */
	@Override
	public void OnMessage(int id, Object value) {
		switch(id) {
		
		// The value carries a KImage. The matching action is found by image identity and told to
		// apply the image. If it is the current action, the size is refreshed, a repaint is
		// requested when shown, and the hook runs.
		case -571780890:
			KImage t = (KImage)value;
			for(int i = 0; i < spiritAnimationList.size(); ++i) {
				if(((SpiritData)spiritAnimationList.elementAt(i)).ani.getImage() == t.getImage()) {
					SpiritData data = (SpiritData)spiritAnimationList.elementAt(i);
					data.ani.PleaseApplyImage();
					if(data == currentSpiritData) {
						Width = data.ani.getFrameWidth();
						Height = data.ani.getFrameHeight();
						if(IsShow) SetRepaintRegion();
						OnImageDownloadSucceed();
					}
					break;
				}
			}
			break;
			
		}
	}
	
	/**
	 * Intentionally empty in this class.
	 */
	public void SetLastSwapImageMemory(String imageName, byte groupId) {
	}

	/**
	 * Empty hook that runs after the current action's image has been applied.
	 */
	protected void OnImageDownloadSucceed() {
	}
	
	@Override
	public void dispose() {
		// The controller is destroyed first, then every action's animation is disposed and both
		// lists are cleared.
		if(aniPlayer != null) {
			aniPlayer.Destroy();
			aniPlayer = null;
		}
		aniPlayList.removeAllElements();
		for(int i = 0; i < spiritAnimationList.size(); ++i) {
			SpiritData data = (SpiritData)spiritAnimationList.elementAt(i);
			data.ani.dispose();
			data.ani = null;
		}
		spiritAnimationList.removeAllElements();
		playScene = null;
		currentSpiritData = null;
		super.dispose();
	}
	
}
