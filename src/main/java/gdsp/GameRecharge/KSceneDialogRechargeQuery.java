/*
 * Shows an item's icon, description, name and price alongside the player's balance and the amount
 * still needed, and lets the player choose the recharge button or the close button. IniUI builds
 * the whole layout once, from the IKGamerPayMoney record given to the constructor and the
 * profile's balance at that moment. Update then moves the selection with Left and Right and routes
 * OK to SelectOk or SelectCancel. The button highlight works as in the password dialog, with
 * gameRechargeSelectState as the only state that changes after setup.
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

public class KSceneDialogRechargeQuery extends KSceneDialog {
	protected final static byte GameRechargeSelect_Ok = 0;
	protected final static byte GameRechargeSelect_Cancel = 1;

	protected byte gameRechargeSelectState = GameRechargeSelect_Ok;
	private KImage OKButton = null;
	private KImage CancelButtonImage = null;
	private KDrawObject SelectButtonBG1 = null;
	private KDrawObject SelectButtonBG2 = null;

	/**
	 * Read only in IniUI; the texts are concatenated once there, so later changes to this object
	 * do not reach the screen.
	 */
	private IKGamerPayMoney payMoneyData;

	public KSceneDialogRechargeQuery(IKGamerPayMoney data, KScene scene) {
		super(-364687873, scene,
				(AFCanvas.SCREEN_WIDTH - 370) / 2,
				(AFCanvas.SCREEN_HEIGHT - 270) / 2,
				370,
				270);
		payMoneyData = data;
		gameRechargeSelectState = GameRechargeSelect_Ok;
	}

	@Override
	public void Initialization() {
		IniUI();
	}

	protected void IniUI() {
		KDrawObject line = new KFillRect(Xpos, Ypos, 370,
				270, -926908);
		RegisterElementAndShow(564539373, line);

		line = new KFillRect(Xpos + 10, Ypos + 10, 350,
				250, -9223915);
		RegisterElementAndShow(-1196458409, line);

		// A 72 by 62 frame placed one pixel before the icon position at (20, 20), giving a border
		// around the icon.
		line = new KFillRect(Xpos + 19, Ypos + 19, 72, 62, -926908);
		RegisterElementAndShow(125075483, line);
		// The icon is optional: a null or empty goodIcon leaves only the frame, and
		// goodIconIsLocal is passed along with the path.
		if (payMoneyData.goodIcon != null && !payMoneyData.goodIcon.equals("")) {
			KImage iocn = new KImage();
			iocn.setPos(Xpos + 20, Ypos + 20);
			RegisterElementAndShow(1895980111, iocn, payMoneyData.goodIcon, payMoneyData.goodIconIsLocal);
		}
		// Uses the same border technique for the description box: a 245 by 62 outer rectangle with
		// a 243 by 60 inner one offset by one pixel.
		line = new KFillRect(Xpos + 105, Ypos + 19, 245, 62, -926908);
		RegisterElementAndShow(1513305621, line);

		line = new KFillRect(Xpos + 106, Ypos + 20, 243, 60, -9223915);
		RegisterElementAndShow(-1019582545, line);

		KFont font = new KFont(1, 1, Font.SIZE_SMALL);
		// The description starts at (108, 23) inside the box and is given a 260 by 60 area.
		KTextMultiLine textMultiLine = new KTextMultiLine(0, (byte) 0);
		textMultiLine.setPos(Xpos + 108, Ypos + 23);
		textMultiLine.setSize(260, 60);
		textMultiLine.AddTextDocument(payMoneyData.goodExplain, font, (byte) 0,
				-1, -16777216);
		RegisterElementAndShow(-844165704, textMultiLine);

		font = new KFont(1, 1, Font.SIZE_MEDIUM);
		KText text = new KText("是否购买" + payMoneyData.goodName + "?", font, (byte) 1,
				-926908, -16777216);
		text.setPos(Xpos + 110, Ypos + 95);
		RegisterElementAndShow(-1197798044, text);
		text = new KText("价格：" + payMoneyData.payMoney + "tv豆", font, (byte) 1,
				-926908, -16777216);
		text.setPos(Xpos + 140, Ypos + 120);
		RegisterElementAndShow(563240158, text);
		text = new KText("现有tv豆：" + KGameEviroment.getGamerProfile().getGamerMoney() + "tv豆", font,
				(byte) 1, -926908, -16777216);
		text.setPos(Xpos + 130, Ypos + 145);
		RegisterElementAndShow(1452633160, text);
		// The amount shown is the price minus the current balance; for example, a price of 100
		// with 30 in the profile shows 70. The balance is read from the profile again here.
		text = new KText(
				"tv豆不足，尚需充值" + (payMoneyData.payMoney - KGameEviroment.getGamerProfile().getGamerMoney()) + "tv豆",
				font, (byte) 1, -926908,
				-16777216);
		text.setPos(Xpos + 110, Ypos + 170);
		RegisterElementAndShow(-923665941, text);
		// 确定按钮
		OKButton = new KImage("/sxspres/Y_btn_cz.png");
		OKButton.setPos(Xpos + 70, Ypos + 200);
		// 取消按钮
		CancelButtonImage = new KImage("/sxspres/Y_btn_close.png");
		CancelButtonImage.setPos(Xpos + 210, Ypos + 200);
		// 按钮底色
		SelectButtonBG1 = new KFillRect(Xpos + 68, Ypos + 198, OKButton.getWidth() + 4, OKButton.getHeight() + 4,
				-13369345);
		RegisterElementAndShow(SelectButtonBG1);
		SelectButtonBG2 = new KFillRect(Xpos + 70, Ypos + 200, CancelButtonImage.getWidth(),
				CancelButtonImage.getHeight(), -9223915);
		RegisterElementAndShow(SelectButtonBG2);
		RegisterElementAndShow(OKButton);
		RegisterElementAndShow(CancelButtonImage);

		// Starts with the recharge button highlighted.
		ButtonSelectState();
	}

	public void ButtonSelectState() {
		switch (gameRechargeSelectState) {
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

	@Override
	public void Update() {
		// Direction keys are handled first; OK is then tested in its own if rather than in an else
		// branch, and it acts on whichever button is selected at that point.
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

	@Override
	public byte getSceneLevel() {
		return 2;
	}

}
