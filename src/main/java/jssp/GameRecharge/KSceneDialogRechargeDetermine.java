/*
 * Shows the recharge amount the buyer picked, with a note that the charge appears on the monthly
 * bill, and asks for OK or Cancel with Cancel highlighted at first. IniUI builds the panel and
 * ButtonSelectState places the highlight frame. Update moves the frame with the left and right
 * keys and reports the choice on the OK key. IKSceneGameRecharge handles this dialog under id
 * 1713536524: on OK it reads gamerSelectValue and calls Recharge, and on Cancel it reopens amount
 * selection.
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

/**
 * 充值确认界面
 */
public class KSceneDialogRechargeDetermine extends KSceneDialog
{
    public KSceneDialogRechargeDetermine(KScene scene,int selectValue)
    {
        super(1713536524,scene,(AFCanvas.SCREEN_WIDTH-370)/2,(AFCanvas.SCREEN_HEIGHT-270)/2,370,270);
        gamerSelectValue = selectValue;
        // Java runs the field initializers before this constructor body, so this assignment
        // replaces the OK default and the dialog opens with Cancel highlighted.
        gameRechargeSelectState = GameRechargeSelect_Cancel;
    }

    public byte getSceneLevel()
    {
        return 2;
    }

    public void Initialization()
    {
        IniUI();
    }
    protected void IniUI()
    {
        KDrawObject obj = new KFillRect(Xpos,Ypos,
                370,270,
                0xfff1db44);
        RegisterElementAndShow(564539373,obj);

        obj = new KFillRect(Xpos+10,Ypos+10,
                350,250,
                0xff734115);
        RegisterElementAndShow(-1196458409,obj);

        //询问文字
        KFont    font = new KFont(1, 1, Font.SIZE_MEDIUM);
        // gamerSelectValue is inserted into the message as a whole-number amount.
        obj = new KText("您选择充值"+gamerSelectValue+"元",
                font,
                (byte)1,
                0xfff1db44,        //FontColor
                0xff000000);
        obj.setPos(Xpos+135,Ypos+70);
        RegisterElementAndShow(-1197798044,obj);

        obj = new KText("此费用将会在您本月账单中",
                font,
                (byte)1,
                0xfff1db44,        //FontColor
                0xff000000);
        obj.setPos(Xpos+100,Ypos+100);
        RegisterElementAndShow(563240158,obj);

        obj = new KText("“代收费”一栏显示",
                font,
                (byte)1,
                0xfff1db44,        //FontColor
                0xff000000);
        obj.setPos(Xpos+120,Ypos+130);
        RegisterElementAndShow(1452633160,obj);

        OKButton = new KImage("/sxspres/Y_btn_ok.png");
        OKButton.setPos(Xpos+70,Ypos+200);
        CancelButtonImage = new KImage("/sxspres/Y_btn_close.png");
        CancelButtonImage.setPos(Xpos+210,Ypos+200);

        // The frame starts at the Cancel button to match the initial state. ButtonSelectState at
        // the end of IniUI places it again from gameRechargeSelectState.
        SelectButtonBG1 = new KFillRect(Xpos+208,Ypos+198,
                                    OKButton.getWidth()+4,OKButton.getHeight()+4,
                                    0xff33ffff);
        RegisterElementAndShow(SelectButtonBG1);
        SelectButtonBG2 = new KFillRect(Xpos+210,Ypos+200,
                                    CancelButtonImage.getWidth(),CancelButtonImage.getHeight(),
                                    0xff734115);
        RegisterElementAndShow(SelectButtonBG2);
        RegisterElementAndShow(OKButton);
        RegisterElementAndShow(CancelButtonImage);

        ButtonSelectState();
    }
    /**
     * Same placement as in the pay query dialog: offsets 68/70 for OK and 208/210 for Cancel, with
     * both rectangles moved between ModifyElementBegin and ModifyElementEnd on SelectButtonBG1.
     */
    public void ButtonSelectState()
    {
        switch(gameRechargeSelectState)
        {
            case GameRechargeSelect_Ok:
                ModifyElementBegin(SelectButtonBG1);
                SelectButtonBG1.setPos(Xpos+68,Ypos+198);
                SelectButtonBG2.setPos(Xpos+70,Ypos+200);
                ModifyElementEnd(SelectButtonBG1);
                break;
            case GameRechargeSelect_Cancel:
                ModifyElementBegin(SelectButtonBG1);
                SelectButtonBG1.setPos(Xpos+208,Ypos+198);
                SelectButtonBG2.setPos(Xpos+210,Ypos+200);
                ModifyElementEnd(SelectButtonBG1);
                break;
        }
    }

    /**
     * Because Cancel is the default, pressing OK straight away reports SelectCancel. A left press
     * is needed first for SelectOk to be reported.
     */
    public void Update()
    {
        if (InputDevice.ClickLeft())
        {
            gameRechargeSelectState = GameRechargeSelect_Ok;
            ButtonSelectState();
            InputDevice.CutOffClick();
        }
        else if (InputDevice.ClickRight())
        {
            gameRechargeSelectState = GameRechargeSelect_Cancel;
            ButtonSelectState();
            InputDevice.CutOffClick();
        }
        if (InputDevice.ClickOk())
        {
            switch(gameRechargeSelectState)
            {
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

    protected static final byte GameRechargeSelect_Ok = 0;
    protected static final byte GameRechargeSelect_Cancel = 1;

    /**
     * Public so that IKSceneGameRecharge can read the amount back from the dialog it receives in
     * OnDialogSelectOk.
     */
    public int              gamerSelectValue;
    protected byte          gameRechargeSelectState = GameRechargeSelect_Ok;

    private KImage          OKButton = null;
    private KImage          CancelButtonImage = null;
    private KDrawObject     SelectButtonBG1 = null;
    private KDrawObject     SelectButtonBG2 = null;
}
