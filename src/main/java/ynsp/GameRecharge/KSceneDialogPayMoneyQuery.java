/*
 * Asks the player to confirm buying an item, showing its icon, description, name, price and
 * current balance, with an OK and a close button. A two-rectangle frame marks the focused button:
 * left focuses OK, right focuses close, and confirm calls the inherited SelectOk or SelectCancel.
 * The parent scene handles these through dialog id 1818868527, paying payMoney on OK.
 */
package ynsp.GameRecharge;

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
	public KSceneDialogPayMoneyQuery(IKGamerPayMoney data, KScene parent)
	{
		super(1818868527,
			  parent,
			  (AFCanvas.SCREEN_WIDTH - 370) / 2,
			  (AFCanvas.SCREEN_HEIGHT - 270) / 2,
              370,
			  270);
        payMoneyData = data;
		// The state is set to OK before IniUI runs, so the frame first appears around the OK
		// button.
		gameRechargeSelectState = GameRechargeSelect_Ok;
	}
	public byte getSceneLevel() {return 2;}
	public void Initialization()
	{
		IniUI();
	}
    protected void  IniUI()
    {
        // A dark 350 by 250 rectangle over a yellow 370 by 270 one gives a 10-pixel border;
        // further down, a yellow 72 by 62 block backs the icon, and a 245 by 62 yellow with 243 by
        // 60 dark pair gives the description a 1-pixel outline.
        KDrawObject imageRect = new KFillRect(Xpos,
                                              Ypos,
                                              370,
                                              270,
                                              0xFFF1DB44);
	    RegisterElementAndShow(564539373, imageRect);
        imageRect = new KFillRect(Xpos + 10,
                                  Ypos + 10,
                                  350,
                                  250,
                                  0xFF734115);
        RegisterElementAndShow(-1196458409, imageRect);
        imageRect = new KFillRect(Xpos + 19,
                                  Ypos + 19,
                                  72,
                                  62,
                                  0xFFF1DB44);
        RegisterElementAndShow(125075483, imageRect);
        // The icon is added only when goodIcon is non-null and not empty; goodIconIsLocal is
        // passed along with it.
        if (payMoneyData.goodIcon != null && !payMoneyData.goodIcon.equals(""))
        {
            KImage kImage = new KImage();
            kImage.setPos(Xpos + 20, Ypos + 20);
            RegisterElementAndShow(1895980111, kImage,payMoneyData.goodIcon,payMoneyData.goodIconIsLocal);
        }

        imageRect = new KFillRect(Xpos + 105,
                                  Ypos + 19,
                                  245,
                                  62,
                                  0xFFF1DB44);
        RegisterElementAndShow(1513305621, imageRect);
        imageRect = new KFillRect(Xpos + 106,
                                  Ypos + 20,
                                  243,
                                  60,
                                  0xFF734115);
        RegisterElementAndShow(-1019582545, imageRect);
        KFont kFont = new KFont(1, 1, Font.SIZE_SMALL);
        KDrawObject kText = new KTextMultiLine(0, (byte)0);
        kText.setPos(Xpos + 108, Ypos + 23);
        kText.setSize(260, 60);
        ((KTextMultiLine)kText).AddTextDocument(payMoneyData.goodExplain, kFont, (byte)0, 0xFFFFFFFF, 0xFF000000);
        RegisterElementAndShow(-844165704, kText);
        kFont = new KFont(1, 1, Font.SIZE_MEDIUM);
        kText = new KText("是否购买" + payMoneyData.goodName + "?", kFont, (byte)1, 0xFFF1DB44, 0xFF000000);
        kText.setPos(Xpos + 100, Ypos + 95);
        RegisterElementAndShow(-1197798044, kText);
        kText = new KText("价格：" + payMoneyData.payMoney +"tv豆", kFont, (byte)1, 0xFFF1DB44, 0xFF000000);
        kText.setPos(Xpos + 110, Ypos + 120);
        RegisterElementAndShow(563240158, kText);
        // The balance is read once here, so this text does not change while the dialog stays open.
        kText = new KText("现有tv豆：" + KGameEviroment.getGamerProfile().getGamerMoney() +"tv豆", kFont, (byte)1, 0xFFF1DB44, 0xFF000000);
        kText.setPos(Xpos + 90, Ypos + 145);
        RegisterElementAndShow(1452633160, kText);
        OKButton = new KImage("/sxspres/Y_btn_ok.png");
        OKButton.setPos(Xpos + 70, Ypos + 200);
        CancelButtonImage = new KImage("/sxspres/Y_btn_close.png");
        CancelButtonImage.setPos(Xpos + 210, Ypos + 200);

        // SelectButtonBG1 is 4 pixels larger and offset by 2; SelectButtonBG2 covers its centre in
        // the panel colour, leaving a 2-pixel cyan outline. Both are registered before the button
        // images.
        SelectButtonBG1 = new KFillRect(Xpos + 68, Ypos + 198, OKButton.getWidth() + 4, OKButton.getHeight() + 4, 0xFF33FFFF);
        RegisterElementAndShow(SelectButtonBG1);
        SelectButtonBG2 = new KFillRect(Xpos + 70, Ypos + 200, OKButton.getWidth(), OKButton.getHeight(), 0xFF734115);
        RegisterElementAndShow(SelectButtonBG2);
        RegisterElementAndShow(OKButton);
        RegisterElementAndShow(CancelButtonImage);
        ButtonSelectState();

    }
    /**
     * Moves the frame only, so its size stays that of OKButton, including around the close button.
     * The x offsets 68 and 208 are each button's x minus 2.
     */
    public void ButtonSelectState()
    {
        switch (gameRechargeSelectState)
        {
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
	public void Update()
	{
		// Left and right set the state directly instead of stepping, and each ends with
		// CutOffClick. Confirm is a separate if, so a direction and a confirm in the same call act
		// on the new state.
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
            switch (gameRechargeSelectState)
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
	 * Only these two focus states exist; ButtonSelectState and Update handle no others.
	 */
	protected static final byte GameRechargeSelect_Ok = 0;
	protected static final byte GameRechargeSelect_Cancel = 1;
	protected byte gameRechargeSelectState = GameRechargeSelect_Ok;
    private IKGamerPayMoney payMoneyData;
    private KImage OKButton = null;
    private KImage CancelButtonImage = null;
    private KDrawObject SelectButtonBG1 = null;
    private KDrawObject SelectButtonBG2 = null;
}
