/*
 * Shows a centred picker with four recharge amounts and a close button, and lets the player move a
 * framed highlight between them with the direction keys. Initialization builds the panel and
 * places the highlight. Update turns key presses into changes of gameRechargeSelectState and
 * redraws the highlight through ButtonSelectState. A confirm press either cancels or stores 1, 5,
 * 10 or 20 in gamerSelectValue before notifying the parent, which reads that field when handling
 * dialog id 875007496.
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

public class KSceneDialogRechargeSelectValue extends KSceneDialog
{
	/**
	 * Centres a 370 by 270 dialog on the screen; a screen width of 1280, for example, gives Xpos =
	 * (1280 - 370) / 2 = 455.
	 */
	public KSceneDialogRechargeSelectValue(KScene parent)
	{
		super(875007496,
			  parent,
			  (AFCanvas.SCREEN_WIDTH - 370) / 2,
			  (AFCanvas.SCREEN_HEIGHT - 270) / 2,
              370,
			  270);
	}
	public byte getSceneLevel() {return 2;}
	public void Initialization()
	{
		super.Initialization();

		// A 350 by 250 dark rectangle inset 10 pixels over a 370 by 270 yellow one leaves a
		// 10-pixel yellow border.
		KDrawObject imageRect = new KFillRect(Xpos,
                                              Ypos,
                                              370,
                                              270,
                                              0xFFF1DB44);
        RegisterElementAndShow(564539370,imageRect);
        imageRect = new KFillRect(Xpos + 10,
                                  Ypos + 10,
                                  350,
                                  250,
                                  0xFF734115);
        RegisterElementAndShow(-1196458408,imageRect);
        KFont kFont = new KFont(1, 1, Font.SIZE_SMALL);
        KDrawObject kText = new KText(hint1, kFont, (byte)1, 0xFFF1DB44, 0xFF000000);
        kText.setPos(Xpos + 130, Ypos + 30);
        RegisterElementAndShow(-923665942,kText);
        kText = new KText(hint2, kFont, (byte)1, 0xFFF1DB44, 0xFF000000);
        kText.setPos(Xpos + 150, Ypos + 140);
        RegisterElementAndShow(-923665941,kText);
        // Image paths come from the public rmb_1 to rmb_4 fields, so changes to them only take
        // effect if made before Initialization. The four images sit 80 pixels apart, and layer 100
        // keeps them above the highlight rectangles on layer 99.
        Money_One = new KImage("/sxspres/" + rmb_1);
        Money_One.setPos(Xpos + 40, Ypos + 80);
        Money_One.setLayer(100);
        RegisterElementAndShow(Money_One);
        Money_Five = new KImage("/sxspres/" + rmb_2);
        Money_Five.setPos(Xpos + 120, Ypos + 80);
        Money_Five.setLayer(100);
        RegisterElementAndShow(Money_Five);
        Money_Ten = new KImage("/sxspres/" + rmb_3);
        Money_Ten.setPos(Xpos + 200, Ypos + 80);
        Money_Ten.setLayer(100);
        RegisterElementAndShow(Money_Ten);
        Money_Twenty = new KImage("/sxspres/" + rmb_4);
        Money_Twenty.setPos(Xpos + 280, Ypos + 80);
        Money_Twenty.setLayer(100);
        RegisterElementAndShow(Money_Twenty);
        CloseButton = new KImage("/sxspres/Y_btn_close.png");
        CloseButton.setPos(Xpos + 140, Ypos + 200);
        CloseButton.setLayer(100);
        RegisterElementAndShow(CloseButton);
        // The highlight is two rectangles: MoneyBG1 is 4 pixels larger and shifted 2 pixels up and
        // left, in cyan, and MoneyBG2 covers its centre in the panel colour, leaving a 2-pixel
        // cyan frame. It starts around Money_Ten, matching the default state.
        MoneyBG1 = new KFillRect(Xpos + 198,
                                 Ypos + 78,
                                 Money_Ten.getWidth() + 4,
                                 Money_Ten.getHeight() + 4,
                                 0xFF33FFFF);
        MoneyBG1.setLayer(99);
        RegisterElementAndShow(MoneyBG1);
        MoneyBG2 = new KFillRect(Xpos + 200,
                                 Ypos + 80,
                                 Money_Ten.getWidth(),
                                 Money_Ten.getHeight(),
                                 0xFF734115);
        MoneyBG2.setLayer(99);
        RegisterElementAndShow(MoneyBG2);
		// Moves the highlight to the current state, which may differ from the default ten position
		// drawn above.
		ButtonSelectState();
	}
	/**
	 * For this dialog's id, the parent's cancel handler ends the whole purchase flow without
	 * setting isSucceed.
	 */
	public void SelectCancel()
	{
		super.SelectCancel();

		InputDevice.CutOffClick();
	}
    /**
     * The amount must be stored before the base SelectOk, because the parent's OK handler reads
     * gamerSelectValue right away; reversing the steps would hand it the previous value. A state
     * other than the four amounts leaves gamerSelectValue unchanged.
     */
    public void SelectOk(byte state)
	{
        switch (state) {
            case GameRechargeSelect_one:
                gamerSelectValue = 1;
                break;
            case GameRechargeSelect_five:
                gamerSelectValue = 5;
                break;
            case GameRechargeSelect_ten:
                gamerSelectValue = 10;
                break;
            case GameRechargeSelect_twenty:
                gamerSelectValue = 20;
                break;
        }
		super.SelectOk();
		InputDevice.CutOffClick();
	}
	public void Run(){super.Run();}
	/**
	 * Only one direction is handled per call, but the confirm check is a separate if, so a
	 * direction and a confirm in the same call act on the new state.
	 */
	public void Update()
	{
		super.Update();
		if (InputDevice.ClickLeft())
		{
			// Left from ten (4) gives five (3), and from five gives one (2); on one or on the
			// close button the state stays put.
			switch (gameRechargeSelectState)
			{
			case GameRechargeSelect_Cancel:
				break;
			case GameRechargeSelect_ten:
				if (gameRechargeSelectState > GameRechargeSelect_one)
                {
                    gameRechargeSelectState--;
                }
				break;
			case GameRechargeSelect_one:
                break;
            case GameRechargeSelect_five:
                if (gameRechargeSelectState > GameRechargeSelect_one)
                {
                    gameRechargeSelectState--;
                }
                break;
            case GameRechargeSelect_twenty:
                if (gameRechargeSelectState > GameRechargeSelect_one)
                {
                    gameRechargeSelectState--;
                }
                break;
            case GameRechargeSelect_Ok:
                break;
			}
            ButtonSelectState();
		}
		else if (InputDevice.ClickRight())
		{
			// Right steps one to five to ten to twenty, and twenty stays. Left and right do
			// nothing from the close button, so up is the only way back, landing on ten.
			switch (gameRechargeSelectState)
			{
            case GameRechargeSelect_Cancel:
				break;
			case GameRechargeSelect_ten:
                if (gameRechargeSelectState < GameRechargeSelect_twenty)
                {
                    gameRechargeSelectState++;
                }
                break;
			case GameRechargeSelect_one:
                if (gameRechargeSelectState < GameRechargeSelect_twenty)
                {
                    gameRechargeSelectState++;
                }
				break;
            case GameRechargeSelect_five:
                if (gameRechargeSelectState < GameRechargeSelect_twenty)
                {
                    gameRechargeSelectState++;
                }
                break;
            case GameRechargeSelect_twenty:
                break;
            case GameRechargeSelect_Ok:
                break;
			}
            ButtonSelectState();
		}
		else if (InputDevice.ClickUp())
		{
            gameRechargeSelectState = GameRechargeSelect_ten;
            ButtonSelectState();

		}
		else if (InputDevice.ClickDown())
		{
            gameRechargeSelectState = GameRechargeSelect_Cancel;
            ButtonSelectState();

		}
		// Confirm on the close button cancels; confirm on an amount passes that state to SelectOk;
		// the Ok state has no action.
		if (InputDevice.ClickOk())
		{
			switch (gameRechargeSelectState)
			{
			case GameRechargeSelect_Ok:
				break;
			case GameRechargeSelect_Cancel:
				SelectCancel();
				break;
			case GameRechargeSelect_one:
				SelectOk(GameRechargeSelect_one);
				break;
            case GameRechargeSelect_five:
                SelectOk(GameRechargeSelect_five);
                break;
            case GameRechargeSelect_ten:
                SelectOk(GameRechargeSelect_ten);
                break;
            case GameRechargeSelect_twenty:
                SelectOk(GameRechargeSelect_twenty);
                break;
			}
		}
	}
    /**
     * Every amount case takes its size from Money_Ten, so the frame fits the other amounts only
     * while all four images share that size. The x offsets 38, 118, 198 and 278 are each image's x
     * minus 2. A state with no case leaves the highlight where it is.
     */
    public void ButtonSelectState()
    {
        switch (gameRechargeSelectState)
        {
        // Around the close button, the frame uses CloseButton's own size instead of the amount
        // image size.
        case GameRechargeSelect_Cancel:
            ModifyElementBegin(MoneyBG1);
            MoneyBG1.setSize(CloseButton.getWidth() + 4, CloseButton.getHeight() + 4);
            MoneyBG1.setPos(Xpos + 138, Ypos + 198);
            MoneyBG2.setSize(CloseButton.getWidth(), CloseButton.getHeight());
            MoneyBG2.setPos(Xpos + 140, Ypos + 200);
            ModifyElementEnd(MoneyBG1);
            break;
        case GameRechargeSelect_one:
            ModifyElementBegin(MoneyBG1);
            MoneyBG1.setSize(Money_Ten.getWidth() + 4, Money_Ten.getHeight() + 4);
            MoneyBG1.setPos(Xpos + 38, Ypos + 78);
            MoneyBG2.setSize(Money_Ten.getWidth(), Money_Ten.getHeight());
            MoneyBG2.setPos(Xpos + 40, Ypos + 80);
            ModifyElementEnd(MoneyBG1);
            break;
        case GameRechargeSelect_five:
            ModifyElementBegin(MoneyBG1);
            MoneyBG1.setSize(Money_Ten.getWidth() + 4, Money_Ten.getHeight() + 4);
            MoneyBG1.setPos(Xpos + 118, Ypos + 78);
            MoneyBG2.setSize(Money_Ten.getWidth(), Money_Ten.getHeight());
            MoneyBG2.setPos(Xpos + 120, Ypos + 80);
            ModifyElementEnd(MoneyBG1);
            break;
        case GameRechargeSelect_ten:
            ModifyElementBegin(MoneyBG1);
            MoneyBG1.setSize(Money_Ten.getWidth() + 4, Money_Ten.getHeight() + 4);
            MoneyBG1.setPos(Xpos + 198, Ypos + 78);
            MoneyBG2.setSize(Money_Ten.getWidth(), Money_Ten.getHeight());
            MoneyBG2.setPos(Xpos + 200, Ypos + 80);
            ModifyElementEnd(MoneyBG1);
            break;
        case GameRechargeSelect_twenty:
            ModifyElementBegin(MoneyBG1);
            MoneyBG1.setSize(Money_Ten.getWidth() + 4, Money_Ten.getHeight() + 4);
            MoneyBG1.setPos(Xpos + 278, Ypos + 78);
            MoneyBG2.setSize(Money_Ten.getWidth(), Money_Ten.getHeight());
            MoneyBG2.setPos(Xpos + 280, Ypos + 80);
            ModifyElementEnd(MoneyBG1);
            break;
        }
    }
    /**
     * Chosen amount, one of 1, 5, 10 or 20; public so the parent can read it after SelectOk.
     */
    public int gamerSelectValue;
    /**
     * The four amount codes must stay consecutive and ascending, because Update moves between them
     * with ++ and --.
     */
    protected static final byte GameRechargeSelect_Ok = 0;
	protected static final byte GameRechargeSelect_Cancel = 1;
    protected static final byte GameRechargeSelect_one = 2;
    protected static final byte GameRechargeSelect_five = 3;
    protected static final byte GameRechargeSelect_ten = 4;
    protected static final byte GameRechargeSelect_twenty = 5;
    /**
     * Starts on the 10 amount, where Initialization first draws the highlight.
     */
    protected byte gameRechargeSelectState = GameRechargeSelect_ten;
    public String rmb_1 = "Y_btn_1.png";
    public String rmb_2 = "Y_btn_5.png";
    public String rmb_3 = "Y_btn_10.png";
    public String rmb_4 = "Y_btn_20.png";
    public String hint1 = "请选择充值金额：";
    public String hint2 = "1元=100TV豆";
    private KImage Money_One = null;
    private KImage Money_Five = null;
    private KImage Money_Ten = null;
    private KImage Money_Twenty = null;
    private KDrawObject MoneyBG1 = null;
    private KDrawObject MoneyBG2 = null;
    private KImage CloseButton = null;
}
