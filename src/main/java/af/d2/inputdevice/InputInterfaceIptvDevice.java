/*
 * Turns raw key codes into per-frame click and press states that game code can query. keyPressed
 * and the Simulate methods store the latest key and re-arm the TimeLocker, all under a lock on
 * that locker. Update, called once per frame, copies the pending click into GameClickedKey and
 * clears it, so each click is seen for exactly one Update. GamePressedKey keeps the last key only
 * while the locker is still locked (it is built with 500), and the Click and Press queries compare
 * these two frame copies with the key constants. The coin, ticket and light methods have no effect
 * and report zero or false.
 */
package af.d2.inputdevice;

import af.d2.Common.TimeLocker;

class InputInterfaceIptvDevice extends InputInterface {
	/**
	 * Navigation keys use negative codes. The star, hash and digit keys use their ASCII character
	 * codes ('*' 42, '#' 35, '0'..'9' 48..57), so a raw character key code matches them directly.
	 */
	private static final short KEY_UP = -1;
	private static final short KEY_DOWN = -2;
	private static final short KEY_LEFT = -3;
	private static final short KEY_RIGHT = -4;
	private static final short KEY_ENTER = -5;
	private static final short KEY_LEFT_SOFT = -6;
	private static final short KEY_RIGHT_SOFT = -7;
	private static final short KEY_BACK = -31;
	private static final short KEY_BACK2 = -11;
	private static final short KEY_STAR = 42; // 0x002A
	private static final short KEY_JING = 35; // 0x0023
	private static final short KEY_NUM0 = 48; // 0x0030
	private static final short KEY_NUM1 = 49; // 0x0031
	private static final short KEY_NUM2 = 50; // 0x0032
	private static final short KEY_NUM3 = 51; // 0x0033
	private static final short KEY_NUM4 = 52; // 0x0034
	private static final short KEY_NUM5 = 53; // 0x0035
	private static final short KEY_NUM6 = 54; // 0x0036
	private static final short KEY_NUM7 = 55; // 0x0037
	private static final short KEY_NUM8 = 56; // 0x0038
	private static final short KEY_NUM9 = 57; // 0x0039

	/**
	 * Both fields are written by key events and read by Update, always while holding the lock on
	 * LastPressedKeyRemainLocker; 0 means no key.
	 */
	private int LastClickedKey = 0;
	private int LastPressedKey = 0;
	/**
	 * Held state comes from the time since the latest key event: each event re-arms this locker,
	 * and Update reports the key as held only while it remains locked.
	 */
	private TimeLocker LastPressedKeyRemainLocker = new TimeLocker(500);
	/**
	 * Frame snapshots that every query reads; only Update and the CutOff methods write them, and
	 * they do so without the lock.
	 */
	private int GameClickedKey = 0;
	private int GamePressedKey = 0;

	public InputInterfaceIptvDevice() {
		super();
	}

	public boolean isDeviceSucceed() {
		return true;
	}

	public String getDeviceStatusString() {
		return "succeed!";
	}

	/**
	 * A second event before the next Update overwrites the first, so only the most recent key per
	 * frame is seen as a click.
	 */
	public void keyPressed(int key) {
		synchronized (LastPressedKeyRemainLocker) {
			LastClickedKey = key;
			LastPressedKey = key;
			LastPressedKeyRemainLocker.setLocked();
		}
	}

	/**
	 * Always false, and it does not record the key.
	 */
	public boolean keyPressed_1(int key) {
		return false;
	}

	public void SimulateKeyPressed(int simu_key) {
		synchronized (LastPressedKeyRemainLocker) {
			LastClickedKey = simu_key;
			LastPressedKey = simu_key;
			LastPressedKeyRemainLocker.setLocked();
		}
	}

	/**
	 * Example: LEFT arrives, then Update sets GameClickedKey to -3 and clears LastClickedKey. On
	 * the next Update GameClickedKey is 0, but GamePressedKey stays -3 for as long as the locker
	 * is locked.
	 */
	public void Update() {
		synchronized (LastPressedKeyRemainLocker) {
			// 更新点击状态
			GameClickedKey = LastClickedKey;
			// 清除点击状态
			LastClickedKey = 0;
			// 更新按下状态

			GamePressedKey = LastPressedKeyRemainLocker.isLocked() ? LastPressedKey
					: 0;
		}
	}

	/**
	 * Consumes the click so later checks in the same frame see none; the next Update overwrites it
	 * anyway.
	 */
	public void CutOffClick() {
		GameClickedKey = 0;
	}

	/**
	 * Clears held state only for this frame; the next Update restores it if the locker is still
	 * locked.
	 */
	public void CutOffPress() {
		GamePressedKey = 0;
	}

	public int GetGameClickKey() {
		return GameClickedKey;
	}

	public boolean ClickLeft() {
		return (GameClickedKey == KEY_LEFT);
	}

	public boolean ClickRight() {
		return (GameClickedKey == KEY_RIGHT);
	}

	public boolean ClickUp() {
		return (GameClickedKey == KEY_UP);
	}

	public boolean ClickDown() {
		return (GameClickedKey == KEY_DOWN);
	}

	public boolean ClickOk() {
		return (GameClickedKey == KEY_ENTER);
	}

	/**
	 * The right soft key and both back codes all count as back, while the left soft key matches no
	 * Click query.
	 */
	public boolean ClickBack() {
		return (GameClickedKey == KEY_RIGHT_SOFT
				|| GameClickedKey == KEY_BACK || GameClickedKey == KEY_BACK2);
	}

	public boolean ClickStart() {
		return (GameClickedKey == KEY_STAR);
	}

	public boolean ClickJing() {
		return (GameClickedKey == KEY_JING);
	}

	public boolean ClickNum0() {
		return (GameClickedKey == KEY_NUM0);
	}

	public boolean ClickNum1() {
		return (GameClickedKey == KEY_NUM1);
	}

	public boolean ClickNum2() {
		return (GameClickedKey == KEY_NUM2);
	}

	public boolean ClickNum3() {
		return (GameClickedKey == KEY_NUM3);
	}

	public boolean ClickNum4() {
		return (GameClickedKey == KEY_NUM4);
	}

	public boolean ClickNum5() {
		return (GameClickedKey == KEY_NUM5);
	}

	public boolean ClickNum6() {
		return (GameClickedKey == KEY_NUM6);
	}

	public boolean ClickNum7() {
		return (GameClickedKey == KEY_NUM7);
	}

	public boolean ClickNum8() {
		return (GameClickedKey == KEY_NUM8);
	}

	public boolean ClickNum9() {
		return (GameClickedKey == KEY_NUM9);
	}

	public boolean ClickMenu() {
		return false;
	}

	/**
	 * Covers arrows, enter, star, hash and digits, but not the soft or back keys, so pressing back
	 * is not "any" key.
	 */
	public boolean ClickAny() {
		return (GameClickedKey == KEY_LEFT || GameClickedKey == KEY_RIGHT
				|| GameClickedKey == KEY_UP || GameClickedKey == KEY_DOWN
				|| GameClickedKey == KEY_ENTER || GameClickedKey == KEY_STAR
				|| GameClickedKey == KEY_JING || GameClickedKey == KEY_NUM0
				|| GameClickedKey == KEY_NUM1 || GameClickedKey == KEY_NUM2
				|| GameClickedKey == KEY_NUM3 || GameClickedKey == KEY_NUM4
				|| GameClickedKey == KEY_NUM5 || GameClickedKey == KEY_NUM6
				|| GameClickedKey == KEY_NUM7 || GameClickedKey == KEY_NUM8 || GameClickedKey == KEY_NUM9);
	}

	public boolean PressLeft() {
		return (GamePressedKey == KEY_LEFT);
	}

	public boolean PressRight() {
		return (GamePressedKey == KEY_RIGHT);
	}

	public boolean PressUp() {
		return (GamePressedKey == KEY_UP);
	}

	public boolean PressDown() {
		return (GamePressedKey == KEY_DOWN);
	}

	public boolean PressOk() {
		return (GamePressedKey == KEY_ENTER);
	}

	public boolean PressBack() {
		return (GamePressedKey == KEY_RIGHT_SOFT
				|| GamePressedKey == KEY_BACK || GamePressedKey == KEY_BACK2);
	}

	public boolean PressStart() {
		return (GamePressedKey == KEY_STAR);
	}

	public boolean PressJing() {
		return (GamePressedKey == KEY_JING);
	}

	public boolean PressNum0() {
		return (GamePressedKey == KEY_NUM0);
	}

	public boolean PressNum1() {
		return (GamePressedKey == KEY_NUM1);
	}

	public boolean PressNum2() {
		return (GamePressedKey == KEY_NUM2);
	}

	public boolean PressNum3() {
		return (GamePressedKey == KEY_NUM3);
	}

	public boolean PressNum4() {
		return (GamePressedKey == KEY_NUM4);
	}

	public boolean PressNum5() {
		return (GamePressedKey == KEY_NUM5);
	}

	public boolean PressNum6() {
		return (GamePressedKey == KEY_NUM6);
	}

	public boolean PressNum7() {
		return (GamePressedKey == KEY_NUM7);
	}

	public boolean PressNum8() {
		return (GamePressedKey == KEY_NUM8);
	}

	public boolean PressNum9() {
		return (GamePressedKey == KEY_NUM9);
	}

	public boolean PressMenu() {
		return false;
	}

	public void SimulateKeyLeft() {
		SimulateKeyPressed(KEY_LEFT);
	}

	public void SimulateKeyRight() {
		SimulateKeyPressed(KEY_RIGHT);
	}

	public void SimulateKeyUp() {
		SimulateKeyPressed(KEY_UP);
	}

	public void SimulateKeyDown() {
		SimulateKeyPressed(KEY_DOWN);
	}

	public void SimulateKeyOk() {
		SimulateKeyPressed(KEY_ENTER);
	}

	/**
	 * Simulated back uses KEY_BACK (-31), which ClickBack and PressBack both accept.
	 */
	public void SimulateKeyBack() {
		SimulateKeyPressed(KEY_BACK);
	}

	public void SimulateKeyStart() {

	}

	public void SimulateKeyJing() {

	}

	public void SimulateKeyNum0() {
		SimulateKeyPressed(KEY_NUM0);
	}

	public void SimulateKeyNum1() {
		SimulateKeyPressed(KEY_NUM1);
	}

	public void SimulateKeyNum2() {
		SimulateKeyPressed(KEY_NUM2);
	}

	public void SimulateKeyNum3() {
		SimulateKeyPressed(KEY_NUM3);
	}

	public void SimulateKeyNum4() {
		SimulateKeyPressed(KEY_NUM4);
	}

	public void SimulateKeyNum5() {
		SimulateKeyPressed(KEY_NUM5);
	}

	public void SimulateKeyNum6() {
		SimulateKeyPressed(KEY_NUM6);
	}

	public void SimulateKeyNum7() {
		SimulateKeyPressed(KEY_NUM7);
	}

	public void SimulateKeyNum8() {
		SimulateKeyPressed(KEY_NUM8);
	}

	public void SimulateKeyNum9() {
		SimulateKeyPressed(KEY_NUM9);
	}

	public void SimulateKeyMenu() {

	}

	public void close() {}

	public int getInsertCoin() {
		return 0;
	}

	public void setInsertCoin(int insertCoin) {}

	public int getPutTicket() {
		return 0;
	}

	public void setPutTicket(int putTicket) {}

	public boolean IsNotEnoughTicket() {
		return false;
	}

	public void QuestPutTicket(int ticketNum) {}

	public void ClearPutAwardBack(int playerIndex) {}

	public void LightCtronl(int[] attachedDeviceIdx, boolean part1,
			boolean part2) {}

	public int getLightCount() {
		return 0;
	}
}
