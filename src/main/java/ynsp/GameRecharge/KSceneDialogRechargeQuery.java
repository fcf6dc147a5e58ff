/*
 * Asks the player to confirm buying an item when their tv豆 balance is too low. The dialog shows
 * the item icon, its description, its name and price, the current balance and the shortfall, with
 * a recharge button on the left and a close button on the right. Item data comes from the
 * IKGamerPayMoney passed to the constructor, and the balance is read from KGameEviroment's gamer
 * profile when IniUI runs. Initialization builds the UI through IniUI, which ends with
 * ButtonSelectState. Update moves the selection with left/right and dispatches OK to the inherited
 * SelectOk or SelectCancel.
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
import af.d2.advanced.KTextMultiLine;
import af.d2.inputdevice.InputDevice;
import af.platform.AFCanvas;

import sxsp.GameRecharge.IKGamerPayMoney;

//购买确认对话框
public class KSceneDialogRechargeQuery extends KSceneDialog {
	// 充值选择状态
	protected final static byte GameRechargeSelect_Ok = 0;
	protected final static byte GameRechargeSelect_Cancel = 1;
	/**
	 * Either GameRechargeSelect_Ok or GameRechargeSelect_Cancel; it drives both the highlight
	 * position and the OK-key dispatch.
	 */
	protected byte gameRechargeSelectState = 0;

	// ///显示元素//////////////////////////////////
	private KImage OKButton = null;

	private KImage CancelButtonImage = null;
	/**
	 * Supplies goodIcon, goodIconIsLocal, goodExplain, goodName and payMoney; it must be non-null
	 * before Initialization, because IniUI reads it directly.
	 */
	private IKGamerPayMoney payMoneyData;// 要购买的物品数据

	private KDrawObject SelectButtonBG1 = null;
	private KDrawObject SelectButtonBG2 = null;

	// //////////////////////////////////////////////

	public KSceneDialogRechargeQuery(IKGamerPayMoney parPayMoneyData,
			KScene parentScene) {
		super(-364687873, parentScene,
				(AFCanvas.SCREEN_WIDTH - 370) / 2,
				(AFCanvas.SCREEN_HEIGHT - 270) / 2, 370, 270);

		payMoneyData = parPayMoneyData;

		// The recharge button is the initial selection, unlike the close-first start of the
		// recharge-amount dialog.
		gameRechargeSelectState = GameRechargeSelect_Ok;
	}

	public byte getSceneLevel() {
		return 2;
	}

	public void Initialization() {
		IniUI();
	}

	// 创建购买确认Dialog
	protected void IniUI() {
		KDrawObject uiDrawObject = null;
		KImage uiImage;
		KFont font;
		// 外边框（长370，宽270）
		uiDrawObject = new KFillRect(Xpos, Ypos, 370, 270, 0xFFF1DB44);
		RegisterElementAndShow(564539373, uiDrawObject);
		// 内容
		uiDrawObject = new KFillRect(Xpos + 10, Ypos + 10, 350, 250,
				0xFF734115);
		RegisterElementAndShow(-1196458409, uiDrawObject);

		// 说明框（外框：长72，宽62）
		// 说明物品图标及背景
		uiDrawObject = new KFillRect(Xpos + 19, Ypos + 19, 72, 62, 0xFFF1DB44);
		RegisterElementAndShow(125075483,
				uiDrawObject);
		// A null or empty icon path skips the icon, leaving only the yellow 72x62 frame. Otherwise
		// the image is registered with its path and the goodIconIsLocal flag.
		if (payMoneyData.goodIcon != null && !payMoneyData.goodIcon.equals("")) {
			KImage uiIcon = new KImage();
			uiIcon.setPos(Xpos + 20, Ypos + 20);
			RegisterElementAndShow(1895980111, uiIcon,
					payMoneyData.goodIcon, payMoneyData.goodIconIsLocal);

		}
		// 说明物品说明
		// 说明框（外框：长245，宽62.内框：长243，宽60）
		uiDrawObject = new KFillRect(Xpos + 105, Ypos + 19, 245, 62, 0xFFF1DB44);
		RegisterElementAndShow(1513305621, uiDrawObject);

		uiDrawObject = new KFillRect(Xpos + 106, Ypos + 20, 243, 60,
				0xFF734115);
		RegisterElementAndShow(-1019582545,
				uiDrawObject);

		// 说明
		font = new KFont(1, 1, Font.SIZE_SMALL);
		// A multi-line text element holds the free-form description, so long goodExplain text is
		// placed within the 260x60 size set here rather than on a single line.
		uiDrawObject = new KTextMultiLine(0, (byte) 0);
		uiDrawObject.setPos(Xpos + 108, Ypos + 23);
		((KTextMultiLine) uiDrawObject).setSize(260, 60);
		((KTextMultiLine) uiDrawObject).AddTextDocument(payMoneyData.goodExplain, font, (byte) 0, 0xFFFFFFFF,
				0xFF000000);
		
		RegisterElementAndShow(-844165704, uiDrawObject);
		// 购买物品确认
		font = new KFont(1, 1,
				Font.SIZE_MEDIUM);

		uiDrawObject = new KText("是否购买" + payMoneyData.goodName + "?", font,
				(byte) 1, 0xFFF1DB44,
				0xFF000000);
		uiDrawObject.setPos(Xpos + 100, Ypos + 95);
		RegisterElementAndShow(-1197798044, uiDrawObject);
		// 物品价格
		uiDrawObject = new KText("价格：" + payMoneyData.payMoney + "tv豆", font,
				(byte) 1, 0xFFF1DB44,
				0xFF000000);
		uiDrawObject.setPos(Xpos + 110, Ypos + 120);
		RegisterElementAndShow(563240158, uiDrawObject);
		// 现有tv豆
		uiDrawObject = new KText("现有tv豆：" + KGameEviroment.getGamerProfile().getGamerMoney()
				+ "tv豆", font, (byte) 1, 0xFFF1DB44,
				0xFF000000);
		uiDrawObject.setPos(Xpos + 100, Ypos + 145);
		RegisterElementAndShow(1452633160, uiDrawObject);
		// tv豆不足多少，尚需充值多少tv豆
		uiDrawObject = new KText("tv豆不足，尚需充值"
				+ (payMoneyData.payMoney - KGameEviroment.getGamerProfile()
						.getGamerMoney()) + "tv豆", font,
				(byte) 1, 0xFFF1DB44, 0xFF000000);
		uiDrawObject.setPos(Xpos + 70, Ypos + 170);
		RegisterElementAndShow(-923665941, uiDrawObject);

		uiImage = new KImage("/sxspres/Y_btn_cz.png");
		this.OKButton = uiImage;
		this.OKButton.setPos(Xpos + 70, Ypos + 200);
		// 关闭按钮
		uiImage = new KImage("/sxspres/Y_btn_close.png");
		this.CancelButtonImage = uiImage;
		this.CancelButtonImage.setPos(Xpos + 210, Ypos + 200);

		// 选中按钮的高亮背景
		this.SelectButtonBG1 = new KFillRect(Xpos + 68, Ypos + 198,
				this.OKButton.getWidth() + 4, this.OKButton.getHeight() + 4,
				0xFF33FFFF);
		RegisterElementAndShow(this.SelectButtonBG1);

		// 按钮背景
		this.SelectButtonBG2 = new KFillRect(Xpos + 70, Ypos + 200,
				this.CancelButtonImage.getWidth(),
				this.CancelButtonImage.getHeight(), 0xFF734115);
		RegisterElementAndShow(this.SelectButtonBG2);

		RegisterElementAndShow(this.OKButton);
		RegisterElementAndShow(this.CancelButtonImage);

		// Re-applies the highlight from gameRechargeSelectState after all elements are registered.
		ButtonSelectState();
	}

	// 高亮显示当前选中的按钮
	public void ButtonSelectState() {
		// Moves BG1 to 2 pixels above and left of the chosen button and BG2 onto the button
		// itself; only BG1 is wrapped in ModifyElementBegin/End.
		switch (gameRechargeSelectState) {
		case GameRechargeSelect_Ok:
			ModifyElementBegin(this.SelectButtonBG1);
			this.SelectButtonBG1.setPos(Xpos + 68, Ypos + 198);
			this.SelectButtonBG2.setPos(Xpos + 70, Ypos + 200);
			ModifyElementEnd(this.SelectButtonBG1);
			break;
		case GameRechargeSelect_Cancel:
			ModifyElementBegin(this.SelectButtonBG1);
			this.SelectButtonBG1.setPos(Xpos + 208, Ypos + 198);
			this.SelectButtonBG2.setPos(Xpos + 210, Ypos + 200);
			ModifyElementEnd(this.SelectButtonBG1);
			break;
		}
	}

	public void Update() {
		// Left selects recharge and right selects close; repeated presses in the same direction
		// only re-place the highlight.
		if (InputDevice.ClickLeft()) {
			gameRechargeSelectState = GameRechargeSelect_Ok;
			ButtonSelectState();
			InputDevice.CutOffClick();
		} else if (InputDevice.ClickRight()) {
			gameRechargeSelectState = GameRechargeSelect_Cancel;
			ButtonSelectState();
			InputDevice.CutOffClick();
		}
		// Evaluated after the arrow keys, so OK acts on the selection as updated in the same
		// frame.
		if (InputDevice.ClickOk()) {
			switch (gameRechargeSelectState) {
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
