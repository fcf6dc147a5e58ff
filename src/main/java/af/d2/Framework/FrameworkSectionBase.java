/*
 * Base for a section driven by FrameworkScene: it keeps its owning scene and id, and every hook
 * does nothing. The boolean hooks return false, so the scene passes the event on to the next
 * section.
 */
package af.d2.Framework;

import af.d2.Common.KGamerPayMoney;
import af.d2.KAnimationControl;

/** Scene狀態 **/
public class FrameworkSectionBase {

	/** 是否已初始啟完成標記 **/
	protected boolean isReady = false;

	/** 狀態識別碼 **/
	public int frameworkSectionId = 0;

	/** FrameworkSection隸屬的Scene物件 **/
	protected FrameworkScene frameworkScene;

	public FrameworkSectionBase(FrameworkScene controller) {
		frameworkScene = controller;
	}

	public void Initialization() {
	}

	public boolean Update() {
		return false;
	}

	public boolean OnAnimationPlayend(KAnimationControl ani) {
		return false;
	}

	/** 玩家付款返回 **/
	public boolean OnGamerPayMoneyCallback(KGamerPayMoney data) {
		return false;
	}

	/** ButtonGroup功能返回(不論有沒有Update) **/
	public void OnButtonGroupCallFuntion(int funId, String parameter) {
	}

	public void dispose() {
	}

}
