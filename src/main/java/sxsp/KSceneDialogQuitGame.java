/*
 * Shows a quit confirmation dialog that pauses the game while open and resumes it when disposed.
 * Left and right input select OK or Cancel. ButtonSelectState then moves the two highlight
 * rectangles onto the chosen button. OK input runs the selected action: OK destroys the dialog and
 * shuts the game down, while Cancel only destroys it.
 */
package sxsp;

import af.d2.Font;
import af.d2.KDrawObject;
import af.d2.KFillRect;
import af.d2.KFont;
import af.d2.KGameEviroment;
import af.d2.KImage;
import af.d2.KSceneDialog;
import af.d2.KText;
import af.d2.inputdevice.InputDevice;
import af.platform.AFCanvas;

//----------------------------------------------------------------------------------------------------
//	退出遊戲對話方框類,繼承於KSceneDialog.
//----------------------------------------------------------------------------------------------------
public class KSceneDialogQuitGame extends KSceneDialog
{
    /**
     * Holds the current choice; it starts at Cancel, so pressing OK right away resumes the game.
     */
    protected byte gameRechargeSelectState=KSceneDialogQuitGame.GameRechargeSelect_Cancel;		//對話方框的選擇狀態
    protected static final byte GameRechargeSelect_Ok     = 0;		    //退出游戏
    protected static final byte GameRechargeSelect_Cancel   = 1;		//恢复游戏
    
    private KImage OKButton=null; 
    private KImage CancelButtonImage=null;
    private KDrawObject SelectButtonBG1 = null;
    private KDrawObject SelectButtonBG2 = null;

    
    @Override
    public byte getSceneLevel() { return 2; }
    
    public KSceneDialogQuitGame() 
    {
    	// The 370 by 200 box is centred on screen: on a screen 1280 wide, x is (1280-370)/2 = 455.
    	super(	-1850493649, //dialog id    	
                null, //refer to parent id
            	(AFCanvas.SCREEN_WIDTH-(int)((370))) / 2,
            	(AFCanvas.SCREEN_HEIGHT-(int)((200))) / 2,
            	(int)((370)),
            	(int)((200)));
        gameRechargeSelectState = GameRechargeSelect_Cancel;
    }
    
    @Override
    public void Initialization()
    {
    	IniUI();
        // The pause set here is undone in dispose.
        KGameEviroment.theApp().setPauseGame(true);   //pause game.
    }
    
    
    protected void IniUI()
    {
    	//dialog background
    	KDrawObject object;
        // Two nested rectangles give a 10-pixel border: the inner one is 20 smaller in each
        // dimension and offset by 10.
        object=new KFillRect(Xpos, Ypos, (int)((370)), (int)((200)), 0xff0080ff);
        RegisterElementAndShow(564539373,object);			
    	//dialog background
        object=new KFillRect(Xpos+(int)((10)), Ypos+(int)((10)), (int)((350)), (int)((180)), 0xff204080);
        RegisterElementAndShow(-1196458409,object);			
    	   
        KFont myFont=new KFont(1, 1,Font.SIZE_MEDIUM);
        object=new KText("\u6e38\u620f\u5373\u5c06\u5173\u95ed\uff0c\u771f\u7684\u60f3\u9000\u51fa\u6e38\u620f\u5417?",myFont,(byte)1,0xfff1db44,0xff000000);
        object.setPos(Xpos+(int)((50)), Ypos+(int)((50)));
        RegisterElementAndShow(-1197798044,object);
    	
        object = new KImage("/sxspres/Y_btn_ok.png");
        OKButton=(KImage)object;
        OKButton.setPos(Xpos+(int)((70)), Ypos+(int)((140)));
        
        object = new KImage("/sxspres/Y_btn_close.png");
        CancelButtonImage=(KImage)object;
        CancelButtonImage.setPos(Xpos+(int)((210)), Ypos+(int)((140)));
        
        // SelectButtonBG1 is 4 pixels larger than a button and sits 2 pixels up and left of it,
        // forming an outline; SelectButtonBG2 covers the button's own area. Both start at the
        // Cancel position to match the default choice.
        SelectButtonBG1 = new KFillRect(Xpos+(int)((208)), Ypos+(int)((138)), OKButton.getWidth()+(int)((4)), OKButton.getHeight()+(int)((4)), 0xff33ffff);
        this.RegisterElementAndShow(SelectButtonBG1);
        SelectButtonBG2 = new KFillRect(Xpos+(int)((210)), Ypos+(int)((140)), CancelButtonImage.getWidth(), CancelButtonImage.getHeight(), 0xff734115);
        this.RegisterElementAndShow(SelectButtonBG2);
        
        RegisterElementAndShow(OKButton);
        
        RegisterElementAndShow(CancelButtonImage);
        
        // Applies the initial selection so the highlight matches gameRechargeSelectState.
        ButtonSelectState();
    }
    
    //選擇按鈕的狀態 設置
    public void ButtonSelectState()
    {
    	// The OK button sits at x+70 and Cancel at x+210, so each case puts the outline 2 pixels
    	// before the button and the fill exactly on it.
    	switch ( gameRechargeSelectState ) 
        {
            case GameRechargeSelect_Ok:
                ModifyElementBegin(SelectButtonBG1);
                SelectButtonBG1.setPos(Xpos + (int)((68)), Ypos + (int)((138)));
                ModifyElementEnd(SelectButtonBG1);
                
                ModifyElementBegin(SelectButtonBG2);
                SelectButtonBG2.setPos(Xpos + (int)((70)), Ypos + (int)((140)));
                ModifyElementEnd(SelectButtonBG2);
                
                ModifyElementBegin(OKButton);
                ModifyElementEnd(OKButton);
                break;
            case GameRechargeSelect_Cancel:
                ModifyElementBegin(SelectButtonBG1);
                SelectButtonBG1.setPos(Xpos + (int)((208)), Ypos + (int)((138)));
                ModifyElementEnd(SelectButtonBG1);
                
                ModifyElementBegin(SelectButtonBG2);
                SelectButtonBG2.setPos(Xpos + (int)((210)), Ypos + (int)((140)));
                ModifyElementEnd(SelectButtonBG2);
                
                ModifyElementBegin(CancelButtonImage);
                ModifyElementEnd(CancelButtonImage);
                break;
        }
    }
       
    @Override
    public void Update()
    {
        // Left always selects OK and right always selects Cancel; neither input toggles the
        // choice.
        if ( InputDevice.ClickLeft() )
        {
        	gameRechargeSelectState = GameRechargeSelect_Ok;
        	ButtonSelectState();
        	
            InputDevice.CutOffClick();
        }
        else if ( InputDevice.ClickRight() )
        {
        	gameRechargeSelectState = GameRechargeSelect_Cancel;
        	ButtonSelectState();
        	
            InputDevice.CutOffClick();
        }
        
        if ( InputDevice.ClickOk() )
        {
            // Confirming acts on whatever is selected at that moment.
            switch ( gameRechargeSelectState ) 
            {
                case GameRechargeSelect_Ok:
                    SelectOk();
                    break;
                case GameRechargeSelect_Cancel:
                    SelectCancel();
                    break;
            }
            InputDevice.CutOffClick();
        }
    }
    
    @Override
    public void SelectOk()
    {
	    // The dialog is destroyed before the shutdown is requested.
	    Destroy();
        //exit the game.
        KGameEviroment.theApp().ShuttingDownGame();
    }

    @Override
    public void SelectCancel()
    {
        Destroy();
    }
    
    @Override
    public void dispose(){
        // The game is unpaused before the base dispose runs, matching the pause in Initialization.
        KGameEviroment.theApp().setPauseGame(false);
        super.dispose();
    }
    
}
