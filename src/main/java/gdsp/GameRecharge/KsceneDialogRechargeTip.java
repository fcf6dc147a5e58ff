/*
 * A full-screen dialog that shows a caller-supplied image with a blinking rectangular outline and
 * closes on OK. Initialization puts the image on layer 998 and builds four 2-pixel fill rectangles
 * on layer 999 in objects. Update counts frames and toggles the outline every 5 updates.
 * Initialization must run before Update, since objects stays null until then.
 */
package gdsp.GameRecharge;

import af.d2.KDrawObject;
import af.d2.KFillRect;
import af.d2.KImage;
import af.d2.KScene;
import af.d2.KSceneDialog;
import af.d2.inputdevice.InputDevice;
import af.platform.AFCanvas;

public class KsceneDialogRechargeTip extends KSceneDialog{
	private KImage background					= null;
	
	public KsceneDialogRechargeTip(KScene scene, KImage image) {
		super(-88264528, scene, 0, 0, AFCanvas.SCREEN_WIDTH, AFCanvas.SCREEN_HEIGHT);
		// The caller's image object itself is kept; Initialization changes its position and layer.
		this.background=image;
	}
	@Override
	public byte getSceneLevel(){
		return 2;
	}

	@Override
	public void Initialization() {
		//背景
		this.background.setPos(0, 0);
		this.background.setLayer(998);
		this.RegisterElementAndShow(this.background);
		
		//窗口特效
		objects=new KDrawObject[4];
		
		// The edges meet at the corners: the left bar is at x=249 and the right at 391, and 391+2
		// = 249+144 = 393. The top is at y=234 and the bottom at 266.
		objects[0] = new KFillRect(249, 234, 144, 2, 0xfff1db44);
		objects[0].setLayer(999);
		RegisterElementAndShow(objects[0]);
		objects[1] = new KFillRect(249, 266, 144, 2, 0xfff1db44);
		objects[1].setLayer(999);
		RegisterElementAndShow(objects[1]);	
		
		objects[2] = new KFillRect(249, 234, 2, 32, 0xfff1db44);
		objects[2].setLayer(999);
		RegisterElementAndShow(objects[2]);
		objects[3] = new KFillRect(391, 234, 2, 32, 0xfff1db44);
		objects[3].setLayer(999);
		RegisterElementAndShow(objects[3]);		
	
	}

	/**
	 * Filled with exactly four rectangles by Initialization.
	 */
	public KDrawObject[] objects=null;
	@Override
	public void SelectOk(){
		super.SelectOk();
		
		//关闭输入通道
		InputDevice.CutOffClick();
	}
	@Override
	public void Run() {
		super.Run();
	}
	/**
	 * Counts Update calls to drive the blinking.
	 */
	private int temp=0;
	@Override
	public void Update() {
		super.Update();
		
		temp++;
		// Example: at temp 10 the outline is shown, at 15 hidden, at 20 shown again. The
		// background is shown again at each switch.
		if(temp%10==0){
			for (int i = 0; i < objects.length; i++) {
				ShowElement(objects[i]);	
			}	
			ShowElement(this.background);			
		}
		else if(temp%10==5){
			for (int i = 0; i < objects.length; i++) {
				HideElement(objects[i]);	
			}	
			ShowElement(this.background);			
		}
		
		// OK closes the dialog at any point in the blink cycle.
		if(InputDevice.ClickOk()){
			SelectOk();
		}
	}
}
