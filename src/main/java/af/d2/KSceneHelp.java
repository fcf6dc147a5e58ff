/*
 * A help overlay that pauses the game and closes on any click. Its dispose releases KMainCanvas's
 * help lock, so key 9 can open help again without waiting 5000 ms.
 */
package af.d2;

import af.d2.inputdevice.InputDevice;

public class KSceneHelp extends KScene
{
	public KSceneHelp() { super(); setLayer(9998); }
	public KSceneHelp(int xpos,int ypos,int width,int height) { super(xpos,ypos,width,height);setLayer(9998); }
	public byte getSceneLevel() { return 4; }
	public void Initialization()
	{
		KGameEviroment.theApp().setPauseGame(true);
	}
	public void Update()
	{
		if(InputDevice.ClickAny())
		{
			InputDevice.CutOffClick();
			Destroy();
		}
	}
	public void dispose()
	{
		KGameEviroment.mainCanvas().helpLoadLocker.setLocked(false);
		KGameEviroment.theApp().setPauseGame(false);
		super.dispose();
	}
}
