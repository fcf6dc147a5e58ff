/*
 * Shows a centered 370×270 purchase prompt for an item described by IKGamerPayMoney data. It
 * displays the icon, description, name and price, the player's current tv豆 balance and the amount
 * still missing, plus a recharge button and a close button. IniUI builds every element once from
 * payMoneyData and the gamer profile, so the texts keep the values read at that moment. Update
 * moves the selection with left and right through ButtonSelectState. On OK it calls SelectOk for
 * the recharge button or SelectCancel for close.
 */
package jssp.GameRecharge;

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

//充值询问
public class KSceneDialogRechargeQuery extends KSceneDialog
{
	// 行为选择，默认为OK
	protected static final byte GameRechargeSelect_Ok = 0;
	protected static final byte GameRechargeSelect_Cancel = 1;

	/**
	 * Starts at OK, so the recharge button is highlighted when the dialog opens.
	 */
	protected byte gameRechargeSelectState = GameRechargeSelect_Ok;

	private KImage OKButton = null;
	private KImage CancelButtonImage = null;
	private KDrawObject SelectButtonBG1 = null;
	private KDrawObject SelectButtonBG2 = null;
	
	/**
	 * Supplies goodIcon, goodIconIsLocal, goodExplain, goodName and payMoney. It must be non-null
	 * before Initialization runs, because IniUI dereferences it directly.
	 */
	private IKGamerPayMoney payMoneyData;
	
	public KSceneDialogRechargeQuery(IKGamerPayMoney d,KScene parentScene)
	{
		super(-364687873,parentScene, (AFCanvas.SCREEN_WIDTH-370)/2, (AFCanvas.SCREEN_HEIGHT-270)/2, 370 , 270);
		payMoneyData = d;
		this.gameRechargeSelectState = GameRechargeSelect_Ok;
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
		// 底色
		KDrawObject BG = new KFillRect(Xpos, Ypos, 370, 270, 0xfff1db44);
		RegisterElementAndShow(564539373, BG);
		// 底色2
		BG = new KFillRect(Xpos + 10, Ypos + 10, 350, 250, 0xff734115);
		RegisterElementAndShow(-1196458409, BG);
		//物品图标
		BG = new KFillRect(Xpos+19, Ypos+19, 72, 62, 0xfff1db44);
		RegisterElementAndShow(125075483, BG);
		// The icon is loaded only when a non-null, non-empty path is given; otherwise the framed
		// box stays empty. goodIconIsLocal is passed along with the path to the registration call.
		if(payMoneyData.goodIcon!=null && !payMoneyData.goodIcon.equals(""))
		{
			KImage temp = new KImage();
			temp.setPos(Xpos+20, Ypos+20);
			RegisterElementAndShow(1895980111, temp,payMoneyData.goodIcon,payMoneyData.goodIconIsLocal);
		}
		//物品介绍
		BG = new KFillRect(Xpos+105, Ypos+19, 245, 62, 0xfff1db44);
		RegisterElementAndShow(1513305621, BG);
		// Description frame: a 245×62 outer box with a 243×60 inner box inset by 1 pixel.
		BG = new KFillRect(Xpos+106, Ypos+20, 243, 60, 0xff734115);
		RegisterElementAndShow(-1019582545, BG);
		
		KFont font = new KFont(1, 1, Font.SIZE_SMALL);
		KDrawObject temp = new KTextMultiLine(0, (byte) 0);
		temp.setPos(Xpos+108, Ypos+23);
		temp.setSize(260, 60);
		((KTextMultiLine)temp).AddTextDocument(this.payMoneyData.goodExplain, font, (byte) 0, 0xffffffff, 0xff000000);
		RegisterElementAndShow(-844165704, temp);
		
		//是否购买XXX?
		font = new KFont(1, 1, Font.SIZE_MEDIUM);
		temp = new KText("是否购买" + payMoneyData.goodName + "?", font,
				(byte) 1, 0xfff1db44, 0xff000000);
		temp.setPos(Xpos + 110, Ypos+95);
		RegisterElementAndShow(-1197798044, temp);
		//价格：
		temp = new KText("价格：" + payMoneyData.payMoney + "tv豆", font,
				(byte) 1, 0xfff1db44, 0xff000000);
		temp.setPos(Xpos + 140, Ypos+120);
		RegisterElementAndShow(563240158, temp);
		//现有tv豆：XXX
		temp = new KText("现有tv豆："+KGameEviroment.getGamerProfile().getGamerMoney()+"tv豆", font,
				(byte) 1, 0xfff1db44, 0xff000000);
		temp.setPos(Xpos + 130, Ypos+145);
		RegisterElementAndShow(1452633160, temp);
		//tv豆不足，尚需充值XXX
		temp = new KText("tv豆不足，尚需充值"+(payMoneyData.payMoney-KGameEviroment.getGamerProfile().getGamerMoney())+"tv豆", font,
				(byte) 1, 0xfff1db44, 0xff000000);
		// The shortfall above is the price minus the balance, read again from the profile. For
		// example, a price of 50 with a balance of 30 shows 尚需充值20tv豆.
		temp.setPos(Xpos + 110, Ypos+170);
		RegisterElementAndShow(-923665941, temp);
		//按钮
		KImage buttonImage = new KImage("/sxspres/Y_btn_cz.png");
		// The OK slot uses the Y_btn_cz image, not the plain OK image the other dialogs use.
		this.OKButton = buttonImage;
		OKButton.setPos(Xpos + 70, Ypos + 200);
		buttonImage = new KImage("/sxspres/Y_btn_close.png");
		this.CancelButtonImage = buttonImage;
		CancelButtonImage.setPos(Xpos+210,Ypos+200);
		//选中的品框
		SelectButtonBG1 = new KFillRect(Xpos + 68, Ypos + 198,
				OKButton.getWidth() + 4, OKButton.getHeight() + 4,
				0xff33ffff);
		// Starts over the OK button at (68,198) and is 4 pixels larger than the button, leaving a
		// 2-pixel border around it. ButtonSelectState at the end of IniUI then repositions it from
		// the current state.
		RegisterElementAndShow(SelectButtonBG1);

		SelectButtonBG2 = new KFillRect(Xpos + 70, Ypos + 200,
				CancelButtonImage.getWidth(),
				CancelButtonImage.getHeight(),
				0xff734115);
		RegisterElementAndShow(SelectButtonBG2);
		
		RegisterElementAndShow(OKButton);
		RegisterElementAndShow(CancelButtonImage);
		ButtonSelectState();
	}

	/**
	 * 按钮选择状态调整,根据选定ID来配置 
	 */
	public void ButtonSelectState()
	{
		// Moves the border 140 pixels, between the OK position (68,198) and the close position
		// (208,198). BG2 is placed exactly at the selected button's position.
		switch(this.gameRechargeSelectState)
		{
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

	public void Update()
	{
		{
			// Left and right set the state directly rather than toggling it, so pressing the same
			// key again keeps the same button selected.
			if (InputDevice.ClickLeft())
			{
				this.gameRechargeSelectState = GameRechargeSelect_Ok;
				ButtonSelectState();
				InputDevice.CutOffClick();
			} 
			else if (InputDevice.ClickRight())
			{
				this.gameRechargeSelectState = GameRechargeSelect_Cancel;
				ButtonSelectState();
				InputDevice.CutOffClick();
			}
			// OK is read after left and right, so a direction press and OK in the same call act on
			// the newly chosen button.
			if (InputDevice.ClickOk())
			{
				switch (this.gameRechargeSelectState)
				{
					case GameRechargeSelect_Ok:
					{
						SelectOk();
					}
					break;
					case GameRechargeSelect_Cancel:
					{
						SelectCancel();
					}
					break;
				}
				InputDevice.CutOffClick();
			}
		}
	}
}
