/*
 * Builds a 370 by 270 success panel centered on the screen, parented to a given scene and carrying
 * the fixed dialog id that the recharge scene checks. Initialization layers the panel from back to
 * front: an outer fill, an inner fill, the text and an OK button with a highlight frame. Update
 * then polls the input device each frame, and an OK click calls SelectOk and consumes the click.
 */
package android.aiGame.GameRecharge;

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

public class KSceneDialogRechargeSucceed extends KSceneDialog
{
	
	public Font mFont;
	
	private KImage OKButton = null;

	private KDrawObject SelectButtonBG1 = null;

	private KDrawObject SelectButtonBG2 = null;
	
	public KSceneDialogRechargeSucceed( KScene pParentScene )
	{
		// Centering uses (screen size minus panel size) / 2; for an 800-pixel-wide screen the
		// panel's left edge is (800-370)/2 = 215.
		super( -1826405275, pParentScene, ( AFCanvas.SCREEN_WIDTH - 370 ) / 2,( AFCanvas.SCREEN_HEIGHT- 270 ) / 2, 370, 270);
	}
	
	public byte getSceneLevel()
	{
		return 2;
	}
	
	public void Initialization()
	{
		//充值成功面板
		KDrawObject fill = new KFillRect( Xpos, Ypos, 370, 270 , 0xfff1db44 );
		RegisterElementAndShow( 564539374, fill );

		//充值成功面板中心区域
		fill = new KFillRect( Xpos + 10, Ypos + 10, 350, 250, 0xff734115 );
		RegisterElementAndShow( -1196458402, fill );
		
		//充值成功面板提示文字
		KFont mFont = new KFont( 1, 1, Font.SIZE_LARGE);
		KText text = new KText( "充值成功", mFont, (byte) 0, 0xffffffff ,0xff000000);
		text.setPos( Xpos + 155, Ypos + 50 );
		RegisterElementAndShow( -844165698, text );

		//创建“确定”按钮
		OKButton = new KImage( "/sxspres/Y_btn_ok.png" );
		OKButton.setPos( Xpos + 140, Ypos + 200);
		// The frame is 2 pixels larger than the button on every side (width and height + 4). The
		// inner fill registered next covers the button's exact bounds, leaving a 2-pixel ring in
		// the frame color.
		SelectButtonBG1 = new KFillRect( Xpos + 140 - 2,
				Ypos + 200 - 2,
				OKButton.getWidth() + 4,
				OKButton.getHeight() + 4, 0xff33ffff );
		RegisterElementAndShow( SelectButtonBG1 );
		SelectButtonBG2 = new KFillRect( Xpos + 140,
				Ypos + 200,
				OKButton.getWidth(),
				OKButton.getHeight(), 0xff734115 );
		RegisterElementAndShow( SelectButtonBG2 );
		RegisterElementAndShow( OKButton );
	}
	
	public void Run()
	{
		super.Run();
	}
	
	public void Update()
	{
		super.Update();
		// 确定
		if( InputDevice.ClickOk() )
		{
			SelectOk();
			// The click is cut off after SelectOk so it is consumed by this dialog.
			InputDevice.CutOffClick();
		}
	}
}
