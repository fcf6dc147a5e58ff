/*
 * Shows a centred 370x270 confirmation box that states the chosen recharge amount in yuan and says
 * the charge will appear on the monthly bill, with an OK button on the left and a close button on
 * the right. The constructor stores the amount and starts with the close button selected.
 * Initialization builds every element through IniUI, which ends by calling ButtonSelectState so
 * the highlight matches that starting state. Each Update moves the selection with left/right and,
 * on the OK key, hands control to the inherited SelectOk or SelectCancel.
 */
package ynsp.GameRecharge;

import af.d2.Font;
import af.d2.KDrawObject;
import af.d2.KFillRect;
import af.d2.KFillRoundRect;
import af.d2.KFont;
import af.d2.KImage;
import af.d2.KScene;
import af.d2.KSceneDialog;
import af.d2.KText;
import af.d2.inputdevice.InputDevice;
import af.platform.AFCanvas;

//确定充值对话框
public class KSceneDialogRechargeDetermine extends KSceneDialog {

	// 充值选择状态
	protected static final byte GameRechargeSelect_Ok = 0;
	protected static final byte GameRechargeSelect_Cancel = 1;
	/**
	 * Holds either GameRechargeSelect_Ok or GameRechargeSelect_Cancel; ButtonSelectState reads it
	 * to place the highlight, and Update reads it to choose between SelectOk and SelectCancel.
	 */
	protected byte gameRechargeSelectState = 0;

	private KImage OKButton = null;
	private KImage CancelButtonImage = null;

	/**
	 * BG1 is the highlight frame around the selected button; BG2 is a button-sized patch in the
	 * content colour that moves with it.
	 */
	private KDrawObject SelectButtonBG1 = null;
	private KDrawObject SelectButtonBG2 = null;
	// 选项选择的充值额度
	public int gamerSelectValue;

	public KSceneDialogRechargeDetermine(KScene parentScene, int selectValue) {
		// The origin centres the box, e.g. on a 640-wide screen Xpos = (640 - 370) / 2 = 135.
		super(1713536524, parentScene,
				(AFCanvas.SCREEN_WIDTH - 370) / 2,
				(AFCanvas.SCREEN_HEIGHT - 270) / 2, 370, 270);
		this.gamerSelectValue = selectValue;

		// Starting on Cancel means an OK press before any left/right input goes to SelectCancel.
		gameRechargeSelectState = GameRechargeSelect_Cancel;
	}

	public byte getSceneLevel() {
		return 2;
	}

	public void Initialization() {

		IniUI();
	}

	// 创建游戏充值确定Dialog

	protected void IniUI() {
		KDrawObject uiDrawObject = null;
		KImage uiImage;
		KFont font;
		// 外边框
		uiDrawObject = new KFillRect(Xpos, Ypos, 370, 270, 0xFFF1DB44);
		RegisterElementAndShow(564539373, uiDrawObject);
		// 内容
		uiDrawObject = new KFillRect(Xpos + 10, Ypos + 10, 350, 250,
				0xFF734115);
		RegisterElementAndShow(-1196458409, uiDrawObject);

		// 是否要充值的提示

		font = new KFont(1, 1, Font.SIZE_MEDIUM);
		// The amount is concatenated in as a plain int, so a value of 30 reads as 您选择充值30元.
		uiDrawObject = new KText("您选择充值" + gamerSelectValue + "元", font,
				(byte) 1, 0xFFF1DB44,
				0xFF000000);
		uiDrawObject.setPos(Xpos + 135, Ypos + 70);
		RegisterElementAndShow(-1197798044,
				uiDrawObject);
		// 收费项目说明
		uiDrawObject = new KText("此费用将会在您本月账单中", font,
				(byte) 1, 0xFFF1DB44, 0xFF000000);
		uiDrawObject.setPos(Xpos + 100, Ypos + 100);
		RegisterElementAndShow(563240158, uiDrawObject);
		// 收费项目说明(1)
		uiDrawObject = new KText("“代收费”一栏显示", font,
				(byte) 1, 0xFFF1DB44, 0xFF000000);
		uiDrawObject.setPos(Xpos + 120, Ypos + 130);
		RegisterElementAndShow(1452633160,
				uiDrawObject);

		uiImage = new KImage("/sxspres/Y_btn_ok.png");

		this.OKButton = uiImage;
		this.OKButton.setPos(Xpos + 70, Ypos + 200);
		// 关闭按钮
		uiImage = new KImage("/sxspres/Y_btn_close.png");
		this.CancelButtonImage = uiImage;
		this.CancelButtonImage.setPos(Xpos + 210, Ypos + 200);

		// 选中按钮的高亮背景
		this.SelectButtonBG1 = new KFillRect(Xpos + 208, Ypos + 198,
				this.OKButton.getWidth() + 4, this.OKButton.getHeight() + 4,
				0xFF33FFFF);
		RegisterElementAndShow(this.SelectButtonBG1);

		// 按钮背景
		this.SelectButtonBG2 = new KFillRoundRect(Xpos + 210, Ypos + 200,
				this.CancelButtonImage.getWidth(),
				this.CancelButtonImage.getHeight(), 0, 0, 0xFF734115);
		RegisterElementAndShow(this.SelectButtonBG2);

		RegisterElementAndShow(this.OKButton);
		RegisterElementAndShow(this.CancelButtonImage);

		// Run last so the highlight is positioned from gameRechargeSelectState, whatever the
		// constructor set.
		ButtonSelectState();
	}

	// 高亮显示某个button
	public void ButtonSelectState() {
		// Both rectangles move together: BG1 goes to the chosen button's position minus 2, and BG2
		// goes to the button's own position (70 for OK, 210 for close). Only BG1 is bracketed by
		// ModifyElementBegin/End.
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
		// Left always selects OK and right always selects close; there is no wrap-around or
		// toggling.
		if (InputDevice.ClickLeft()) {
			gameRechargeSelectState = GameRechargeSelect_Ok;
			ButtonSelectState();
			InputDevice.CutOffClick();
		} else if (InputDevice.ClickRight()) {
			gameRechargeSelectState = GameRechargeSelect_Cancel;
			ButtonSelectState();
			InputDevice.CutOffClick();
		}
		// Checked outside the left/right chain, so in a frame that reports both an arrow and OK,
		// the OK acts on the selection just updated.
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
