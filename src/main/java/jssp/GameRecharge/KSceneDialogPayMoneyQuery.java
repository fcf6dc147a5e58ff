/*
 * Asks the buyer to confirm spending payMoney on one good, showing its icon, description, name,
 * price and current balance above OK and Cancel buttons. IniUI builds the panel once, and
 * ButtonSelectState moves a highlight frame to the button that gameRechargeSelectState names.
 * Update changes that state with the left and right keys and, on the OK key, reports SelectOk or
 * SelectCancel. IKSceneGameRecharge handles this dialog under id 1818868527: it spends the money
 * on OK and ends the flow without success on Cancel.
 */
package jssp.GameRecharge;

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

public class KSceneDialogPayMoneyQuery extends KSceneDialog
{
    public KSceneDialogPayMoneyQuery(IKGamerPayMoney data,KScene scene)
    {
        super(1818868527,scene,(AFCanvas.SCREEN_WIDTH-370)/2,(AFCanvas.SCREEN_HEIGHT-270)/2,370,270);
        payMoneyData = data;
        // Starts with OK highlighted, the same value the field initializer already sets.
        gameRechargeSelectState = GameRechargeSelect_Ok;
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

        //Icon图标
        obj = new KFillRect(Xpos+19,Ypos+19,
                72,62,
                0xfff1db44);
        RegisterElementAndShow(125075483,obj);

        // The icon is added only for a non-null, non-empty path, together with goodIconIsLocal.
        // Otherwise the 72x62 yellow box drawn above shows empty.
        if(payMoneyData.goodIcon!=null && (!payMoneyData.goodIcon.equals("")))
        {
            KImage icon = new KImage();
            icon.setPos(Xpos+20,Ypos+20);
            RegisterElementAndShow(1895980111,icon,payMoneyData.goodIcon,payMoneyData.goodIconIsLocal);
        }

        //游戏标识和说明
        obj = new KFillRect(Xpos+105,Ypos+19,
                245,62,
                0xfff1db44);
        RegisterElementAndShow(1513305621,obj);
        obj = new KFillRect(Xpos+106,Ypos+20,
                243,60,
                0xff734115);
        RegisterElementAndShow(-1019582545,obj);
        KFont    font = new KFont(1, 1, Font.SIZE_SMALL);
        // goodExplain goes into a multi-line text element sized 260x60 inside the inner frame at
        // the top right.
        obj = new KTextMultiLine(0,(byte)0);
        obj.setPos(Xpos+108, Ypos+23);
        obj.setSize(260,60);
        ((KTextMultiLine)obj).AddTextDocument(payMoneyData.goodExplain,
                         font,
                         (byte)0,
                         0xffffffff,        //FontColor
                         0xff000000);        //ShadeColor
        RegisterElementAndShow(-844165704,obj);

        //询问文字
        KFont  font1 = new KFont(1, 1, Font.SIZE_MEDIUM);
        obj = new KText("是否购买"+payMoneyData.goodName+"?",
                font1,
                (byte)1,
                0xfff1db44,        //FontColor
                0xff000000);
        obj.setPos(Xpos+110,Ypos+95);
        RegisterElementAndShow(-1197798044,obj);

        obj = new KText("价格："+payMoneyData.payMoney+"tv豆",
                font1,
                (byte)1,
                0xfff1db44,        //FontColor
                0xff000000);
        obj.setPos(Xpos+140,Ypos+120);
        RegisterElementAndShow(563240158,obj);

        // The balance is read once while the panel is built, so the text keeps that value for as
        // long as the dialog stays open.
        obj = new KText("现有tv豆："+KGameEviroment.getGamerProfile().getGamerMoney()+"tv豆",
                font1,
                (byte)1,
                0xfff1db44,        //FontColor
                0xff000000);
        obj.setPos(Xpos+130,Ypos+145);
        RegisterElementAndShow(1452633160,obj);

        OKButton = new KImage("/sxspres/Y_btn_ok.png");
        OKButton.setPos(Xpos+70,Ypos+200);
        CancelButtonImage = new KImage("/sxspres/Y_btn_close.png");
        CancelButtonImage.setPos(Xpos+210,Ypos+200);

        // SelectButtonBG1 is 4 pixels wider and taller than the button and offset by -2, which
        // leaves a 2-pixel cyan border. SelectButtonBG2 fills the button's own area in the panel
        // colour.
        SelectButtonBG1 = new KFillRect(Xpos+68,Ypos+198,
                                    OKButton.getWidth()+4,OKButton.getHeight()+4,
                                    0xff33ffff);
        RegisterElementAndShow(SelectButtonBG1);
        SelectButtonBG2 = new KFillRect(Xpos+70,Ypos+200,
                                    OKButton.getWidth(),OKButton.getHeight(),
                                    0xff734115);
        RegisterElementAndShow(SelectButtonBG2);

        RegisterElementAndShow(OKButton);
        RegisterElementAndShow(CancelButtonImage);

        ButtonSelectState();
    }
    /**
     * Moves both highlight rectangles together, to offsets 68/70 for OK or 208/210 for Cancel. The
     * shift of 140 pixels equals the gap between the buttons' x positions, 70 and 210.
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
    public void Update()
    {
        // Left and right only move the highlight; nothing is reported to the parent scene until
        // the OK key is pressed.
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
        // Reports whichever button is highlighted. For example, after a right press the OK key
        // calls SelectCancel, which IKSceneGameRecharge treats under this id as finishing without
        // success.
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

    /**
     * Values of gameRechargeSelectState: 0 highlights OK and 1 highlights Cancel.
     */
    protected static final byte GameRechargeSelect_Ok = 0;
    protected static final byte GameRechargeSelect_Cancel = 1;

    protected byte          gameRechargeSelectState = GameRechargeSelect_Ok;
    private IKGamerPayMoney     payMoneyData;

    private KImage          OKButton = null;
    private KImage          CancelButtonImage = null;
    private KDrawObject     SelectButtonBG1 = null;
    private KDrawObject     SelectButtonBG2 = null;
}
