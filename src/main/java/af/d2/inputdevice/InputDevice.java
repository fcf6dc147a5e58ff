/*
 * Routes game input, coin, ticket and light calls to one InputInterface backend chosen by
 * Initialization. Nearly every method only forwards to Input, so Initialization must run with one
 * of the four mode constants before any other call, or Input stays null and the forwarders throw
 * NullPointerException. The directional, OK and Back click checks also play a click sound when
 * they report true. Update is the per-frame step: it polls the backend, reconciles the outstanding
 * ticket count, and advances each player's queued award lights, whose state lives in
 * PutAward_Count and PutAward_Timeout.
 */
package af.d2.inputdevice;

import af.d2.Common.TimeLocker;
import af.d2.KGameEviroment;

import sxsp.IGameEviroment;

public class InputDevice {
    /**
     * Mode values accepted by Initialization; each selects one InputInterface implementation.
     */
    public static final byte InputMode_Iptv = 0;
    public static final byte InputMode_Android = 1;
    public static final byte InputMode_CommonCom = 2;//通用串口
    public static final byte InputMode_YSKBCom = 3;//串口

    /**
     * Shared by all static methods; stays null until Initialization sees a known mode.
     */
    private static InputInterface Input = null;

    //===================================
    //是否支持出票功能
    public static boolean IsSupportPutTicket = false;
    //是否支持大奖功能
    public static boolean IsSupportPutAward = false;
    //当前请求出票数量
    public static int CurrentQuestPutTicket = 0;

    //===================================
    //预设灯光组
    //--震动灯　index=0
    public static final int[] ShakeLight_Index = new int[1];

    //--大奖灯光组
    public static final int[][] PutAward_Light_Index = new int[][] { { 1}, {2} };
    /**
     * Per-player count of awards queued while that player's timer is still locked; sized from
     * PutAward_Light_Index, so playerIndex must be 0 or 1.
     */
    public static int[] PutAward_Count = new int[PutAward_Light_Index.length];

    /**
     * A null slot means that player has no award in progress; a locked TimeLocker means its light
     * is on and new awards are queued.
     */
    public static TimeLocker[] PutAward_Timeout = new TimeLocker[PutAward_Light_Index.length];

    /**
     * An unknown mode falls to default and leaves Input unchanged, which is null on the first
     * call.
     */
    public final static void Initialization(byte mode) {
        switch (mode) {
            case InputMode_Iptv:
                Input=new InputInterfaceIptvDevice();
                break;

            case InputMode_Android:
                Input=new InputInterfaceAndroidDevice();
                break;

            case InputMode_CommonCom:
                Input=new InputInterfaceCommonComDevice();
                break;

            case InputMode_YSKBCom:
                Input=new InputInterfaceYskbComDevice();
                break;

            default:
                break;
        }
    }

    public final static boolean isDeviceSucceed() {
        return Input.isDeviceSucceed();
    }

    public final static String getDeviceStatusString() {
        return Input.getDeviceStatusString();
    }

    public final static void keyPressed(int keyCode) {
        Input.keyPressed(keyCode);
    }

    public final static boolean keyPressed_1(int keyCode) {
        return Input.keyPressed_1(keyCode);
    }

    //===================================
    public final static void Update() {
        Input.Update();

        if (true == IsSupportPutTicket) {
            // Tickets the backend reports as dispensed reduce the outstanding request, and
            // resetting its count to 0 keeps the next Update from subtracting them again; e.g. 5
            // requested and 2 reported leaves 3.
            CurrentQuestPutTicket -= Input.getPutTicket();
            Input.setPutTicket(0);
        }

        if (true == IsSupportPutAward) {
            //大奖
            UpdateCheckPutAward();
        }

    }

    public final static void PlayClickSound() {
        // Plays nothing when muted or when IGameEviroment has no music player.
        if (KGameEviroment.IsMute==false) {
            if (null!=IGameEviroment.musicPlayer) {
                IGameEviroment.musicPlayer.PlayGameSoleSound("/sound/ClickSound", 100);
            }
        }
    }

    //===================================
    public final static void CutOffClick() {
        Input.CutOffClick();
    }

    public final static void CutOffPress() {
        Input.CutOffPress();
    }

    public final static int GetGameClickKey() {
        return Input.GetGameClickKey();
    }

    //===================================
    public final static boolean ClickLeft() {
        // The sound plays only on a true result; the Start, Jing, number, Menu and Any clicks
        // below return the backend result silently.
        boolean value = Input.ClickLeft();
        if (true == value) {
            PlayClickSound();
        }
        return value;
    }

    public final static boolean ClickRight() {
        boolean value = Input.ClickRight();
        if (true == value) {
            PlayClickSound();
        }
        return value;
    }

    public final static boolean ClickUp() {
        boolean value = Input.ClickUp();
        if (true == value) {
            PlayClickSound();
        }
        return value;
    }

    public final static boolean ClickDown() {
        boolean value = Input.ClickDown();
        if (true == value) {
            PlayClickSound();
        }
        return value;
    }

    public final static boolean ClickOk() {
        boolean value = Input.ClickOk();
        if (true == value) {
            PlayClickSound();
        }
        return value;
    }

    public final static boolean ClickBack() {
        boolean value = Input.ClickBack();
        if (true == value) {
            PlayClickSound();
        }
        return value;
    }

    public final static boolean ClickStart() {
        return Input.ClickStart();
    }

    public final static boolean ClickJing() {
        return Input.ClickJing();
    }

    public final static boolean ClickNum0() {
        return Input.ClickNum0();
    }

    public final static boolean ClickNum1() {
        return Input.ClickNum1();
    }

    public final static boolean ClickNum2() {
        return Input.ClickNum2();
    }

    public final static boolean ClickNum3() {
        return Input.ClickNum3();
    }

    public final static boolean ClickNum4() {
        return Input.ClickNum4();
    }

    public final static boolean ClickNum5() {
        return Input.ClickNum5();
    }

    public final static boolean ClickNum6() {
        return Input.ClickNum6();
    }

    public final static boolean ClickNum7() {
        return Input.ClickNum7();
    }

    public final static boolean ClickNum8() {
        return Input.ClickNum8();
    }

    public final static boolean ClickNum9() {
        return Input.ClickNum9();
    }

    public final static boolean ClickMenu() {
        return Input.ClickMenu();
    }

    public final static boolean ClickAny() {
        return Input.ClickAny();
    }

    //===================================
    public final static boolean PressLeft() {
        return Input.PressLeft();
    }

    public final static boolean PressRight() {
        return Input.PressRight();
    }

    public final static boolean PressUp() {
        return Input.PressUp();
    }

    public final static boolean PressDown() {
        return Input.PressDown();
    }

    public final static boolean PressOk() {
        return Input.PressOk();
    }

    public final static boolean PressBack() {
        return Input.PressBack();
    }

    public final static boolean PressStart() {
        return Input.PressStart();
    }

    public final static boolean PressJing() {
        return Input.PressJing();
    }

    public final static boolean PressNum0() {
        return Input.PressNum0();
    }

    public final static boolean PressNum1() {
        return Input.PressNum1();
    }

    public final static boolean PressNum2() {
        return Input.PressNum2();
    }

    public final static boolean PressNum3() {
        return Input.PressNum3();
    }

    public final static boolean PressNum4() {
        return Input.PressNum4();
    }

    public final static boolean PressNum5() {
        return Input.PressNum5();
    }

    public final static boolean PressNum6() {
        return Input.PressNum6();
    }

    public final static boolean PressNum7() {
        return Input.PressNum7();
    }

    public final static boolean PressNum8() {
        return Input.PressNum8();
    }

    public final static boolean PressNum9() {
        return Input.PressNum9();
    }

    public final static boolean PressMenu() {
        return Input.PressMenu();
    }

    //===================================
    public final static void SimulateKeyLeft() {
        Input.SimulateKeyLeft();
    }

    public final static void SimulateKeyRight() {
        Input.SimulateKeyRight();
    }

    public final static void SimulateKeyUp() {
        Input.SimulateKeyUp();
    }

    public final static void SimulateKeyDown() {
        Input.SimulateKeyDown();
    }

    public final static void SimulateKeyOk() {
        Input.SimulateKeyOk();
    }

    public final static void SimulateKeyBack() {
        Input.SimulateKeyBack();
    }

    public final static void SimulateKeyStart() {
        Input.SimulateKeyStart();
    }

    public final static void SimulateKeyJing() {
        Input.SimulateKeyJing();
    }

    public final static void SimulateKeyNum0() {
        Input.SimulateKeyNum0();
    }

    public final static void SimulateKeyNum1() {
        Input.SimulateKeyNum1();
    }

    public final static void SimulateKeyNum2() {
        Input.SimulateKeyNum2();
    }

    public final static void SimulateKeyNum3() {
        Input.SimulateKeyNum3();
    }

    public final static void SimulateKeyNum4() {
        Input.SimulateKeyNum4();
    }

    public final static void SimulateKeyNum5() {
        Input.SimulateKeyNum5();
    }

    public final static void SimulateKeyNum6() {
        Input.SimulateKeyNum6();
    }

    public final static void SimulateKeyNum7() {
        Input.SimulateKeyNum7();
    }

    public final static void SimulateKeyNum8() {
        Input.SimulateKeyNum8();
    }

    public final static void SimulateKeyNum9() {
        Input.SimulateKeyNum9();
    }

    public final static void SimulateKeyMenu() {
        Input.SimulateKeyMenu();
    }

    //===================================
    //关闭通讯接口
    public final static void close() {
        Input.close();
    }

    public final static int getInsertCoin() {
        return Input.getInsertCoin();
    }

    public final static void setInsertCoin(int coin) {
        Input.setInsertCoin(coin);
    }

    public final static void QuestPutTicket(int ticket) {
        // The outstanding count grows before the backend is asked to dispense; calling this twice
        // with 3 leaves 6 outstanding until Update subtracts what the backend reports.
        CurrentQuestPutTicket += ticket;
        Input.QuestPutTicket(ticket);
    }

    public final static boolean IsNotEnoughTicket() {
        return Input.IsNotEnoughTicket();
    }

    //===================================
    public final static void LightCtronl(int[] indexlist, boolean onoff, boolean isFlick) {
        Input.LightCtronl(indexlist, onoff, isFlick);
    }

    public final static int getLightCount() {
        return Input.getLightCount();
    }

    public final static void ShakeCtronl(boolean onoff) {
        // Drives the ShakeLight_Index group on or off, never flickering.
        if (onoff == true) {
            LightCtronl(ShakeLight_Index, true, false);
        } else {
            LightCtronl(ShakeLight_Index, false, false);
        }
    }

    /**
     * Starts a timed award light for one player, or queues it if one is running. With a locked
     * timer the call only bumps PutAward_Count; otherwise the player's light group is switched on
     * and a fresh TimeLocker of timeout is locked. E.g. three calls within one timeout light once
     * and leave a count of 2.
     */
    public final static void PutAward(int playerIndex, int timeout) {
        if (null != PutAward_Timeout[playerIndex]) {
            if (PutAward_Timeout[playerIndex].isLocked() == true) {
                //需要累计大奖
                PutAward_Count[playerIndex]++;
                return;
            }
        }

        //设置灯光
        Input.LightCtronl(PutAward_Light_Index[playerIndex], true, false);
        //设置时间锁
        PutAward_Timeout[playerIndex] = new TimeLocker(timeout);
        PutAward_Timeout[playerIndex].setLocked();
    }

    /**
     * Called from Update only when award support is on. For each player with a timer, an expired
     * lock or a back signal from the device ends the current award: the flag is cleared and the
     * light switched off, then the slot is freed if nothing is queued, or the count drops by one
     * and PutAward restarts the timer. Continuing the example, count 2 becomes 1 and the light
     * comes back on.
     */
    private final static void UpdateCheckPutAward() {
        for (int i = 0; i < PutAward_Light_Index.length; i++) {
            if (null != PutAward_Timeout[i]) {
                if ((PutAward_Timeout[i].isLocked() == false) || (Input.IsPutAwardBack(i) == true)) {
                    //时间到，或者收到大奖返回码,时间从这一刻开始计，然后开启下一次大奖的计时
                    Input.ClearPutAwardBack(i);
                    // The light goes off even when a queued award follows; PutAward switches it on
                    // again in the same pass.
                    Input.LightCtronl(PutAward_Light_Index[i], false, false);

                    // PutAward is reached only after the count is decremented and the old timer
                    // is released, so its locked check starts a new one instead of re-queuing.
                    if (0 == PutAward_Count[i]) {
                        //释放锁
                        PutAward_Timeout[i] = null;
                    } else {
                        //计数递减
                        PutAward_Count[i]--;
                        //使用下一轮大奖的等待时间继续
                        TimeLocker lastTimeout = PutAward_Timeout[i];
                        PutAward_Timeout[i] = null;
                        // Each queued award reuses the lock time of the timer just released;
                        // timeouts passed while the timer was locked are not kept.
                        PutAward(i, lastTimeout.getNeedLocktime());
                    }
                }
            }
        }
    }

}
