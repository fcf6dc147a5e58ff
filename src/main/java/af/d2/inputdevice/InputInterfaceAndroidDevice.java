/*
 * Adapts Android key events to the game's input contract by latching one key per frame. Real and
 * simulated key events write the code into pending fields while holding a lock on
 * LastPressedKeyRemainLocker. Update, meant to run once per frame, moves the pending click into
 * GameClickedKey and clears it, so each key is reported by the Click queries for one frame. Press
 * queries, coin and ticket counters and lights return fixed values. The order in each frame is:
 * events at any time, then Update, then the Click queries.
 */
package af.d2.inputdevice;

import af.d2.Common.TimeLocker;

public class InputInterfaceAndroidDevice extends InputInterface {
	/**
	 * Raw key from the most recent event, waiting for the next Update; 0 means nothing is pending.
	 */
	private int LastClickedKey = 0;
	private int LastPressedKey = 0;
	/**
	 * Serves both as the monitor that guards the pending fields and as a timer: every key event
	 * sets it, it is constructed with 500, and Update keeps a held key only while it still reports
	 * locked.
	 */
	protected TimeLocker LastPressedKeyRemainLocker = new TimeLocker(500);
	/**
	 * Key latched for the current frame; every Click query compares against it.
	 */
	private int GameClickedKey = 0;
	private int GamePressedKey = 0;

	public InputInterfaceAndroidDevice() {

	}

	/**
	 * These values match Android KeyEvent key codes: DPAD arrows 19 to 22, ENTER 66, DPAD_CENTER
	 * 23 (treated as a second Ok key), BACK 4, MENU 82, and digits 0 to 9 at 7 to 16.
	 */
	private final static int KEY_KeyBoard_UP = 19;
	private final static int KEY_KeyBoard_DOWN = 20;
	private final static int KEY_KeyBoard_LEFT = 21;
	private final static int KEY_KeyBoard_RIGHT = 22;
	private final static int KEY_KeyBoard_ENTER = 66;
	private final static int KEY_RemoteControl_ENTER = 23;
	private final static int KEY_KeyBoard_BACK = 4;
	private final static int KEY_KeyBoard_MENU = 82;

	private final static int KEY_KeyBoard_NUM0 = 7;
	private final static int KEY_KeyBoard_NUM1 = 8;
	private final static int KEY_KeyBoard_NUM2 = 9;
	private final static int KEY_KeyBoard_NUM3 = 10;
	private final static int KEY_KeyBoard_NUM4 = 11;
	private final static int KEY_KeyBoard_NUM5 = 12;
	private final static int KEY_KeyBoard_NUM6 = 13;
	private final static int KEY_KeyBoard_NUM7 = 14;
	private final static int KEY_KeyBoard_NUM8 = 15;
	private final static int KEY_KeyBoard_NUM9 = 16;

	/**
	 * True for exactly the 18 codes declared above; 0, the value held when no key is latched, is
	 * not among them, so an empty frame gives false.
	 */
	private static final boolean IsAnyKey(int key) {
		if (key == KEY_KeyBoard_UP || key == KEY_KeyBoard_DOWN
				|| key == KEY_KeyBoard_LEFT || key == KEY_KeyBoard_RIGHT
				|| key == KEY_KeyBoard_ENTER || key == KEY_RemoteControl_ENTER
				|| key == KEY_KeyBoard_BACK
				|| key == KEY_KeyBoard_NUM0 || key == KEY_KeyBoard_NUM1
				|| key == KEY_KeyBoard_NUM2 || key == KEY_KeyBoard_NUM3
				|| key == KEY_KeyBoard_NUM4 || key == KEY_KeyBoard_NUM5
				|| key == KEY_KeyBoard_NUM6 || key == KEY_KeyBoard_NUM7
				|| key == KEY_KeyBoard_NUM8 || key == KEY_KeyBoard_NUM9
				|| key == KEY_KeyBoard_MENU) {
			return true;
		}

		return false;
	}

	@Override
	public void close() {

	}

	/**
	 * Counters read 0 and their setters do nothing, and the device always reports success.
	 */
	@Override
	public int getInsertCoin() {
		return 0;
	}

	@Override
	public void setInsertCoin(int count) {

	}

	@Override
	public int getPutTicket() {
		return 0;
	}

	@Override
	public void setPutTicket(int count) {

	}

	@Override
	public boolean IsNotEnoughTicket() {
		return false;
	}

	@Override
	public boolean isDeviceSucceed() {
		return true;
	}

	@Override
	public String getDeviceStatusString() {
		return "succeed!";
	}

	@Override
	public void keyPressed(int keyCode) {
		// Records the key as both the pending click and the held key and restarts the hold timer
		// under the lock, so Update never sees half an event. A second key before the next Update
		// overwrites the first, so only the last key per frame is delivered.
		synchronized (LastPressedKeyRemainLocker) {
			LastClickedKey = keyCode;
			LastPressedKey = keyCode;
			LastPressedKeyRemainLocker.setLocked();
		}
	}

	@Override
	public boolean keyPressed_1(int keyCode) {
		// Records the key just as keyPressed does, but also returns whether the code is
		// recognised; an unlisted code such as 29 is still recorded, yet the call returns false.
		synchronized (LastPressedKeyRemainLocker) {
			LastClickedKey = keyCode;
			LastPressedKey = keyCode;
			LastPressedKeyRemainLocker.setLocked();
			return IsAnyKey(keyCode);
		}
	}

	@Override
	public void Update() {
		// Copy and clear run under the same lock as key events, so a key that arrives concurrently
		// lands in this frame or the next and is never lost. Example: keyPressed(21) then Update
		// gives GameClickedKey 21 and ClickLeft true; a second Update with no new key resets it to
		// 0.
		synchronized (LastPressedKeyRemainLocker) {
			GameClickedKey = LastClickedKey;
			LastClickedKey = 0;

			// Holds the last key only while the timer started by the latest event still reports
			// locked; otherwise 0.
			GamePressedKey = LastPressedKeyRemainLocker.isLocked() ? LastPressedKey
					: 0;
		}
	}

	@Override
	public void CutOffClick() {
		// Drops the click latched for this frame, so later Click queries in the same frame return
		// false; a new key event still appears at the next Update.
		GameClickedKey = 0;
	}

	@Override
	public void CutOffPress() {
		// this command not do anything
	}

	@Override
	public int GetGameClickKey() {
		return GameClickedKey;
	}

	@Override
	public boolean ClickLeft() {
		return GameClickedKey == KEY_KeyBoard_LEFT;
	}

	@Override
	public boolean ClickRight() {
		return GameClickedKey == KEY_KeyBoard_RIGHT;
	}

	@Override
	public boolean ClickUp() {
		return GameClickedKey == KEY_KeyBoard_UP;
	}

	@Override
	public boolean ClickDown() {
		return GameClickedKey == KEY_KeyBoard_DOWN;
	}

	@Override
	public boolean ClickOk() {
		// Accepts either Enter code, while SimulateKeyOk injects only 66.
		return GameClickedKey == KEY_KeyBoard_ENTER
				|| GameClickedKey == KEY_RemoteControl_ENTER;
	}

	@Override
	public boolean ClickBack() {
		return GameClickedKey == KEY_KeyBoard_BACK;
	}

	/**
	 * No key code maps to Start or Jing here, so both Click methods always return false and their
	 * SimulateKey methods do nothing.
	 */
	@Override
	public boolean ClickStart() {
		return false;
	}

	@Override
	public boolean ClickJing() {
		return false;
	}

	@Override
	public boolean ClickNum0() {
		return GameClickedKey == KEY_KeyBoard_NUM0;
	}

	@Override
	public boolean ClickNum1() {
		return GameClickedKey == KEY_KeyBoard_NUM1;
	}

	@Override
	public boolean ClickNum2() {
		return GameClickedKey == KEY_KeyBoard_NUM2;
	}

	@Override
	public boolean ClickNum3() {
		return GameClickedKey == KEY_KeyBoard_NUM3;
	}

	/**
	 * IsPutAwardBack reads this for player 0, so that player's check is true when code 11 was
	 * latched; player 1 goes through ClickNum3 and code 10.
	 */
	@Override
	public boolean ClickNum4() {
		return GameClickedKey == KEY_KeyBoard_NUM4;
	}

	@Override
	public boolean ClickNum5() {
		return GameClickedKey == KEY_KeyBoard_NUM5;
	}

	@Override
	public boolean ClickNum6() {
		return GameClickedKey == KEY_KeyBoard_NUM6;
	}

	@Override
	public boolean ClickNum7() {
		return GameClickedKey == KEY_KeyBoard_NUM7;
	}

	@Override
	public boolean ClickNum8() {
		return GameClickedKey == KEY_KeyBoard_NUM8;
	}

	@Override
	public boolean ClickNum9() {
		return GameClickedKey == KEY_KeyBoard_NUM9;
	}

	@Override
	public boolean ClickMenu() {
		return GameClickedKey == KEY_KeyBoard_MENU;
	}

	@Override
	public boolean ClickAny() {
		// Any of the 18 recognised codes counts; an unrecognised code latched by Update is not
		// reported here, though GetGameClickKey still returns it.
		if (IsAnyKey(GameClickedKey))
			return true;
		return false;
	}

	/**
	 * Every Press query returns false, whatever hold state Update computes.
	 */
	@Override
	public boolean PressLeft() {
		return false;
	}

	@Override
	public boolean PressRight() {
		return false;
	}

	@Override
	public boolean PressUp() {
		return false;
	}

	@Override
	public boolean PressDown() {
		return false;
	}

	@Override
	public boolean PressOk() {
		return false;
	}

	@Override
	public boolean PressBack() {
		return false;
	}

	@Override
	public boolean PressStart() {
		return false;
	}

	@Override
	public boolean PressJing() {
		return false;
	}

	@Override
	public boolean PressNum0() {
		return false;
	}

	@Override
	public boolean PressNum1() {
		return false;
	}

	@Override
	public boolean PressNum2() {
		return false;
	}

	@Override
	public boolean PressNum3() {
		return false;
	}

	@Override
	public boolean PressNum4() {
		return false;
	}

	@Override
	public boolean PressNum5() {
		return false;
	}

	@Override
	public boolean PressNum6() {
		return false;
	}

	@Override
	public boolean PressNum7() {
		return false;
	}

	@Override
	public boolean PressNum8() {
		return false;
	}

	@Override
	public boolean PressNum9() {
		return false;
	}

	@Override
	public boolean PressMenu() {
		return false;
	}

	/**
	 * No per-player state is kept, so there is nothing to clear; the click that IsPutAwardBack
	 * reads is reset by the next Update anyway.
	 */
	@Override
	public void ClearPutAwardBack(int playerList) {

	}

	@Override
	public void SimulateKeyLeft() {
		SimulateKeyPressed(KEY_KeyBoard_LEFT);
	}

	@Override
	public void SimulateKeyRight() {
		SimulateKeyPressed(KEY_KeyBoard_RIGHT);
	}

	@Override
	public void SimulateKeyUp() {
		SimulateKeyPressed(KEY_KeyBoard_UP);
	}

	@Override
	public void SimulateKeyDown() {
		SimulateKeyPressed(KEY_KeyBoard_DOWN);
	}

	@Override
	public void SimulateKeyOk() {
		SimulateKeyPressed(KEY_KeyBoard_ENTER);
	}

	@Override
	public void SimulateKeyBack() {
		SimulateKeyPressed(KEY_KeyBoard_BACK);
	}

	@Override
	public void SimulateKeyStart() {

	}

	@Override
	public void SimulateKeyJing() {

	}

	@Override
	public void SimulateKeyNum0() {
		SimulateKeyPressed(KEY_KeyBoard_NUM0);
	}

	@Override
	public void SimulateKeyNum1() {
		SimulateKeyPressed(KEY_KeyBoard_NUM1);
	}

	@Override
	public void SimulateKeyNum2() {
		SimulateKeyPressed(KEY_KeyBoard_NUM2);
	}

	@Override
	public void SimulateKeyNum3() {
		SimulateKeyPressed(KEY_KeyBoard_NUM3);
	}

	@Override
	public void SimulateKeyNum4() {
		SimulateKeyPressed(KEY_KeyBoard_NUM4);
	}

	@Override
	public void SimulateKeyNum5() {
		SimulateKeyPressed(KEY_KeyBoard_NUM5);
	}

	@Override
	public void SimulateKeyNum6() {
		SimulateKeyPressed(KEY_KeyBoard_NUM6);
	}

	@Override
	public void SimulateKeyNum7() {
		SimulateKeyPressed(KEY_KeyBoard_NUM7);
	}

	@Override
	public void SimulateKeyNum8() {
		SimulateKeyPressed(KEY_KeyBoard_NUM8);
	}

	@Override
	public void SimulateKeyNum9() {
		SimulateKeyPressed(KEY_KeyBoard_NUM9);
	}

	@Override
	public void SimulateKeyMenu() {
		SimulateKeyPressed(KEY_KeyBoard_MENU);
	}

	@Override
	public void SimulateKeyPressed(int keyCode) {
		// Takes the same path as a real key event, so an injected key becomes visible to the Click
		// queries only after the next Update.
		synchronized (LastPressedKeyRemainLocker) {
			LastClickedKey = keyCode;
			LastPressedKey = keyCode;
			LastPressedKeyRemainLocker.setLocked();
		}
	}

	@Override
	public void QuestPutTicket(int count) {

	}

	/**
	 * Light control does nothing, and getLightCount reports 0 lights.
	 */
	@Override
	public void LightCtronl(int[] iIndex, boolean bOpen, boolean bStop) {
	}

	@Override
	public int getLightCount() {
		return 0;
	}
}
