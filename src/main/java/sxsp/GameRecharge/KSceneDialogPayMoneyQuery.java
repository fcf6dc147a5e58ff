/*
 * Asks the player to confirm buying a good with tv beans, showing its icon, explanation, name,
 * price and current balance in a 370 by 270 panel centred on the screen. Left and Right move a
 * highlight between the OK and close buttons, and the OK key fires SelectOk or SelectCancel for
 * the highlighted one. IKSceneGameRecharge matches this dialog's id, 1818868527, to charge the
 * price or to report failure.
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

public class KSceneDialogPayMoneyQuery extends KSceneDialog{

	protected final static byte GameRechargeSelect_Ok=0;     //确定
	protected final static byte GameRechargeSelect_Cancel=1;//取消
	/**
	 * 0 means OK is highlighted and 1 means close; it starts at OK, so a single OK press confirms
	 * the purchase.
	 */
	protected byte gameRechargeSelectState=GameRechargeSelect_Ok;
	//////////////////////////////////////////////////////////////////	图片资源
	private KImage OKButton=null;
	private KImage CancelButtonImage=null;
	private KDrawObject SelectButtonBG1=null;	
	private KDrawObject SelectButtonBG2=null;	
	//////////////////////////////////////////////////////////////////	变量数据
	private IKGamerPayMoney payMoneyData;
	public KSceneDialogPayMoneyQuery(IKGamerPayMoney data, KScene scene ) {
		// The x argument centres the panel: a 640-pixel-wide screen gives (640 - 370) / 2 = 135.
		super(1818868527, scene,
				(AFCanvas.SCREEN_WIDTH - 370) / 2, 
				(AFCanvas.SCREEN_HEIGHT - 270) / 2,
				370,
				270);
		payMoneyData=data;
		gameRechargeSelectState=GameRechargeSelect_Ok;
	}

	public byte getSceneLevel() {
		return 2; 
	}
 
	public void Initialization() { 
		IniUI();
	}
	///////////////////////////////////////////////
	protected void IniUI()
	{
		KDrawObject gdo=null;
		//支付背景
		gdo = new KFillRect(Xpos, Ypos,370,270,0xfff1db44);
		RegisterElementAndShow(564539373, gdo);
		//支付内框
		gdo = new KFillRect(Xpos + 10, Ypos + 10,350,250,0xff734115);
		RegisterElementAndShow(-1196458409, gdo);
	
		//物品背景
		gdo = new KFillRect(Xpos + 19, Ypos + 19,72,62,0xfff1db44);
		RegisterElementAndShow(125075483, gdo);
		//物品图标
		if( !(payMoneyData.goodIcon == null || payMoneyData.goodIcon.equals("") ) )
		{
			KImage image = new KImage();
			image.setPos(Xpos + 20, Ypos + 20);
			RegisterElementAndShow(1895980111, image,payMoneyData.goodIcon,payMoneyData.goodIconIsLocal);
		}
		//物品说明背景
		gdo = new KFillRect(Xpos + 105, Ypos + 19,245,62,0xfff1db44);
		RegisterElementAndShow(1513305621, gdo);
		//物品说明底框
		gdo = new KFillRect(Xpos + 106, Ypos + 20,243,60,0xff734115);
		RegisterElementAndShow(-1019582545, gdo);
		//物品说明
		KFont font = new KFont(1,
        		1,
        		Font.SIZE_SMALL);
		gdo=new KTextMultiLine(0, (byte)0);
		gdo.setPos(Xpos + 108, Ypos + 23);
		gdo.setSize(260, 60);
		((KTextMultiLine)gdo).AddTextDocument(payMoneyData.goodExplain, 
				font, 
				(byte)0,
				0xffffffff, 
				0xff000000);
		RegisterElementAndShow(-844165704, gdo); 
		
	
		//是否购买文本
		font = new KFont(1,
        		1,
        		Font.SIZE_MEDIUM);
		gdo= new KText("是否购买"+payMoneyData.goodName+"?",
				font, 
				(byte)1, 
				0xfff1db44, 
				0xff000000);
		gdo.setPos(Xpos + 110, Ypos + 95);
		RegisterElementAndShow(-1197798044, gdo);
		//价格文本
		gdo= new KText("价格："+payMoneyData.payMoney+"tv豆",
				font, 
				(byte)1, 
				0xfff1db44, 
				0xff000000);
		gdo.setPos(Xpos + 140, Ypos + 120);
		RegisterElementAndShow(563240158, gdo);
		//余额文本
		gdo= new KText("现有tv豆："+KGameEviroment.getGamerProfile().getGamerMoney()+"tv豆",
				font, 
				(byte)1, 
				0xfff1db44, 
				0xff000000);
		gdo.setPos(Xpos + 130, Ypos + 145);
		RegisterElementAndShow(1452633160, gdo);
		
		
		//选择图标按钮
		OKButton = new KImage("/sxspres/Y_btn_ok.png");
		OKButton.setPos(Xpos + 70, Ypos + 200);
		
		CancelButtonImage = new KImage("/sxspres/Y_btn_close.png");
		CancelButtonImage.setPos(Xpos + 210, Ypos + 200);
		//选择图标按钮背景
		SelectButtonBG1 = new KFillRect(Xpos + 68, Ypos + 198,OKButton.getWidth()+4,OKButton.getHeight()+4,0xff33ffff);
		RegisterElementAndShow(SelectButtonBG1);
		SelectButtonBG2 = new KFillRect(Xpos + 70, Ypos + 200,OKButton.getWidth(),OKButton.getHeight(),0xff734115);
		RegisterElementAndShow(SelectButtonBG2);
		RegisterElementAndShow(OKButton);
		RegisterElementAndShow(CancelButtonImage);
		ButtonSelectState();//全部置造好了再刷新
	}
	/**
	 * Moves both highlight rectangles under the selected button: x offsets 68/70 for OK and
	 * 208/210 for close, matching the buttons at 70 and 210.
	 */
	public void ButtonSelectState()
	{
		switch(gameRechargeSelectState)
		{
		case GameRechargeSelect_Ok:
			ModifyElementBegin(SelectButtonBG1);
			SelectButtonBG1.setPos(Xpos + 68, Ypos + 198);
			SelectButtonBG2.setPos(Xpos + 70, Ypos + 200);
			ModifyElementEnd(SelectButtonBG1);
			break;
		case GameRechargeSelect_Cancel:
			ModifyElementBegin(SelectButtonBG1);
			SelectButtonBG1.setPos(Xpos + 208, Ypos + 198);
			SelectButtonBG2.setPos(Xpos + 210, Ypos + 200);
			ModifyElementEnd(SelectButtonBG1);
			break; 
		}
	}
	public void Update(){			
		//用户主动操作分发
		//选择操作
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
		//选择状态操作
		if(InputDevice.ClickOk())
		{
			switch(gameRechargeSelectState)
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
