/*
 * Builds a confirmation dialog for buying one item and turns remote-key input into a choice
 * between confirming and cancelling. The constructor stores the item data, and Initialization
 * calls IniUI, which draws the panels, the item icon and description, the name, price and balance
 * lines, and the two buttons. The field gameRechargeSelectState is the only selection state;
 * ButtonSelectState moves the highlight to the button it names. Update runs each frame: left and
 * right change that state, and the OK key hands it to the inherited SelectOk or SelectCancel.
 */
package gdsp.GameRecharge;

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

public class KSceneDialogPayMoneyQuery extends KSceneDialog
{
	protected static final byte GameRechargeSelect_Ok = 0; 
	protected static final byte GameRechargeSelect_Cancel = 1;
	
	/**
	 * Which button is highlighted; it starts on OK here, and only the two constants above are
	 * handled.
	 */
	protected byte gameRechargeSelectState = GameRechargeSelect_Ok;
	private KImage OKButton = null;
	private KImage CancelButtonImage=null;
	private KDrawObject SelectButtonBG1 = null;
	private KDrawObject SelectButtonBG2 = null;
	
	private IKGamerPayMoney payMoneyData;
	
	public KSceneDialogPayMoneyQuery(IKGamerPayMoney payData,KScene scene) 
	{
		// The 370x270 box is centred on the screen: on a 640-pixel-wide screen Xpos is (640-370)/2
		// = 135.
		super(1818868527, scene, (AFCanvas.SCREEN_WIDTH-370)/2, (AFCanvas.SCREEN_HEIGHT-270)/2, 370, 270);
		payMoneyData=payData;
		gameRechargeSelectState = GameRechargeSelect_Ok;
	}

	@Override
	public byte getSceneLevel() 
	{
		return 2;
	}
	
	@Override
	public void Initialization() 
	{
		IniUI();
	}
	protected void IniUI()
	{
		KDrawObject oKDrawObject = null;
		//最底层背景
		oKDrawObject = new KFillRect(Xpos, Ypos, 370, 270, 0xfff1db44);
		RegisterElementAndShow(564539373,oKDrawObject);
		
		// The inner panel is inset by 10 on every side, so the first rectangle shows only as a
		// 10-pixel frame.
		oKDrawObject = new KFillRect(Xpos+10, Ypos+10, 350, 250, 0xff734115);
		RegisterElementAndShow(-1196458409,oKDrawObject);
		
		
		//显示图标
		oKDrawObject = new KFillRect(Xpos+19, Ypos+19, 72, 62, 0xfff1db44);
		RegisterElementAndShow(125075483, oKDrawObject);		
		// The icon is loaded only when goodIcon is neither null nor empty; otherwise the 72x62
		// frame drawn just above stays empty.
		if(payMoneyData.goodIcon!=null&&!payMoneyData.goodIcon.equals(""))
		{
			KImage kImage=new KImage();
			kImage.setPos(Xpos + 20, Ypos + 20);
			RegisterElementAndShow(1895980111, kImage,payMoneyData.goodIcon,payMoneyData.goodIconIsLocal);
		}
		
		// This rectangle and the one inset by 1 below form a panel with a 1-pixel border around
		// the description text, in the same way as the icon frame.
		oKDrawObject = new KFillRect(Xpos+105, Ypos+19, 245, 62,0xfff1db44);
		RegisterElementAndShow(1513305621,oKDrawObject);
		
		//商品说明
		oKDrawObject = new KFillRect(Xpos+106, Ypos+20, 243, 60, 0xff734115);
		RegisterElementAndShow(-1019582545,oKDrawObject);

		KFont kFont=new KFont(1,1,Font.SIZE_SMALL);
		
		oKDrawObject = new KTextMultiLine(0, (byte) 0);
		
		oKDrawObject.setPos(Xpos+108, Ypos+23);
		((KTextMultiLine) oKDrawObject).setSize(260, 60);
		((KTextMultiLine) oKDrawObject).AddTextDocument(payMoneyData.goodExplain, kFont, (byte) 0, -1,0xFF000000);
		RegisterElementAndShow(-844165704,oKDrawObject);
		
		kFont=new KFont(1,1,Font.SIZE_MEDIUM);

		//是否购买游戏
		oKDrawObject = new KText("是否购买"+payMoneyData.goodName+"?", kFont, (byte) 1, 0xfff1db44, 0xff000000);
		oKDrawObject.setPos(Xpos+110, Ypos+95);
		RegisterElementAndShow(-1197798044,oKDrawObject);
		
		oKDrawObject = new KText("价格："+payMoneyData.payMoney+"tv豆", kFont, (byte) 1, 0xfff1db44, 0xff000000);
		oKDrawObject.setPos(Xpos+140, Ypos+120);
		RegisterElementAndShow(563240158,oKDrawObject);
		
		// The balance is read from the gamer profile once, when the dialog is built, so it does
		// not change while the dialog is open.
		oKDrawObject = new KText("现有tv豆："+KGameEviroment.getGamerProfile().getGamerMoney()+"tv豆", kFont, (byte) 1, 0xfff1db44, 0xff000000);
		oKDrawObject.setPos(Xpos+130, Ypos+145);
		RegisterElementAndShow(1452633160,oKDrawObject);
		
		//确定按钮
		OKButton = new KImage("/sxspres/Y_btn_ok.png");
		OKButton.setPos(Xpos + 70, Ypos + 200);
		CancelButtonImage = new KImage("/sxspres/Y_btn_close.png");
		CancelButtonImage.setPos(Xpos + 210, Ypos + 200);
		//选择按钮背景
		SelectButtonBG1 = new KFillRect(Xpos + 68, 
										Ypos + 198,
										OKButton.getWidth() + 4,
										OKButton.getHeight() + 4, 
										0xff33ffff);
		RegisterElementAndShow(SelectButtonBG1);
		SelectButtonBG2 = new KFillRect(Xpos + 70, 
										Ypos + 200,
										OKButton.getWidth(),
										OKButton.getHeight(), 
										0xff734115);
		RegisterElementAndShow(SelectButtonBG2);
		// The buttons are registered after the two highlight rectangles, which lie under them at
		// the same positions.
		RegisterElementAndShow(OKButton);
		RegisterElementAndShow(CancelButtonImage);
		// Places the highlight to match the starting state before the first frame.
		ButtonSelectState();
	}
	/**
	 * Moves both highlight rectangles together by 140 pixels, between the OK button (Xpos+70) and
	 * the Cancel button (Xpos+210). Any other state value leaves them where they are.
	 */
	public void ButtonSelectState()
	{
		switch(gameRechargeSelectState) {		
		case GameRechargeSelect_Ok: 
			{
				ModifyElementBegin(SelectButtonBG1);
				SelectButtonBG1.setPos(Xpos + 68, Ypos + 198);
				SelectButtonBG2.setPos(Xpos + 70, Ypos + 200);
				ModifyElementEnd(SelectButtonBG1);
			}
			break;
		case GameRechargeSelect_Cancel: 
			{
				ModifyElementBegin(SelectButtonBG1);
				SelectButtonBG1.setPos(Xpos + 208, Ypos + 198);
				SelectButtonBG2.setPos(Xpos + 210, Ypos + 200);
				ModifyElementEnd(SelectButtonBG1);
			}
			break;
		}
	}
	@Override
	public void Update() 
	{
		// Left selects OK and right selects Cancel; each handled key is then cut off so it is not
		// seen again.
		if (InputDevice.ClickLeft()) {
			gameRechargeSelectState = GameRechargeSelect_Ok;
			ButtonSelectState();
			InputDevice.CutOffClick();
		} else if (InputDevice.ClickRight()) {
			gameRechargeSelectState = GameRechargeSelect_Cancel;
			ButtonSelectState();
			InputDevice.CutOffClick();
		}
		// The OK key acts on whichever button the highlight is on at that moment.
		if (InputDevice.ClickOk()) {
			switch (gameRechargeSelectState) {
			case GameRechargeSelect_Ok: SelectOk(); break;
			case GameRechargeSelect_Cancel: SelectCancel(); break;
			}
			InputDevice.CutOffClick();
		}
	}
}
