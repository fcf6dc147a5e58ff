/*
 * Wraps a button group so that a selection frame is fitted around the chosen button and can be
 * pulsed by a looping animation. SetButtonSelect builds the frame, either from a loaded image or
 * from an existing KImage. SetButtonSelectAnimationValue binds an animation to whatever frame is
 * set at that moment, so the frame must be set first. HandleSelect refits the frame on each
 * selection, Show/Hide start and stop the animation, and dispose destroys the animation before the
 * parent cleans up.
 */
package af.d2.advanced;

import af.d2.KDrawObject;
import af.d2.KImage;
import af.d2.KScene;

public class KButtonGroupUseButtonSelect extends KButtonGroupExtend
{
	public KButtonSelectAnimation buttonSelectAni=null;
	
	public KButtonGroupUseButtonSelect(KScene s)
	{
		super(s);
	}
	
	public boolean SetButtonSelect(
		String imgPath,
		String downloadHttpPath
		,boolean islocal
		,boolean isforcelocal
		,boolean isAtm
		)
	{
		KButtonSelect obj=new KButtonSelect();
		// If loading fails, it returns false and the frame already in place is kept.
		if(!obj.LoadImage(scene,imgPath,downloadHttpPath,islocal,isforcelocal,isAtm))return false;
		
		buttonSelect=obj;
		
		buttonSelect.IsRegister=true;
		
		return true;
	}
	
	public void SetButtonSelect(KImage img)
	{
		KButtonSelect obj=new KButtonSelect(img.getImage());
		buttonSelect=obj;
		buttonSelect.IsRegister=true;
	}
	
	public void SetButtonSelectAnimationValue(int time,int from,int to)
	{
		// The animation is given id -1, loops, and is not auto-deleted, so dispose has to destroy
		// it.
		buttonSelectAni=new KButtonSelectAnimation(-1,scene,buttonSelect,time,true,false);
		buttonSelectAni.SetValue(from,to);
		scene.RegisterAnimationControl(buttonSelectAni);
	}
	
	public void CopyTo(KDrawObject o)
	{
		super.CopyTo(o);
		KButtonGroupUseButtonSelect t=(KButtonGroupUseButtonSelect)o;
		
		if(buttonSelectAni!=null)
		{
			// Only the timing and range are carried over; the target builds a fresh animation that
			// drives its own buttonSelect.
			t.SetButtonSelectAnimationValue(buttonSelectAni.totalTime,buttonSelectAni.fromValue,buttonSelectAni.toValue);
		}
	}
	
	public void ShowButtonSelect()
	{
		super.ShowButtonSelect();
		// The animation runs only if SetButtonSelectAnimationValue has been called.
		if(buttonSelectAni!=null)
			buttonSelectAni.Play();
	}
	
	public void HideButtonSelect()
	{
		super.HideButtonSelect();
		if(buttonSelectAni!=null)
			buttonSelectAni.Stop();
	}
	
	public void dispose()
	{
		if(buttonSelectAni!=null)
		{
			buttonSelectAni.Destroy();
			buttonSelectAni=null;
		}
		
		super.dispose();
	}
	
	protected void HandleSelect(KButtonGroup.ButtonData data)
	{
		if(buttonSelect!=null)
		{
			scene.ModifyElementBegin(buttonSelect);
			// The frame extends sizeOffset beyond every edge. For example, a 100x40 button at
			// (10,20) with sizeOffset 4 gives a frame at (6,16) sized 108x48.
			buttonSelect.setPos(data.buttonObject.Xpos-sizeOffset,data.buttonObject.Ypos-sizeOffset);
			buttonSelect.setSize(data.buttonObject.getWidth()+sizeOffset+sizeOffset,data.buttonObject.getHeight()+sizeOffset+sizeOffset);
			scene.ModifyElementEnd(buttonSelect);
		}
		
		// The parent's select handling runs only while select mode is open, but the frame is
		// repositioned regardless.
		if(IsOpenButtonSelectMode)
			super.HandleSelect(data);
	}
}
