/*
 * Reads arcade buttons and counters from a microcontroller over a serial port and drives its
 * lights, on top of the base device's own input. A background thread runs `run`: it moves received
 * bytes into `recvBuffer` and writes out whatever sits in `sendBuffer`, locking on each buffer
 * object. On the main thread, `Update` drives the `DeviceDataUpdate` state machine. That machine
 * opens the port, waits two seconds after a failure, and while connected parses 22-byte inbound
 * frames into button and counter arrays, then queues 24-byte outbound light frames. The `Click*`
 * queries OR the superclass result with those counters, which are cleared on each connected
 * update.
 */
package af.d2.inputdevice;

import af.d2.Common.BufferData;
import af.d2.Common.TimeLocker;
import af.d2.KGameEviroment;

import android_serialport_api.SerialPort;

import java.io.File;
import java.io.IOException;
import java.security.InvalidParameterException;

public class InputInterfaceYskbComDevice extends InputInterfaceAndroidDevice implements Runnable {
    // 串口收发数据
    private Thread serialPortThread = null;
    /**
     * Set by `openDevice` and cleared by `close`; the serial thread reads it without locking, so
     * it must only be replaced after the thread has stopped.
     */
    private SerialPort serialPort = null;
    /**
     * Sleep per serial-loop pass in milliseconds. The constructor overwrites the default with 1000
     * / `ComMode_Frame`.
     */
    public long DelayTime = 33;

    /**
     * Volatile so the serial thread's loop check sees the value `close` writes from the main
     * thread.
     */
    private volatile boolean isShuttingDown = false;

    /**
     * Shared between the serial thread and the main thread; every access in this class holds the
     * buffer's own monitor.
     */
    public BufferData recvBuffer = new BufferData(DeviceBufferSize);
    public BufferData sendBuffer = new BufferData(DeviceBufferSize);

    // 主线程数据
    private BufferData mainrecvBuffer = new BufferData(DeviceBufferSize);
    /**
     * Touched only by the main thread, so parsing and frame building run without holding the
     * shared buffer locks.
     */
    private BufferData mainsendBuffer = new BufferData(DeviceBufferSize);

    ///// 设备数据同步
    private static final int Key_Index_InsertCoin = 0;

    /**
     * Indexes into `CounterAccess`. Index n comes from bit (n+4) counted from frame byte 4, so UP
     * = 5 is byte 5, mask 0x02.
     */
    private static final int KEY_Index_NUM4 = 2;
    private static final int KEY_Index_NUM3 = 3;
    private static final int KEY_Index_UP = 5;     // 上
    private static final int KEY_Index_DOWN = 6;   // 下
    private static final int KEY_Index_LEFT = 7;   // 左
    private static final int KEY_Index_RIGHT = 8;  // 右
    private static final int KEY_Index_ENTER = 9;
    private static final int KEY_Index_NUM0 = 10;
    private static final int KEY_Index_NUM1 = 11;
    private static final int KEY_Index_NUM2 = 12;

    /**
     * Inbound state decoded by `OnHandlePackage`. Outbound light state is written by
     * `SetCommanderAccess` and turned into frames by `HandleSendData`.
     */
    private MCU_PC_Data mcu_pc_data = new MCU_PC_Data();
    private PC_MCU_Data pc_mcu_data = new PC_MCU_Data();

    // 串口通讯协议
    private static final int MCU_PC_DATASIZE = 22;
    /**
     * Frame lengths include the two head bytes and the trailing `PackageLast` byte: 22 bytes
     * inbound and 24 bytes outbound.
     */
    private static final int PC_MCU_DATASIZE = 24;
    private static final int DeviceBufferSize = 2048;
    private static final byte PackageHead_1 = (byte) 0xAA;
    private static final byte PackageHead_2 = 0x55;
    private static final byte PackageCommand = 1;
    /**
     * Every frame starts 0xAA 0x55, carries the command byte at offset 2 and ends with this byte
     * in its last slot.
     */
    private static final byte PackageLast = (byte) 0xCD;

    // 设备初始化
    private int DeviceWorkStatus = WorkStatus_Initialization;
    /**
     * Holds 1, 2 or 3 according to which exception `openDevice` caught; it is only shown while the
     * status is `WorkStatus_InitializationErr`.
     */
    private int DeviceErrorCode = 0; // 错误码:0:没有错误1:没有权限
    private int DeviceConnectCount = 0; // 连接次数

    private static final int WorkStatus_Initialization = 1;
    private static final int WorkStatus_InitializationErr = 2;
    private static final int WorkStatus_Connecting = 3;
    private static final int WorkStatus_Connected = 4;
    private static final int WorkStatus_Disconnect = 5;
    private static final int WorkErrorCode_Faile1 = 1;
    private static final int WorkErrorCode_Faile2 = 2;
    private static final int WorkErrorCode_Faile3 = 3;
    /**
     * Created on each failed open; while it stays locked the state machine will not retry.
     */
    private TimeLocker workWaitTimer = null;

    @Override
    public boolean isDeviceSucceed() {
        // True only after a successful open; no branch in this class moves the state out of
        // Connected.
        return (DeviceWorkStatus == WorkStatus_Connected);
    }

    @Override
    public String getDeviceStatusString() {
        // Error text appears only in the InitializationErr state, and any status value outside 1
        // to 5 yields "Unknow".
        return (DeviceWorkStatus == WorkStatus_InitializationErr ? getErrorString(DeviceErrorCode) :
                DeviceWorkStatus == WorkStatus_Initialization ? "Initialization" :
                        DeviceWorkStatus == WorkStatus_Connecting ? "Connecting ..." :
                                DeviceWorkStatus == WorkStatus_Disconnect ? "Disconnect" :
                                        DeviceWorkStatus == WorkStatus_Connected ? "Succeed!" : "Unknow");
    }

    /**
     * Codes follow the catch order in `openDevice`: 1 for a SecurityException (no read/write
     * permission), 2 for an IOException (unknown error), 3 for an invalid parameter. Anything else
     * falls through to a generic message.
     */
    private static final String getErrorString(int ret) {
        switch (ret) {
            case 1:
                return ("打开串口失败:没有串口读/写权限!");
            case 2:
                return ("打开串口失败:未知错误!");
            case 3:
                return ("打开串口失败:参数错误!");
        }
        return ("未知错误!");
    }

    public InputInterfaceYskbComDevice() {
        // Integer division, so `ComMode_Frame` must be nonzero; 30 gives 33 ms and 60 gives 16 ms.
        this.DelayTime = (1000 / KGameEviroment.ComMode_Frame);
        this.DeviceWorkStatus = WorkStatus_Initialization;
    }

    public boolean openDevice() {
        boolean ret = true;
        // Stops any earlier serial thread and closes the old port before a new one is opened, so
        // two threads never poll at once.
        this.close();
        try {
            // Port name and baud rate come from `KGameEviroment`. On any of the three caught
            // exceptions `serialPort` stays null and no thread is started.
            serialPort = new SerialPort(new File(KGameEviroment.ComMode_ComName), KGameEviroment.ComMode_BitRate, 0, DeviceBufferSize);
        } catch (SecurityException e) {
            ret = false;
            DeviceErrorCode = WorkErrorCode_Faile1;
        } catch (IOException e) {
            ret = false;
            DeviceErrorCode = WorkErrorCode_Faile2;
        } catch (InvalidParameterException e) {
            ret = false;
            DeviceErrorCode = WorkErrorCode_Faile3;
        }
        // The flag is reset before the thread starts; otherwise a flag left true by the earlier
        // `close` would end the new loop at once.
        if (ret == true) {
            isShuttingDown = false;
            serialPortThread = new Thread(this);
            serialPortThread.start();
        }
        return ret;
    }

    @Override
    public void close() {
        try {
            // Setting the flag first lets the loop in `run` exit. The busy-wait below can then
            // last up to one `DelayTime` sleep plus any time spent inside `recv`.
            isShuttingDown = true;
            if (serialPortThread != null) {
                while (serialPortThread.isAlive() == true) {
                    try {
                        Thread.sleep(10);
                    } catch (Exception e) {
                    }
                }
                serialPortThread = null;
            }
            // The port is closed only after the thread has died, so the thread never calls `recv`
            // or `send` on a closed port.
            if (serialPort != null) {
                serialPort.close();
                serialPort = null;
            }
        } catch (Exception e) {
        }

    }

    /**
     * Meant to be called once per frame from `Update`. A failed open moves to InitializationErr,
     * which moves to Disconnect once the 2000 ms timer unlocks, and the next call retries the
     * open.
     */
    public void DeviceDataUpdate() {
        switch (DeviceWorkStatus) {
            case WorkStatus_Initialization:
            case WorkStatus_Disconnect:
                // 尝试连接设备
                if (openDevice() == false) {
                    // Retries are paced by the timer instead of reopening the port on every frame.
                    DeviceWorkStatus = WorkStatus_InitializationErr;
                    workWaitTimer = new TimeLocker(2000);
                    workWaitTimer.setLocked();
                } else {
                    DeviceWorkStatus = WorkStatus_Connected;
                    DeviceConnectCount = 0;
                }
                break;
            case WorkStatus_InitializationErr:
                if (workWaitTimer.isLocked() == false)
                    DeviceWorkStatus = WorkStatus_Disconnect;
                break;
            case WorkStatus_Connected:
                // 更新接收到的数据
                this.GetCounterAccessReset(KEY_Index_UP);
                this.GetCounterAccessReset(KEY_Index_DOWN);
                this.GetCounterAccessReset(KEY_Index_LEFT);
                this.GetCounterAccessReset(KEY_Index_RIGHT);
                this.GetCounterAccessReset(KEY_Index_ENTER);
                this.GetCounterAccessReset(KEY_Index_NUM0);
                this.GetCounterAccessReset(KEY_Index_NUM1);
                this.GetCounterAccessReset(KEY_Index_NUM2);
                this.GetCounterAccessReset(KEY_Index_NUM3);
                this.GetCounterAccessReset(KEY_Index_NUM4);

                // The shared buffer is emptied while the lock is held, so bytes the serial thread
                // appends later are not lost or parsed twice.
                synchronized (recvBuffer) {
                    if (recvBuffer.BufferLength != 0) {
                        recvBuffer.CopyTo(mainrecvBuffer);
                        recvBuffer.BufferLength = 0;
                    }
                }
                // Called even when no new bytes arrived; it returns at once on an empty buffer but
                // keeps a partial frame saved from an earlier pass.
                HandleRecvData(mainrecvBuffer);

                // 更新需要发送的数据
                if (pc_mcu_data.IsModify) {
                    HandleSendData();
                    pc_mcu_data.IsModify = false;
                }

                // 发送需要发送的数据
                if (mainsendBuffer.BufferLength > 0) {
                    synchronized (sendBuffer) {
                        mainsendBuffer.CopyTo(sendBuffer);
                        mainsendBuffer.BufferLength = 0;
                    }
                }
                break;
        }
    }

    // 串口线程
    @Override
    public void run() {
        try {
            while (isShuttingDown == false) {
                try {
                    // The copy happens only when `recv` reports new data, and it is done while
                    // holding the same lock the main thread uses to drain `recvBuffer`.
                    if (serialPort.recv() == true)
                        synchronized (recvBuffer) {
                            serialPort.recvBuffer.CopyTo(recvBuffer);
                        }
                    // The whole pending buffer goes out in one `send` and is then marked empty,
                    // all under the lock, so a frame is never half-sent and then overwritten.
                    synchronized (sendBuffer) {
                        if (sendBuffer.BufferLength > 0) {
                            serialPort.send(sendBuffer.Buffer, 0, sendBuffer.BufferLength);
                            sendBuffer.BufferLength = 0;
                        }
                    }
                    // 挂起一下让主线程有机会处理
                    try {
                        // Without this sleep the loop would spin and keep the buffer locks busy.
                        Thread.sleep(DelayTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds frames by scanning a moving pointer while `BufferLength` counts the bytes left.
     * Example: 3 junk bytes, one full frame, then 5 bytes of the next frame (30 bytes in all). The
     * junk is skipped one byte at a time, the frame is handled (pointer 25, length 5), the 5-byte
     * tail is too short, and it is moved to the front.
     */
    private void HandleRecvData(BufferData recvBuffer) {
        try {
            if (recvBuffer.BufferLength == 0)
                return;

            int BufferPointer = 0;
            while (recvBuffer.BufferLength > 0) {
                // 搜索开头的PackageHead_1
                if (recvBuffer.Buffer[BufferPointer] != PackageHead_1) {
                    BufferPointer += 1;
                    recvBuffer.BufferLength -= 1;
                    continue;
                }
                // 上面的语句确保了recvBuffer.BufferLength>0
                // >>>根据协议可以判断到包体是否完整
                if (1 >= recvBuffer.BufferLength)
                    break;
                // A head byte not followed by 0x55 drops both bytes.
                if (recvBuffer.Buffer[BufferPointer + 1] != PackageHead_2) {
                    BufferPointer += 2;
                    recvBuffer.BufferLength -= 2;
                    continue;
                }
                // A frame that is not complete yet stops the scan, so its bytes are kept for the
                // next call.
                if (recvBuffer.BufferLength < MCU_PC_DATASIZE)
                    break;
                // A wrong trailing byte drops only the two head bytes, so the scan resyncs on any
                // 0xAA inside the rejected span.
                if (recvBuffer.Buffer[BufferPointer + MCU_PC_DATASIZE - 1] != PackageLast) {
                    BufferPointer += 2;
                    recvBuffer.BufferLength -= 2;
                    continue;
                }
                // >>>处理包
                OnHandlePackage(recvBuffer.Buffer, BufferPointer);
                BufferPointer += MCU_PC_DATASIZE;
                recvBuffer.BufferLength -= MCU_PC_DATASIZE;
            }
            // Leftover bytes are shifted to index 0 so the next scan starts at the front of the
            // buffer.
            if (recvBuffer.BufferLength > 0) {
                // 如果BufferPointer位置不为0则移动接收缓冲区
                if (BufferPointer != 0)
                    System.arraycopy(recvBuffer.Buffer, BufferPointer, recvBuffer.Buffer, 0, recvBuffer.BufferLength);
            } else {
                recvBuffer.BufferLength = 0;
            }
        } catch (Exception e) {
            // Any exception throws away all buffered bytes rather than leave a half-shifted
            // buffer.
            recvBuffer.BufferLength = 0;
        }
    }

    protected void OnHandlePackage(byte[] Buffer, int Offset) {
        // Frames with any other command byte pass the framing checks but change nothing.
        if (Buffer[Offset + 2] == PackageCommand) {
            // Buttons 0 to 3 are levels: each frame overwrites them from the low nibble of byte 4.
            mcu_pc_data.ButtonAccess[0] = ((Buffer[Offset + 4] & 0x01) == 0x01 ? 1 : 0);
            mcu_pc_data.ButtonAccess[1] = ((Buffer[Offset + 4] & 0x02) == 0x02 ? 1 : 0);
            mcu_pc_data.ButtonAccess[2] = ((Buffer[Offset + 4] & 0x04) == 0x04 ? 1 : 0);
            mcu_pc_data.ButtonAccess[3] = ((Buffer[Offset + 4] & 0x08) == 0x08 ? 1 : 0);

            //计数器信号修改
            mcu_pc_data.CounterAccess[0] += ((Buffer[Offset + 4] & 0x10) == 0x10 ? 1 : 0);
            // Counters add 1 for each frame whose bit is set, so a bit held across three frames
            // adds 3. Counter n reads byte 4 + (n+4)/8, bit (n+4)%8; for example, counter 20 is
            // byte 7, mask 0x01.
            mcu_pc_data.CounterAccess[1] += ((Buffer[Offset + 4] & 0x20) == 0x20 ? 1 : 0);
            mcu_pc_data.CounterAccess[2] += ((Buffer[Offset + 4] & 0x40) == 0x40 ? 1 : 0);
            mcu_pc_data.CounterAccess[3] += ((Buffer[Offset + 4] & 0x80) == 0x80 ? 1 : 0);
            mcu_pc_data.CounterAccess[4] += ((Buffer[Offset + 5] & 0x01) == 0x01 ? 1 : 0);

            mcu_pc_data.CounterAccess[5] += ((Buffer[Offset + 5] & 0x02) == 0x02 ? 1 : 0);
            mcu_pc_data.CounterAccess[6] += ((Buffer[Offset + 5] & 0x04) == 0x04 ? 1 : 0);
            mcu_pc_data.CounterAccess[7] += ((Buffer[Offset + 5] & 0x08) == 0x08 ? 1 : 0);
            mcu_pc_data.CounterAccess[8] += ((Buffer[Offset + 5] & 0x10) == 0x10 ? 1 : 0);
            mcu_pc_data.CounterAccess[9] += ((Buffer[Offset + 5] & 0x20) == 0x20 ? 1 : 0);

            mcu_pc_data.CounterAccess[10] += ((Buffer[Offset + 5] & 0x40) == 0x40 ? 1 : 0);
            mcu_pc_data.CounterAccess[11] += ((Buffer[Offset + 5] & 0x80) == 0x80 ? 1 : 0);
            mcu_pc_data.CounterAccess[12] += ((Buffer[Offset + 6] & 0x01) == 0x01 ? 1 : 0);
            mcu_pc_data.CounterAccess[13] += ((Buffer[Offset + 6] & 0x02) == 0x02 ? 1 : 0);
            mcu_pc_data.CounterAccess[14] += ((Buffer[Offset + 6] & 0x04) == 0x04 ? 1 : 0);

            mcu_pc_data.CounterAccess[15] += ((Buffer[Offset + 6] & 0x08) == 0x08 ? 1 : 0);
            mcu_pc_data.CounterAccess[16] += ((Buffer[Offset + 6] & 0x10) == 0x10 ? 1 : 0);
            mcu_pc_data.CounterAccess[17] += ((Buffer[Offset + 6] & 0x20) == 0x20 ? 1 : 0);
            mcu_pc_data.CounterAccess[18] += ((Buffer[Offset + 6] & 0x40) == 0x40 ? 1 : 0);
            mcu_pc_data.CounterAccess[19] += ((Buffer[Offset + 6] & 0x80) == 0x80 ? 1 : 0);

            mcu_pc_data.CounterAccess[20] += ((Buffer[Offset + 7] & 0x01) == 0x01 ? 1 : 0);
            mcu_pc_data.CounterAccess[21] += ((Buffer[Offset + 7] & 0x02) == 0x02 ? 1 : 0);
            mcu_pc_data.CounterAccess[22] += ((Buffer[Offset + 7] & 0x04) == 0x04 ? 1 : 0);
            mcu_pc_data.CounterAccess[23] += ((Buffer[Offset + 7] & 0x08) == 0x08 ? 1 : 0);
            mcu_pc_data.CounterAccess[24] += ((Buffer[Offset + 7] & 0x10) == 0x10 ? 1 : 0);

            mcu_pc_data.CounterAccess[25] += ((Buffer[Offset + 7] & 0x20) == 0x20 ? 1 : 0);
            mcu_pc_data.CounterAccess[26] += ((Buffer[Offset + 7] & 0x40) == 0x40 ? 1 : 0);
            mcu_pc_data.CounterAccess[27] += ((Buffer[Offset + 7] & 0x80) == 0x80 ? 1 : 0);
            mcu_pc_data.CounterAccess[28] += ((Buffer[Offset + 8] & 0x01) == 0x01 ? 1 : 0);
            mcu_pc_data.CounterAccess[29] += ((Buffer[Offset + 8] & 0x02) == 0x02 ? 1 : 0);

            mcu_pc_data.CounterAccess[30] += ((Buffer[Offset + 8] & 0x04) == 0x04 ? 1 : 0);
            mcu_pc_data.CounterAccess[31] += ((Buffer[Offset + 8] & 0x08) == 0x08 ? 1 : 0);
            mcu_pc_data.CounterAccess[32] += ((Buffer[Offset + 8] & 0x10) == 0x10 ? 1 : 0);
            mcu_pc_data.CounterAccess[33] += ((Buffer[Offset + 8] & 0x20) == 0x20 ? 1 : 0);
            mcu_pc_data.CounterAccess[34] += ((Buffer[Offset + 8] & 0x40) == 0x40 ? 1 : 0);
            mcu_pc_data.CounterAccess[35] += ((Buffer[Offset + 8] & 0x80) == 0x80 ? 1 : 0);

            // 轴数据
            mcu_pc_data.AxisCurrentValue[0] = Buffer[Offset + 14];
            // Java bytes are signed, so each axis value lies in -128 to 127; 0xFF arrives as -1.
            mcu_pc_data.AxisCurrentValue[1] = Buffer[Offset + 16];
            mcu_pc_data.AxisCurrentValue[2] = Buffer[Offset + 18];
        }
    }

    private void HandleSendData() {
        // A new array starts all zero, so byte 3 and bytes 7 to 22 go out as 0.
        byte[] Buffer = new byte[PC_MCU_DATASIZE];
        Buffer[0] = PackageHead_1;
        Buffer[1] = PackageHead_2;
        Buffer[2] = PackageCommand;
        // Same head, command and tail layout as inbound frames, but 24 bytes long.
        Buffer[PC_MCU_DATASIZE - 1] = PackageLast;

        //灯光数据
        Buffer[4] |= (pc_mcu_data.CommanderAccess[0] == 1 ? 0X01 : 0X00);
        // Light n sets byte 4 + n/8, bit n%8; light 10 is byte 5, mask 0x04. Only a value of
        // exactly 1 lights a bit.
        Buffer[4] |= (pc_mcu_data.CommanderAccess[1] == 1 ? 0X02 : 0X00);
        Buffer[4] |= (pc_mcu_data.CommanderAccess[2] == 1 ? 0X04 : 0X00);
        Buffer[4] |= (pc_mcu_data.CommanderAccess[3] == 1 ? 0X08 : 0X00);
        Buffer[4] |= (pc_mcu_data.CommanderAccess[4] == 1 ? 0X10 : 0X00);
        Buffer[4] |= (pc_mcu_data.CommanderAccess[5] == 1 ? 0X20 : 0X00);
        Buffer[4] |= (pc_mcu_data.CommanderAccess[6] == 1 ? 0X40 : 0X00);
        Buffer[4] |= (pc_mcu_data.CommanderAccess[7] == 1 ? 0X80 : 0X00);

        Buffer[5] |= (pc_mcu_data.CommanderAccess[8] == 1 ? 0X01 : 0X00);
        Buffer[5] |= (pc_mcu_data.CommanderAccess[9] == 1 ? 0X02 : 0X00);
        Buffer[5] |= (pc_mcu_data.CommanderAccess[10] == 1 ? 0X04 : 0X00);
        Buffer[5] |= (pc_mcu_data.CommanderAccess[11] == 1 ? 0X08 : 0X00);
        Buffer[5] |= (pc_mcu_data.CommanderAccess[12] == 1 ? 0X10 : 0X00);
        Buffer[5] |= (pc_mcu_data.CommanderAccess[13] == 1 ? 0X20 : 0X00);
        Buffer[5] |= (pc_mcu_data.CommanderAccess[14] == 1 ? 0X40 : 0X00);
        Buffer[5] |= (pc_mcu_data.CommanderAccess[15] == 1 ? 0X80 : 0X00);

        Buffer[6] |= (pc_mcu_data.CommanderAccess[16] == 1 ? 0X01 : 0X00);
        Buffer[6] |= (pc_mcu_data.CommanderAccess[17] == 1 ? 0X02 : 0X00);
        Buffer[6] |= (pc_mcu_data.CommanderAccess[18] == 1 ? 0X04 : 0X00);
        Buffer[6] |= (pc_mcu_data.CommanderAccess[19] == 1 ? 0X08 : 0X00);
        Buffer[6] |= (pc_mcu_data.CommanderAccess[20] == 1 ? 0X10 : 0X00);
        Buffer[6] |= (pc_mcu_data.CommanderAccess[21] == 1 ? 0X20 : 0X00);
        Buffer[6] |= (pc_mcu_data.CommanderAccess[22] == 1 ? 0X40 : 0X00);
        Buffer[6] |= (pc_mcu_data.CommanderAccess[23] == 1 ? 0X80 : 0X00); // 指令数据

        // Appends at the current length rather than overwriting, so a frame not yet handed to
        // `sendBuffer` stays ahead of this one.
        System.arraycopy(Buffer, 0, mainsendBuffer.Buffer, mainsendBuffer.BufferLength, Buffer.length);
        mainsendBuffer.BufferLength += Buffer.length;
    }

    private int GetCounterAccess(int Index) {
        return mcu_pc_data.CounterAccess[Index];
    }

    /**
     * Returns the count and zeroes it in one step; unlike `GetCounterAccess`, a later query no
     * longer sees the press.
     */
    private int GetCounterAccessReset(int Index) {
        int ret = mcu_pc_data.CounterAccess[Index];
        mcu_pc_data.CounterAccess[Index] = 0;
        return ret;
    }

    private boolean GetButtonAccess(int Index) {
        return mcu_pc_data.ButtonAccess[Index] == 1;
    }

    private boolean GetCommanderAccess(int Index) {
        return pc_mcu_data.CommanderAccess[Index] == 1;
    }

    private void SetCommanderAccess(int Index, boolean access) {
        pc_mcu_data.CommanderAccess[Index] = (access ? 1 : 0);
        pc_mcu_data.IsModify = true;
    }

    /**
     * Written only on the main thread, by `OnHandlePackage`, and read by the click queries.
     */
    private class MCU_PC_Data {
        public int ButtonAccess[] = new int[4];
        public int CounterAccess[] = new int[36];
        public float AxisAccess[] = new float[3];
        public int AxisCurrentValue[] = new int[3];
    }

    private class PC_MCU_Data {
        public int CommanderAccess[] = new int[24];
        /**
         * Set by every `SetCommanderAccess` call, even when the value is unchanged, and cleared
         * after `HandleSendData` queues a frame.
         */
        public boolean IsModify = false;
    }

    @Override
    public void Update() {
        // The base device updates first, then the serial data, so the superclass half of each
        // `Click*` result is refreshed before these counters are reset.
        super.Update();
        DeviceDataUpdate();
    }

    @Override
    public void CutOffClick() {
        super.CutOffClick();
        // Clears the same ten key counters as the connected update, so presses already reported
        // are not seen again before new frames arrive.
        this.GetCounterAccessReset(KEY_Index_UP);
        this.GetCounterAccessReset(KEY_Index_DOWN);
        this.GetCounterAccessReset(KEY_Index_LEFT);
        this.GetCounterAccessReset(KEY_Index_RIGHT);
        this.GetCounterAccessReset(KEY_Index_ENTER);
        this.GetCounterAccessReset(KEY_Index_NUM0);
        this.GetCounterAccessReset(KEY_Index_NUM1);
        this.GetCounterAccessReset(KEY_Index_NUM2);
        this.GetCounterAccessReset(KEY_Index_NUM3);
        this.GetCounterAccessReset(KEY_Index_NUM4);
    }

    @Override
    public boolean ClickLeft() {
        // The counter is read without being reset, so repeated calls within one update all return
        // true.
        return super.ClickLeft() || (GetCounterAccess(KEY_Index_LEFT) != 0);
    }

    @Override
    public boolean ClickRight() {
        return super.ClickRight() || (GetCounterAccess(KEY_Index_RIGHT) != 0);
    }

    @Override
    public boolean ClickUp() {
        return super.ClickUp() || (GetCounterAccess(KEY_Index_UP) != 0);
    }

    @Override
    public boolean ClickDown() {
        return super.ClickDown() || (GetCounterAccess(KEY_Index_DOWN) != 0);
    }

    @Override
    public boolean ClickOk() {
        return super.ClickOk() || (GetCounterAccess(KEY_Index_ENTER) != 0);
    }

    @Override
    public boolean ClickNum0() {
        return super.ClickNum0() || (GetCounterAccess(KEY_Index_NUM0) != 0);
    }

    @Override
    public boolean ClickNum1() {
        return super.ClickNum1() || (GetCounterAccess(KEY_Index_NUM1) != 0);
    }

    @Override
    public boolean ClickNum2() {
        return super.ClickNum2() || (GetCounterAccess(KEY_Index_NUM2) != 0);
    }

    @Override
    public boolean ClickNum3() {
        return super.ClickNum3() || (GetCounterAccess(KEY_Index_NUM3) != 0);
    }

    @Override
    public boolean ClickNum4() {
        return super.ClickNum4() || (GetCounterAccess(KEY_Index_NUM4) != 0);
    }

    @Override
    public boolean ClickAny() {
        // Covers the ten key counters only; the coin counter at index 0 and the four button levels
        // are not checked.
        return super.ClickAny() ||
                (GetCounterAccess(KEY_Index_UP) != 0) ||
                (GetCounterAccess(KEY_Index_DOWN) != 0) ||
                (GetCounterAccess(KEY_Index_LEFT) != 0) ||
                (GetCounterAccess(KEY_Index_RIGHT) != 0) ||
                (GetCounterAccess(KEY_Index_ENTER) != 0) ||
                (GetCounterAccess(KEY_Index_NUM0) != 0) ||
                (GetCounterAccess(KEY_Index_NUM1) != 0) ||
                (GetCounterAccess(KEY_Index_NUM2) != 0) ||
                (GetCounterAccess(KEY_Index_NUM3) != 0) ||
                (GetCounterAccess(KEY_Index_NUM4) != 0);
    }

    @Override
    public int getInsertCoin() {
        // A base-device Num9 or Back press counts as one coin; otherwise the result is the raw
        // counter 0, which keeps growing until `setInsertCoin` overwrites it.
        if (super.ClickNum9() == true || super.ClickBack() == true)
            return 1;
        return this.GetCounterAccess(Key_Index_InsertCoin);
    }

    @Override
    public void setInsertCoin(int Coin) {
        // Overwrites the coin counter; setting it to 0 is the only reset it gets in this class.
        mcu_pc_data.CounterAccess[Key_Index_InsertCoin] = Coin;
    }

    @Override
    public int getPutTicket() {
        // No ticket support on this device: reads return 0 and setters do nothing.
        return 0;
    }

    @Override
    public void setPutTicket(int value) {

    }

    @Override
    public boolean IsNotEnoughTicket() {
        return false;
    }

    @Override
    public void QuestPutTicket(int Ticket) {

    }

    @Override
    public void ClearPutAwardBack(int PlayerIndex) {
        // Player 0 clears the NUM4 counter (index 2) and player 1 clears NUM3 (index 3); other
        // player indexes do nothing.
        if (PlayerIndex == 0) {
            this.GetCounterAccessReset(KEY_Index_NUM4);
        } else if (PlayerIndex == 1) {
            this.GetCounterAccessReset(KEY_Index_NUM3);
        }
    }

    @Override
    public void LightCtronl(int Index[], boolean IsOn, boolean isGlint) {
        // Null is ignored. Each index must lie in 0 to 23 and is applied alone, and `isGlint`
        // plays no part in the bits written.
        if (Index != null)
            for (int i = 0; i < Index.length; i++)
                SetCommanderAccess(Index[i], IsOn);
    }

    @Override
    public int getLightCount() {
        // Always 24, the number of light bits packed into bytes 4 to 6 of an outbound frame.
        return pc_mcu_data.CommanderAccess.length;
    }

}
