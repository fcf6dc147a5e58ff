/*
 * Declares the contract an input backend fulfils for the game: a per-frame Update that latches
 * input, Click queries that report a key seen in the latched frame, Press queries for held keys,
 * SimulateKey methods that inject a key as if it were pressed, and coin, ticket and light hooks.
 * Subclasses supply everything except IsPutAwardBack, which is built on the Click queries and so
 * sees only what the last Update latched.
 */
package af.d2.inputdevice;

abstract class InputInterface {
	public abstract void close();

	/**
	 * In the shown implementation the Click queries read the state this call latches, so it must
	 * run before the queries in each frame.
	 */
	public abstract void Update();

	public abstract boolean isDeviceSucceed();

	public abstract String getDeviceStatusString();

	/**
	 * Both methods feed a raw key code into the device; in the shown implementation keyPressed_1
	 * also reports whether the code is one the device recognises.
	 */
	public abstract void keyPressed(int keyCode);

	public abstract boolean keyPressed_1(int keyCode);

	public abstract int GetGameClickKey();

	public abstract void CutOffClick(); // 这函数用于在某些时候是否 ClickXXX
										// 缓存

	public abstract void CutOffPress(); // 这函数用于在某些时候是否 PressXXX 缓存

	public abstract int getInsertCoin();

	public abstract void setInsertCoin(int count);

	public abstract int getPutTicket();

	public abstract void setPutTicket(int count);

	public abstract boolean IsNotEnoughTicket();

	public abstract boolean ClickLeft();

	public abstract boolean ClickRight();

	public abstract boolean ClickUp();

	public abstract boolean ClickDown();

	public abstract boolean ClickOk();

	public abstract boolean ClickBack();

	public abstract boolean ClickStart();

	public abstract boolean ClickJing();

	public abstract boolean ClickNum0();

	public abstract boolean ClickNum1();

	public abstract boolean ClickNum2();

	public abstract boolean ClickNum3();

	public abstract boolean ClickNum4();

	public abstract boolean ClickNum5();

	public abstract boolean ClickNum6();

	public abstract boolean ClickNum7();

	public abstract boolean ClickNum8();

	public abstract boolean ClickNum9();

	public abstract boolean ClickMenu();

	public abstract boolean ClickAny();

	public abstract boolean PressLeft();

	public abstract boolean PressRight();

	public abstract boolean PressUp();

	public abstract boolean PressDown();

	public abstract boolean PressOk();

	public abstract boolean PressBack();

	public abstract boolean PressStart();

	public abstract boolean PressJing();

	public abstract boolean PressNum0();

	public abstract boolean PressNum1();

	public abstract boolean PressNum2();

	public abstract boolean PressNum3();

	public abstract boolean PressNum4();

	public abstract boolean PressNum5();

	public abstract boolean PressNum6();

	public abstract boolean PressNum7();

	public abstract boolean PressNum8();

	public abstract boolean PressNum9();

	public abstract boolean PressMenu();

	public abstract void SimulateKeyLeft();

	public abstract void SimulateKeyRight();

	public abstract void SimulateKeyUp();

	public abstract void SimulateKeyDown();

	public abstract void SimulateKeyOk();

	public abstract void SimulateKeyBack();

	public abstract void SimulateKeyStart();

	public abstract void SimulateKeyJing();

	public abstract void SimulateKeyNum0();

	public abstract void SimulateKeyNum1();

	public abstract void SimulateKeyNum2();

	public abstract void SimulateKeyNum3();

	public abstract void SimulateKeyNum4();

	public abstract void SimulateKeyNum5();

	public abstract void SimulateKeyNum6();

	public abstract void SimulateKeyNum7();

	public abstract void SimulateKeyNum8();

	public abstract void SimulateKeyNum9();

	public abstract void SimulateKeyMenu();

	/**
	 * Maps a player index to a number key: player 0 reads ClickNum4, player 1 reads ClickNum3, and
	 * any other index, including a negative one, gives false. Because it uses Click queries, a
	 * true result holds only for the frame latched by the last Update.
	 */
	public boolean IsPutAwardBack(int playerList) {
		if (playerList == 0) {
			return ClickNum4();
		} else if (playerList == 1) {
			return ClickNum3();
		} else {
			return false;
		}
	}

	public abstract void ClearPutAwardBack(int playerList);

	/**
	 * In the shown Android implementation every named SimulateKey method that injects a key
	 * delegates here with its own key code.
	 */
	public abstract void SimulateKeyPressed(int keyCode);

	public abstract void QuestPutTicket(int count);

	/**
	 * 
	 * @param iIndex
	 *            指定IO编号 [a,b,c]
	 * @param bOpen
	 *            true 开灯
	 * @param bStop
	 */
	public abstract void LightCtronl(int[] iIndex, boolean bOpen, boolean bStop);

	public abstract int getLightCount();
}
