/*
 * Uses a fill rectangle as the highlight and resizes it on each selection so it wraps the selected
 * button with a margin of sizeOffset on every side. Optional color and glint animation controls
 * act on the rectangle: they are registered with the scene, started when the highlight is shown,
 * stopped when it is hidden, and destroyed on dispose.
 */
package af.d2.advanced;

import af.d2.KAnimationControlColor;
import af.d2.KAnimationControlGlint;
import af.d2.KDrawObject;
import af.d2.KFillRect;
import af.d2.KScene;

public class KButtonGroupExtendSelRect extends KButtonGroupExtend
{
	public KAnimationControlColor colorAni = null;
	public KAnimationControlGlint gilintAni = null;
	
	 public KButtonGroupExtendSelRect(KScene s){
		 super(s);
	}
    
    /**
     * Creates a zero-size rectangle at the origin; HandleSelect gives it its position and size.
     */
    public void SetButtonSelect()
    {
    	KFillRect rect = new KFillRect(0,0,0,0, 0xff000000);
    	
    	buttonSelect = rect;
    	buttonSelect.IsRegister = true;
    }
    
    /**
     * Targets the highlight held at the time of the call, so SetButtonSelect must come first; each
     * call registers a new control.
     */
    public void SetButtonSelectAnimationColor(int fromColor, int toColor, int time)
    {
    	colorAni = new KAnimationControlColor(0,this.scene,buttonSelect,time,true,false);
        colorAni.SetValue(fromColor, toColor);
        this.scene.RegisterAnimationControl(colorAni);
    }

    /**
     * Like the color animation, this targets the current highlight and must follow
     * SetButtonSelect.
     */
    public void SetButtonSelectAnimationGlint(int time)
    {
    	gilintAni = new KAnimationControlGlint(0,this.scene,buttonSelect,time,true,false);
        this.scene.RegisterAnimationControl(gilintAni);
    }
    
    @Override
    public void CopyTo(KDrawObject o)
    {
    	// super.CopyTo first gives the copy its own highlight, so the animations rebuilt below
    	// target the copy's rectangle with the same values and times.
    	super.CopyTo(o);
    	
    	KButtonGroupExtendSelRect t = (KButtonGroupExtendSelRect)o;
    	if (this.colorAni != null)
        {
            t.SetButtonSelectAnimationColor(this.colorAni.fromValue, this.colorAni.toValue, this.colorAni.totalTime);
        }
    	
        if (this.gilintAni != null)
        {
            t.SetButtonSelectAnimationGlint(this.gilintAni.totalTime);
        }
    }

    @Override
    public void ShowButtonSelect()
    {
    	super.ShowButtonSelect();
    	
         // The animations start only after the highlight is shown.
         if (this.colorAni != null)
             this.colorAni.Play();
         if (this.gilintAni != null)
             this.gilintAni.Play();
    }
    
    @Override
    public void HideButtonSelect()
    {
    	super.HideButtonSelect();
        
        if (this.colorAni != null)
            this.colorAni.Stop();
        if (this.gilintAni != null)
            this.gilintAni.Stop();
    }
      
    @Override
    public void dispose()
    {
    	// The animation controls are destroyed before the base dispose hides and disposes the
    	// rectangle they act on.
    	if(	this.colorAni != null)
    	{
    		this.colorAni.Destroy();
    		this.colorAni=null;
    	}
    	
    	if(	this.gilintAni != null)
    	{
    		this.gilintAni.Destroy();
    		this.gilintAni=null;
    	}
    	
    	super.dispose();
    }
    
     
     @Override
     protected void HandleSelect(ButtonData data)
     {
    	 if(buttonSelect!=null){
	    	 this.scene.ModifyElementBegin(buttonSelect);
	    	 buttonSelect.setPos(data.buttonObject.Xpos - this.sizeOffset, data.buttonObject.Ypos - sizeOffset);
	    	 // Grows the rectangle by sizeOffset on each side. For example, a button at (100,50)
	    	 // of 80x30 with offset 4 gives a rectangle at (96,46) sized 88x38.
	    	 buttonSelect.setSize(data.buttonObject.getWidth() + this.sizeOffset + this.sizeOffset, data.buttonObject.getHeight()+ this.sizeOffset + this.sizeOffset);
	    	 this.scene.ModifyElementEnd(buttonSelect);
    	 }
    	 
    	 if(IsOpenButtonSelectMode)
    		super.HandleSelect(data);
    	 
     }
}
