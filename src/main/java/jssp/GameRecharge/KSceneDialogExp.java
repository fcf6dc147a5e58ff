/*
 * Shows one message in a framed 370x270 panel with a single OK button, and reports SelectOk when
 * the OK key is pressed.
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
 * 游戏充值事件界面
 */
public class KSceneDialogExp extends KSceneDialog {
    public KSceneDialogExp(KScene scene,String Value)
    {
        // Centres the panel. On a 640x480 screen, Xpos is (640-370)/2 = 135 and Ypos is
        // (480-270)/2 = 105.
        super(-1415151603,scene,(AFCanvas.SCREEN_WIDTH-370)/2,(AFCanvas.SCREEN_HEIGHT-270)/2,370,270);
        m_str = Value;
    }

    public byte getSceneLevel()
    {
        return 2;
    }

    public void Initialization()
    {
        IniUI();
    }
    public void IniUI()
    {
        KDrawObject obj = new KFillRect(Xpos,Ypos,
                370,270,
                0xfff1db44);
        RegisterElementAndShow(obj);

        obj = new KFillRect(Xpos+10,Ypos+10,
                350,250,
                0xff734115);
        RegisterElementAndShow(obj);

        KFont  font = new KFont(1, 1, Font.SIZE_MEDIUM);
        obj = new KText(m_str,
                font,
                (byte)1,
                0xffffffff,        //FontColor
                0xff000000);
        obj.setPos(Xpos+135,Ypos+70);
        RegisterElementAndShow(obj);
        OKButton = new KImage("/sxspres/Y_btn_ok.png");
        OKButton.setPos(Xpos+70,Ypos+200);

        // Two pixels larger than the button on every side, so it shows as a fixed cyan frame
        // around the only button.
        SelectButtonBG = new KFillRect(Xpos+68,Ypos+198,
                                    OKButton.getWidth()+4,OKButton.getHeight()+4,
                                    0xff33ffff);
        RegisterElementAndShow(SelectButtonBG);

        RegisterElementAndShow(OKButton);
    }

    public void Update()
    {
        // Only the OK key is handled, so this dialog has no cancel path.
        if (InputDevice.ClickOk())
            SelectOk();
    }
    private KImage          OKButton = null;
    private KFillRect       SelectButtonBG = null;
    private String          m_str;
}
