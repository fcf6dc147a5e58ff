/*
 * Shows a centred 370×270 dialog asking the player to confirm buying one item with in-game
 * currency ("元宝"). The constructor stores the payment request and preselects confirm.
 * Initialization builds every element through IniUI, which ends by calling ButtonSelectState to
 * place the highlight. Update moves the selection with left and right. On OK it either passes the
 * request to the environment's KSceneDialogPayMoneyQuery_andriodReturn and closes, or just closes.
 * The field gameRechargeSelectState is what links input handling to the highlight position.
 */
package andriod.HomeTV.GameRecharge;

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
import sxsp.IGameEviroment;

public class KSceneDialogPayMoneyQuery extends KSceneDialog {
	private IKGamerPayMoney payMoneyData;	
	 /**
	  * These are the only two values that ButtonSelectState and Update switch on. Any other value
	  * in gameRechargeSelectState leaves the highlight where it is, and OK does nothing.
	  */
	 protected static final byte GameRechargeSelect_Ok=0;
     protected static final byte GameRechargeSelect_Cancel=1;       
     protected byte gameRechargeSelectState=0;   
     private KImage OKButton=null;
     private KImage CancelButtonImage =null;
     
     private KDrawObject SelectButtonBG1=null; 
     private KDrawObject SelectButtonBG2=null; 
     
	public KSceneDialogPayMoneyQuery(IKGamerPayMoney data,
			KScene scene) {
		// The dialog is centred on the screen. For example, on a 1280-wide screen its x origin is
		// (1280-370)/2 = 455. Every later position is an offset from Xpos and Ypos.
		super(1818868527, scene, (AFCanvas.SCREEN_WIDTH-370)/2,(AFCanvas.SCREEN_HEIGHT-270)/2, 370, 270);
		payMoneyData=data;
		
		
		gameRechargeSelectState=GameRechargeSelect_Ok;		
	}
	@Override
	public byte getSceneLevel(){return 2;}
	@Override
	public void Initialization() {
		IniUI();	
	}
	protected  void IniUI()
	{
		KDrawObject obj;
		KImage imgbk;
	    
			
			obj=new KFillRect(Xpos+19,Ypos+19,72,62,0xfff1db44);
			RegisterElementAndShow(125075483,obj);
			imgbk = new KImage();				
			imgbk.setPos(Xpos,Ypos);
			RegisterElementAndShow(-649420752,imgbk,"/PayTipsBK.png",true);
			// The item icon is registered only when goodIcon is neither null nor empty. Otherwise
			// the slot at x+20 and y+20 stays empty.
			if(payMoneyData.goodIcon!=null&&!payMoneyData.goodIcon.equals(""))
			{
			imgbk= new KImage();
			imgbk.setPos(Xpos+20,Ypos+20);
			RegisterElementAndShow(1895980111,imgbk,payMoneyData.goodIcon,payMoneyData.goodIconIsLocal);
			}
			
			// A yellow 245×62 rectangle is followed by a brown 243×60 rectangle inset by one
			// pixel. Together they form the description box with a one-pixel yellow edge.
			obj=new KFillRect(Xpos+105,Ypos+19,245,62,0xfff1db44);
			RegisterElementAndShow(1513305621,obj);
			obj=new KFillRect(Xpos+106,Ypos+20,243,60,0xff734115);
			RegisterElementAndShow(-1019582545,obj);
			 KFont font = new KFont(1,1,Font.SIZE_MEDIUM );
			
			obj = new KTextMultiLine(0,(byte) 0);
			obj.setPos(Xpos+108,Ypos+30);
			obj.setSize(260, 60);			
			 ((KTextMultiLine)obj).AddTextDocument(payMoneyData.goodExplain,font,(byte)0,0xFFFFFFFF,0xFF000000);	   
			 RegisterElementAndShow(-844165704,obj);
			 KFont contentFont = new KFont(1, 1, Font.SIZE_MEDIUM );

			obj=new KText("是否购买"+payMoneyData.goodName+"?",contentFont,(byte) 1,0xfff1db44,0xff000000);
			obj.setPos(Xpos+110,Ypos+95);
			RegisterElementAndShow(-1197798044,obj);
			obj=new KText("价格："+payMoneyData.payMoney+"元宝",contentFont,(byte) 1,0xfff1db44,0xff000000);
			obj.setPos(Xpos+140,Ypos+120);
			RegisterElementAndShow(563240158,obj);
			// The current balance is read from the profile once, when this text is built. The line
			// does not change while the dialog stays open.
			obj=new KText("现有元宝："+KGameEviroment.getGamerProfile().GetAndriodGamerMoney()+"元宝",contentFont,(byte) 1,0xfff1db44,0xff000000);
			obj.setPos(Xpos+130,Ypos+145);
			RegisterElementAndShow(1452633160,obj);
			 OKButton =new KImage("/sxspres/Y_btn_ok.png");
			 OKButton.setPos(Xpos+70,Ypos+200);			 
			 CancelButtonImage =new KImage("/sxspres/Y_btn_close.png");
			 CancelButtonImage.setPos(Xpos+210,Ypos+200);	
				//背景面板
				
				SelectButtonBG1=new KFillRect(Xpos+68,Ypos+200-2,OKButton.getWidth()+4,OKButton.getHeight()+4,0xff33FFFF);
				RegisterElementAndShow(SelectButtonBG1);
				// The highlight is made of two rectangles. A cyan one is 4 pixels larger than the
				// button and sits 2 pixels up and left of it, and a brown one of button size sits
				// exactly on the button, leaving a 2-pixel cyan ring. Both are sized from OKButton
				// and are never resized, only moved.
				SelectButtonBG2=new KFillRect(Xpos+70,Ypos+200,OKButton.getWidth(),OKButton.getHeight(),0xff734115);
				RegisterElementAndShow(SelectButtonBG2);
			 RegisterElementAndShow(OKButton);				
			 RegisterElementAndShow(CancelButtonImage);
	
			 ButtonSelectState();	
			 
			
		
	}
	   public  void ButtonSelectState()
	    {
	    	// Both highlight rectangles are moved 140 pixels between the confirm button (x+70) and
	    	// the close button (x+210). ModifyElementBegin and ModifyElementEnd wrap only
	    	// SelectButtonBG1, and SelectButtonBG2 is repositioned between those calls.
	    	switch (gameRechargeSelectState) {
			case GameRechargeSelect_Ok:
				ModifyElementBegin(SelectButtonBG1);
				SelectButtonBG1.setPos(Xpos+68,Ypos+200-2);
				SelectButtonBG2.setPos(Xpos+70,Ypos+200);
				ModifyElementEnd(SelectButtonBG1);
				
				
				break;
			case GameRechargeSelect_Cancel:
				ModifyElementBegin(SelectButtonBG1);
				SelectButtonBG1.setPos(Xpos+208,Ypos+200-2);
				SelectButtonBG2.setPos(Xpos+210,Ypos+200);
				ModifyElementEnd(SelectButtonBG1);
				
				
				break;
			}
	    	
	    }
		
	@Override
	public void Update() {
		// Left and right set the selection outright rather than toggling it. CutOffClick is called
		// after each press is handled.
		if(InputDevice.ClickLeft())
		 {
			 gameRechargeSelectState=GameRechargeSelect_Ok;
		     ButtonSelectState();
		     InputDevice.CutOffClick();
		 }
		 else if(InputDevice.ClickRight())
		 {
			 gameRechargeSelectState=GameRechargeSelect_Cancel;
		     ButtonSelectState();
		     InputDevice.CutOffClick();
		 }
		 // Confirming hands payMoneyData to the environment before the dialog closes. Both choices
		 // close through the inherited SelectCancel.
		 if(InputDevice.ClickOk())
		 {
			 switch (gameRechargeSelectState) {
			case GameRechargeSelect_Ok:
				((IGameEviroment)KGameEviroment.gameEviroment()).KSceneDialogPayMoneyQuery_andriodReturn(payMoneyData);
				SelectCancel();
				break;
			case GameRechargeSelect_Cancel:
				SelectCancel();
				break;
			}	
			InputDevice.CutOffClick();
			
		 }
	}
	 
}
