/*
 * A developer overlay scene that KMainCanvas shows in develop mode. It stacks five text lines at
 * the top left and, about once per second, rewrites them with the FPS, used and free heap, image
 * and game-object counts, and the current input key.
 */
package af.d2;

import af.d2.inputdevice.InputDevice;
import af.platform.AFImage;

public class KSceneDevelop extends KScene
{
	private long prveUpdateTime;
	private KText fpsText = null;
	private KText totalMemoryText = null;
	private KText freeMemoryText = null;
	private KText gameCount = null;
	private KText gameInput = null;
	
	public KSceneDevelop()
	{
		super(0,0,200,100);
	}
	public byte getSceneLevel() { return 3; }
	public void Initialization()
	{		
		// Layer 9999 is the highest value in these scenes; the help scene uses 9998.
		setLayer(9999);
		KFont font = new KFont(0,0,Font.SIZE_LARGE);
		RegisterElement(2088372455,font);
		fpsText = new KText("", font, (byte)0, 0xffffffff, 0xff000000);
		fpsText.setPos(10, 10);
		RegisterElementAndShow(2049305398,fpsText);
		
		totalMemoryText = new KText("", font, (byte)0, 0xffffffff, 0xff000000);
		// Each line is placed just below the previous one: y = previous Ypos + previous height.
		totalMemoryText.setPos(10, fpsText.Ypos + fpsText.getHeight());
		RegisterElementAndShow(-1628001375,totalMemoryText);
		freeMemoryText = new KText("", font, (byte)0, 0xffffffff, 0xff000000);
		freeMemoryText.setPos(10, totalMemoryText.Ypos + totalMemoryText.getHeight());
		RegisterElementAndShow(1522017487,freeMemoryText);
		gameCount = new KText("", font, (byte)0, 0xffffffff, 0xff000000);
		gameCount.setPos(10, freeMemoryText.Ypos + freeMemoryText.getHeight());
		RegisterElementAndShow(gameCount);
		gameInput = new KText("", font, (byte)0, 0xffffffff, 0xff000000);
		gameInput.setPos(10, gameCount.Ypos + gameCount.getHeight());
		RegisterElementAndShow(gameInput);
		prveUpdateTime = System.currentTimeMillis();
	}
	public void Update() {
		// The time is first set in Initialization, so the first refresh comes one second after the
		// overlay appears.
		if(System.currentTimeMillis() - prveUpdateTime >= 1000)
		{
			prveUpdateTime = System.currentTimeMillis();
			// Every text change is bracketed by ModifyElementBegin/End, the same pairing
			// KSceneGameError uses when it changes its text.
			ModifyElementBegin(fpsText);
			fpsText.setText("FPS: " + MainMidlet.theApp.mainCanvas.fps);
			ModifyElementEnd(fpsText);
			long totalMemory = Runtime.getRuntime().totalMemory();
			long freeMemory = Runtime.getRuntime().freeMemory();
			ModifyElementBegin(totalMemoryText);
			// Used memory is total minus free, in whole KB. For example, (8388608 - 3145728) /
			// 1024 = 5120.
			totalMemoryText.setText( "UseMemory: " + (totalMemory-freeMemory)/1024 + "kb");
			ModifyElementEnd(totalMemoryText);
			ModifyElementBegin(freeMemoryText);
			freeMemoryText.setText( "FreeMemory: " + freeMemory/1024 + "kb");
			ModifyElementEnd(freeMemoryText);
			ModifyElementBegin(gameCount);
			gameCount.setText( "Img:" + AFImage.TotalImageCount + " GameObject:" + KGameObject.GameObjectCount);
			ModifyElementEnd(gameCount);
			ModifyElementBegin(gameInput);
			gameInput.setText( "InputKey:  " + InputDevice.GetGameClickKey());
			ModifyElementEnd(gameInput);
		}
	}

}
