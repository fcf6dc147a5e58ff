package af.d2.method;

import af.d2.KDrawObject;
import af.d2.KScene;

/**
 * Keeps a drawable's layer equal to Layer_Base plus its Y position, so lower objects draw above
 * higher ones. Layer_Base and Layer_MaxY are static, so they are shared by every instance.
 */
public class KMethodAutoLayer extends KMethod {
	//根据Y坐标来自动排序，Y越大，层次越高，
	public static int Layer_Base = 0; //层次基准值
	public static int Layer_MaxY = 530; //最大Y值

	/**
	 * Starts one below Layer_Base; with non-negative Y this ensures the first Update always
	 * applies a layer.
	 */
	private int LastLayer = Layer_Base - 1;

	public KMethodAutoLayer() {
		super();
	}

	public void Update(KScene workScene, KDrawObject caller) {
		int CurrentLayer = Layer_Base + caller.Ypos;
		// The layer is only reset when Y has changed, so idle objects do no hide and show work.
		if (CurrentLayer != LastLayer) {
			LastLayer = CurrentLayer;

			if (!caller.IsShow) { //如果没有显示，那么直接设置
				caller.setLayer(LastLayer);
			}
			else { //隐藏要操作的元素，然后设置元素层次，然后显示元素
				// A shown element is hidden first and shown again after the change, so the scene
				// re-inserts it with its new layer.
				workScene.HideElement(caller);
				caller.setLayer(LastLayer);
				workScene.ShowElement(caller);
			}
		}
	}

}
