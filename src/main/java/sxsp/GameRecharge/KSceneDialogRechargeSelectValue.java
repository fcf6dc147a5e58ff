/*
 * Shows a dialog of 370 by 270, centered on screen, where the gamer picks a recharge amount of 1,
 * 5, 10 or 20 yuan, or closes the dialog. gameRechargeSelectState holds the current choice and
 * starts at the 10 button. Update changes it from the arrow keys, and ButtonSelectState then moves
 * and resizes the highlight pair MoneyBG1 and MoneyBG2 onto the chosen image. On OK, SelectOk
 * turns the chosen state into gamerSelectValue before calling the inherited SelectOk, and the
 * close choice goes to SelectCancel. Initialization must run before Update, because
 * ButtonSelectState uses the images it creates.
 */
package sxsp.GameRecharge;

import af.d2.Font;
import af.d2.KDrawObject;
import af.d2.KFillRect;
import af.d2.KFont;
import af.d2.KImage;
import af.d2.KScene;
import af.d2.KSceneDialog;
import af.d2.KText;
import af.d2.inputdevice.InputDevice;
import af.platform.AFCanvas;

/**
 * 充值金额选择框
 */
public class KSceneDialogRechargeSelectValue extends KSceneDialog{

	/**
	 * States 2 to 5 are the amount buttons in left-to-right order, so Update can step between them
	 * with ++ and --; state 1 is the close button.
	 */
	protected static final byte GameRechargeSelect_Ok=0;
	protected static final byte GameRechargeSelect_Cancel=1;
	protected static final byte GameRechargeSelect_one=2;
	protected static final byte GameRechargeSelect_five=3;
	protected static final byte GameRechargeSelect_ten=4;
	protected static final byte GameRechargeSelect_twenty=5;
	protected byte gameRechargeSelectState = GameRechargeSelect_ten;
	/**
	 * Amount in yuan chosen on OK, one of 1, 5, 10 or 20; it stays 0 until SelectOk runs.
	 */
	public int gamerSelectValue;
	/**
	 * These file names are appended to the resource folder path when the amount images are built,
	 * so any change must happen before Initialization.
	 */
	public String rmb_1="Y_btn_1.png";
	public String rmb_2="Y_btn_5.png";
	public String rmb_3="Y_btn_10.png";
	public String rmb_4="Y_btn_20.png";
	public String hint1="请选择充值金额：";
	public String hint2="1元=100TV豆";
	private KImage Money_One = null;
	private KImage Money_Five = null;
	private KImage Money_Ten = null;
	private KImage Money_Twenty = null;
	private KDrawObject MoneyBG1=null;
	private KDrawObject MoneyBG2=null;
	private KImage CloseButton=null;
	
	
    public KSceneDialogRechargeSelectValue(KScene oldScene){
		super(875007496,oldScene,(AFCanvas.SCREEN_WIDTH-370)/2,(AFCanvas.SCREEN_HEIGHT-270)/2,370,270);

	}

	public byte getSceneLevel() {
		return 2;
	}

   public void Initialization(){
	   // Base setup runs before this dialog's own elements are registered.
	   super.Initialization();

	    KDrawObject back = new KFillRect(Xpos,Ypos,370,270,-926908);
	    RegisterElementAndShow(564539370, back);
	    
	    KDrawObject bg = new KFillRect(Xpos+10,Ypos+10,350,250,-9223915);
	    RegisterElementAndShow(-1196458408, bg);
	    
	    KFont font = new KFont(1,1, Font.SIZE_SMALL);
	    KDrawObject text = new KText(hint1,font,(byte)1,-926908,-16777216);
	    text.setPos(Xpos+130,Ypos+30);
	    RegisterElementAndShow(-923665942, text);
	    KDrawObject text2 = new KText(hint2,font,(byte)1,-926908,-16777216);
	    text2.setPos(Xpos+150,Ypos+140);
	    RegisterElementAndShow(-923665941, text2);
	

	    // Amount images are spaced 80 pixels apart, at x offsets 40, 120, 200 and 280, all on
	    // layer 100.
	    Money_One = new KImage("/sxspres/"+rmb_1);
	    Money_One.setPos(Xpos+40,Ypos+80);
	    Money_One.setLayer(100);
	   	RegisterElementAndShow(Money_One);
	    
	   	Money_Five = new KImage("/sxspres/"+rmb_2);
	   	Money_Five.setPos(Xpos+120,Ypos+80);
	   	Money_Five.setLayer(100);
	    RegisterElementAndShow(Money_Five);
	    
	    Money_Ten = new KImage("/sxspres/"+rmb_3);
	    Money_Ten.setPos(Xpos+200,Ypos+80);
	    Money_Ten.setLayer(100);
	    RegisterElementAndShow(Money_Ten);
	    
	    Money_Twenty = new KImage("/sxspres/"+rmb_4);
	    Money_Twenty.setPos(Xpos+280,Ypos+80);
	    Money_Twenty.setLayer(100);
	    RegisterElementAndShow(Money_Twenty);
	    
	    CloseButton  = new KImage("/sxspres/Y_btn_close.png");
	    CloseButton.setPos(Xpos+140,Ypos+200);	   
	    CloseButton.setLayer(100);
	    RegisterElementAndShow(CloseButton);
	    
	    // The highlight starts on the 10 button to match the initial state. It sits on layer 99,
	    // one below the images, and BG1 is 2 pixels larger than BG2 on each side.
	    MoneyBG1=new KFillRect(Xpos+198,Ypos+78,Money_Ten.getWidth()+4,Money_Ten.getHeight()+4,-13369345);
	    MoneyBG1.setLayer(99);
	    RegisterElementAndShow(MoneyBG1);
	    MoneyBG2=new KFillRect(Xpos+200,Ypos+80,Money_Ten.getWidth(),Money_Ten.getHeight(),-9223915);
	    MoneyBG2.setLayer(99);
	    RegisterElementAndShow(MoneyBG2);
	    
	    ButtonSelectState();	
   }

	/**
	 * Consumes the press after the inherited cancel handling so it is not handled again.
	 */
	public void SelectCancel(){
		super.SelectCancel();
		InputDevice.CutOffClick();
	}
	/**
	 * Maps a state to its amount, e.g. GameRechargeSelect_ten (4) gives 10; any other value leaves
	 * gamerSelectValue as it was. CutOffClick afterwards consumes the OK press.
	 */
	public void SelectOk(byte yuan){
		
			switch(yuan){
			 case GameRechargeSelect_one:
				 gamerSelectValue=1;
				 break;
			 case GameRechargeSelect_five:
				 gamerSelectValue=5;
				 break;
			 case GameRechargeSelect_ten:
				 gamerSelectValue=10;
				 break;
			 case GameRechargeSelect_twenty:
				 gamerSelectValue=20;
				 break;
			}
		    super.SelectOk();
			InputDevice.CutOffClick();
	}
	/**
	 * Adds nothing to the inherited Run.
	 */
	public void Run() {
		super.Run();
	}
	public void Update(){		
		// The inherited update runs before this dialog reads its keys.
		super.Update();
	
		if(InputDevice.ClickLeft()){
			  switch(gameRechargeSelectState){
			  case GameRechargeSelect_one:
			  case GameRechargeSelect_five:
			  case GameRechargeSelect_ten:
			  case GameRechargeSelect_twenty:
				  // Left stops at the 1 button; when the close button is chosen, its state is not
				  // in the case list and stays put.
				  if(gameRechargeSelectState>GameRechargeSelect_one){
					gameRechargeSelectState--;  
				  }	
				  break; 
			  }
			  ButtonSelectState();	
				
		}else if(InputDevice.ClickRight()){
			switch(gameRechargeSelectState){
			  case GameRechargeSelect_one:
			  case GameRechargeSelect_five:
			  case GameRechargeSelect_ten:
			  case GameRechargeSelect_twenty:
				 // Right stops at the 20 button, e.g. from 10 (state 4) it moves to 20 (state 5)
				 // and then stays there.
				 if(gameRechargeSelectState<GameRechargeSelect_twenty){
					 gameRechargeSelectState++;
				 }
				 break;
			}
			ButtonSelectState();			
		
		}else if(InputDevice.ClickUp()){
			// Up always returns to the 10 button, from either row.
			gameRechargeSelectState = GameRechargeSelect_ten;
			ButtonSelectState();
			
			
		}else if(InputDevice.ClickDown()){
			// Down jumps straight to the close button.
			gameRechargeSelectState = GameRechargeSelect_Cancel;
			ButtonSelectState();			
		}
		 
		// OK is checked even in a frame where an arrow key was handled, so it acts on the state
		// just set.
		if(InputDevice.ClickOk()){
			switch(gameRechargeSelectState){
			 case GameRechargeSelect_Cancel:
				 SelectCancel();
				 break;
			 case GameRechargeSelect_one:
				 SelectOk(GameRechargeSelect_one);
				 break;
			 case GameRechargeSelect_five:
				 SelectOk(GameRechargeSelect_five);
				 break;
			 case GameRechargeSelect_ten:
				 SelectOk(GameRechargeSelect_ten);
				 break;
			 case GameRechargeSelect_twenty:
				 SelectOk(GameRechargeSelect_twenty);
				 break;
			}
			
		}   		
	}
	/**
	 * Each case resizes BG1 to the target's size plus 4 and BG2 to the target's size, then places
	 * BG1 2 pixels up and left of the target and BG2 exactly on it. All amount targets use
	 * Money_Ten's size. E.g. for 20 yuan, BG1 goes to Xpos+278, Ypos+78 and BG2 to Xpos+280,
	 * Ypos+80.
	 */
	public void ButtonSelectState(){
		switch(gameRechargeSelectState){
		case GameRechargeSelect_Cancel:
			ModifyElementBegin(MoneyBG1);
		    MoneyBG1.setSize(CloseButton.getWidth()+4,CloseButton.getHeight()+4);
		    MoneyBG1.setPos(Xpos+138,Ypos+198);
		    MoneyBG2.setSize(CloseButton.getWidth(),CloseButton.getHeight());
		    MoneyBG2.setPos(Xpos+140,Ypos+200);
		    ModifyElementEnd(MoneyBG1);
			break;
		case GameRechargeSelect_one:
			ModifyElementBegin(MoneyBG1);
		    MoneyBG1.setSize(Money_Ten.getWidth()+4,Money_Ten.getHeight()+4);
		    MoneyBG1.setPos(Xpos+38,Ypos+78);
		    MoneyBG2.setSize(Money_Ten.getWidth(),Money_Ten.getHeight());
		    MoneyBG2.setPos(Xpos+40,Ypos+80);
		    ModifyElementEnd(MoneyBG1);			
			break;
		case GameRechargeSelect_five:
			ModifyElementBegin(MoneyBG1);
		    MoneyBG1.setSize(Money_Ten.getWidth()+4,Money_Ten.getHeight()+4);
		    MoneyBG1.setPos(Xpos+118,Ypos+78);
		    MoneyBG2.setSize(Money_Ten.getWidth(),Money_Ten.getHeight());
		    MoneyBG2.setPos(Xpos+120,Ypos+80);
		    ModifyElementEnd(MoneyBG1);		
			break;
		case GameRechargeSelect_ten:
			ModifyElementBegin(MoneyBG1);
		    MoneyBG1.setSize(Money_Ten.getWidth()+4,Money_Ten.getHeight()+4);
		    MoneyBG1.setPos(Xpos+198,Ypos+78);
		    MoneyBG2.setSize(Money_Ten.getWidth(),Money_Ten.getHeight());
		    MoneyBG2.setPos(Xpos+200,Ypos+80);
		    ModifyElementEnd(MoneyBG1);				
			break;
			
		case GameRechargeSelect_twenty:
			ModifyElementBegin(MoneyBG1);
		    MoneyBG1.setSize(Money_Ten.getWidth()+4,Money_Ten.getHeight()+4);
		    MoneyBG1.setPos(Xpos+278,Ypos+78);
		    MoneyBG2.setSize(Money_Ten.getWidth(),Money_Ten.getHeight());
		    MoneyBG2.setPos(Xpos+280,Ypos+80);
		    ModifyElementEnd(MoneyBG1);					
			break;		
		}			
	}
}
