/*
 * Shows a centered recharge-amount dialog with three coin buttons and a close button, and lets the
 * player pick one with the direction keys. Initialization builds the frame, texts and images, then
 * calls ButtonSelectState so the highlight sits on the current choice. Each Update moves
 * gameRechargeSelectState on key presses and moves the highlight to match. On confirm it either
 * cancels or stores 1, 5 or 10 in gamerSelectValue before handing over to the parent's SelectOk.
 * The highlight is a pair of rectangles one layer below the images, and both must be moved
 * together for every state.
 */
package jssp.GameRecharge;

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

public class KSceneDialogRechargeSelectValue extends KSceneDialog {
	//构造
	public KSceneDialogRechargeSelectValue(KScene scene) {
		// Centers a 370 by 270 box; on a 640 by 480 screen, for example, the corner lands at (135,
		// 105).
		super(875007496, scene, (AFCanvas.SCREEN_WIDTH - 370) / 2,
				(AFCanvas.SCREEN_HEIGHT - 270) / 2, 370, 270);
	}

	public byte getSceneLevel() {
		return 2;
	}

	public void Initialization() {
		super.Initialization();

		{
			KDrawObject dbox;

			// 初始化窗口
			dbox = new KFillRect(Xpos, Ypos, 370, 270,0xFFF1DB44);
			RegisterElementAndShow(564539370, dbox);
			
			// The inner rectangle is inset 10 pixels on each side, so the first, yellow rectangle
			// shows as a 10 pixel border.
			dbox = new KFillRect(Xpos + 10, Ypos + 10, 350, 250, 0xFF734115);
			RegisterElementAndShow(-1196458408, dbox);
			
			// 初始化文本
			KFont f = new KFont(1, 1,
					Font.SIZE_SMALL);
			KText text = new KText(hint1, f, (byte) 1, 0xFFF1DB44,
					0xFF000000);
			text.setPos(Xpos + 130, Ypos + 30);
			RegisterElementAndShow(-923665942, text);

			text = new KText(hint2, f, (byte) 1, 0xFFF1DB44,
					0xFF000000);
			text.setPos(Xpos + 150, Ypos + 140);
			RegisterElementAndShow(-923665941, text);
			
			// Coin images use layer 100 so they draw above the highlight rectangles at layer 99.
			Money_One = new KImage("/sxspres/" + rmb_1);
			Money_One.setPos(Xpos + money_onex,Ypos+money_oney);
			Money_One.setLayer(100);
			RegisterElementAndShow(Money_One);
			
			Money_Five = new KImage("/sxspres/" +rmb_2);
			Money_Five.setPos(Xpos + money_fivex, Ypos+money_oney);
			Money_Five.setLayer(100);
			RegisterElementAndShow(Money_Five);
			
			Money_Ten = new KImage("/sxspres/"+rmb_3);
			Money_Ten.setPos(Xpos + money_tenx, Ypos+money_oney);
			Money_Ten.setLayer(100);
			RegisterElementAndShow(Money_Ten);
			
			CloseButton = new KImage("/sxspres/Y_btn_close.png");
			CloseButton.setPos(Xpos + 140, Ypos + 200);
			CloseButton.setLayer(100);
			RegisterElementAndShow(CloseButton);
			
			// MoneyBG1 is 2 pixels larger on every side than a coin image, and MoneyBG2, filled
			// with the inner background colour, covers its middle, leaving a 2 pixel cyan frame.
			// All three coin slots are sized from the ten-yuan image, so this assumes the images
			// share one size.
			MoneyBG1 = new KFillRect(Xpos + money_onex - 2, Ypos + money_oney - 2, Money_Ten.getWidth() + 4,
					Money_Ten.getHeight() + 4, 0xFF33FFFF);
			MoneyBG1.setLayer(99);
			RegisterElementAndShow(MoneyBG1);
					
			MoneyBG2 = new KFillRect(Xpos + money_onex, Ypos + money_oney, Money_Ten.getWidth(),
					Money_Ten.getHeight(), 0xFF734115);
			MoneyBG2.setLayer(99);
			RegisterElementAndShow(MoneyBG2);
			// The rectangles were just placed on the one-yuan slot, but the starting state is ten,
			// so this call moves the frame to Xpos+238, Ypos+78.
			ButtonSelectState();
		}
	}
	
	public void SelectCancel() {
		super.SelectCancel();
		InputDevice.CutOffClick();
	}

	/**
	 * gamerSelectValue is set before super.SelectOk so anything the parent triggers on confirm can
	 * already read it; an unmatched byte keeps the previous value.
	 */
	public void SelectOk(byte yuan) {
		switch (yuan) {
		case GameRechargeSelect_one:
			gamerSelectValue = 1;
			break;
		case GameRechargeSelect_five:
			gamerSelectValue = 5;
			break;
		case GameRechargeSelect_ten:
			gamerSelectValue = 10;
			break;
		}
		super.SelectOk();
		InputDevice.CutOffClick(); // 消除点击
	}
	public void Run()
	{
		super.Run();
	}
	
	public void Update()
	{
		super.Update();
		// Left and right step through one (2), five (3) and ten (4), stopping at the ends; from
		// Cancel (1) no case matches, so only Up leaves the close button.
		if(InputDevice.ClickLeft())
		{
			switch(gameRechargeSelectState)
			{
			case GameRechargeSelect_ten:
			case GameRechargeSelect_five:
			case GameRechargeSelect_one:
				if (gameRechargeSelectState > GameRechargeSelect_one)
					gameRechargeSelectState--;
				break;
			}
			ButtonSelectState();
		}
		else if(InputDevice.ClickRight())
		{
			switch(gameRechargeSelectState)
			{
			case GameRechargeSelect_ten:
			case GameRechargeSelect_five:
			case GameRechargeSelect_one:
				if (gameRechargeSelectState < GameRechargeSelect_ten)
					gameRechargeSelectState++;
				break;
			}
			ButtonSelectState();
		}
		else if(InputDevice.ClickUp())
		{
			gameRechargeSelectState = GameRechargeSelect_ten;
			ButtonSelectState();
		}
		else if(InputDevice.ClickDown())
		{
			gameRechargeSelectState = GameRechargeSelect_Cancel;
			ButtonSelectState();
		}
		// This check is outside the direction chain, so a confirm in the same frame as a move acts
		// on the new state; state Ok (0) has no case and does nothing.
		if (InputDevice.ClickOk())
		{
			switch (gameRechargeSelectState) {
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
			}
		}
	}
	
	/**
	 * For Cancel the frame wraps the close button at its fixed offset; otherwise it wraps the coin
	 * at that slot's x offset and money_oney.
	 */
	public void ButtonSelectState()
	{
		switch(gameRechargeSelectState)
		{
		case GameRechargeSelect_Cancel:
			ModifyElementBegin(MoneyBG1);
			MoneyBG1.setSize(CloseButton.getWidth() + 4, CloseButton.getHeight()+4);
			MoneyBG1.setPos(Xpos + 138, Ypos + 198);
			MoneyBG2.setSize(CloseButton.getWidth(), CloseButton.getHeight());
			MoneyBG2.setPos(Xpos + 140, Ypos + 200);
			ModifyElementEnd(MoneyBG1);
			break;
		case GameRechargeSelect_one:
			ModifyElementBegin(MoneyBG1);
			MoneyBG1.setSize(Money_Ten.getWidth() + 4, Money_Ten.getHeight()+4);
			MoneyBG1.setPos(Xpos + money_onex - 2, Ypos + money_oney - 2);
			MoneyBG2.setSize(Money_Ten.getWidth(), Money_Ten.getHeight());
			MoneyBG2.setPos(Xpos + money_onex, Ypos + money_oney);
			ModifyElementEnd(MoneyBG1);
			break;
		case GameRechargeSelect_five:
			ModifyElementBegin(MoneyBG1);
			MoneyBG1.setSize(Money_Ten.getWidth() + 4, Money_Ten.getHeight()+4);
			MoneyBG1.setPos(Xpos + money_fivex - 2, Ypos + money_oney - 2);
			MoneyBG2.setSize(Money_Ten.getWidth(), Money_Ten.getHeight());
			MoneyBG2.setPos(Xpos + money_fivex, Ypos + money_oney);
			ModifyElementEnd(MoneyBG1);
			break;
		case GameRechargeSelect_ten:
			ModifyElementBegin(MoneyBG1);
			MoneyBG1.setSize(Money_Ten.getWidth() + 4, Money_Ten.getHeight()+4);
			MoneyBG1.setPos(Xpos + money_tenx - 2, Ypos + money_oney - 2);
			MoneyBG2.setSize(Money_Ten.getWidth(), Money_Ten.getHeight());
			MoneyBG2.setPos(Xpos + money_tenx, Ypos + money_oney);
			ModifyElementEnd(MoneyBG1);
			break;
		}
	}
	//按钮
	protected static final byte GameRechargeSelect_Ok = 0x00 ;
	protected static final byte GameRechargeSelect_Cancel = 0x01 ;
	protected static final byte GameRechargeSelect_one = 0x02 ;
	protected static final byte GameRechargeSelect_five = 0x03 ;
	protected static final byte GameRechargeSelect_ten = 0x04;
	/**
	 * Starts on ten; Update only ever sets values 1 to 4.
	 */
	protected byte gameRechargeSelectState = GameRechargeSelect_ten;
	
	
	/**
	 * Stays 0 until a coin choice is confirmed.
	 */
	public int gamerSelectValue;
	//图标
	public String rmb_1 = "Y_btn_1.png";
	public String rmb_2 = "Y_btn_5.png";
	public String rmb_3 = "Y_btn_10.png";
	
	//字符
	public String hint1 = "请选择充值金额：";
	public String hint2 = "1元=100TV豆";
	
	private KImage Money_One = null;
	private KImage Money_Five = null;
	private KImage Money_Ten = null;
	private KDrawObject MoneyBG1 = null;
	private KDrawObject MoneyBG2 = null;
	/**
	 * X offsets of the coins from Xpos are 80 pixels apart; money_oney is their shared y offset.
	 */
	public int money_onex = 80;
	public int money_fivex = 160;
	public int money_tenx = 240;
	public int money_oney = 80;
	
	private KImage CloseButton = null;
	
}
