/*
 * Builds and drives a purchase confirmation dialog of 370 by 270, centered on screen, for one item
 * described by an IKGamerPayMoney. It shows the item's icon, explanation text, name and price, the
 * gamer's current balance, and the amount still to be recharged. Initialization lays out every
 * element once through IniUI, and after that ButtonSelectState only moves the highlight
 * rectangles. Update uses left and right to choose between the recharge and close buttons, keeps
 * the choice in gameRechargeSelectState, and on OK hands control to the inherited SelectOk or
 * SelectCancel.
 */
package sxsp.GameRecharge;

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

/**
 * 充值查询框
 */
public class KSceneDialogRechargeQuery extends KSceneDialog{

	/**
	 * Two selection states; the value decides which button ButtonSelectState highlights and which
	 * inherited handler Update calls on OK.
	 */
	protected static final byte GameRechargeSelect_Ok=0;
	protected static final byte GameRechargeSelect_Cancel=1;
	protected byte gameRechargeSelectState = GameRechargeSelect_Ok;
	private KImage OKButton = null;
	private KImage CancelButtonImage = null;
	/**
	 * Highlight frame and inner rectangle pair that ButtonSelectState moves together onto the
	 * chosen button.
	 */
	private KDrawObject SelectButtonBG1=null;
	private KDrawObject SelectButtonBG2=null;

	private IKGamerPayMoney payMoneyData;
	
	public KSceneDialogRechargeQuery(IKGamerPayMoney _payMoneyData,KScene oldScene){
		
		// The dialog is centered by halving the leftover screen space, e.g. a screen 640 wide
		// gives x = (640-370)/2 = 135.
		super(-364687873,oldScene,(AFCanvas.SCREEN_WIDTH-370)/2,(AFCanvas.SCREEN_HEIGHT-270)/2,370,270);

		this.payMoneyData = _payMoneyData; 
		// Each new dialog starts with the recharge button chosen.
		gameRechargeSelectState = GameRechargeSelect_Ok;
	}

	public byte getSceneLevel() {
		return 2;
	}

    public void Initialization(){
   	  IniUI();
    }
	protected void IniUI(){
	    
	    KDrawObject back = new KFillRect(Xpos,Ypos,370,270,-926908);
	    RegisterElementAndShow(564539373, back);
	    
	    KDrawObject bg = new KFillRect(Xpos+10,Ypos+10,350,250,-9223915);
	    RegisterElementAndShow(-1196458409, bg);
	    
	    KDrawObject iconbg = new KFillRect(Xpos+19,Ypos+19,72,62,-926908);
	    RegisterElementAndShow(125075483, iconbg);
	    
	    // The null test comes first so equals is never called on null; an empty icon path also
	    // leaves the icon out, while its framing rectangle is still shown.
	    if(payMoneyData.goodIcon!=null){
	    	if(!payMoneyData.goodIcon.equals("")){
			    KImage iconImg = new KImage();
			    iconImg.setPos(Xpos+20,Ypos+20);
			    RegisterElementAndShow(1895980111, iconImg,payMoneyData.goodIcon,payMoneyData.goodIconIsLocal);
	    	}	    		
	    }
	    
	    KDrawObject expbg = new KFillRect(Xpos+105,Ypos+19,245,62,-926908);            
	    RegisterElementAndShow(1513305621, expbg);
	    
	    KDrawObject expbg2 = new KFillRect(Xpos+106,Ypos+20,243,60,-9223915);            
	    RegisterElementAndShow(-1019582545, expbg2);
	    
	    KFont font9 = new KFont(1,1, Font.SIZE_SMALL);
	    KDrawObject exp = new KTextMultiLine(0,(byte)0);
        exp.setPos(Xpos+108,Ypos+23);
        exp.setSize(260,60);
        ((KTextMultiLine)exp).AddTextDocument(payMoneyData.goodExplain, font9, (byte)0, -1, -16777216);
	    RegisterElementAndShow(-844165704, exp);	    
	    
	    KFont font = new KFont(1,1, Font.SIZE_MEDIUM);
	    KDrawObject text = new KText("是否购买"+payMoneyData.goodName+"?",font,(byte)1,-926908,-16777216);
	    text.setPos(Xpos+110,Ypos+95);
	    RegisterElementAndShow(-1197798044, text);
	    
	    KDrawObject text2 = new KText("价格："+payMoneyData.payMoney+"tv豆",font,(byte)1,-926908,-16777216);
	    text2.setPos(Xpos+140,Ypos+120);
	    RegisterElementAndShow(563240158, text2);
	    
	    KDrawObject text3 = new KText("现有tv豆："+KGameEviroment.getGamerProfile().getGamerMoney()+"tv豆",font,(byte)1,-926908,-16777216);
	    text3.setPos(Xpos+130,Ypos+145);
	    RegisterElementAndShow(1452633160, text3);

	    // The shortfall is price minus current balance, e.g. a price of 500 and a balance of 200
	    // show 300; this line is added whatever the balance is.
	    KDrawObject text4 = new KText("tv豆不足，尚需充值"+(payMoneyData.payMoney -KGameEviroment.getGamerProfile().getGamerMoney())+"tv豆",font,(byte)1,-926908,-16777216);
	    text4.setPos(Xpos+110,Ypos+170);
	    RegisterElementAndShow(-923665941, text4);
	    
	    OKButton  = new KImage("/sxspres/Y_btn_cz.png");
	    OKButton.setPos(Xpos+70,Ypos+200);
	    
	    CancelButtonImage = new KImage("/sxspres/Y_btn_close.png");
	    CancelButtonImage.setPos(Xpos+210,Ypos+200);
	    
	    // BG1 sits 2 pixels up and left of the button and is 4 pixels larger, and BG2 covers the
	    // button's own area, so a 2 pixel border of BG1 surrounds it; both are registered before
	    // the button images.
	    SelectButtonBG1=new KFillRect(Xpos+68,Ypos+198,OKButton.getWidth()+4,OKButton.getHeight()+4,-13369345);
	    RegisterElementAndShow(SelectButtonBG1);
	    SelectButtonBG2=new KFillRect(Xpos+70,Ypos+200,CancelButtonImage.getWidth(),CancelButtonImage.getHeight(),-9223915);
	    RegisterElementAndShow(SelectButtonBG2);
	    RegisterElementAndShow(OKButton);
	    RegisterElementAndShow(CancelButtonImage);
	   
	    // Places the highlight for the initial state.
	    ButtonSelectState();		
	}
	
	/**
	 * Only positions change here: BG1 keeps the OK button's size and BG2 keeps the close button's
	 * size. For Cancel, BG1 moves to Xpos+208 and BG2 to Xpos+210, which is the close button's
	 * spot. Both moves sit between ModifyElementBegin and ModifyElementEnd on BG1.
	 */
	public void ButtonSelectState(){
		switch(gameRechargeSelectState){
		case GameRechargeSelect_Ok:
			ModifyElementBegin(SelectButtonBG1);
			SelectButtonBG1.setPos(Xpos+68,Ypos+198);
			SelectButtonBG2.setPos(Xpos+70,Ypos+200);
		    ModifyElementEnd(SelectButtonBG1);
			break;
		case GameRechargeSelect_Cancel:
			ModifyElementBegin(SelectButtonBG1);
			SelectButtonBG1.setPos(Xpos+208,Ypos+198);
			SelectButtonBG2.setPos(Xpos+210,Ypos+200);
		    ModifyElementEnd(SelectButtonBG1);		
			break;		
		}			
	}
	/**
	 * Left and right are exclusive within one frame, but OK is checked after them; CutOffClick
	 * after each handled key consumes that press.
	 */
	public void Update(){		
		  if(InputDevice.ClickLeft()){
			  
				gameRechargeSelectState = GameRechargeSelect_Ok;
				ButtonSelectState();	
				InputDevice.CutOffClick();
			 } 			 
			 else if(InputDevice.ClickRight()){
				  gameRechargeSelectState = GameRechargeSelect_Cancel;
				  ButtonSelectState();
				  InputDevice.CutOffClick();
			
			}

			if(InputDevice.ClickOk()){
				switch(gameRechargeSelectState){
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
