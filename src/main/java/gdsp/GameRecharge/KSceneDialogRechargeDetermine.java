/*
 * Builds the dialog that confirms a recharge amount and notes that the charge is billed in the
 * month's bill. The constructor takes the amount and a password flag, and Initialization calls
 * IniUI to draw the text and the two buttons. When the flag is 0, ShowNullPassword adds four lines
 * telling the player that no spending password is set. gameRechargeSelectState starts on Cancel.
 * ButtonSelectState keeps the highlight on the selected button, and Update turns left, right and
 * OK keys into a change of selection or a call to the inherited SelectOk or SelectCancel.
 */
package gdsp.GameRecharge;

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

public class KSceneDialogRechargeDetermine extends KSceneDialog 
{
	protected static final byte GameRechargeSelect_Ok 	   = 0;
	protected static final byte GameRechargeSelect_Cancel  = 1;
	
	/**
	 * Starts on Cancel, unlike the purchase dialog, so a stray OK press dismisses the dialog
	 * rather than confirming the payment.
	 */
	protected byte gameRechargeSelectState = GameRechargeSelect_Cancel;
	
	private KImage OKButton = null;
	private KImage CancelButtonImage = null;
	private KDrawObject SelectButtonBG1 = null;
	private KDrawObject SelectButtonBG2 = null;
	
	/**
	 * 0 means no spending password is set; it adds the notice lines and, like 1, lets OK confirm.
	 */
	private int havePassword=0;
	/**
	 * The amount the player chose, shown as "您选择充值" followed by the value and "元".
	 */
	public int gamerSelectValue;
	
	public KSceneDialogRechargeDetermine(KScene scene,int value,int paramHavePassword) 
	{
		// Same centred 370x270 box as the other dialogs: Xpos = (SCREEN_WIDTH-370)/2.
		super(
			  1713536524, 
			  scene, 
			  (AFCanvas.SCREEN_WIDTH-370)/2, 
			  (AFCanvas.SCREEN_HEIGHT-270)/2, 
			  370, 270
			  );
		gamerSelectValue=value;
		havePassword=paramHavePassword;
		gameRechargeSelectState = GameRechargeSelect_Cancel;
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
		
		oKDrawObject = new KFillRect(Xpos+10, Ypos+10, 350, 250, 0xff734115);
		RegisterElementAndShow(-1196458409,oKDrawObject);
		KFont kFont=new KFont(1,1,Font.SIZE_MEDIUM);
		//充值金额
		oKDrawObject = new KText("您选择充值"+gamerSelectValue+"元", kFont, (byte) 1, 0xfff1db44, 0xff000000);
		oKDrawObject.setPos(Xpos+125, Ypos+30);
		RegisterElementAndShow(-1197798044,oKDrawObject);
		
		//此费用将会在您本月账单中
		oKDrawObject = new KText("此费用将会在您本月账单中", kFont, (byte) 1, 0xfff1db44, 0xff000000);
		oKDrawObject.setPos(Xpos+90, Ypos+50);
		RegisterElementAndShow(563240158,oKDrawObject);
		
		oKDrawObject = new KText("“代收费”一栏显示", kFont, (byte) 1, 0xfff1db44, 0xff000000);
		oKDrawObject.setPos(Xpos+110, Ypos+70);
		RegisterElementAndShow(1452633160,oKDrawObject);
		
		// The notice lines go at y offsets 100 to 160, between the billing text and the buttons at
		// y+200.
		if(havePassword==0)
		{
			ShowNullPassword(kFont);
		}
		OKButton = new KImage("/sxspres/Y_btn_ok.png");
		OKButton.setPos(Xpos + 70, Ypos + 200);
		
		CancelButtonImage = new KImage("/sxspres/Y_btn_close.png");
		CancelButtonImage.setPos(Xpos + 210, Ypos + 200);
		//选择按钮背景
		SelectButtonBG1 = new KFillRect(Xpos + 208, 
										Ypos + 198,
										OKButton.getWidth() + 4,
										OKButton.getHeight() + 4, 
										0xff33ffff);
		RegisterElementAndShow(SelectButtonBG1);
		// The inner rectangle takes the Cancel image's size, because it starts on that button.
		SelectButtonBG2 = new KFillRect(Xpos + 210, 
										Ypos + 200,
										CancelButtonImage.getWidth(),
										CancelButtonImage.getHeight(), 
										0xff734115);
		RegisterElementAndShow(SelectButtonBG2);
		RegisterElementAndShow(OKButton);
		RegisterElementAndShow(CancelButtonImage);
		
		
		ButtonSelectState();
	}
	//没有密码
	public void ShowNullPassword(KFont kFont)
	{
		KDrawObject oKDrawObject = null;
		//温馨提示:你尚未设置IPTV消费密码,
		oKDrawObject = new KText("温馨提示:你尚未设置IPTV消费密码,", kFont, (byte) 1, 0xffffffff, 0xff000000);
		oKDrawObject.setPos(Xpos+70, Ypos+100);
		RegisterElementAndShow(-593743905,oKDrawObject);
		
		//可按"确定"完成订购.也可进入: 
		oKDrawObject = new KText("可按\"确定\"完成订购.也可进入: ", kFont, (byte) 1, 0xffffffff, 0xff000000);
		oKDrawObject.setPos(Xpos+90, Ypos+120);
		RegisterElementAndShow(1899612848,oKDrawObject);
		
		//首页-个人-设置-消费密码中心按提示
		oKDrawObject = new KText("首页-个人-设置-消费密码中心按提示", kFont, (byte) 1, 0xffffffff, 0xff000000);
		oKDrawObject.setPos(Xpos+70, Ypos+140);
		RegisterElementAndShow(1622934191,oKDrawObject);
		
		//设置密码,提升消费安全保障
		oKDrawObject = new KText("设置密码,提升消费安全保障", kFont, (byte) 1, 0xffffffff, 0xff000000);
		oKDrawObject.setPos(Xpos+90, Ypos+160);
		RegisterElementAndShow(-1256234397,oKDrawObject);
	}
	/**
	 * Moves the 2-pixel highlight frame and its inner rectangle together by 140 pixels between OK
	 * and Cancel. A state value other than the two constants changes nothing.
	 */
	public void ButtonSelectState()
	{
		switch(gameRechargeSelectState) {		
		case GameRechargeSelect_Ok: {
				ModifyElementBegin(SelectButtonBG1);
				SelectButtonBG1.setPos(Xpos + 68, Ypos + 198);
				SelectButtonBG2.setPos(Xpos + 70, Ypos + 200);
				ModifyElementEnd(SelectButtonBG1);
			} break;
			case GameRechargeSelect_Cancel: {
				ModifyElementBegin(SelectButtonBG1);
				SelectButtonBG1.setPos(Xpos + 208, Ypos + 198);
				SelectButtonBG2.setPos(Xpos + 210, Ypos + 200);
				ModifyElementEnd(SelectButtonBG1);
			} break;
		}
	}

	@Override
	public void Update() 
	{
		// Left and right change the selection and redraw the highlight at once; the click is cut
		// off so it is handled only once.
		if (InputDevice.ClickLeft()) {
			gameRechargeSelectState = GameRechargeSelect_Ok;
			ButtonSelectState();
			InputDevice.CutOffClick();
		} else if (InputDevice.ClickRight()) {
			gameRechargeSelectState = GameRechargeSelect_Cancel;
			ButtonSelectState();
			InputDevice.CutOffClick();
		}
		if (InputDevice.ClickOk()) {
			switch (gameRechargeSelectState) 
			{
				case GameRechargeSelect_Ok:
				{
					// With OK selected, havePassword values 0 and 1 both confirm; any other value
					// makes the OK key do nothing on this button.
					if(havePassword==0)
					{
						SelectOk();
					}
					else if(havePassword==1)
					{
						SelectOk();
					}
					
					break;
				}
				case GameRechargeSelect_Cancel: 
				{	
					SelectCancel(); 
					break;
				}
			}
			InputDevice.CutOffClick();
		}
	}
}
