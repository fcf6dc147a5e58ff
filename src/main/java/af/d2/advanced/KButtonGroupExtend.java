/*
 * Adds a separate highlight object that follows the selection. HandleSelect moves it to the
 * selected button's position shifted by sizeOffset, and HandleUnSelect parks it at
 * (-10000,-10000). The buttons' own select/unselect callbacks run only when IsOpenButtonSelectMode
 * is true. The highlight is shown or hidden through OnMessage, and it is disposed together with
 * the group.
 */
package af.d2.advanced;

import af.d2.KDrawObject;
import af.d2.KGameEviroment;
import af.d2.KScene;

public class KButtonGroupExtend extends KButtonGroup
{
	/**
	 * When false, only the highlight moves and the buttons themselves get no select or unselect
	 * callbacks.
	 */
	public boolean IsOpenButtonSelectMode = false;
	public KDrawObject buttonSelect = null;
	/**
	 * The highlight is shifted up and left by this amount; a button at (100,50) with offset 4 puts
	 * it at (96,46).
	 */
	public int sizeOffset = 0;

	 /********************************************************
     * 消息类型 Message
     ********************************************************/
    public static final int OnMessage_HideButtonSelect = -1902695010;
    public static final int OnMessage_ShowButtonSelect = 284412713;

	public KButtonGroupExtend(KScene s) {
		super(s);
	}
	
	/**
	 * Clones the scene element with this id so the group can move and dispose its own copy. If no
	 * element is found, the current highlight is kept.
	 */
	public void SetButtonSelect(int id)
    {
    	KDrawObject obj = this.scene.FindElement(id);
    	if (obj != null)
        {
            buttonSelect = obj.Clone();
            buttonSelect.IsRegister = true;
        }
    	
    }

    /**
     * In development mode an unregistered object only logs an error, and it is cloned anyway.
     */
    public void SetButtonSelect(KDrawObject obj)
    {
    	if (KGameEviroment.IsEviromentDevelop && !obj.IsRegister)
                KGameEviroment.DebugErr("使用未注册的对象，会造成内存泄露!");

            buttonSelect = obj.Clone();
            buttonSelect.IsRegister = true;
    }
    
    public void SetButtonSelectLayer(int layer){
    	if(buttonSelect!=null){
    		buttonSelect.setLayer(layer);
    	}
    }
    
    public void setSizeOffset(int v){
    	sizeOffset = v;
    }

    public void ShowButtonSelect()
    {
    	this.scene.ShowElement(buttonSelect);
    	IsStopWorking = false;
    }
    
    /**
     * Hiding also sets IsStopWorking to false, so the group keeps reacting to input while the
     * highlight is hidden.
     */
    public void HideButtonSelect()
    {
    	this.scene.HideElement(buttonSelect);
    	IsStopWorking = false;
    }
    
    /**
     * The copy gets its own clone of the highlight, placed on the same layer, together with the
     * same offset and mode flag.
     */
    @Override
    public void CopyTo(KDrawObject o)
    {
    	super.CopyTo(o);
    	
    	KButtonGroupExtend t = (KButtonGroupExtend)o;
    	t.IsOpenButtonSelectMode = this.IsOpenButtonSelectMode;
    	
    	if(this.buttonSelect!=null){
    		t.SetButtonSelect(this.buttonSelect);
    		t.SetButtonSelectLayer(this.buttonSelect.getLayer());
    	}
    	
    	t.setSizeOffset(sizeOffset);
    }
    
    @Override
    public void dispose()
    {
    	// The highlight is hidden in the scene before it is disposed, then the base class releases
    	// the list and sounds.
    	if(buttonSelect!=null){
    		this.scene.HideElement(buttonSelect);
    		buttonSelect.dispose();
    		buttonSelect = null;
    	}
    	
    	super.dispose();
    }

    @Override
    public void OnMessage(int id,Object value)
    {
    	// Message ids other than these two are ignored, and the base OnMessage is not called.
    	switch(id){
	    	case OnMessage_ShowButtonSelect:
	    		ShowButtonSelect();
	    		break;
	    	case OnMessage_HideButtonSelect:
	    		HideButtonSelect();
	    		break;
    	}
    	
    }
    
    /// <summary>
    /// 子类可以重写这个，处理一些对不同的按钮的去选择去掉选择。
    /// sub class can override this method.
    /// </summary>
    /// <param name="data">unselect button info</param>
    @Override
    protected void HandleUnSelect(ButtonData data)
    {
    	if(buttonSelect!=null){
    		this.scene.ModifyElementBegin(buttonSelect);
    		// The highlight is moved off-screen rather than hidden, so the next HandleSelect only
    		// has to move it back.
    		buttonSelect.setPos(-10000,-10000);
    		this.scene.ModifyElementEnd(buttonSelect);
    	}
    	
    	if(IsOpenButtonSelectMode)
     	   super.HandleUnSelect(data);
    	
       
    }

     @Override
     protected void HandleSelect(ButtonData data)
     {
    	 if(buttonSelect!=null){
	    	 this.scene.ModifyElementBegin(buttonSelect);
	    	 buttonSelect.setPos(data.buttonObject.Xpos-sizeOffset, data.buttonObject.Ypos-sizeOffset);
	    	 this.scene.ModifyElementEnd(buttonSelect);
    	 }
    	 
    	 if(IsOpenButtonSelectMode)
    		super.HandleSelect(data);
    	 
     }
}
