/*
 * Displays an error message in a centred 370x270 box with a single OK button. Initialization
 * splits the message at its first newline into at most two centred lines. Update first runs the
 * base-class update, then on the OK key calls SelectOk, which runs the inherited handling, sets
 * the public isOKBoolean flag to true and calls CutOffClick.
 */
package ynsp.GameRecharge;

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

//充值错误对话框
public class KSceneDialogRechargeError extends KSceneDialog {

	private String sError;
	public Font mFont;
	/**
	 * Stays false until SelectOk runs.
	 */
	public boolean isOKBoolean=false;
	private KImage OKButton = null;

	private KDrawObject SelectButtonBG1 = null;
	private KDrawObject SelectButtonBG2 = null;

	public KSceneDialogRechargeError(KScene parentScene, String string) {
		super(-1826405275, parentScene,
				(AFCanvas.SCREEN_WIDTH - 370) / 2,
				(AFCanvas.SCREEN_HEIGHT - 270) / 2, 370, 270);
		sError = string;
	}

	public byte getSceneLevel() {
		return 2;
	}

	public void Initialization() {
		KDrawObject uiDrawObject = null;
		KImage uiImage;
		KFont font;

	    uiDrawObject = new KFillRect(Xpos, Ypos, 370, 270,0xFFF1DB44);
		RegisterElementAndShow(564539374, uiDrawObject);

		uiDrawObject = new KFillRect(Xpos + 10, Ypos + 10, 350, 250, 0xFF734115);
		RegisterElementAndShow(-1196458402, uiDrawObject);

		// With no newline the whole message is one line at y+100. Otherwise the text before the
		// first newline goes at y+100 and everything after it, including any further newlines,
		// goes at y+120.
		int tempI = sError.indexOf('\n');
		if (tempI == -1) {
			font = new KFont(1, 1,
					Font.SIZE_SMALL);
			uiDrawObject = new KText(sError, font, (byte) 0, 0xFFFFFFFF,
					0xFF000000);
			// 185 is half the box width, and each character is counted as 15 pixels. For 10
			// characters x = Xpos + 185 - 5*15 = Xpos + 110; 11 characters gives the same value
			// because of the integer halving.
			uiDrawObject.setPos(Xpos+185-(sError.length()/2)*15, Ypos + 100);
			RegisterElementAndShow(-844165698, uiDrawObject);

		} else {
			String tempString = sError.substring(0, tempI);

			String tempString2 = sError.substring(tempI + 1, sError.length());
			font = new KFont(1, 1,
					Font.SIZE_SMALL);

			uiDrawObject = new KText(tempString, font, (byte) 0, 0xFFFFFFFF,
					0xFF000000);
			uiDrawObject.setPos(Xpos+185-(tempString.length()/2)*15, Ypos + 100);
			RegisterElementAndShow(-844165698, uiDrawObject);

			uiDrawObject = new KText(tempString2, font, (byte) 0, 0xFFFFFFFF,
					0xFF000000);
			// Uses the first line's length, so both lines start at the same x.
			uiDrawObject.setPos(Xpos+185-(tempString.length()/2)*15, Ypos + 120);
			RegisterElementAndShow(-844165711, uiDrawObject);

		}

		// 按钮
		uiImage = new KImage("/sxspres/Y_btn_ok.png");
		this.OKButton = uiImage;
		this.OKButton.setPos(Xpos + 140, Ypos + 200);
		// There is only one button, so the highlight frame is placed once and never moved.
		this.SelectButtonBG1 = new KFillRect(Xpos + 138, Ypos + 198,
				this.OKButton.getWidth()+4, this.OKButton.getHeight()+4,
				0xFF33FFFF);
		RegisterElementAndShow(this.SelectButtonBG1);
		// 按钮背景
		this.SelectButtonBG2 = new KFillRect(Xpos + 140, Ypos + 200,
				this.OKButton.getWidth(),
				this.OKButton.getHeight(), 0xFF734115);
		RegisterElementAndShow(this.SelectButtonBG2);
		RegisterElementAndShow(this.OKButton);

	}

	public void SelectOk() {
		super.SelectOk();
		isOKBoolean=true;
		InputDevice.CutOffClick();
	}

	public void Run() {
		super.Run();

	}

	public void Update() {
		super.Update();

		if (InputDevice.ClickOk()) {
			SelectOk();
		}
	}

}
