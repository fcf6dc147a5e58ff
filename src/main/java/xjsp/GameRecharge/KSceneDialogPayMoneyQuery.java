/*
 * Draws a centered 370x270 dialog asking the player to confirm a purchase described by an
 * IKGamerPayMoney. It shows framed panels, an optional item icon, the item explanation, question,
 * price and current balance texts, and OK and close buttons with a highlight behind the selected
 * one. Update moves the selection with left and right input and, on OK input, calls SelectOk or
 * SelectCancel for the current choice. Its dialog id 1818868527 is the id IKSceneGameRecharge
 * matches in its handlers.
 */
package xjsp.GameRecharge;

import af.d2.Font;
import af.d2.KDrawObject;
import af.d2.KFillRect;
import af.d2.KFont;
import af.d2.KGameEviroment;
import af.d2.KImage;
import af.d2.KScene;
import af.d2.KSceneDialog;
import af.d2.KText;
import af.d2.advanced.KTextMultiLine;
import af.d2.inputdevice.InputDevice;
import af.platform.AFCanvas;

import sxsp.GameRecharge.IKGamerPayMoney;

/**
 * 支付提示对话框
 */
public class KSceneDialogPayMoneyQuery extends KSceneDialog
{
	protected static final byte GameRechargeSelect_Ok = 0;
	protected static final byte GameRechargeSelect_Cancel = 1;
	/**
	 * Holds the current choice, one of the two constants above; the constructor starts it at OK.
	 */
	protected byte gameRechargeSelectState = 0;  
	private KImage OKButton=null;
	private KImage CancelButtonImage=null;
	private KDrawObject SelectButtonBG1=null;
	private KDrawObject SelectButtonBG2=null;
	private IKGamerPayMoney payMoneyData;
	
    public KSceneDialogPayMoneyQuery( IKGamerPayMoney data, KScene scene)
    {
        // Integer centering: for example, a screen width of 1280 gives x = (1280 - 370) / 2 = 455.
        // Every element below is placed relative to Xpos and Ypos, so the dialog moves as a unit.
        super(1818868527,scene,(AFCanvas.SCREEN_WIDTH - 370)/2, (AFCanvas.SCREEN_HEIGHT - 270)/2, 370, 270 );
        
        payMoneyData = data;
        
        gameRechargeSelectState = GameRechargeSelect_Ok;
    }
    
	public byte getSceneLevel() 
	{
		return 2;
	}	    
	
	public void Initialization()
	{	
	    IniUI();		
	}
    
    protected void IniUI()
    {    	
        KDrawObject drawobject = new KFillRect( Xpos, Ypos, (int)370, (int)270, -926908);//背景框
        RegisterElementAndShow( 564539373, drawobject );
        KDrawObject drawobject1 = new KFillRect( Xpos+10, Ypos+10, (int)350, (int)250, -9223915);// 底板       
        RegisterElementAndShow( -1196458409, drawobject1 );
      
        
        // Icon frame of 72x62 at offset (19,19); the icon at (20,20) sits one pixel inside it.
        drawobject = new KFillRect( Xpos+19, Ypos+19, 72, 62, -926908);
        RegisterElementAndShow( 125075483, drawobject );
        
        // The icon is skipped when goodIcon is null or empty, but its frame is still drawn.
        if( payMoneyData.goodIcon != null && !payMoneyData.goodIcon.equals("") )
        {
	        KImage goodicon = new KImage();	        
			goodicon.setPos(Xpos+20, Ypos+20);	
			RegisterElementAndShow( 1895980111, goodicon, payMoneyData.goodIcon, payMoneyData.goodIconIsLocal );
        }
        
 
        drawobject = new KFillRect( Xpos+105, Ypos+19, 245, 62, -926908);
        RegisterElementAndShow( 1513305621, drawobject );        
                
        // Inner panel one pixel inside the 245x62 frame above, leaving a one-pixel border.
        drawobject = new KFillRect( Xpos + 106, Ypos+20, 243, 60, -9223915);
        RegisterElementAndShow( -1019582545, drawobject );
        
        KFont kf = new KFont( 1, 1, Font.SIZE_SMALL );            
        KTextMultiLine kmultiline = new KTextMultiLine( 0 , (byte) 0);
        kmultiline.setPos( Xpos+108,Ypos+23);
        kmultiline.setSize( 260, 60);  
        kmultiline.AddTextDocument(payMoneyData.goodExplain, kf, (byte) 0, -1, -16777216);  
        RegisterElementAndShow( -844165704, kmultiline );
        
        kf = new KFont( 1, 1, Font.SIZE_MEDIUM );  
        
        {
          KText PayQuestionText = new KText( "\u662f\u5426\u8d2d\u4e70"+payMoneyData.goodName+"?", kf, (byte) 1, -926908, -16777216 );
          PayQuestionText.setPos( Xpos+135, Ypos + 95);
          RegisterElementAndShow( -1197798044, PayQuestionText );
        }
        
        {
           KText PriceText = new KText( "\u4ef7\u683c\uff1a"+payMoneyData.payMoney + "tv\u8c46", kf, (byte) 1, -926908, -16777216);
           PriceText.setPos( Xpos+140, Ypos+120);
           RegisterElementAndShow( 563240158, PriceText );
        }
        
       {
          // The balance is read from the profile once, when the dialog is built, and this dialog
          // never updates it.
          KText NumberText = new KText( "\u73b0\u6709tv\u8c46\uff1a"+ KGameEviroment.getGamerProfile().getGamerMoney() + "tv\u8c46", kf, (byte) 1, -926908, -16777216 );
          NumberText.setPos( Xpos + 135, Ypos + 145);
          RegisterElementAndShow( 1452633160, NumberText );
         }
       
       
       {
         
     	  // Button images are loaded before the highlight rectangles because the rectangles take
     	  // their size from OKButton.
     	  OKButton =new KImage("/sxspres/Y_btn_ok.png");
     
     	  OKButton.setPos(Xpos+70, Ypos + 200);     	  
     	  CancelButtonImage=new KImage("/sxspres/Y_btn_close.png");
     	  CancelButtonImage.setPos(Xpos+210, Ypos + 200);
     	  //选项外框
		  SelectButtonBG1 = new KFillRect(Xpos+68, Ypos+198, OKButton.getWidth()+4, OKButton.getHeight()+4, -13369345 );// 选项外框
		  // This outer highlight is 2 pixels larger than the OK button on each side. The same
		  // sizes are reused behind the close button, so both images need the same size for the
		  // highlight to fit.
		  RegisterElementAndShow( SelectButtonBG1 );
		  //选项背景
		  SelectButtonBG2 = new KFillRect(Xpos+70, Ypos+200, OKButton.getWidth(), OKButton.getHeight(), -9223915);// 选项背景
		  RegisterElementAndShow( SelectButtonBG2 );
		  
		  RegisterElementAndShow( OKButton ); 		 
		  RegisterElementAndShow( CancelButtonImage );  
     	  // Places the highlight for the starting OK choice.
     	  ButtonSelectState();
       }
       
      
    }
   
    
    //选项选择状态切换
    public void ButtonSelectState()
    {
    	// Moves both highlight rectangles behind the chosen button: x offsets 68 and 70 for OK at
    	// 70, and 208 and 210 for close at 210.
    	switch( gameRechargeSelectState )
    	{
    	 case GameRechargeSelect_Ok:	       
    		    ModifyElementBegin(SelectButtonBG1);
    		    SelectButtonBG1.setPos(Xpos+68, Ypos+198);     
    		    SelectButtonBG2.setPos(Xpos+70, Ypos+200);    
    		    ModifyElementEnd(SelectButtonBG1); 
    		   
    		break;
    	case GameRechargeSelect_Cancel:
    		ModifyElementBegin(SelectButtonBG1);
    		SelectButtonBG1.setPos(Xpos+208, Ypos+198);     
    		SelectButtonBG2.setPos(Xpos+210, Ypos+200);    
    		ModifyElementEnd(SelectButtonBG1); 
	        
		break;
    	}    	
    }
    
    /////////////////Update and Paint/////////////////
    public void Update()
    {
    	 // 选项选择 
        if (InputDevice.ClickLeft())
        {   
           // Left always picks OK and right always picks cancel, whatever the current choice.
           // CutOffClick consumes the press so it is not handled again.
           gameRechargeSelectState = GameRechargeSelect_Ok;
           // 选项选择状态切换            
           ButtonSelectState();            
           InputDevice.CutOffClick();
        }
    	
        else if (InputDevice.ClickRight())
        {           
           gameRechargeSelectState = GameRechargeSelect_Cancel;
           // 选项选择状态切换            
           ButtonSelectState();           
           InputDevice.CutOffClick();
        }
       
        // Checked separately from left and right, so one Update can move the choice and then act
        // on it.
        if (InputDevice.ClickOk())
        {            
            switch( gameRechargeSelectState )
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
    
    
}
