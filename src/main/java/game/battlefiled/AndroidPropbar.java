/*
 * Builds an item bar inside a battle scene by loading a separate resource scene, copying its
 * buttons and button container into the battle scene, and then destroying the resource scene. The
 * caller must call OpenPropbar before Update. Update then maps Left and Right to moving the
 * selection, Back to closing the bar, and Ok to a simulated number key 1 to 9 followed by closing.
 * ReleasePropbar removes the copied elements from the battle scene and sets IsRelease, and callers
 * check that flag to stop calling Update.
 */
package game.battlefiled;

import af.d2.KDrawObject;
import af.d2.KScene;
import af.d2.advanced.KButtonGroupUseButtonSelect;
import af.d2.inputdevice.InputDevice;

/**
 * 
 * 道具栏
 *
 */
public class AndroidPropbar {
	
	/**
	 * 资源是否已释放的标识
	 */
	public boolean IsRelease;
	
	protected KScene battleScene;
	
	/**
	 * 道具按钮组
	 */
	protected KButtonGroupUseButtonSelect Object_ButtonSelect;
	/**
	 * 道具图
	 */
	protected KDrawObject[] Object_ButtonList;
	
	/**
	 * 道具选择的反馈 Id
	 */
	public final static int ButtonMessageId_AndroidPropbarSelected = 583656462;

	public AndroidPropbar(KScene Bscene) {
		IsRelease = false;
		this.Object_ButtonSelect = null;
		this.Object_ButtonList = null;
		this.battleScene = Bscene;
	}
	
	/**
	 * Clones and copies the resource element, then registers the copy with the battle scene so it
	 * is drawn there and can later be removed by ReleasePropbar.
	 */
	private KDrawObject CopyResourceObject(KDrawObject pResource) {
		KDrawObject pNewObject = pResource.Clone();
		pResource.CopyTo(pNewObject);
		this.battleScene.RegisterElement(pNewObject);
		return pNewObject;
	}
	
	/**
	 * 打开栏位
	 */
	public void OpenPropbar() {
		AndroidPropbarResource resScene = new AndroidPropbarResource();
		resScene.Initialization();
		resScene.Run();
		
		// Each copy also takes the source's width and height.
		this.Object_ButtonList = new KDrawObject[resScene.Object_ButtonList.length];
		for (int i = 0; i < this.Object_ButtonList.length; i++) {
			this.Object_ButtonList[i] = this.CopyResourceObject(resScene.Object_ButtonList[i]);
			this.Object_ButtonList[i].setSize(resScene.Object_ButtonList[i].getWidth(), resScene.Object_ButtonList[i].getHeight());
		}
		
		this.Object_ButtonSelect = new KButtonGroupUseButtonSelect(this.battleScene);
		// Copies the container's layout and settings from the resource scene, then registers it so
		// the battle scene owns it.
		resScene.Object_ButtonSelect.CopyTo(this.Object_ButtonSelect);//从资源场景复制按钮容器
		this.battleScene.RegisterElement(Object_ButtonSelect);//显示容器归并入新场景
		this.Object_ButtonSelect.SetSelectMode((byte) 0, (byte) 0);
		
		for (int i = 0; i < this.Object_ButtonList.length; i++) {
			// Each button carries its index as a string parameter, for example "2" for the third
			// item.
			this.Object_ButtonSelect.AddButton(this.Object_ButtonList[i], ButtonMessageId_AndroidPropbarSelected, Integer.toString(i));
		}
		
		// Needs at least one button, since the first entry becomes the default selection.
		this.Object_ButtonSelect.SetDefineSelect(this.Object_ButtonList[0]);
		this.Object_ButtonSelect.SetSelectDefine();
		this.Object_ButtonSelect.ShowButtonSelect();
		this.Object_ButtonSelect.PlaySelectSound();
		
		// The resource scene is destroyed only after everything needed has been copied out of it.
		resScene.Destroy();
	}
	
	public void ReleasePropbar() {
		if (this.Object_ButtonSelect != null) {
			this.battleScene.DestroyElement(this.Object_ButtonSelect);
			this.Object_ButtonSelect = null;
		}
		if (this.Object_ButtonList != null) {
			for (int i = 0; i < this.Object_ButtonList.length; i++) {
				this.battleScene.DestroyElement(this.Object_ButtonList[i]);
			}
			this.Object_ButtonList = null;
		}
		this.IsRelease = true;
	}
	
	/**
	 * 处理道具栏的按键输入
	 * 
	 * @return 是否处理了按键
	 */
	public boolean Update() {
		boolean IsOK=false;
		if (InputDevice.ClickLeft()) {
			InputDevice.CutOffClick();
			// Selection stops at the ends: Left at index 0 and Right at the last index leave it
			// unchanged, but the key still counts as handled.
			if(this.Object_ButtonSelect.currentSelectButtonIndex!=0){
				this.Object_ButtonSelect.SetSelectIndex(this.Object_ButtonSelect.currentSelectButtonIndex - 1);
			}
			IsOK=true;
		}
		else if (InputDevice.ClickRight()) {
			InputDevice.CutOffClick();
			if(this.Object_ButtonSelect.currentSelectButtonIndex < this.Object_ButtonSelect.getButtons() - 1){
				this.Object_ButtonSelect.SetSelectIndex(this.Object_ButtonSelect.currentSelectButtonIndex + 1);
			}
			IsOK=true;
		}
		else if (InputDevice.ClickBack()) {
			InputDevice.CutOffClick();
			this.ReleasePropbar();
			IsOK=true;
		}
		else if (InputDevice.ClickOk()) {
			//1-9按键对应道具
			InputDevice.CutOffClick();
			// Index 0 simulates key 1, up to index 8 simulating key 9; a higher index simulates
			// nothing but still closes the bar.
			switch(this.Object_ButtonSelect.currentSelectButtonIndex){
				case 0:
					InputDevice.SimulateKeyNum1();
					break;
				case 1:
					InputDevice.SimulateKeyNum2();
					break;
				case 2:
					InputDevice.SimulateKeyNum3();
					break;
				case 3:
					InputDevice.SimulateKeyNum4();
					break;
				case 4:
					InputDevice.SimulateKeyNum5();
					break;
				case 5:
					InputDevice.SimulateKeyNum6();
					break;
				case 6:
					InputDevice.SimulateKeyNum7();
					break;
				case 7:
					InputDevice.SimulateKeyNum8();
					break;
				case 8:
					InputDevice.SimulateKeyNum9();
					break;
			}
			this.ReleasePropbar();
			IsOK=true;
		}
		
		return IsOK;
	}
}
