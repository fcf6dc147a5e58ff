/*
 * Shows a centered 370×270 error dialog with one or two lines of message text and a single OK
 * button that stays highlighted. Initialization splits the message at its first newline and
 * centers each line by an estimated width. Update lets the base dialog update first, then treats
 * any OK press as confirmation: it calls the base SelectOk and records the result in isOKBoolean.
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

public class KSceneDialogRechargeError extends KSceneDialog
{
	private String sError;
	
	public Font mFont;
	/**
	 * Becomes true once SelectOk runs, and nothing in this class sets it back to false.
	 */
	public boolean isOKBoolean = false;

	private KImage OKButton = null;
	private KDrawObject SelectButtonBG1 = null;
	private KDrawObject SelectButtonBG2 = null;
	
	public KSceneDialogRechargeError(KScene parentScene,String sErrorMessage)
	{
		super(-1826405275,parentScene, (AFCanvas.SCREEN_WIDTH-370)/2, (AFCanvas.SCREEN_HEIGHT-270)/2, 370 , 270);
		sError = sErrorMessage;
	}

	public byte getSceneLevel()
	{
		return 2;
	}

	public void Initialization()
	{
		KDrawObject BG = new KFillRect(Xpos, Ypos, 370, 270, 0xfff1db44);
		RegisterElementAndShow(564539374, BG);
		//底色2
		BG = new KFillRect(Xpos + 10, Ypos + 10, 350, 250, 0xff734115);
		RegisterElementAndShow(-1196458402, BG);
		//解析字符串
		int nIndex = this.sError.indexOf('\n');
		if(nIndex==-1){
			//只有一行
			KFont font = new KFont(1, 1, Font.SIZE_SMALL);
			KDrawObject temp = new KText(this.sError,font, (byte) 0, 0xffffffff, 0xff000000);
			// Centers the text on x+185, half the dialog width, treating each character as 15
			// pixels wide. A 10-character message starts at Xpos+185-5*15 = Xpos+110. Odd lengths
			// round down, so an 11-character message also starts at Xpos+110.
			temp.setPos(Xpos+185-(sError.length()/2)*15,Ypos + 50);
			RegisterElementAndShow(-844165698,temp);
		}else{
			//不止一行
			String sErrorOne = sError.substring(0, nIndex);
			String sErrorTwo = sError.substring(nIndex+1, this.sError.length());
			KFont font = new KFont(1, 1, Font.SIZE_SMALL);
			KDrawObject temp = new KText(sErrorOne,font, (byte) 0, 0xffffffff, 0xff000000);
			temp.setPos(Xpos+185-(sErrorOne.length()/2)*15,Ypos + 50);
			RegisterElementAndShow(-844165698,temp);
			temp = new KText(sErrorTwo,font, (byte) 0, 0xffffffff, 0xff000000);
			temp.setPos(Xpos+185-(sErrorOne.length()/2)*15,Ypos + 70);
			RegisterElementAndShow(-844165711,temp);
		}
		
		KImage temp = new KImage("/sxspres/Y_btn_ok.png");
		this.OKButton = temp;
		// With only one button, the two highlight rectangles stay fixed around it, forming a
		// 2-pixel border.
		OKButton.setPos(Xpos + 140, Ypos + 200);
		//选中的品框
		SelectButtonBG1 = new KFillRect(Xpos + 138, Ypos + 198,
				OKButton.getWidth() + 4, OKButton.getHeight() + 4,
				0xff33ffff);
		RegisterElementAndShow(SelectButtonBG1);
		SelectButtonBG2 = new KFillRect(Xpos + 140, Ypos + 200,
				OKButton.getWidth(),
				OKButton.getHeight(),
				0xff734115);
		RegisterElementAndShow(SelectButtonBG2);
		
		RegisterElementAndShow(OKButton);
	}

	 public void SelectOk()
	 {
		 super.SelectOk();
		 isOKBoolean = true;
		 InputDevice.CutOffClick();
	 }
	 
	 public void Run()
	 {
		 super.Run();
	 }
	 
	 public void Update()
	 {
		 super.Update();
		 if (InputDevice.ClickOk())
		 {
			 SelectOk();
		 }
	 }
}
