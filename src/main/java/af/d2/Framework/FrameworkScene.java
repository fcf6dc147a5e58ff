/*
 * Hosts one current section and a list of side-by-side sections keyed by id, creates them from a
 * section id, and routes per-frame updates and callbacks to them. Update, animation-end and
 * payment events go first to the current section and then to each listed section in order,
 * stopping at the first one that returns true. Button calls instead reach every section. Showing a
 * new current section disposes the old one first, and dispose releases every section before the
 * base scene.
 */
package af.d2.Framework;

import af.d2.Common.KGamerPayMoney;
import af.d2.KAnimationControl;
import af.d2.KScene;

import java.util.Vector;

/** 獨立模組Scene 主要是管理各個程序段落 **/
public class FrameworkScene extends KScene {

	/** 先只有一個Section **/
	public static final int BattleSection_Example = 1000;

	/** 目前進行中的Section **/
	protected FrameworkSectionBase currentFrameworkSection = null;

	/** Alone 通常表示並行，目前沒有特殊處理，只是一個List **/
	protected Vector AloneFrameworkSectionList = new Vector(2);

	/**
	 * Shorthand for the two-argument form with a null value.
	 */
	public boolean ShowFrameworkScene(int sectionId) {
		return ShowFrameworkScene(sectionId, null);
	}

	/**
	 * The current section is disposed before the switch, so an unknown id leaves no current
	 * section and returns false. Only BattleSection_Example creates a section, which is then
	 * initialized.
	 */
	public boolean ShowFrameworkScene(int sectionId, Object value) {
		boolean rtn = false;
		if (currentFrameworkSection != null) {
			currentFrameworkSection.dispose();
			currentFrameworkSection = null;
		}
		switch (sectionId) {
		case BattleSection_Example:
			currentFrameworkSection = new FrameworkSectionBase(this);
			currentFrameworkSection.Initialization();
			rtn = true;
			break;
		}
		return rtn;
	}

	public boolean ShowAloneFrameworkSection(int sectionId) {
		return ShowAloneFrameworkSection(sectionId, null);
	}

	/**
	 * Returns false without creating anything when a section with this id is already listed, so
	 * each id appears at most once.
	 */
	public boolean ShowAloneFrameworkSection(int sectionId, Object value) {
		boolean rtn = false;
		for (int i = 0; i < AloneFrameworkSectionList.size(); i++) {
			FrameworkSectionBase section = (FrameworkSectionBase) AloneFrameworkSectionList.elementAt(i);
			if (section.frameworkSectionId == sectionId)
				return rtn;
		}

		switch (sectionId) {
		case BattleSection_Example:
			FrameworkSectionBase section = new FrameworkSectionBase(this);
			// The id is stored before listing, because HideAloneBattleSection and
			// FindAloneBattleSection look sections up by it.
			section.frameworkSectionId = sectionId;
			AloneFrameworkSectionList.addElement(section);
			section.Initialization();
			rtn = true;
			break;
		}
		return rtn;
	}

	/**
	 * Disposes and removes the first listed section with this id, and does nothing if none
	 * matches.
	 */
	public void HideAloneBattleSection(int sectionId) {
		for (int i = 0; i < AloneFrameworkSectionList.size(); i++) {
			FrameworkSectionBase section = (FrameworkSectionBase) AloneFrameworkSectionList.elementAt(i);
			if (section.frameworkSectionId == sectionId) {
				section.dispose();
				AloneFrameworkSectionList.removeElementAt(i);
				return;
			}
		}
	}

	/**
	 * Returns the listed section with this id, or null when there is none.
	 */
	public FrameworkSectionBase FindAloneBattleSection(int sectionId) {
		for (int i = 0; i < AloneFrameworkSectionList.size(); i++) {
			FrameworkSectionBase section = (FrameworkSectionBase) AloneFrameworkSectionList.elementAt(i);
			if (section.frameworkSectionId == sectionId)
				return section;
		}
		return null;
	}

	/**
	 * A section returning true claims the frame. A true from the current section skips the whole
	 * list, and a true from a listed section skips those after it.
	 */
	public void Update() {
		// 目前Section優先處理
		if (currentFrameworkSection == null || currentFrameworkSection.Update() == false) {
			if (AloneFrameworkSectionList.size() == 0)
				return;
			else {
				for (int i = 0; i < AloneFrameworkSectionList.size(); i++) {
					FrameworkSectionBase section = (FrameworkSectionBase) AloneFrameworkSectionList.elementAt(i);
					if (section.Update())
						return;
				}
			}
		}
	}

	/**
	 * Same first-true-wins dispatch as Update, applied to a finished animation.
	 */
	public void OnAnimationPlayend(KAnimationControl ani) {
		if (currentFrameworkSection == null || currentFrameworkSection.OnAnimationPlayend(ani) == false) {
			if (AloneFrameworkSectionList.size() == 0)
				return;
			else {
				for (int i = 0; i < AloneFrameworkSectionList.size(); i++) {
					FrameworkSectionBase section = (FrameworkSectionBase) AloneFrameworkSectionList.elementAt(i);
					if (section.OnAnimationPlayend(ani))
						return;
				}
			}
		}
	}

	/**
	 * Same first-true-wins dispatch for a payment result, so at most one section reports handling
	 * it.
	 */
	public void OnGamerPayMoneyCallback(KGamerPayMoney data) {
		if (currentFrameworkSection == null || currentFrameworkSection.OnGamerPayMoneyCallback(data) == false) {
			if (AloneFrameworkSectionList.size() == 0)
				return;
			else {
				for (int i = 0; i < AloneFrameworkSectionList.size(); i++) {
					FrameworkSectionBase section = (FrameworkSectionBase) AloneFrameworkSectionList.elementAt(i);
					if (section.OnGamerPayMoneyCallback(data))
						return;
				}
			}
		}
	}

	/**
	 * Unlike the other callbacks, every section receives the button call, since there is no return
	 * value to stop the dispatch.
	 */
	public void OnButtonGroupCallFuntion(int funId, String parameter) {
		if (currentFrameworkSection != null) {
			currentFrameworkSection.OnButtonGroupCallFuntion(funId, parameter);
		}
		if (AloneFrameworkSectionList.size() == 0)
			return;
		for (int i = 0; i < AloneFrameworkSectionList.size(); i++) {
			FrameworkSectionBase section = (FrameworkSectionBase) AloneFrameworkSectionList.elementAt(i);
			section.OnButtonGroupCallFuntion(funId, parameter);
		}
	}

	public void dispose() {
		if (currentFrameworkSection != null) {
			currentFrameworkSection.dispose();
			currentFrameworkSection = null;
		}
		// Each listed section is disposed before the list is cleared, and the base scene is
		// disposed last.
		for (int i = 0; i < AloneFrameworkSectionList.size(); i++) {
			FrameworkSectionBase section = (FrameworkSectionBase) AloneFrameworkSectionList.elementAt(i);
			section.dispose();
		}
		AloneFrameworkSectionList.removeAllElements();
		super.dispose();
	}

}
