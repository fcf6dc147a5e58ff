/*
 * Shows a centered dialog with a single OK button and an error message of one or two lines.
 * Initialization lays out the text, splitting it at the first newline, and Update turns an OK
 * press into SelectOk, which sets isOKBoolean.
 */
package xjsp.GameRecharge;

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

/**  充值失败
 *
 *
 */
public class KSceneDialogRechargeError
    extends KSceneDialog {

  private KImage OKButton = null;

  public Font mFont;

  private KDrawObject SelectButtonBG1 = null;
  private KDrawObject SelectButtonBG2 = null;
  private String sError;
  /**
   * Starts false, and SelectOk sets it once the player confirms.
   */
  public boolean isOKBoolean = false;

  /**
   * The error text must be non-null, because Initialization calls indexOf on it.
   */
  public KSceneDialogRechargeError(KScene sc,String error) {
    super(-1826405275, sc, (AFCanvas.SCREEN_WIDTH - 370) / 2,
          (AFCanvas.SCREEN_HEIGHT - 270) / 2, 370, 270);
    sError = error;
  }

  public byte getSceneLevel() {
    return 2;
  }

  public void Initialization() {
    KDrawObject tempObject;
    tempObject = new KFillRect(Xpos, Ypos, 370, 270, -926908);
    RegisterElementAndShow(564539374, tempObject);
    tempObject = new KFillRect(Xpos + 10, Ypos + 10, 350, 250, -9223915);
    RegisterElementAndShow(-1196458402, tempObject);
    int num;
    // Only the first newline splits the text, so any later newlines stay in the second line.
    num=sError.indexOf('\n');
if(num==-1){
      KFont font = new KFont(1, 1, Font.SIZE_SMALL);
  tempObject = new KText( sError, font,
                         (byte) 0, -1,
                         -16777216);
  // Centers the text roughly: 185 is half the dialog width and each character counts as 15 pixels,
  // so a 10-character message starts at Xpos + 185 - 75 = Xpos + 110.
  tempObject.setPos(Xpos +185-(sError.length()/2)*15, Ypos + 50);
  RegisterElementAndShow(-844165698, tempObject);
	 }else{
		  String sFirst=sError.substring( 0,num), sEnd=sError.substring( num+1,sError.length());
	  KFont font = new KFont(1, 1, Font.SIZE_SMALL);
  tempObject = new KText( sFirst, font,
                         (byte) 0, -1,
                         -16777216);
  tempObject.setPos(Xpos +185-(sFirst.length()/2)*15, Ypos + 50);
  RegisterElementAndShow(-844165698, tempObject);

    tempObject = new KText( sEnd, font,
                         (byte) 0, -1,
                               -16777216);
  // The second line reuses the first line's length for its x, so both lines start at the same
  // column, 20 pixels apart vertically.
  tempObject.setPos(Xpos +185-(sFirst.length()/2)*15, Ypos + 70);
  RegisterElementAndShow(-844165711, tempObject);
}



    OKButton = new KImage("/sxspres/Y_btn_ok.png");

    OKButton.setPos(Xpos + 140, Ypos + 200);

    // Places a frame 2 pixels wider on each side behind the only button, so there is no selection
    // to move.
    SelectButtonBG1 = new KFillRect(Xpos + 138, Ypos + 198,
                                    OKButton.getWidth() + 4,
                                    OKButton.getHeight() + 4, -13369345);
    RegisterElementAndShow(SelectButtonBG1);
    SelectButtonBG2 = new KFillRect(Xpos + 140, Ypos + 200,
                                    OKButton.getWidth(),
                                    OKButton.getHeight(), -9223915);
    RegisterElementAndShow(SelectButtonBG2);
    RegisterElementAndShow(OKButton);

  }

  public void SelectOk() {
    super.SelectOk();
    isOKBoolean = true;
    // Consumes the press so that it does not fire again.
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
