/*
 * A composite drawable whose children are kept in a Vector, with coordinates relative to the
 * group. Each Add method builds or clones a child, marks it registered and shown, appends it,
 * enlarges the group to cover it and returns its index. That index is the handle used by the Set
 * methods and getGroupObject. UpdateSize only ever enlarges Width/Height. When painting, each
 * child is offset by the group's position and then put back.
 */
package af.d2.advanced;

import af.d2.KDrawObject;
import af.d2.KDrawRect;
import af.d2.KDrawRoundRect;
import af.d2.KFillRect;
import af.d2.KFillRoundRect;
import af.d2.KFont;
import af.d2.KImage;
import af.d2.KImageAnimation;
import af.d2.KScene;
import af.d2.KText;
import af.platform.AFGraphics;

import java.util.Vector;

public class KDrawObjectGroup extends KDrawObject
{
	/**
	 * Child positions here are relative to the group's top-left, not to the scene.
	 */
	protected Vector List=new Vector(4);
	
	public int getGroupCount()
	{
		return List.size();
	}
	
  /**
   * Asks AFGraphics for the region the child covers, taking its anchor and transform into account,
   * and reads back the left+width and top+height edges. For example, a region at (10,5) sized
   * 30x20 makes the group at least 40x25.
   */
  protected void UpdateSize(KDrawObject obj)
  {
		AFGraphics.SetClipRegion(obj.Xpos,obj.Ypos,obj.getWidth(),obj.getHeight(),obj.Anchor,obj.TransFlag);
		int width=AFGraphics.LeftPostion+AFGraphics.RegionWidth;
		int height=AFGraphics.TopPosition+AFGraphics.RegionHeight;
		if(Width<width)Width=width;
		if(Height<height)Height=height;
	}
	
	public int AddKText(String s,KFont ft,byte style,int color,int backcolor)
	{
		KText obj=new KText(s,ft,style,color,backcolor);
		obj.IsRegister=true;
		obj.IsShow=true;
		List.addElement(obj);
		
		UpdateSize(obj);
		
		return List.size()-1;
	}
	
	public int AddKImage(
		KScene scene
		,String imgPath
    ,String downloadHttpPath
    ,boolean islocal
    ,boolean isforcelocal
		)
	{
	  KImage obj=new KImage();
	  // An empty path skips loading and still adds an unloaded image. A failed load returns -1 and
	  // adds nothing.
	  if(!imgPath.equals(""))
		if(!obj.LoadImage(scene,imgPath,downloadHttpPath,islocal,isforcelocal,false))return -1;
		obj.IsRegister=true;
		obj.IsShow=true;
		List.addElement(obj);
		
		UpdateSize(obj);
		
		return List.size()-1;
	}
	
	public int AddKImage
	  (
	  	int rows
	  	,int cols
	  	,
	  	int maxFrames
			,int frame
			,KScene scene
			,String imgPath
			,String downloadHttpPath
			,boolean islocal
			,boolean isforcelocal
	  )
	{
	  KImageAnimation obj=new KImageAnimation(rows,cols);
	  if(!imgPath.equals(""))
		if(!obj.LoadImage(scene,imgPath,downloadHttpPath,islocal,isforcelocal,false))return -1;
		// The frame count and frame are set even when no image was loaded.
		obj.setMaxFrames(maxFrames);
		obj.setFrame(frame);
		obj.IsRegister=true;
		obj.IsShow=true;
		List.addElement(obj);
		
		UpdateSize(obj);
		
		return List.size()-1;
	}
	
	public int AddKFillRect(int color)
	{
		// Shapes start at zero size and need SetObjectSize before they show or affect the group's
		// size.
		KFillRect obj=new KFillRect(0,0,0,0,color);
		obj.IsRegister=true;
		obj.IsShow=true;
		List.addElement(obj);
		
		UpdateSize(obj);
		
		return List.size()-1;
	}
	
	public int AddKFillRoundRect(int arcWidth,int arcHeight,int color)
	{
		KFillRoundRect obj=new KFillRoundRect(0,0,0,0,arcWidth,arcHeight,color);
		obj.IsRegister=true;
		obj.IsShow=true;
		List.addElement(obj);
		
		UpdateSize(obj);
		
		return List.size()-1;
	}
	
	public int AddKDrawRect(int color)
	{
		KDrawRect obj=new KDrawRect(0,0,0,0,color);
		obj.IsRegister=true;
		obj.IsShow=true;
		List.addElement(obj);
		
		UpdateSize(obj);
		
		return List.size()-1;
	}
	
	public int AddKDrawRoundRect(int arcWidth,int arcHeight,int color)
	{
		KDrawRoundRect obj=new KDrawRoundRect(0,0,0,0,arcWidth,arcHeight,color);
		obj.IsRegister=true;
		obj.IsShow=true;
		List.addElement(obj);
		
		UpdateSize(obj);
		
		return List.size()-1;
	}
	
	public int AddKDrawObject()
	{
		KDrawObject obj=new KDrawObject();
		obj.IsRegister=true;
		obj.IsShow=true;
		List.addElement(obj);
		
		UpdateSize(obj);
		
		return List.size()-1;
	}
	
	public int AddObject(KDrawObject obj)
	{
		// A clone is stored rather than the caller's object. CopyTo then transfers the source's
		// state onto that clone.
		KDrawObject t=(KDrawObject)obj.Clone();
		obj.CopyTo(t);
		t.IsRegister=true;
		t.IsShow=true;
		List.addElement(t);
		
		UpdateSize(t);
		
		return List.size()-1;
	}
	
	public void SetObjectPos(int index,int x,int y)
	{
		if(index<0||index>=List.size())return;
		
		KDrawObject t=(KDrawObject)List.elementAt(index);
		// The codes match the button classes. Centering uses the current group size, so with a
		// group 100 wide and a child 40 wide, x becomes 30. Any other value, including other
		// negatives, is taken literally.
		if(x==-1){t.Xpos=0;}//左
		else if(x==-2){t.Xpos=(getWidth()-t.getWidth())/2;}//中
		else if(x==-3){t.Xpos=getWidth()-t.getWidth();}//右
		else{t.Xpos=x;}
		if(y==-4){t.Ypos=0;}//上
		else if(y==-5){t.Ypos=(getHeight()-t.getHeight())/2;}//中
		else if(y==-6){t.Ypos=getHeight()-t.getHeight();}//下
		else{t.Ypos=y;}
		
		// The group is re-measured after the move, though it will not shrink.
		UpdateSize(t);
	}
	
	public void SetObjectSize(int index,int w,int h)
	{
		if(index<0||index>=List.size())return;
		
		KDrawObject t=(KDrawObject)List.elementAt(index);
		t.setSize(w,h);
		
		UpdateSize(t);
	}
	
	public void SetObjectTransFlag(int index,int TransFlag)
	{
		if(index<0||index>=List.size())return;
		
		KDrawObject t=(KDrawObject)List.elementAt(index);
		t.TransFlag=TransFlag;
		
		UpdateSize(t);
	}
	
	public void SetObjectAnchor(int index,int Anchor)
	{
		if(index<0||index>=List.size())return;
		
		KDrawObject t=(KDrawObject)List.elementAt(index);
		t.Anchor=Anchor;
		
		UpdateSize(t);
	}
	
	public KDrawObject getGroupObject(int index)
	{
		if(index<0||index>=List.size())return null;
		return (KDrawObject)List.elementAt(index);
	}
	
  public void dispose()
  {
		for(int i=0;i<List.size();i++)
		{
			KDrawObject t=(KDrawObject)List.elementAt(i);
			t.dispose();
		}
		// The children are disposed first, then the list is emptied, so the indices are no longer
		// valid.
		List.removeAllElements();
		
		super.dispose();
	}
	
	/**
	 * Each child goes through AddObject, so the target receives clones and rebuilds its size from
	 * them.
	 */
	protected void CopyToOther(KDrawObjectGroup obj)
	{
		for(int i=0;i<List.size();i++)
		{
			KDrawObject t=(KDrawObject)List.elementAt(i);
			obj.AddObject(t);
		}
	}
	
  public KDrawObject Clone()
  {
  	//实例化这个类
  	KDrawObjectGroup ret=new KDrawObjectGroup();
  	//把相关属性拷贝到克隆后的对象中
  	CopyToOther(ret);
  	// Only the children are carried into the clone; the group's own position is not set.
  	return ret;
	}
	
  public void OnPaint(AFGraphics g)
  {
		for(int i=0;i<List.size();i++)
		{
			KDrawObject t=(KDrawObject)List.elementAt(i);
			
			// The saved positions are restored after painting; otherwise the group offset would be
			// added again on every paint.
			int xpos=t.Xpos;
			int ypos=t.Ypos;
			
			t.Xpos+=this.Xpos;
			t.Ypos+=this.Ypos;
			
			t.OnPaint(g);
			
			t.Xpos=xpos;
			t.Ypos=ypos;
		}
	}
}
