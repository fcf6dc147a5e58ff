/*
 * Shows the recharge amount the player chose with a note about the monthly bill, and asks for
 * confirmation in a centred 370 by 270 panel. Left and Right move the highlight between OK and
 * close, and the OK key fires SelectOk or SelectCancel. IKSceneGameRecharge reads gamerSelectValue
 * from this dialog, id 1713536524, and passes it to Recharge on OK, or reopens the amount picker
 * on cancel.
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

public class KSceneDialogRechargeDetermine  extends KSceneDialog{

	protected final static byte GameRechargeSelect_Ok=0;//确定
	protected final static byte GameRechargeSelect_Cancel=1;//取消
	protected byte gameRechargeSelectState=GameRechargeSelect_Ok;
	//////////////////////////////////////////////////////////////////	图片资源
	private KImage OKButton=null;
	private KImage CancelButtonImage=null;
	private KDrawObject SelectButtonBG1=null;	
	private KDrawObject SelectButtonBG2=null;
	//////////////////////////////////////////////////////////////////	变量数据
	public int gamerSelectValue;   
	public KSceneDialogRechargeDetermine(KScene scene, int selectValue) {
		super(1713536524, scene,
				(AFCanvas.SCREEN_WIDTH - 370) / 2, 
				(AFCanvas.SCREEN_HEIGHT - 270) / 2,
				370,
				270);
		gamerSelectValue=selectValue;
		// Starts on close rather than OK, so confirming the charge needs a Left press before the
		// OK key.
		gameRechargeSelectState=GameRechargeSelect_Cancel;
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
		//充值背景
		gdo = new KFillRect(Xpos, Ypos,370,270,0xfff1db44);
		RegisterElementAndShow(564539373, gdo);
		//充值内框
		gdo = new KFillRect(Xpos + 10, Ypos + 10,350,250,0xff734115);
		RegisterElementAndShow(-1196458409, gdo);
		
		//充值金额文本
		KFont font = new KFont(1,
        		1,
        		Font.SIZE_MEDIUM);
		// gamerSelectValue is shown as given, with no formatting or range check.
		gdo= new KText("您选择充值"+gamerSelectValue+"元",
				font, 
				(byte)1, 
				0xfff1db44, 
				0xff000000);
		gdo.setPos(Xpos + 135, Ypos + 70);
		RegisterElementAndShow(-1197798044, gdo);
		//账单说明文本
		gdo= new KText("此费用将会在您本月账单中",
				font, 
				(byte)1, 
				0xfff1db44, 
				0xff000000);
		gdo.setPos(Xpos + 100, Ypos + 100);
		RegisterElementAndShow(563240158, gdo);
		
		//账单说明文本2
		gdo= new KText("“代收费”一栏显示",
				font, 
				(byte)1, 
				0xfff1db44, 
				0xff000000);
		gdo.setPos(Xpos + 120, Ypos + 130);
		RegisterElementAndShow(1452633160, gdo);
		
		
		//选择图标按钮
		OKButton = new KImage("/sxspres/Y_btn_ok.png");
		OKButton.setPos(Xpos + 70, Ypos + 200);
		
		CancelButtonImage = new KImage("/sxspres/Y_btn_close.png");
		CancelButtonImage.setPos(Xpos + 210, Ypos + 200);
		//选择图标按钮背景
		SelectButtonBG1 = new KFillRect(Xpos + 208, Ypos + 198,OKButton.getWidth()+4,OKButton.getHeight()+4,0xff33ffff);
		RegisterElementAndShow(SelectButtonBG1);
		SelectButtonBG2 = new KFillRect(Xpos + 210, Ypos + 200,CancelButtonImage.getWidth(),CancelButtonImage.getHeight(),0xff734115);
		RegisterElementAndShow(SelectButtonBG2);
		RegisterElementAndShow(OKButton);
		RegisterElementAndShow(CancelButtonImage);
		ButtonSelectState();//全部置造好了再刷新
	}
	/**
	 * Moves both highlight rectangles under the selected button: 68/70 for OK and 208/210 for
	 * close, matching the buttons at x offsets 70 and 210.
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
