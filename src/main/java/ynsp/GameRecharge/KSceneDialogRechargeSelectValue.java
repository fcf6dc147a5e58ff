/*
 * Shows a centred dialog for picking a recharge amount of 1, 5, 10 or 20 from four buttons, plus a
 * close button, and greys out each amount whose entry in the gamer profile's RechargeIntervalList
 * is zero. Initialization refreshes that list, chooses each button's image and the first
 * selection, builds the drawn elements, then calls ButtonSelectState to place a highlight on the
 * selection. Update moves the selection with the direction keys and, on OK, calls SelectCancel or
 * SelectOk. SelectOk records gamerSelectValue and RechargeIntervalValue before handing over to the
 * base dialog. Initialization must run before Update or ButtonSelectState, because both use the
 * images and rectangles it creates.
 */
package ynsp.GameRecharge;

import af.d2.Font;
import af.d2.KDrawObject;
import af.d2.KFillRect;
import af.d2.KFont;
import af.d2.KGameEviroment;
import af.d2.KImage;
import af.d2.KScene;
import af.d2.KSceneDialog;
import af.d2.KText;
import af.d2.inputdevice.InputDevice;
import af.platform.AFCanvas;

import sxsp.IKGamerProfile;

public class KSceneDialogRechargeSelectValue extends KSceneDialog {

	/** 取消选项 */
	protected static final byte GameRechargeSelect_Cancel = 1;
	/** 确定选项 */
	protected static final byte GameRechargeSelect_Ok = 0;

	/** 1元 */
	protected static final byte GameRechargeSelect_one = 2;
	/** 5元 */
	protected static final byte GameRechargeSelect_five = GameRechargeSelect_one + 1;
	/** 10元 */
	protected static final byte GameRechargeSelect_ten = GameRechargeSelect_five + 1;
	/** 20元*/
	protected static final byte GameRechargeSelect_twenty = GameRechargeSelect_ten + 1;

	/**
	 * SelectOk sets this to 1, 5, 10 or 20 for the confirmed button, and leaves it unchanged for
	 * any other code.
	 */
	public int gamerSelectValue;
	public int RechargeIntervalValue = -1; // 如果充值金额为0 则不能充值
	/**
	 * Set true only when all four list entries are zero; the dialog still opens and OK still
	 * reaches SelectOk.
	 */
	public boolean IsAllNoRecharge = false;
	/** 当前选中的充值按钮 */
	protected byte gameRechargeSelectState = GameRechargeSelect_twenty;

	/** 一元充值 */
	public String rmb_1 = "Y_btn_1.png";
	/** 五元充值 */
	public String rmb_2 = "Y_btn_5.png";
	/** 十元充值 */
	public String rmb_3 = "Y_btn_10.png";
	/** 二十元充值 */
	public String rmb_4 = "Y_btn_20.png";

	/** 一元充值 */
	public String rmb_1_Gray = "Y_btn_1_Gray.png";
	/** 五元充值 */
	public String rmb_2_Gray = "Y_btn_5_Gray.png";
	/** 十元充值 */
	public String rmb_3_Gray = "Y_btn_10_Gray.png";
	/** 二十元充值 */
	public String rmb_4_Gray = "Y_btn_20_Gray.png";

	/** 提示语句 */
	public String hint1 = "请选择充值金额：";
	public String hint2 = "1元=100TV豆";
	/**
	 * Money_Ten's width and height size the highlight for every amount button, so the frame fits
	 * only if the four images share that size.
	 */
	private KImage Money_One = null;
	private KImage Money_Five = null;
	private KImage Money_Ten = null;
	private KImage Money_Twenty = null;
	/**
	 * MoneyBG1 is a cyan rectangle 4 pixels larger than a button, and MoneyBG2 covers it at button
	 * size in the inner background colour. Both sit on layer 99, under the images on layer 100, so
	 * a 2-pixel cyan border shows around the selection.
	 */
	private KDrawObject MoneyBG1 = null;
	private KDrawObject MoneyBG2 = null;
	private KImage CloseButton = null;

	/**
	 * 获取场景层级
	 */
	@Override
	public byte getSceneLevel()
	{
		return 2;
	}

	public KSceneDialogRechargeSelectValue(KScene goback)
	{
		// Centres the 370x270 dialog; on a 640-pixel-wide screen, for example, x = (640 - 370) / 2
		// = 135.
		super(875007496, goback, (AFCanvas.SCREEN_WIDTH - 370) / 2, (AFCanvas.SCREEN_HEIGHT - 270) / 2,
				370, 270);
	}

	@Override
	public void Initialization()
	{
		super.Initialization();
		IKGamerProfile gProfile = (IKGamerProfile) KGameEviroment.getGamerProfile();
		// Refreshes RechargeIntervalList before the four checks below read it.
		gProfile.Sp_GetRechargeInterval();
		RechargeIntervalValue = -1; // 充值金额为-1表示开放充值
		IsAllNoRecharge = false;
		int Intervali = 0;
		// The checks run in the order 1, 5, 10, 20, and each open amount overwrites the selection,
		// so the last open one wins. For example, the list {5, 0, 3, 0} ends on ten. If all four
		// are zero, the selection keeps its earlier value, which starts as twenty.
		if (gProfile.RechargeIntervalList[0] == 0)
		{
			// The rmb_ field itself is replaced, so the grey file name is what gets loaded below.
			rmb_1 = rmb_1_Gray; // 没开放充值
			Intervali++;
		} else
		{
			gameRechargeSelectState = GameRechargeSelect_one;
		}

		if (gProfile.RechargeIntervalList[1] == 0)
		{
			rmb_2 = rmb_2_Gray; // 没开放充值
			Intervali++;
		} else
		{
			gameRechargeSelectState = GameRechargeSelect_five;
		}

		if (gProfile.RechargeIntervalList[2] == 0)
		{
			rmb_3 = rmb_3_Gray; // 没开放充值
			Intervali++;
		} else
		{
			gameRechargeSelectState = GameRechargeSelect_ten;
		}

		if (gProfile.RechargeIntervalList[3] == 0)
		{
			rmb_4 = rmb_4_Gray; // 没开放充值
			Intervali++;
		} else
		{
			gameRechargeSelectState = GameRechargeSelect_twenty;
		}
		if (Intervali == 4)
		{
			IsAllNoRecharge = true;
		}
		// The yellow 370x270 rectangle, with a brown one inset by 10 pixels on top of it, leaves a
		// 10-pixel yellow border.
		KDrawObject fill = new KFillRect(Xpos, Ypos, 370, 270, 0xFFF1DB44);
		RegisterElementAndShow(564539370, fill);

		fill = new KFillRect(Xpos + 10, Ypos + 10, 350, 250, 0xFF734115);
		RegisterElementAndShow(-1196458408, fill);

		KFont textRechange = new KFont(1, 1, Font.SIZE_SMALL);
		KDrawObject text = new KText(hint1, textRechange, (byte) 1, 0xFFF1DB44, 0xFF000000);
		text.setPos(Xpos + 130, Ypos + 30);
		RegisterElementAndShow(-923665942, text);

		text = new KText(hint2, textRechange, (byte) 1, 0xFFF1DB44, 0xFF000000);
		text.setPos(Xpos + 150, Ypos + 140);
		RegisterElementAndShow(-923665941, text);

		// Buttons sit 80 pixels apart at x offsets 40, 120, 200 and 280, and ButtonSelectState
		// uses the same offsets.
		Money_One = new KImage("/sxspres/" + rmb_1);
		Money_One.setPos(Xpos + 40, Ypos + 80);
		Money_One.setLayer(100);
		RegisterElementAndShow(Money_One);

		Money_Five = new KImage("/sxspres/" + rmb_2);
		Money_Five.setPos(Xpos + 120, Ypos + 80);
		Money_Five.setLayer(100);
		RegisterElementAndShow(Money_Five);

		Money_Ten = new KImage("/sxspres/" + rmb_3);
		Money_Ten.setPos(Xpos + 200, Ypos + 80);
		Money_Ten.setLayer(100);
		RegisterElementAndShow(Money_Ten);

		Money_Twenty = new KImage("/sxspres/" + rmb_4);
		Money_Twenty.setPos(Xpos + 280, Ypos + 80);
		Money_Twenty.setLayer(100);
		RegisterElementAndShow(Money_Twenty);

		CloseButton = new KImage("/sxspres/Y_btn_close.png");
		CloseButton.setPos(Xpos + 140, Ypos + 200);
		CloseButton.setLayer(100);
		RegisterElementAndShow(CloseButton);

		// Starts at the ten button's place; ButtonSelectState then moves it to the real selection.
		MoneyBG1 = new KFillRect(Xpos + 198, Ypos + 78, Money_Ten.getWidth() + 4, Money_Ten.getHeight() + 4, 0xFF33FFFF);
		MoneyBG1.setLayer(99);
		RegisterElementAndShow(MoneyBG1);

		MoneyBG2 = new KFillRect(Xpos + 200, Ypos + 80, Money_Ten.getWidth(), Money_Ten.getHeight(), 0xFF734115);
		MoneyBG2.setLayer(99);
		RegisterElementAndShow(MoneyBG2);

		// Must come after the images and both rectangles exist, since it reads and moves them.
		ButtonSelectState();
	}

	@Override
	public void SelectCancel()
	{
		super.SelectCancel();
		InputDevice.CutOffClick();
	}

	public void SelectOk(byte yuan)
	{
		IKGamerProfile gProfile = (IKGamerProfile) KGameEviroment.getGamerProfile();
		// Stays -1 for any code other than the four amounts, so the list is not read.
		int RechargeIntervalIndex = -1;
		RechargeIntervalValue = -1;
		switch (yuan)
		{
			case GameRechargeSelect_one: {
				gamerSelectValue = 1; // 一元
				RechargeIntervalIndex = 0;
			}
			break;
			case GameRechargeSelect_five: {
				gamerSelectValue = 5; // 五元
				RechargeIntervalIndex = 1;
			}
			break;
			case GameRechargeSelect_ten: {
				gamerSelectValue = 10; // 十元
				RechargeIntervalIndex = 2;
			}
			break;
			case GameRechargeSelect_twenty: {
				gamerSelectValue = 20; // 20元
				RechargeIntervalIndex = 3;
			}
			break;
		}
		if (RechargeIntervalIndex != -1)
		{
			// 如果充值金额为0不能充值
			if (gProfile.RechargeIntervalList[RechargeIntervalIndex] == 0) RechargeIntervalValue = gProfile.RechargeIntervalList[RechargeIntervalIndex];
		}
		// The two fields are set first, so they already hold this choice when the base OK handling
		// runs.
		super.SelectOk();
		InputDevice.CutOffClick();
	}

	/**
	 * 游戏主循环
	 */
	@Override
	public void Run()
	{
		super.Run();
	}

	/**
	 * 游戏主循环
	 */
	@Override
	public void Update()
	{
		super.Update();
		// 方向移动
		if (InputDevice.ClickLeft())
		{
			// Left steps from 20 toward 1 and stops at 1. Cancel is not among the cases, so Left
			// and Right leave it in place, and only Up brings the selection back to the amount
			// row.
			switch (gameRechargeSelectState)
			{
				case GameRechargeSelect_one:
				case GameRechargeSelect_five:
				case GameRechargeSelect_ten:
				case GameRechargeSelect_twenty:
				{
					if (gameRechargeSelectState > GameRechargeSelect_one) gameRechargeSelectState--;
				}
				break;
			}
			ButtonSelectState();
		} else if (InputDevice.ClickRight())
		{
			switch (gameRechargeSelectState)
			{
				case GameRechargeSelect_one:
				case GameRechargeSelect_five:
				case GameRechargeSelect_ten:
				case GameRechargeSelect_twenty:
				{
					if (gameRechargeSelectState < GameRechargeSelect_twenty) gameRechargeSelectState++;
				}
				break;
			}
			ButtonSelectState();
		} else if (InputDevice.ClickUp())
		{
			// Up always lands on ten, whatever was selected before.
			gameRechargeSelectState = GameRechargeSelect_ten;
			ButtonSelectState();
		} else if (InputDevice.ClickDown())
		{
			gameRechargeSelectState = GameRechargeSelect_Cancel;
			ButtonSelectState();
		}
		// OK is tested apart from the direction keys, so if both arrive in one frame it acts on
		// the selection that was just moved.
		if (InputDevice.ClickOk())
		{
			switch (gameRechargeSelectState)
			{
				case GameRechargeSelect_Cancel: {
					SelectCancel();
				}
				break;
				case GameRechargeSelect_one: {
					SelectOk(GameRechargeSelect_one);
				}
				break;
				case GameRechargeSelect_five: {
					SelectOk(GameRechargeSelect_five);
				}
				break;
				case GameRechargeSelect_ten: {
					SelectOk(GameRechargeSelect_ten);
				}
				break;
				case GameRechargeSelect_twenty: {
					SelectOk(GameRechargeSelect_twenty);
				}
				break;
			}

		}
	}

	public void ButtonSelectState()
	{
		// For amounts the frame sits at x offset 38 + 80 * (code - 2), with the button 2 pixels
		// inside it; for example, five (3) gives 118 and 120. Cancel instead takes the close
		// button's size and its position at (140, 200).
		switch (gameRechargeSelectState)
		{
			case GameRechargeSelect_one: {
				ModifyElementBegin(MoneyBG1);
				MoneyBG1.setSize(Money_Ten.getWidth() + 4, Money_Ten.getHeight() + 4);
				MoneyBG1.setPos(Xpos + 38, Ypos + 78);

				MoneyBG2.setSize(Money_Ten.getWidth(), Money_Ten.getHeight());
				MoneyBG2.setPos(Xpos + 40, Ypos + 80);
				ModifyElementEnd(MoneyBG1);
			}
			break;
			case GameRechargeSelect_five: {
				ModifyElementBegin(MoneyBG1);
				MoneyBG1.setSize(Money_Ten.getWidth() + 4, Money_Ten.getHeight() + 4);
				MoneyBG1.setPos(Xpos + 118, Ypos + 78);

				MoneyBG2.setSize(Money_Ten.getWidth(), Money_Ten.getHeight());
				MoneyBG2.setPos(Xpos + 120, Ypos + 80);
				ModifyElementEnd(MoneyBG1);
			}
			break;
			case GameRechargeSelect_ten: {
				ModifyElementBegin(MoneyBG1);
				MoneyBG1.setSize(Money_Ten.getWidth() + 4, Money_Ten.getHeight() + 4);
				MoneyBG1.setPos(Xpos + 198, Ypos + 78);

				MoneyBG2.setSize(Money_Ten.getWidth(), Money_Ten.getHeight());
				MoneyBG2.setPos(Xpos + 200, Ypos + 80);
				ModifyElementEnd(MoneyBG1);
			}
			break;
			case GameRechargeSelect_twenty: {
				ModifyElementBegin(MoneyBG1);
				MoneyBG1.setSize(Money_Ten.getWidth() + 4, Money_Ten.getHeight() + 4);
				MoneyBG1.setPos(Xpos + 278, Ypos + 78);

				MoneyBG2.setSize(Money_Ten.getWidth(), Money_Ten.getHeight());
				MoneyBG2.setPos(Xpos + 280, Ypos + 80);
				ModifyElementEnd(MoneyBG1);
			}
			break;
			case GameRechargeSelect_Cancel: {
				ModifyElementBegin(MoneyBG1);
				MoneyBG1.setSize(CloseButton.getWidth() + 4, CloseButton.getHeight() + 4);
				MoneyBG1.setPos(Xpos + 138, Ypos + 198);

				MoneyBG2.setSize(CloseButton.getWidth(), CloseButton.getHeight());
				MoneyBG2.setPos(Xpos + 140, Ypos + 200);
				ModifyElementEnd(MoneyBG1);
			}
			break;
		}
	}

}
