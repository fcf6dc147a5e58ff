/*
 * Tells the player that this charge option cannot be used for a number of minutes and that they
 * should pick another option. The box is a centred 370x270 panel with a two-line message and one
 * OK button. Whatever the selection state, pressing OK calls the inherited SelectOk and then
 * CutOffClick.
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

//充值间隔对话框
public class KSceneDialogRechargeRechargeInterval extends KSceneDialog {
	// 充值选择状态
	protected final static byte GameRechargeSelect_Ok = 0;
	protected final static byte GameRechargeSelect_Cancel = 1;
	/**
	 * Set to Ok by the constructor and never changed, since Update has no left/right handling.
	 */
	protected byte gameRechargeSelectState = 0;

	private KImage OKButton = null;
	private KDrawObject SelectButtonBG1 = null;
	/**
	 * Set from the constructor argument and not read within this class.
	 */
	public boolean m_IsAllNoRecharge = false;
	// 剩余的间隔分钟数
	public int gamerSelectValue;

	public KSceneDialogRechargeRechargeInterval(KScene parentScene,int selectValue, boolean IsAllNoRecharge) {
		super(-121572884, parentScene,
				(AFCanvas.SCREEN_WIDTH - 370) / 2,
				(AFCanvas.SCREEN_HEIGHT - 270) / 2, 370, 270);
		this.gamerSelectValue = selectValue;
		this.m_IsAllNoRecharge = IsAllNoRecharge;
		
		gameRechargeSelectState = GameRechargeSelect_Ok;
	}

	public byte getSceneLevel() {
		return 2;
	}

	public void Initialization() {

		IniUI();
	}

	// 创建充值时间间隔对话框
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

		String temp = "本收费项还剩下" + gamerSelectValue + "分钟才能充值,\n请选择其他收费选项充值";
		// The message literal always contains a newline, so tempI is never -1 and both substrings
		// are valid.
		int tempI = temp.indexOf('\n');
		String tempString = temp.substring(0, tempI);

		String tempString2 = temp.substring(tempI + 1, temp.length());
		font = new KFont(1, 1, Font.SIZE_MEDIUM);
		uiDrawObject = new KText(tempString, font, (byte) 0, 0xFFFFFFFF ,
				0xFF000000);
		// Centred with 15 pixels per character: for 5 minutes the first line has 15 characters, so
		// x = Xpos + 185 - 7*15 = Xpos + 80; a two-digit value gives 16 characters and Xpos + 65.
		uiDrawObject.setPos(Xpos+185-(tempString.length()/2)*15, Ypos + 100);
		RegisterElementAndShow(-844165698,
				uiDrawObject);
		uiDrawObject = new KText(tempString2, font, (byte) 0, 0xFFFFFFFF, 0xFF000000);
		// Reuses the first line's length, so the second line starts at the same x as the first.
		uiDrawObject.setPos(Xpos+185-(tempString.length()/2)*15, Ypos + 120);
		RegisterElementAndShow(-844165711,
				uiDrawObject);

		uiImage = new KImage("/sxspres/Y_btn_ok.png");
		this.OKButton = uiImage;
		this.OKButton.setPos(Xpos + 140, Ypos + 200);

		// Fixed highlight 2 pixels outside the only button; nothing moves it later.
		this.SelectButtonBG1 = new KFillRect(Xpos + 138, Ypos + 198,
				this.OKButton.getWidth() + 4, this.OKButton.getHeight()+4,
				0xFF33FFFF);
		RegisterElementAndShow(this.SelectButtonBG1);
		RegisterElementAndShow(this.OKButton);
	}

	public void Update() {
		if (InputDevice.ClickOk()) {
			// Both cases call SelectOk, so any OK press dismisses the dialog through the same
			// path.
			switch (gameRechargeSelectState) {
			case GameRechargeSelect_Ok:
				SelectOk();
				break;
			case GameRechargeSelect_Cancel:
				SelectOk();
				break;
			}
			InputDevice.CutOffClick();
		}
	}

}
