/*
 * Shows a centered purchase dialog for an item described by an IKGamerPayMoney, with a recharge
 * button and a close button. It displays the item's icon and description, its price, the player's
 * current balance from KGameEviroment and the shortfall. IniUI, run through Initialization, builds
 * these elements once from payMoneyData, and Update moves the selection with left and right. On
 * OK, Update calls SelectOk or SelectCancel depending on which button is selected. The data passed
 * to the constructor must be non-null, because IniUI reads its fields.
 */
package xjsp.GameRecharge;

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

public class KSceneDialogRechargeQuery
    extends KSceneDialog {

  protected static final byte GameRechargeSelect_Ok = 0;
  protected static final byte GameRechargeSelect_Cancel = 1;
  /**
   * Tracks which button is selected; the constructor sets it to Ok, and only left and right
   * presses in Update change it.
   */
  protected byte gameRechargeSelectState = GameRechargeSelect_Ok;
  private KImage OKButton = null;
  private KImage CancelButtonImage = null;
  private KDrawObject SelectButtonBG1 = null;
  private KDrawObject SelectButtonBG2 = null;
  private IKGamerPayMoney payMoneyData;

  public KSceneDialogRechargeQuery(IKGamerPayMoney data, KScene sc) {
    super(-364687873, sc, (AFCanvas.SCREEN_WIDTH - 370) / 2,
          (AFCanvas.SCREEN_HEIGHT - 270) / 2, 370, 270);
    payMoneyData = data;
    gameRechargeSelectState = GameRechargeSelect_Ok;
  }

  public byte getSceneLevel() {
    return 2;
  }

  public void Initialization() {
    IniUI();

  }

  protected void IniUI() {
    KDrawObject tempObject;
    tempObject = new KFillRect(Xpos, Ypos, 370, 270, -926908);
    RegisterElementAndShow(564539373, tempObject);
    tempObject = new KFillRect(Xpos + 10, Ypos + 10, 350, 250, -9223915);
    RegisterElementAndShow(-1196458409, tempObject);
    // This frame is one pixel larger on each side than the icon area at Xpos + 20, Ypos + 20.
    tempObject = new KFillRect(Xpos + 19, Ypos + 19, 72, 62, -926908);
    RegisterElementAndShow(125075483, tempObject);
    // Adds the icon only when goodIcon is non-null and non-empty. The path and the goodIconIsLocal
    // flag are passed to the registration call instead of being loaded here.
    if (payMoneyData.goodIcon != null &&
        !payMoneyData.goodIcon.equals("")) {
      KImage iconImage = new KImage();
      iconImage.setPos(Xpos + 20, Ypos + 20);
      RegisterElementAndShow(1895980111, iconImage,payMoneyData.goodIcon,payMoneyData.goodIconIsLocal);

    }
    tempObject = new KFillRect(Xpos + 105, Ypos + 19, 245, 62, -926908);
    RegisterElementAndShow(1513305621, tempObject);
    tempObject = new KFillRect(Xpos + 106, Ypos + 20, 243, 60, -9223915);
    RegisterElementAndShow(-1019582545, tempObject);
    KFont font = new KFont(1, 1,
                           Font.SIZE_SMALL);
    // Creates a multi-line text box for goodExplain and places it inside the bordered panel at
    // Xpos + 106.
    tempObject = new KTextMultiLine(0, (byte) 0);
    tempObject.setPos(Xpos + 108, Ypos + 23);
    tempObject.setSize(260, 60);
    ( (KTextMultiLine) tempObject).AddTextDocument(payMoneyData.goodExplain,
        font, (byte) 0, -1, -16777216);
    RegisterElementAndShow(-844165704, tempObject);

    font = new KFont(1, 1,
                     Font.SIZE_MEDIUM);

    tempObject = new KText("是否购买" + payMoneyData.goodName + "?",
                           font, (byte) 1, -926908, -16777216);
    tempObject.setPos(Xpos + 135, Ypos + 95);
    RegisterElementAndShow(-1197798044, tempObject);
    tempObject = new KText("价格：" + payMoneyData.payMoney + "tv豆",
                           font, (byte) 1, -926908, -16777216);
    tempObject.setPos(Xpos + 140, Ypos + 120);
    RegisterElementAndShow(563240158, tempObject);
    tempObject = new KText("现有tv豆：" +
                           KGameEviroment.getGamerProfile().getGamerMoney() +
                           "tv豆",
                           font, (byte) 1, -926908, -16777216);
    tempObject.setPos(Xpos + 135, Ypos + 145);
    RegisterElementAndShow(1452633160, tempObject);
    // Computes the shortfall as price minus current balance, for example 500 - 120 = 380. It is
    // computed as is, so a balance above the price gives a negative figure.
    tempObject = new KText("tv豆不足，尚需充值" +
                           (payMoneyData.payMoney -
                            KGameEviroment.getGamerProfile().getGamerMoney()) +
                           "tv豆",
                           font, (byte) 1, -926908, -16777216);
    tempObject.setPos(Xpos + 100, Ypos + 170);
    RegisterElementAndShow(-923665941, tempObject);

    OKButton = new KImage("/sxspres/Y_btn_cz.png");
    OKButton.setPos(Xpos + 70, Ypos + 200);

    CancelButtonImage = new KImage("/sxspres/Y_btn_close.png");
    CancelButtonImage.setPos(Xpos + 210, Ypos + 200);
    // The highlight frame starts under the Ok button, 2 pixels beyond it on each side, which
    // matches the initial Ok state that ButtonSelectState applies at the end.
    SelectButtonBG1 = new KFillRect(Xpos + 68, Ypos + 198,
                                    OKButton.getWidth() + 4,
                                    OKButton.getHeight() + 4, -13369345);
    RegisterElementAndShow(SelectButtonBG1);
    // This fill takes its size from the close image but is placed under whichever button is
    // selected.
    SelectButtonBG2 = new KFillRect(Xpos + 70, Ypos + 200,
                                    CancelButtonImage.getWidth(),
                                    CancelButtonImage.getHeight(), -9223915);
    RegisterElementAndShow(SelectButtonBG2);
    RegisterElementAndShow(OKButton);
    RegisterElementAndShow(CancelButtonImage);
    ButtonSelectState();
  }

  /**
   * Uses the same placement as the confirmation dialog: Ok at x offset 70, Cancel at 210, and the
   * frame 2 pixels up and left of the button.
   */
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

  public void Update() {
    // Left and right only change the selection, and CutOffClick then consumes the press.
    if (InputDevice.ClickLeft()) {
      gameRechargeSelectState = GameRechargeSelect_Ok;
      ButtonSelectState();
      InputDevice.CutOffClick();
    }
    else if (InputDevice.ClickRight()) {
      gameRechargeSelectState = GameRechargeSelect_Cancel;
      ButtonSelectState();
      InputDevice.CutOffClick();
    }
    // OK acts on the current selection and then consumes the press, so one press triggers at most
    // one of SelectOk or SelectCancel.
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
