/*
 * Shows an error message in a dialog with one OK button and records when the player acknowledges
 * it. The constructor keeps the message, and Initialization draws the panels, the message on one
 * or two lines, and a highlighted OK button. Update lets the base class run and then calls
 * SelectOk on any OK key press. The override of SelectOk sets isOKBoolean so other code can check
 * whether the error was acknowledged.
 */
package gdsp.GameRecharge;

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
	 * Set to true only in SelectOk, once the player confirms the error.
	 */
	public boolean isOKBoolean=false;
	private KImage OKButton = null;
	private KDrawObject SelectButtonBG1 = null;
	private KDrawObject SelectButtonBG2 = null;
	
	public KSceneDialogRechargeError(KScene scene,String error) 
	{
		super(
			  -1826405275, 
			  scene, 
			  (AFCanvas.SCREEN_WIDTH-370)/2, 
			  (AFCanvas.SCREEN_HEIGHT-270)/2, 
			  370, 270
			  );
		sError=error;
	}

	@Override
	public byte getSceneLevel() 
	{
		return 2;
	}
	
	@Override
	public void Initialization() 
	{		
		KDrawObject oKDrawObject = null;
		//最底层背景
		oKDrawObject = new KFillRect(Xpos, Ypos, 370, 270, 0xfff1db44);
		RegisterElementAndShow(564539374,oKDrawObject);
		
		oKDrawObject = new KFillRect(Xpos+10, Ypos+10, 350, 250, 0xff734115);
		RegisterElementAndShow(-1196458402,oKDrawObject);
		
		// 有换行时分两行显示
		int index=sError.indexOf('\n');
		if(index==-1)
		{
			KFont kFont=new KFont(1,1,Font.SIZE_SMALL);
			oKDrawObject = new KText(sError, kFont, (byte) 0, 0xffffffff, 0xff000000);
			// Centring is approximate: it takes the box's middle (185 of 370) and subtracts 15
			// pixels per half-character. A 9-character message gives 9/2 = 4 in integer division,
			// so 4*15 = 60 and x = Xpos+125.
			oKDrawObject.setPos(Xpos+185-((sError.length()/2)*15), Ypos+50);
			RegisterElementAndShow(-844165698,oKDrawObject);
		}
		else
		{
			String firstString=sError.substring(0, index);
			String lastString=sError.substring(index+1,sError.length());
			KFont kFont=new KFont(1,1,Font.SIZE_SMALL);
			oKDrawObject = new KText(firstString, kFont, (byte) 0, 0xffffffff, 0xff000000);
			oKDrawObject.setPos(Xpos+185-((firstString.length()/2)*15), Ypos+50);
			RegisterElementAndShow(-844165698,oKDrawObject);
			oKDrawObject = new KText(lastString, kFont, (byte) 0, 0xffffffff, 0xff000000);
			// The second line takes the first line's x offset, so both lines start in the same
			// column, 20 pixels apart.
			oKDrawObject.setPos(Xpos+185-((firstString.length()/2)*15), Ypos+70);
			RegisterElementAndShow(-844165711,oKDrawObject);
		}
		OKButton = new KImage("/sxspres/Y_btn_ok.png");
		// The single button sits at Xpos+140, with the 2-pixel highlight frame fixed around it.
		OKButton.setPos(Xpos + 140, Ypos + 200);
		//选择按钮背景
		SelectButtonBG1 = new KFillRect(Xpos + 138, 
										Ypos + 198,
										OKButton.getWidth() + 4,
										OKButton.getHeight() + 4, 
										0xff33ffff);
		RegisterElementAndShow(SelectButtonBG1);
		SelectButtonBG2 = new KFillRect(Xpos + 140, 
										Ypos + 200,
										OKButton.getWidth(),
										OKButton.getHeight(), 
										0xff734115);
		RegisterElementAndShow(SelectButtonBG2);
		RegisterElementAndShow(OKButton);
		
	}
	@Override
	public void SelectOk()
	{
		// The base handling runs first; then the flag is set and the click cut off so the same
		// press is not handled again.
		super.SelectOk();
		isOKBoolean=true;
		InputDevice.CutOffClick();
	}
	@Override
	public void Run()
	{
		super.Run();		
	}
	@Override
	public void Update() 
	{
		// The base update runs before the OK check, so any base input handling happens first in
		// each frame.
		super.Update();
		if (InputDevice.ClickOk()) {
			SelectOk();
		}
	}
}
