/*
 * A yes/no dialog. After the base XML initialisation it looks up the button group element, adds
 * the OK and Cancel buttons with their message ids, preselects Cancel, and routes the group's
 * callbacks to SelectOk or SelectCancel. The game is paused from Initialization until dispose.
 */
package af.d2;

import af.d2.advanced.KButtonGroupUseButtonSelect;
import af.d2.inputdevice.InputDevice;

import org.kxml2.io.KXmlParser;

public class KSceneDialogQuestionCommon extends KSceneDialog
{
	private static final int ObjectId_ButtonGroup = 1;
	private static final int ObjectId_ButtonOk = 2;
	private static final int ObjectId_ButtonCancel = 3;
	private static final int ButtonMessageId_OnOk = -527386616;
	private static final int ButtonMessageId_OnCancel = 241348411;
	KButtonGroupUseButtonSelect Object_ButtonGroup;
	
	public KSceneDialogQuestionCommon(int id,KScene scene)
	{
		super(id, scene, 0, 0, 0, 0);
	}
	public byte getSceneLevel() { return 2; }
	protected boolean ThreadInitializationProc(KXmlParser parser)
	{
		// Element 1 has to be a KButtonGroupUseButtonSelect, or the cast throws.
		if(!super.ThreadInitializationProc(parser))return false;
		Object_ButtonGroup = (KButtonGroupUseButtonSelect)FindElement(ObjectId_ButtonGroup);
		Object_ButtonGroup.AddButton(ObjectId_ButtonOk, ButtonMessageId_OnOk,null);
		Object_ButtonGroup.AddButton(ObjectId_ButtonCancel, ButtonMessageId_OnCancel,null);
		// Cancel is the initial choice.
		Object_ButtonGroup.SetDefineSelect(ObjectId_ButtonCancel);
		Object_ButtonGroup.SetSelectDefine();
		Object_ButtonGroup.ShowButtonSelect();
		return true;
	}
	/**
	 * Object_ButtonGroup is set only in ThreadInitializationProc, so this works only after that
	 * has run.
	 */
	public void SetButtonGroupDefineSelect(boolean IsOK)
	{
		if(IsOK)
		{
			Object_ButtonGroup.SetDefineSelect(ObjectId_ButtonOk);
			Object_ButtonGroup.SetSelectDefine();
			Object_ButtonGroup.ShowButtonSelect();
		}
		else
		{
			Object_ButtonGroup.SetDefineSelect(ObjectId_ButtonCancel);
			Object_ButtonGroup.SetSelectDefine();
			Object_ButtonGroup.ShowButtonSelect();
		}
	}
	public void OnButtonGroupCallFuntion(int funId,String parameter)
	{
		switch(funId)
		{
			case ButtonMessageId_OnOk:
				InputDevice.CutOffClick();
				SelectOk();
			break;
			case ButtonMessageId_OnCancel:
				InputDevice.CutOffClick();
				SelectCancel();
			break;
		}
	}
	public void Update() {
		// Asks for a repaint of the dialog on every update.
		SetRepaintRegion();
	}
	public void Initialization()
	{
		KGameEviroment.theApp().setPauseGame(true);
	}
	public void dispose()
	{
		// Unpauses before the base disposal, matching the pause set in Initialization.
		KGameEviroment.theApp().setPauseGame(false);
		super.dispose();
	}
}
