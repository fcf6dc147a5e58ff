/*
 * Collects a numeric recharge password of at most six digits in a centred 370 by 270 dialog, then
 * stores it in the gamer profile before confirming. Initialization builds the frame, prompt,
 * masked entry field, hidden message line and two buttons. Update is then polled and handles at
 * most one key per call through an else-if chain. PassWord holds the typed digits, and m_Xing
 * holds the same number of asterisks, which m_NumPassword displays, so the two buffers must grow
 * and shrink together. gameRechargeSelectState tracks the selected button, and ButtonSelectState
 * moves the highlight rectangles to match it.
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
import af.d2.inputdevice.InputDevice;
import af.platform.AFCanvas;

import sxsp.IKGamerProfile;

public class KSceneDialogRechargePassword extends KSceneDialog {
	/**
	 * These are the values of gameRechargeSelectState; Ok is 0, so a new dialog starts with the
	 * confirm button selected.
	 */
	protected final static byte GameRechargeSelect_Ok = 0;
	protected final static byte GameRechargeSelect_Cancel = 1;

	/**
	 * Holds the digits typed so far, appended as ints so that key 7 adds the character '7'; the
	 * checks in Update cap it at six characters.
	 */
	private StringBuffer PassWord;
	/**
	 * Holds an asterisk mask kept at the same length as PassWord; the backspace branch relies on
	 * this to delete from both buffers under a single length check.
	 */
	private StringBuffer m_Xing;
	protected byte gameRechargeSelectState = GameRechargeSelect_Ok;
	public int gamerSelectValue = 0;

	private KImage OKButton = null;
	private KImage CancelButtonImage = null;
	private KDrawObject SelectButtonBG1 = null;
	private KDrawObject SelectButtonBG2 = null;
	private KText m_Tilte = null;
	public KFont mFont;

	private KText m_NumPassword;
	private final int num_long = 6;

	public KSceneDialogRechargePassword(KScene scene, int selectValue) {
		// Centres the dialog: on a 1280 by 720 screen the origin is ((1280 - 370) / 2, (720 - 270)
		// / 2) = (455, 225), and every element below is placed relative to Xpos and Ypos.
		super(-1511061451, scene,
				(AFCanvas.SCREEN_WIDTH - 370) / 2,
				(AFCanvas.SCREEN_HEIGHT - 270) / 2,
				370,
				270);
		gamerSelectValue = selectValue;
		gameRechargeSelectState = GameRechargeSelect_Ok;
	}

	@Override
	public void Initialization() {

		PassWord = new StringBuffer();
		m_Xing = new StringBuffer();
		// Three stacked rectangles form the dialog: an outer frame, an inner 350 by 250 panel
		// inset 10 pixels on each side, and the 200 by 35 entry box behind m_NumPassword.
		KDrawObject line = new KFillRect(Xpos, Ypos, 370,
				270, -926908);
		RegisterElementAndShow(line);

		line = new KFillRect(Xpos + 10, Ypos + 10, 350,
				250, -9223915);
		RegisterElementAndShow(line);

		line = new KFillRect(Xpos + 80, Ypos + 80, 200, 35, -1);
		RegisterElementAndShow(line);

		mFont = new KFont(1, 1, Font.SIZE_MEDIUM);

		KText text = new KText("请输入密码", mFont, (byte) 1,
				-926908, -16777216);
		text.setPos(Xpos + 135, Ypos + 30);
		RegisterElementAndShow(642267952, text);

		// The message line is registered but not shown, so it stays hidden until PassWordError or
		// an empty submission reveals it; each case overwrites its text first.
		m_Tilte = new KText("充值密码错误，请重新输入！", mFont, (byte) 1,
				-926908, -16777216);
		m_Tilte.setPos(Xpos + 90, Ypos + 165);
		RegisterElement(-1543832550, m_Tilte);

		// Starts empty and is rewritten with m_Xing after each accepted digit or deletion, so it
		// only ever displays asterisks.
		m_NumPassword = new KText("", mFont, (byte) 1,
				-1, -16777216);
		m_NumPassword.setPos(Xpos + 150, Ypos + 90);
		RegisterElementAndShow(1088367209, m_NumPassword);

		// 确定按钮
		OKButton = new KImage("/sxspres/Y_btn_ok.png");
		OKButton.setPos(Xpos + 70, Ypos + 200);
		// 取消按钮
		CancelButtonImage = new KImage("/sxspres/Y_btn_close.png");
		CancelButtonImage.setPos(Xpos + 210, Ypos + 200);
		// 按钮底色
		SelectButtonBG1 = new KFillRect(Xpos + 68, Ypos + 198, OKButton.getWidth() + 4, OKButton.getHeight() + 4,
				-13369345);
		RegisterElementAndShow(SelectButtonBG1);
		SelectButtonBG2 = new KFillRect(Xpos + 70, Ypos + 200, OKButton.getWidth(), OKButton.getHeight(),
				-9223915);
		RegisterElementAndShow(SelectButtonBG2);
		RegisterElementAndShow(OKButton);
		RegisterElementAndShow(CancelButtonImage);

		// Places the highlight on the button that gameRechargeSelectState names, which is OK right
		// after construction.
		ButtonSelectState();
	}

	/**
	 * Shows m_Tilte with the wrong-password message, replacing any empty-password message that
	 * Update may have set.
	 */
	public void PassWordError() {
		m_Tilte.setText("充值密码错误，请重新输入！");
		ShowElement(m_Tilte);
	}

	/**
	 * Moves both highlight rectangles under the OK button at x offset 70 or the Cancel button at
	 * offset 210, keeping the same 2-pixel margin. Only SelectButtonBG1 is wrapped in
	 * ModifyElementBegin/End.
	 */
	private void ButtonSelectState() {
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

		// OK submits only when the OK button is selected; with Cancel selected it calls
		// SelectCancel and leaves the typed digits as they are.
		if (InputDevice.ClickOk()) {
			switch (gameRechargeSelectState) {
			case GameRechargeSelect_Ok:
				IKGamerProfile gamerProfile = (IKGamerProfile) KGameEviroment.getGamerProfile();
				// The profile receives the text even when it is empty; the empty case then only
				// shows a message and leaves the dialog open.
				gamerProfile.password = PassWord.toString();
				if (gamerProfile.password.length() == 0) {
					m_Tilte.setText("充值密码为空，请重新输入！");
					ShowElement(m_Tilte);
				} else {
					// Both buffers are cleared together, keeping their lengths equal, before
					// control passes to SelectOk; m_NumPassword is not rewritten here.
					PassWord.delete(0, PassWord.length());
					m_Xing.delete(0, m_Xing.length());
					SelectOk();
				}
				break;
			case GameRechargeSelect_Cancel:
				SelectCancel();
				break;
			}
			InputDevice.CutOffClick();
		} else if (InputDevice.ClickNum0()) {
			// Each digit branch is identical except for the digit it appends. A seventh digit is
			// dropped: with "123456" typed, pressing 7 changes nothing but still reaches
			// CutOffClick. Any accepted digit hides the message line.
			if (PassWord.length() < 6) {
				PassWord.append(0);
				m_Xing.append('*');
				ModifyElementBegin(m_NumPassword);
				m_NumPassword.SetKText(m_Xing.toString(), mFont, (byte) 1,
						-1, -16777216);
				ModifyElementEnd(m_NumPassword);
				if (m_Tilte != null) {
					HideElement(m_Tilte);
				}
			}
			InputDevice.CutOffClick();
		} else if (InputDevice.ClickNum1()) {
			if (PassWord.length() < 6) {
				PassWord.append(1);
				m_Xing.append('*');
				ModifyElementBegin(m_NumPassword);
				m_NumPassword.SetKText(m_Xing.toString(), mFont, (byte) 1,
						-1, -16777216);
				ModifyElementEnd(m_NumPassword);
				if (m_Tilte != null) {
					HideElement(m_Tilte);
				}
			}
			InputDevice.CutOffClick();
		} else if (InputDevice.ClickNum2()) {
			if (PassWord.length() < 6) {
				PassWord.append(2);
				m_Xing.append('*');
				ModifyElementBegin(m_NumPassword);
				m_NumPassword.SetKText(m_Xing.toString(), mFont, (byte) 1,
						-1, -16777216);
				ModifyElementEnd(m_NumPassword);
				if (m_Tilte != null) {
					HideElement(m_Tilte);
				}
			}
			InputDevice.CutOffClick();
		} else if (InputDevice.ClickNum3()) {
			if (PassWord.length() < 6) {
				PassWord.append(3);
				m_Xing.append('*');
				ModifyElementBegin(m_NumPassword);
				m_NumPassword.SetKText(m_Xing.toString(), mFont, (byte) 1,
						-1, -16777216);
				ModifyElementEnd(m_NumPassword);
				if (m_Tilte != null) {
					HideElement(m_Tilte);
				}
			}
			InputDevice.CutOffClick();
		} else if (InputDevice.ClickNum4()) {
			if (PassWord.length() < 6) {
				PassWord.append(4);
				m_Xing.append('*');
				ModifyElementBegin(m_NumPassword);
				m_NumPassword.SetKText(m_Xing.toString(), mFont, (byte) 1,
						-1, -16777216);
				ModifyElementEnd(m_NumPassword);
				if (m_Tilte != null) {
					HideElement(m_Tilte);
				}
			}
			InputDevice.CutOffClick();
		} else if (InputDevice.ClickNum5()) {
			if (PassWord.length() < 6) {
				PassWord.append(5);
				m_Xing.append('*');
				ModifyElementBegin(m_NumPassword);
				m_NumPassword.SetKText(m_Xing.toString(), mFont, (byte) 1,
						-1, -16777216);
				ModifyElementEnd(m_NumPassword);
				if (m_Tilte != null) {
					HideElement(m_Tilte);
				}
			}
			InputDevice.CutOffClick();
		} else if (InputDevice.ClickNum6()) {
			if (PassWord.length() < 6) {
				PassWord.append(6);
				m_Xing.append('*');
				ModifyElementBegin(m_NumPassword);
				m_NumPassword.SetKText(m_Xing.toString(), mFont, (byte) 1,
						-1, -16777216);
				ModifyElementEnd(m_NumPassword);
				if (m_Tilte != null) {
					HideElement(m_Tilte);
				}
			}
			InputDevice.CutOffClick();
		} else if (InputDevice.ClickNum7()) {
			if (PassWord.length() < 6) {
				PassWord.append(7);
				m_Xing.append('*');
				ModifyElementBegin(m_NumPassword);
				m_NumPassword.SetKText(m_Xing.toString(), mFont, (byte) 1,
						-1, -16777216);
				ModifyElementEnd(m_NumPassword);
				if (m_Tilte != null) {
					HideElement(m_Tilte);
				}
			}
			InputDevice.CutOffClick();
		} else if (InputDevice.ClickNum8()) {
			if (PassWord.length() < 6) {
				PassWord.append(8);
				m_Xing.append('*');
				ModifyElementBegin(m_NumPassword);
				m_NumPassword.SetKText(m_Xing.toString(), mFont, (byte) 1,
						-1, -16777216);
				ModifyElementEnd(m_NumPassword);
				if (m_Tilte != null) {
					HideElement(m_Tilte);
				}
			}
			InputDevice.CutOffClick();
		} else if (InputDevice.ClickNum9()) {
			if (PassWord.length() < 6) {
				PassWord.append(9);
				m_Xing.append('*');
				ModifyElementBegin(m_NumPassword);
				m_NumPassword.SetKText(m_Xing.toString(), mFont, (byte) 1,
						-1, -16777216);
				ModifyElementEnd(m_NumPassword);
				if (m_Tilte != null) {
					HideElement(m_Tilte);
				}
			}
			InputDevice.CutOffClick();
		} else if (InputDevice.ClickBack()) {
			// 删除
			if (PassWord.length() > 0) {
				// Removes the last digit and the last asterisk together; the length check above
				// ignores the key on an empty field, so deleteCharAt never receives index -1.
				PassWord.deleteCharAt(PassWord.length() - 1);
				m_Xing.deleteCharAt(m_Xing.length() - 1);
				ModifyElementBegin(m_NumPassword);
				m_NumPassword.SetKText(m_Xing.toString(), mFont, (byte) 1,
						-1, -16777216);
				ModifyElementEnd(m_NumPassword);

				if (m_Tilte != null) {
					HideElement(m_Tilte);
				}
			}
			InputDevice.CutOffClick();
		} else if (InputDevice.ClickLeft()) {
			// Left and Right only move the selection between the two buttons and never touch the
			// typed digits.
			gameRechargeSelectState = GameRechargeSelect_Ok;
			ButtonSelectState();
			InputDevice.CutOffClick();
		} else if (InputDevice.ClickRight()) {
			gameRechargeSelectState = GameRechargeSelect_Cancel;
			ButtonSelectState();
			InputDevice.CutOffClick();
		}
	}

	public String m_sErr = "";

	@Override
	public byte getSceneLevel() {
		return 2;
	}

}
