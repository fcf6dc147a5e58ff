/*
 * A dialog scene that reports the user's choice, passing itself, to the scene that opened it and
 * then destroys itself.
 */
package af.d2;

public class KSceneDialog extends KScene
{
	public int dialogId;
	public KScene callbackScene;
	public KSceneDialog(int id,KScene scene,int xpos,int ypos,int width,int height)
	{
		super(xpos,ypos,width,height);
		dialogId = id;
		callbackScene = scene;
	}
	public void SelectOk()
	{
		callbackScene.OnDialogSelectOk(this);
		Destroy();
	}
	public void SelectCancel()
	{
		callbackScene.OnDialogSelectCancel(this);
		Destroy();
	}
}
