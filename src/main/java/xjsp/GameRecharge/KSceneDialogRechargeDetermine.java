/*
 * Shows a centered recharge-confirmation dialog that states the chosen amount, displays a random
 * four-digit code, and asks the player to type it back with the number keys before confirming.
 * IniUI, run through Initialization, builds every element once, and ShowPassWord generates the
 * code and the entry text. Update then runs each frame: it appends or deletes digits in the shared
 * PassWord buffer, moves the selection highlight between the two buttons, and on OK either
 * compares the typed number with num_password or cancels. Initialization must run before Update,
 * because Update reads PassWord, m_NumText and m_Tilte, which only IniUI creates.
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

import java.util.Random;

public class KSceneDialogRechargeDetermine
    extends KSceneDialog {

  /**
   * These are the two values gameRechargeSelectState can hold, and both ButtonSelectState and the
   * OK branch of Update switch on them.
   */
  protected static final byte GameRechargeSelect_Ok = 0;
  protected static final byte GameRechargeSelect_Cancel = 1;
  protected byte gameRechargeSelectState = GameRechargeSelect_Ok;
  private KImage OKButton = null;
  private KImage CancelButtonImage = null;
  private KDrawObject SelectButtonBG1 = null;
  private KDrawObject SelectButtonBG2 = null;
  /**
   * Holds the code generated in ShowPassWord, and the typed digits are compared against it as an
   * int.
   */
  private int num_password = 0;
  private String s_password = "";
  /**
   * Caps the digits accepted into PassWord at four, which matches the length the generated code
   * always has and keeps Integer.parseInt in Update well inside int range.
   */
  private final int num_num = 4;
  private KText m_NumText;
  /**
   * Holds the wrong-code message, which is registered hidden, shown after a failed confirm and
   * hidden again by the next digit or delete.
   */
  private KDrawObject m_Tilte = null;
  private KDrawObject m_bk = null;
  /**
   * Collects the digits typed so far; ShowPassWord creates it and Update copies its contents into
   * m_NumText after every change.
   */
  private StringBuffer PassWord;
  private KFont font;

  public int gamerSelectValue;

  public KSceneDialogRechargeDetermine(KScene sc, int selectValue) {
    // Centers a 370 by 270 dialog on the screen, so for example a screen 1280 pixels wide gives an
    // x of (1280 - 370) / 2 = 455.
    super(1713536524, sc, (AFCanvas.SCREEN_WIDTH - 370) / 2,
          (AFCanvas.SCREEN_HEIGHT - 270) / 2, 370, 270);
    gamerSelectValue = selectValue;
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
    // Draws an outer frame and then an inner panel inset by 10 pixels on each side.
    tempObject = new KFillRect(Xpos, Ypos, 370, 270, -926908);
    RegisterElementAndShow(564539373, tempObject);
    tempObject = new KFillRect(Xpos + 10, Ypos + 10, 350, 250, -9223915);
    RegisterElementAndShow(-1196458409, tempObject);
    font = new KFont(
        1, 1, Font.SIZE_MEDIUM);

    tempObject = new KText("您选择充值" + gamerSelectValue + "元",
                           font, (byte) 1, -926908, -16777216);
    tempObject.setPos(Xpos + 135, Ypos + 25);
    RegisterElementAndShow(-1197798044, tempObject);
    tempObject = new KText("此费用将会在您本月账单中",
                           font, (byte) 1, -926908, -16777216);
    tempObject.setPos(Xpos + 100, Ypos + 50);
    RegisterElementAndShow(563240158, tempObject);
    tempObject = new KText("“代收费”一栏显示",
                           font, (byte) 1, -926908, -16777216);
    tempObject.setPos(Xpos + 120, Ypos + 75);
    RegisterElementAndShow(1452633160, tempObject);
    ShowPassWord(font);

    OKButton = new KImage("/sxspres/Y_btn_ok.png");
    OKButton.setPos(Xpos + 70, Ypos + 200);
    CancelButtonImage = new KImage("/sxspres/Y_btn_close.png");
    CancelButtonImage.setPos(Xpos + 210, Ypos + 200);
    // The highlight frame is 2 pixels larger on every side than the button; it is created at the
    // Cancel position and moved by the ButtonSelectState call at the end of IniUI.
    SelectButtonBG1 = new KFillRect(Xpos + 208, Ypos + 198,
                                    OKButton.getWidth() + 4,
                                    OKButton.getHeight() + 4, -13369345);
    RegisterElementAndShow(SelectButtonBG1);
    // This fill goes under whichever button is selected; both backgrounds are registered before
    // the button images.
    SelectButtonBG2 = new KFillRect(Xpos + 210, Ypos + 200,
                                    CancelButtonImage.getWidth(),
                                    CancelButtonImage.getHeight(), -9223915);
    RegisterElementAndShow(SelectButtonBG2);
    RegisterElementAndShow(OKButton);
    RegisterElementAndShow(CancelButtonImage);
    // Applies the initial Ok selection, which moves both backgrounds under the Ok button.
    ButtonSelectState();
  }

  public void ShowPassWord(KFont font) {
    // Creates a fresh buffer on each call, so any digits from an earlier build are dropped.
    PassWord = new StringBuffer();
    KDrawObject tmpbg;
    tmpbg = new KFillRect(Xpos + 160, Ypos + 100, 100, 35, 10641963);
    RegisterElementAndShow(1010464447, tmpbg);
    m_bk = new KFillRect(Xpos + 163, Ypos + 103, 94, 29, 4925706);
    RegisterElementAndShow(-2039834765, m_bk);

    tmpbg = new KText("请输入验证码：", font, (byte) 1, -256,
                      -16777216);
    tmpbg.setPos(Xpos + 40, Ypos + 105);
    RegisterElementAndShow(-593743905, tmpbg);

    tmpbg = new KText("按返回键删除", font, (byte) 1, -1,
                      -16777216);
    tmpbg.setPos(Xpos + 160, Ypos + 140);
    RegisterElementAndShow(1899612848, tmpbg);

    m_Tilte = new KText("验证码错误，请重新输入！", font, (byte) 1,
                        -1, -16777216);
    m_Tilte.setPos(Xpos + 100, Ypos + 165);
    // Registered without being shown, so it stays hidden until Update shows it after a rejected
    // confirm.
    RegisterElement(1622934191, m_Tilte);

    // Yields a value from 1000 through 9998 (see getRondom), so the code always has exactly four
    // digits and never starts with zero.
    num_password = this.getRondom(9999, 1000);
    s_password = Integer.toString(num_password);
    tmpbg = new KText(s_password, font, (byte) 1, -1,
                      -16777216);
    tmpbg.setPos(Xpos + 295, Ypos + 105);
    RegisterElementAndShow(-1256234397, tmpbg);

    // Starts empty, and Update rewrites it with the contents of PassWord.
    m_NumText = new KText("", font, (byte) 1, -1, -16777216);
    m_NumText.setPos(Xpos + 180, Ypos + 105);
    RegisterElementAndShow(-450529018, m_NumText);
  }

//    验证码随机生成方法
  public int getRondom(int MAX, int MIN) {
    int random;
    Random m_pRandom = new Random();
    // Shifting out the sign bit makes the value non-negative, and the modulo then gives MIN up to
    // MAX - 1: with 9999 and 1000 this is 1000 + (0..8998), that is 1000 to 9998. MAX must exceed
    // MIN, because an equal pair makes the modulo divide by zero.
    random = (m_pRandom.nextInt() >>> 1) % (MAX - MIN) + MIN;
    return random;
  }

  /**
   * Moves the highlight frame and the fill beneath the selected button: Ok sits at x offset 70 and
   * Cancel at 210, with the frame 2 pixels up and left of either one.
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

    // The digit keys are tested in an else-if chain, so each frame handles at most one digit or
    // one delete. Each branch appends only while fewer than four digits have been typed, then
    // refreshes m_NumText and hides the error message.
    if (InputDevice.ClickNum0()) {
      if (PassWord.length() < num_num) {
        PassWord.append(0);
        ModifyElementBegin(m_NumText);
        m_NumText.SetKText(PassWord.toString(), font, (byte) 1,
                           -1, -16777216);
        ModifyElementEnd(m_NumText);
        HideElement(m_Tilte);
      }
    }
    else if (InputDevice.ClickNum1()) {
      if (PassWord.length() < num_num) {
        PassWord.append(1);
        ModifyElementBegin(m_NumText);
        m_NumText.SetKText(PassWord.toString(), font, (byte) 1,
                           -1, -16777216);
        ModifyElementEnd(m_NumText);
        HideElement(m_Tilte);
      }
    }
    else if (InputDevice.ClickNum2()) {
      if (PassWord.length() < num_num) {
        PassWord.append(2);
        ModifyElementBegin(m_NumText);
        m_NumText.SetKText(PassWord.toString(), font, (byte) 1,
                           -1, -16777216);
        ModifyElementEnd(m_NumText);
        HideElement(m_Tilte);
      }
    }
    else if (InputDevice.ClickNum3()) {
      if (PassWord.length() < num_num) {
        PassWord.append(3);
        ModifyElementBegin(m_NumText);
        m_NumText.SetKText(PassWord.toString(), font, (byte) 1,
                           -1, -16777216);
        ModifyElementEnd(m_NumText);
        HideElement(m_Tilte);
      }
    }
    else if (InputDevice.ClickNum4()) {
      if (PassWord.length() < num_num) {
        PassWord.append(4);
        ModifyElementBegin(m_NumText);
        m_NumText.SetKText(PassWord.toString(), font, (byte) 1,
                           -1, -16777216);
        ModifyElementEnd(m_NumText);
        HideElement(m_Tilte);
      }
    }
    else if (InputDevice.ClickNum5()) {
      if (PassWord.length() < num_num) {
        PassWord.append(5);
        ModifyElementBegin(m_NumText);
        m_NumText.SetKText(PassWord.toString(), font, (byte) 1,
                           -1, -16777216);
        ModifyElementEnd(m_NumText);
        HideElement(m_Tilte);
      }
    }
    else if (InputDevice.ClickNum6()) {
      if (PassWord.length() < num_num) {
        PassWord.append(6);
        ModifyElementBegin(m_NumText);
        m_NumText.SetKText(PassWord.toString(), font, (byte) 1,
                           -1, -16777216);
        ModifyElementEnd(m_NumText);
        HideElement(m_Tilte);
      }
    }
    else if (InputDevice.ClickNum7()) {
      if (PassWord.length() < num_num) {
        PassWord.append(7);
        ModifyElementBegin(m_NumText);
        m_NumText.SetKText(PassWord.toString(), font, (byte) 1,
                           -1, -16777216);
        ModifyElementEnd(m_NumText);
        HideElement(m_Tilte);
      }
    }
    else if (InputDevice.ClickNum8()) {
      if (PassWord.length() < num_num) {
        PassWord.append(8);
        ModifyElementBegin(m_NumText);
        m_NumText.SetKText(PassWord.toString(), font, (byte) 1,
                           -1, -16777216);
        ModifyElementEnd(m_NumText);
        HideElement(m_Tilte);
      }
    }
    else if (InputDevice.ClickNum9()) {

      if (PassWord.length() < num_num) {
        PassWord.append(9);
        ModifyElementBegin(m_NumText);
        m_NumText.SetKText(PassWord.toString(), font, (byte) 1,
                           -1, -16777216);
        ModifyElementEnd(m_NumText);
        HideElement(m_Tilte);
      }
    }
    else if (InputDevice.ClickBack()) {
      // Back removes the last digit and does nothing when the buffer is empty.
      if (PassWord.length() > 0) {
        PassWord.deleteCharAt(PassWord.length() - 1);
        ModifyElementBegin(m_NumText);
        m_NumText.SetKText(PassWord.toString(), font, (byte) 1,
                           -1, -16777216);
        ModifyElementEnd(m_NumText);
        HideElement(m_Tilte);
      }
    }

    // Left selects Ok and right selects Cancel, and CutOffClick follows so the same press is not
    // read again.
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
    // With Ok selected, OK accepts only when the typed number equals the code, so a short entry
    // such as "12" parses to 12 and fails. On a failure or an empty entry the error message is
    // shown and both the buffer and the display are cleared.
    if (InputDevice.ClickOk()) {
      switch (gameRechargeSelectState) {
        case GameRechargeSelect_Ok:
          if (PassWord.length() != 0) {
            // The comparison is numeric, so typed leading zeros disappear when parsed: "0123"
            // becomes 123, which can never equal a code of 1000 or more.
            if (Integer.parseInt(PassWord.toString()) == num_password) {
              SelectOk();
            }
            else {
              ShowElement(m_Tilte);

              PassWord.delete(0, PassWord.length());
              ModifyElementBegin(m_NumText);
              m_NumText.SetKText(PassWord.toString(), font, (byte) 1,
                                 -1, -16777216);
              ModifyElementEnd(m_NumText);
            }
          }
          else {
            ShowElement(m_Tilte);
            PassWord.delete(0, PassWord.length());
            ModifyElementBegin(m_NumText);
            m_NumText.SetKText(PassWord.toString(), font, (byte) 1,
                               -1, -16777216);
            ModifyElementEnd(m_NumText);
          }
          break;
        case GameRechargeSelect_Cancel:
          SelectCancel();
          break;
      }
      // Consumes the OK press whichever branch ran.
      InputDevice.CutOffClick();
    }
  }

}
