/*
 * Loads the item bar's layout as a scene for AndroidPropbar to copy from. It exposes the button
 * container and a button array whose range comes from a marker element.
 */
package game.battlefiled;

import af.d2.KDrawObject;
import af.d2.KGameEviroment;
import af.d2.KScene;
import af.d2.advanced.KButtonGroupUseButtonSelect;

import org.kxml2.io.KXmlParser;

/**
 * 道具栏的资源场景
 * 
 * @see AndroidPropbar
 */
public class AndroidPropbarResource extends KScene {

	public final static int ObjectId_ButtonSelect = 10;
	public final static int ObjectId_ButtonDefine = 20;
	
	public KButtonGroupUseButtonSelect Object_ButtonSelect;
	public KDrawObject[] Object_ButtonList;
	
	public AndroidPropbarResource() {
		this.NoThreadInitializationAllLocal(KGameEviroment.FindResourcePath(-1756546284));
	}

	protected boolean ThreadInitializationProc(KXmlParser xParser) {
		if (super.ThreadInitializationProc(xParser) == true) {
			this.Object_ButtonSelect = (KButtonGroupUseButtonSelect)FindElement(ObjectId_ButtonSelect);
			KDrawObject pObject = FindElement(ObjectId_ButtonDefine);
			// The marker's Xpos and Ypos are read as the first and last button ids, inclusive:
			// Xpos 30 and Ypos 38 give a Count of 9, covering ids 30 to 38.
			int Count =   pObject.Ypos - pObject.Xpos + 1;
			this.Object_ButtonList = new KDrawObject[Count];
			for (int i = 0; i < Count; ++i) {
				this.Object_ButtonList[i] = FindElement(pObject.Xpos + i);
			}
			return true;
		}
		return false;
	}
}
