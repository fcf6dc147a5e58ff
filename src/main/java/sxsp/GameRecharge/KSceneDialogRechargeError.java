/*
 * Shows a one- or two-line error message with a single OK button in a centred 370 by 270 panel.
 * The text is split at its first newline, and each line is placed by a rough centring formula.
 * IKSceneGameRecharge builds it from the game center's threadLocker.StringValue and reports
 * failure to the buyer on either OK or cancel of this dialog id.
 */
package sxsp.GameRecharge;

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

public class KSceneDialogRechargeError extends KSceneDialog{

	//////////////////////////////////////////////////////////////////	图片资源
	private KImage OKButton=null;
	private KDrawObject SelectButtonBG1=null;	
	private KDrawObject SelectButtonBG2=null;
	//////////////////////////////////////////////////////////////////	变量数据
	private String sError;
	public Font mFont;
	public boolean isOKBoolean=false;
	public KSceneDialogRechargeError(KScene scene, String gamerError) {
		super(-1826405275, scene,
				(AFCanvas.SCREEN_WIDTH - 370) / 2, 
				(AFCanvas.SCREEN_HEIGHT - 270) / 2,
				370,
				270);
		sError=gamerError;
	}

	public byte getSceneLevel() {
		return 2; 

	}
	public void Initialization() { 
		KDrawObject gdo=null;
		//充值背景
		gdo = new KFillRect(Xpos, Ypos,370,270,0xfff1db44);
		RegisterElementAndShow(564539374, gdo);
		//充值内框
		gdo = new KFillRect(Xpos + 10, Ypos + 10,350,250,0xff734115);
		RegisterElementAndShow(-1196458402, gdo);
		
		// Only the first newline splits the text; any later ones stay inside the second line, and
		// a trailing newline gives an empty second line.
		int num=sError.indexOf('\n');
		if(num==-1)
		{
			//错误文本
			KFont font = new KFont(1,1,Font.SIZE_SMALL);
			gdo=new KText(sError,font, (byte)0, 0xffffffff, 0xff000000);
			// Shifts left from the panel centre, 185, by 15 pixels for every two characters: 10
			// characters start at Xpos + 185 - 5 * 15 = Xpos + 110, and 11 characters give the
			// same result through integer division.
			gdo.setPos(Xpos + 185 - (sError.length() / 2) * 15, Ypos + 50);
			RegisterElementAndShow(-844165698, gdo);
		}
		else
		{
			// The second line starts right after the newline.
			String s1 = sError.substring(0, num),
			s2 = sError.substring(num + 1, sError.length());
			//错误文本1
			KFont font = new KFont(1,1,Font.SIZE_SMALL);
			gdo=new KText(s1,font, (byte)0, 0xffffffff, 0xff000000);
			gdo.setPos(Xpos + 185 - (s1.length() / 2) * 15, Ypos + 50);
			RegisterElementAndShow(-844165698, gdo);
			//错误文本2
			gdo=new KText(s2,font, (byte)0, 0xffffffff, 0xff000000);
			gdo.setPos(Xpos + 185 - (s1.length() / 2) * 15, Ypos + 70);
			RegisterElementAndShow(-844165711, gdo);
		}
		
		//选择图标按钮
		OKButton = new KImage("/sxspres/Y_btn_ok.png");
		OKButton.setPos(Xpos + 140, Ypos + 200);
		
		//选择图标按钮背景
		SelectButtonBG1 = new KFillRect(Xpos + 138, Ypos + 198,OKButton.getWidth()+4,OKButton.getHeight()+4,0xff33ffff);
		RegisterElementAndShow(SelectButtonBG1);
		SelectButtonBG2 = new KFillRect(Xpos + 140, Ypos + 200,OKButton.getWidth(),OKButton.getHeight(),0xff734115);
		RegisterElementAndShow(SelectButtonBG2);
		RegisterElementAndShow(OKButton);
	}
	 public void SelectOk()
	 {
		 super.SelectOk();
		 // Set after the base SelectOk, so it records that OK was pressed; the click is then
		 // consumed.
		 isOKBoolean=true;
		 InputDevice.CutOffClick();
	 }
	 public void Run() {
	        super.Run();
	    }
	 public void Update() {
	        super.Update();
	        // The base Update runs first; OK is the only key this dialog checks, since it has no
	        // second button.
	        if(InputDevice.ClickOk())
				SelectOk();
	    }
}
