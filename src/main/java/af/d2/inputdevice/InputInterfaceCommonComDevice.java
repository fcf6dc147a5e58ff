/*
 * Drives a serial-port input device through a connection state machine and turns its 7-byte
 * packets into button, coin and ticket state for the game. A background thread started by
 * openDevice copies whatever the port has received into recvBuffer. Each Update call on the
 * caller's thread takes that data under the same lock, parses it in HandleRecvData and
 * OnHandlePackage, and then advances the connect and keep-alive logic in DeviceDataUpdate.
 * Outgoing packets are built here with a one-byte additive checksum and handed to the port's send.
 * The click methods combine the base class's input with the per-update button flags.
 */
package af.d2.inputdevice;

import af.d2.Common.BufferData;
import af.d2.Common.TimeLocker;
import af.d2.KGameEviroment;

import java.io.File;
import java.io.IOException;
import java.security.InvalidParameterException;

public class InputInterfaceCommonComDevice extends InputInterfaceAndroidDevice implements Runnable
{
    /**
     * IO thread running run(); close() waits for it to finish before the port is released.
     */
    private Thread      serialPortThread	= null;
	/**
	 * Read by the IO thread on every loop and written by close() and openDevice() on another
	 * thread, hence volatile.
	 */
	private volatile boolean		isShuttingDown	= false;
	
	/**
	 * Working copy owned by the update thread; it can hold an unparsed partial packet carried over
	 * between updates.
	 */
	private BufferData	mainrecvBuffer	= new BufferData(DeviceBufferSize);
	/**
	 * Hand-off buffer between the IO thread and DeviceDataUpdate; every access is synchronized on
	 * this object.
	 */
	public BufferData	recvBuffer		= new BufferData(DeviceBufferSize);
	
	private static final int	WorkStatus_Initialization	= 1;
	private static final int	WorkStatus_InitializationErr= 2;
	private static final int	WorkStatus_Connecting		= 3;
	private static final int	WorkStatus_Connected		= 4;
	private static final int	WorkStatus_Disconnect		= 5;
	
	/**
	 * Set by openDevice from the exception type and turned into text by getErrorString while the
	 * status is WorkStatus_InitializationErr.
	 */
	private static final int	WorkErrorCode_Faile1		= 1;
	private static final int	WorkErrorCode_Faile2		= 2;
	private static final int	WorkErrorCode_Faile3		= 3;
	
	private static final byte	Command_PcToCom_QuestLink	= 0x30;
	private static final byte	Command_PcToCom_QuestTicket	= 0x33;
	
	private static final byte	Command_PcToCom_LightGlint	= 0x34;
	private static final byte	Command_PcToCom_LightOn		= 0x35;
	private static final byte	Command_PcToCom_LightOff	= 0x39;
	
	private static final byte	Command_ComToPc_LinkSucceed	= 0x2F;
	private static final byte	Command_ComToPc_ButtonDown	= 0x20;
	private static final byte	Command_ComToPc_InsertCoin	= 0x21;
	private static final byte	Command_ComToPc_TicketSucceed=0x22;
	private static final byte	Command_ComToPc_TicketFailed= 0x23;
	
	private static final int	DeviceBufferSize			= 2048;

	/**
	 * Every packet is PackageLength bytes: this head byte, a command byte, four data bytes
	 * (big-endian int) and a checksum byte.
	 */
	private static final byte	PackageHeadFlag		= (byte)0xFF;
	private static final int	PackageLength		= 7;
	/**
	 * Button bits start at bit 4, and OnHandlePackage tests bit 4+i for button index i, i from 0
	 * to 9.
	 */
	private static final int	ButtonValue_Count	= 10;
	private static final int	ButtonValue_0		= 1<<(4);
	private static final int	ButtonValue_1		= 1<<(5);
	private static final int	ButtonValue_2		= 1<<(6);
	private static final int	ButtonValue_3		= 1<<(7);
	private static final int	ButtonValue_4		= 1<<(8);
	private static final int	ButtonValue_5		= 1<<(9);
	private static final int	ButtonValue_6		= 1<<(10);
	private static final int	ButtonValue_7		= 1<<(9)|1<<(10);
	private static final int	ButtonValue_8		= 1<<(11);
	private static final int	ButtonValue_9		= 1<<(12);
	
	private static final int	CheckDeviceStatus_Sleep	= 1;
	private static final int	CheckDeviceStatus_Wait	= 2;

	
	/**
	 * Light index i maps to bit 5+i in the outgoing light packets; indices 5 and up are rejected
	 * by LightCtronl.
	 */
	private static final int LightValue_Count = 5;
	private static final int LightValue_0 = 1<<(4+1);
	private static final int LightValue_1 = 1<<(5+1);
	private static final int LightValue_2 = 1<<(6+1);
	private static final int LightValue_3 = 1<<(7+1);
	private static final int LightValue_4 = 1<<(8+1);
	
	/**
	 * Indices into DeviceButtonCounter and CurrentButtonCounter; index i is the button whose bit
	 * is 4+i in a ButtonDown package.
	 */
	private static final int KEY_Index_UP		= 0;
	private static final int KEY_Index_DOWN		= 1;
	private static final int KEY_Index_LEFT		= 2;
	private static final int KEY_Index_RIGHT	= 3;
	private static final int KEY_Index_ENTER	= 4;
	private static final int KEY_Index_NUM0		= 5;
	private static final int KEY_Index_NUM1		= 6;
	private static final int KEY_Index_NUM2		= 7;
	private static final int KEY_Index_NUM3		= 8;
	private static final int KEY_Index_NUM4		= 9;
	
	public long DelayTime = 33L;
	
	private int	DeviceWorkStatus	= WorkStatus_Initialization;
	private int	DeviceErrorCode		= 0;
	/**
	 * Retry count: up to 10 link attempts while connecting, and 2 timer expiries in the keep-alive
	 * check before the state drops to Disconnect.
	 */
	private int DeviceConnectCount	= 0;
	private TimeLocker	workWaitTimer= null;
	private TimeLocker	loopCheckDeviceTimer=null;

	private int CheckDeviceStatus = CheckDeviceStatus_Sleep;
	
	private int				DeviceInsertCoinCounter		= 0;
	private int				DevicePutTicketCounter		= 0;
	private boolean			DeviceIsNotEnoughTicket		= false;
	/**
	 * Number of ButtonDown packages per button seen since the last update; cleared after being
	 * folded into CurrentButtonCounter.
	 */
	private int[]			DeviceButtonCounter			= new int[ButtonValue_Count];
	/**
	 * True for the button if at least one ButtonDown package reported it during the last
	 * DeviceDataUpdate, so it reads as a one-update click.
	 */
	private boolean[]		CurrentButtonCounter		= new boolean[ButtonValue_Count];
	
	public InputInterfaceCommonComDevice()
	{
		// Poll interval of the IO thread in milliseconds; e.g. a ComMode_Frame of 30 gives 1000/30
		// = 33.
		DelayTime = 1000/KGameEviroment.ComMode_Frame;
		DeviceWorkStatus = WorkStatus_Initialization;
	}
	
	private static final String getErrorString(int errorcode)
	{
		String errorString = "未知错误!";
		switch(errorcode)
		{
			case WorkErrorCode_Faile1:
				errorString = "打开串口失败:没有串口读/写权限!";
				break;
			case WorkErrorCode_Faile2:
				errorString = "打开串口失败:未知错误!";
				break;
			case WorkErrorCode_Faile3:
				errorString = "打开串口失败:参数错误!";
				break;
		}
		return errorString;
	}
	
	/**************************************************************
	 * 串口 IO线程
	 **************************************************************/
	@Override
	public void run()
	{
		// Loops until close() sets isShuttingDown, pulling received bytes from the port and
		// sleeping DelayTime between polls; exceptions are printed so one bad poll does not end
		// the thread.
		try
		{
			while(!isShuttingDown)
			{
				try
				{
					
					if(serialPort.recv())
					{
						// Locks recvBuffer so the copy cannot interleave with DeviceDataUpdate
						// draining it.
						synchronized(recvBuffer)
						{
							serialPort.recvBuffer.CopyTo(recvBuffer);
						}
					}
					
					try
					{
						Thread.sleep(DelayTime);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**************************************************************
	 * 数据的发送
	 **************************************************************/
	private void WriteDataToSendBuffer(byte[] data)
	{
		// Dropped while shutting down or before a port has been opened.
		if(!isShuttingDown)
		{
			if(serialPort!=null)
				serialPort.send(data);
		}
	}
	
	/**
	 * Its last byte is the checksum: 0xFF as a signed byte is -1, plus 0x30 gives 47, which is
	 * 0x2F and happens to equal Command_ComToPc_LinkSucceed.
	 */
	private static final byte[] QuestLinkData =
		new byte[]{PackageHeadFlag,Command_PcToCom_QuestLink,0,0,0,0,(byte)(Command_ComToPc_LinkSucceed)};
	
	public void Device_SendQuestLink()
	{
		WriteDataToSendBuffer(QuestLinkData);
	}
	
	private static byte[] QuestPutTicketData =
		new byte[]{PackageHeadFlag,Command_PcToCom_QuestTicket,0,0,0,0,0};
	
	public void Device_QuestPutTicket(int ticketcount)
	{
		// Writes the count big-endian into bytes 2..5 and recomputes the checksum; e.g. 3 gives 00
		// 00 00 03 and a checksum of -1 + 0x33 + 3 = 53 (0x35).
		QuestPutTicketData[2] =  (byte)(ticketcount>>24);
		QuestPutTicketData[3] =  (byte)(ticketcount>>16);
		QuestPutTicketData[4] =  (byte)(ticketcount>>8);
		QuestPutTicketData[5] =  (byte)(ticketcount);
		QuestPutTicketData[6] = AccountPackageCheck(QuestPutTicketData,0);
		WriteDataToSendBuffer(QuestPutTicketData);
	}
	
	private static byte[] LightGlintData = 
		new byte[]{PackageHeadFlag,Command_PcToCom_LightGlint,0,0,0,0,0};
	
	public void Device_LightGlint(int LightValue)
	{
		// Same layout as the ticket request: the light mask goes big-endian into bytes 2..5,
		// followed by the checksum; the on and off packets below are built the same way.
		LightGlintData[2] =  (byte)(LightValue>>24);
		LightGlintData[3] =  (byte)(LightValue>>16);
		LightGlintData[4] =  (byte)(LightValue>>8);
		LightGlintData[5] =  (byte)(LightValue);
		LightGlintData[6] = AccountPackageCheck(LightGlintData,0);
		WriteDataToSendBuffer(LightGlintData);
	}
	
	private static byte[] LightOnData = 
		new byte[]{PackageHeadFlag,Command_PcToCom_LightOn,0,0,0,0,0};
	
	public void Device_LightOn(int LightValue)
	{
		LightOnData[2] =  (byte)(LightValue>>24);
		LightOnData[3] =  (byte)(LightValue>>16);
		LightOnData[4] =  (byte)(LightValue>>8);
		LightOnData[5] =  (byte)(LightValue);
		LightOnData[6] = AccountPackageCheck(LightOnData,0);
		WriteDataToSendBuffer(LightOnData);
	}
	
	private static byte[] LightOffData = 
		new byte[]{PackageHeadFlag,Command_PcToCom_LightOff,0,0,0,0,0};
	
	public void Device_LightOff(int LightValue)
	{
		LightOffData[2] =  (byte)(LightValue>>24);
		LightOffData[3] =  (byte)(LightValue>>16);
		LightOffData[4] =  (byte)(LightValue>>8);
		LightOffData[5] =  (byte)(LightValue);
		LightOffData[6] = AccountPackageCheck(LightOffData,0);
		WriteDataToSendBuffer(LightOffData);
	}
	
	
	/**************************************************************
	 * 数据的更新
	 **************************************************************/
	public void DeviceDataUpdate()
	{
		// Drains the IO thread's data into mainrecvBuffer and resets the shared length so the same
		// bytes are not handed over twice.
		synchronized(recvBuffer)
		{
			if(recvBuffer.BufferLength!=0)
			{
				recvBuffer.CopyTo(mainrecvBuffer);
				recvBuffer.BufferLength=0;
			}
		}
		
		HandleRecvData(mainrecvBuffer);

		// Turns this update's package counts into click flags and clears the counts for the next
		// update.
		for(int i=0;i<CurrentButtonCounter.length; ++i)
		{
			CurrentButtonCounter[i] = DeviceButtonCounter[i]!=0;
			DeviceButtonCounter[i] = 0;
		}
		
		// Connection state machine, advanced once per update and driven by TimeLocker timeouts and
		// by the LinkSucceed replies handled in OnHandlePackage.
		switch(DeviceWorkStatus)
		{
			case WorkStatus_Initialization:
			case WorkStatus_Disconnect:
				// Both the first start and a lost connection reopen the port; a failure waits out
				// a 2000 timer in InitializationErr, then returns to Disconnect and tries again.
				if(!openDevice())
				{
					DeviceWorkStatus = WorkStatus_InitializationErr;
					workWaitTimer = new TimeLocker(2000);
					workWaitTimer.setLocked();
				}
				else
				{
					DeviceWorkStatus = WorkStatus_Connecting;
					DeviceConnectCount = 0;
					Device_SendQuestLink();
					workWaitTimer = new TimeLocker(1000);
					workWaitTimer.setLocked();
				}
				break;
			// Resends the link request each time the 1000 timer runs out; after 10 expiries with
			// no reply the state falls back to Disconnect, which reopens the port.
			case WorkStatus_Connecting:
				if(!workWaitTimer.isLocked())
				{
					DeviceConnectCount ++;
					if(DeviceConnectCount<10)
					{
						Device_SendQuestLink();
						workWaitTimer.setLocked();
					}
					else
					{
						DeviceWorkStatus = WorkStatus_Disconnect;
					}
				}
				break;
			// Keep-alive: once the 20000 loop timer expires a link request is sent and the state
			// waits; a reply puts it back to Sleep through OnHandlePackage.
			case WorkStatus_Connected:
				if(CheckDeviceStatus == CheckDeviceStatus_Sleep)
				{
					if(!loopCheckDeviceTimer.isLocked())
					{
						Device_SendQuestLink();
						loopCheckDeviceTimer.setLocked();
						DeviceConnectCount = 0;

						CheckDeviceStatus = CheckDeviceStatus_Wait;
						workWaitTimer = new TimeLocker(2000);
						workWaitTimer.setLocked();
					}
				}
				else if(CheckDeviceStatus == CheckDeviceStatus_Wait)
				{
					// One resend is allowed; a second 2000 timeout with no reply marks the device
					// disconnected.
					if(!workWaitTimer.isLocked())
					{
						DeviceConnectCount ++;
						if(DeviceConnectCount<2)
						{
							Device_SendQuestLink();
							CheckDeviceStatus = CheckDeviceStatus_Wait;
							workWaitTimer.setLocked();
						}
						else
						{
							DeviceWorkStatus = WorkStatus_Disconnect;
						}
					}
				}
				break;
			// Holds the error status visible to getDeviceStatusString until the wait timer runs
			// out.
			case WorkStatus_InitializationErr:
				if(!workWaitTimer.isLocked())
				{
					DeviceWorkStatus = WorkStatus_Disconnect;
				}
				break;
		}
	}
	
	
	/**************************************************************
	 * 串口的打开关闭
	 **************************************************************/
	private android_serialport_api.SerialPort	serialPort	= null;
	/**
	 * Returns false and records an error code if the port constructor throws; on success it starts
	 * a new IO thread.
	 */
	public boolean openDevice()
	{
		boolean ret = true;
		
		// Stops any previous IO thread and port first, so repeated calls from the state machine
		// never leave two threads running.
		close();
		try
		{
			serialPort = new android_serialport_api.SerialPort(new File(KGameEviroment.ComMode_ComName), KGameEviroment.ComMode_BitRate, 0,DeviceBufferSize);
		}
		catch (SecurityException e)
		{
			DeviceErrorCode = WorkErrorCode_Faile1;
			return false;
		}
		catch (IOException e)
		{
			DeviceErrorCode = WorkErrorCode_Faile2;
			return false;
		}
		catch(InvalidParameterException e)
		{
			DeviceErrorCode= WorkErrorCode_Faile3;
			return false;
		}
		
		// Cleared only after the port exists, because close() above set it and the new thread
		// would otherwise exit at once.
		isShuttingDown = false;
		serialPortThread = new Thread(this);
		serialPortThread.start();

		return ret;
	}
	/**
	 * Blocks the caller until the IO thread has exited, polling every 10 ms, and only then closes
	 * the port so the thread never reads a closed port.
	 */
	@Override
	public void close()
	{
		try
		{
			isShuttingDown = true;
			if (serialPortThread != null)
			{
				while (serialPortThread.isAlive())
				{
					try
					{
						Thread.sleep(10);
					}
					catch (Exception e)
					{
					}
				}
				serialPortThread = null;
			}
			if(serialPort!=null)
			{
				serialPort.close();
				serialPort = null;
			}
		}
		catch (Exception e)
		{
		}
	}

	
	/**************************************************************
	 * 接收数据的处理
	 **************************************************************/
	private boolean CheckPackage(byte[] buffer,int startIndex)
	{
		// Sums the first six bytes as signed values, keeps the low 8 bits and compares them with
		// the seventh byte; the caller must ensure PackageLength bytes exist from startIndex.
		int AccountValue = 0;
		for(int i=0;i<PackageLength-1;++i)
		{
			AccountValue += buffer[startIndex + i];
		}
		AccountValue&=0xFF;
		
		byte CheckValue = buffer[startIndex + PackageLength-1];
		return CheckValue == (byte)AccountValue;
	}
	
	/**
	 * Produces the same checksum CheckPackage verifies, for the packet being built in buffer.
	 */
	private byte AccountPackageCheck(byte[] buffer,int startIndex)
	{
		int AccountValue = 0;
		for(int i=0;i<PackageLength-1;++i)
		{
			AccountValue += buffer[startIndex + i];
		}
		AccountValue&=0xFF;
		
		return (byte)AccountValue;
	}
	
	/**
	 * Scans from the front, discarding bytes until a head byte starts a packet with a valid
	 * checksum, handling each complete packet and keeping any trailing partial packet for the next
	 * call.
	 */
	private void HandleRecvData(BufferData bufferData)
	{
		try
		{
			if(bufferData.BufferLength==0)
			{
				return;
			}
			
			int curIndex = 0;
			while(bufferData.BufferLength>0)
			{
				// Bytes before a head byte are dropped one at a time, which resynchronises after
				// noise.
				if(bufferData.Buffer[curIndex]!=PackageHeadFlag)
				{
					curIndex++;
					bufferData.BufferLength--;
					continue;
				}
				
				// A head byte with fewer than seven bytes after it is an incomplete packet;
				// parsing stops and the bytes are kept.
				if(bufferData.BufferLength < PackageLength)
				{
					break;
				}
				
				// A bad checksum skips only the head byte, so a real packet starting inside the
				// rejected bytes is still found.
				if(!CheckPackage(bufferData.Buffer,curIndex))
				{
					curIndex++;
					bufferData.BufferLength--;
					continue;
				}
				
				OnHandlePackage(bufferData.Buffer,curIndex);
				
				curIndex += PackageLength;
				bufferData.BufferLength -= PackageLength;
			}
	
			// E.g. 10 bytes holding one noise byte, a valid packet and "FF xx": curIndex ends at
			// 8, and the two bytes are moved to the front with BufferLength 2.
			if(bufferData.BufferLength>0)
			{
				if(curIndex!=0)
				{
					System.arraycopy(bufferData.Buffer, curIndex,  bufferData.Buffer, 0, bufferData.BufferLength);
				}
				else
				{
					// Nothing was consumed, so the remaining bytes already begin at index 0.
					return;
				}
			}
			else
			{
				bufferData.BufferLength=0;
			}
		}
		catch(Exception e)
		{
			// Any exception discards all buffered data instead of retrying the same bytes on the
			// next update.
			bufferData.BufferLength=0;
		}
	}
	
	/**
	 * Acts on one checksum-verified packet by its command byte; apart from the link reply,
	 * commands are ignored unless the device is Connected.
	 */
	protected void OnHandlePackage(byte[] buffer,int startIndex)
	{
		switch(buffer[startIndex + 1])
		{
			case Command_ComToPc_LinkSucceed:
				// The first reply completes the connection and starts the 20000 keep-alive timer;
				// later replies only end a pending keep-alive check.
				if(DeviceWorkStatus == WorkStatus_Connecting)
				{
					DeviceWorkStatus = WorkStatus_Connected;
					loopCheckDeviceTimer = new TimeLocker(20000);
					loopCheckDeviceTimer.setLocked();

					CheckDeviceStatus = CheckDeviceStatus_Sleep;
				}
				else if(DeviceWorkStatus == WorkStatus_Connected)
				{
					CheckDeviceStatus = CheckDeviceStatus_Sleep;
				}
				break;
			case Command_ComToPc_ButtonDown:
				if(DeviceWorkStatus  == WorkStatus_Connected)
				{
					// Reassembles the four data bytes big-endian, masking each so sign extension
					// from a byte does not set the higher bits.
					int ButtonValue = 	(buffer[startIndex + 2]<<24)&0xFF000000	|
										(buffer[startIndex + 3]<<16)&0x00FF0000	|
										(buffer[startIndex + 4]<<8)&0x0000FF00	|
										(buffer[startIndex + 5])&0x000000FF;
					// Inverts all bits, so a 0 bit in the package counts as pressed; e.g. FF FF FF
					// DF becomes 0x20, bit 5, which is button index 1.
					ButtonValue^=0xffffffff;
					int tempValue = 0;
					for(int i=0;i<ButtonValue_Count;++i)
					{
						tempValue = ButtonValue_0<<i;
						if((ButtonValue&(tempValue))==tempValue)
						{
							DeviceButtonCounter[i]++;
						}
					}
				}
				break;
			case Command_ComToPc_InsertCoin:
				if(DeviceWorkStatus  == WorkStatus_Connected)
				{
					DeviceInsertCoinCounter++;
				}
				break;
			case Command_ComToPc_TicketSucceed:
				if(DeviceWorkStatus  == WorkStatus_Connected)
				{
					DevicePutTicketCounter++;
					DeviceIsNotEnoughTicket=false;
				}
				break;
			case Command_ComToPc_TicketFailed:
				if(DeviceWorkStatus  == WorkStatus_Connected)
				{
					DeviceIsNotEnoughTicket=true;
				}
				break;
		}
	}
	

	
	
	
	/**************************************************************
	 * 设备控制接口
	 **************************************************************/
	@Override
	public boolean isDeviceSucceed() 
	{
		// Only the Connected state counts as working; connecting, error and disconnected states
		// all report false.
		return DeviceWorkStatus==WorkStatus_Connected;
	}

	@Override
	public String getDeviceStatusString() 
	{
		// Error text is shown only in the InitializationErr state and is chosen by
		// DeviceErrorCode, with a default text for other codes.
		return  DeviceWorkStatus==WorkStatus_InitializationErr?getErrorString(DeviceErrorCode):
				DeviceWorkStatus==WorkStatus_Initialization?"Initialization":
				DeviceWorkStatus==WorkStatus_Connecting?"Connecting ...":
				DeviceWorkStatus==WorkStatus_Disconnect?"Disconnect":
				DeviceWorkStatus==WorkStatus_Connected?"Succeed!":
				"Unknow";
	}

	@Override
	public void Update()
	{
		// The base class is updated first, then the serial data and state machine.
		super.Update();
		DeviceDataUpdate();
	}
	
	@Override
	public void CutOffClick()
	{
		// Also clears the serial button flags so a consumed click does not fire again within the
		// same update.
		super.CutOffClick();
		for(int i=0;i<CurrentButtonCounter.length; ++i)
		{
			CurrentButtonCounter[i] = false;
		}
	}
	
	@Override
	public boolean ClickLeft()
	{
		// The base class input is checked first; the serial button flag is used only when it
		// reports no click, as in the methods below.
		return super.ClickLeft()?true:CurrentButtonCounter[KEY_Index_LEFT];
	}
	
	@Override
	public boolean ClickRight()
	{
		return super.ClickRight()?true:CurrentButtonCounter[KEY_Index_RIGHT];
	}
	
	@Override
	public boolean ClickUp()
	{
		return super.ClickUp()?true:CurrentButtonCounter[KEY_Index_UP];
	}
	
	@Override
	public boolean ClickDown()
	{
		return super.ClickDown()?true:CurrentButtonCounter[KEY_Index_DOWN];
	}
	
	@Override
	public boolean ClickOk()
	{
		return super.ClickOk()?true:CurrentButtonCounter[KEY_Index_ENTER];
	}
	
	
	@Override
	public boolean ClickNum0()
	{
		return super.ClickNum0()?true:CurrentButtonCounter[KEY_Index_NUM0];
	}
	
	@Override
	public boolean ClickNum1()
	{
		return super.ClickNum1()?true:CurrentButtonCounter[KEY_Index_NUM1];
	}
	
	@Override
	public boolean ClickNum2()
	{
		return super.ClickNum2()?true:CurrentButtonCounter[KEY_Index_NUM2];
	}
	
	@Override
	public boolean ClickNum3()
	{
		return super.ClickNum3()?true:CurrentButtonCounter[KEY_Index_NUM3];
	}
	
	@Override
	public boolean ClickNum4()
	{
		return super.ClickNum4()?true:CurrentButtonCounter[KEY_Index_NUM4];
	}
	
	@Override
	public boolean ClickAny()
	{
		// True if the base class saw any click or any serial button flag is set for this update.
		if(!super.ClickAny())
		{
			for(int i=0;i<CurrentButtonCounter.length; ++i)
			{
				if(CurrentButtonCounter[i])
				{
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public int getInsertCoin() 
	{
		// Num9 or Back from the base class counts as one coin; otherwise returns the coins counted
		// since the last setInsertCoin.
		return super.ClickNum9()||super.ClickBack()?1:DeviceInsertCoinCounter;
	}


	@Override
	public void setInsertCoin(int coin) 
	{
		DeviceInsertCoinCounter = coin;
	}
	
	@Override
	public int getPutTicket() 
	{
		return DevicePutTicketCounter;
	}

	@Override
	public void setPutTicket(int ticket) 
	{
		DevicePutTicketCounter = ticket;
	}
	
	@Override
	public boolean IsNotEnoughTicket()
	{
		return DeviceIsNotEnoughTicket;
	}
	
	@Override
	public void QuestPutTicket(int ticketcount)
	{
		Device_QuestPutTicket(ticketcount);
	}
	
	@Override
	public void ClearPutAwardBack(int playerIndex)
	{
		// Clears one player's button flag for this update: player 0 clears NUM4 and player 1
		// clears NUM3; other indices change nothing.
		if(playerIndex==0)
		{
			CurrentButtonCounter[KEY_Index_NUM4]= false;
		}
		else if(playerIndex==1)
		{
			CurrentButtonCounter[KEY_Index_NUM3]= false;
		}
	}
	
	@Override
	public void LightCtronl(int[] indexList,boolean ison, boolean isglint)
	{
		// Builds one mask from all indices and sends a single packet; glint takes priority over
		// on/off, and a null list sends nothing.
		if(indexList!=null)
		{
			int LightValue = 0;
			for(int i=0;i<indexList.length;++i)
			{
				// One index of 5 or more aborts the whole call, so no light changes.
				if(indexList[i]>=LightValue_Count)
				{
					return;
				}
				// E.g. indices {0, 2} give 0x20 | 0x80 = 0xA0.
				LightValue|=LightValue_0<<indexList[i];
			}
			if(isglint)
				Device_LightGlint(LightValue);
			else if(ison)
				Device_LightOn(LightValue);
			else
				Device_LightOff(LightValue);
		}
	}
	
	@Override
	public int getLightCount()
	{
		return LightValue_Count;
	}
	

	private class SerialPort
	{
		public BufferData	recvBuffer	= null;
		public BufferData	swapBuffer	= null;
		
		public SerialPort(File device, int baudrate, int i,int buffersize)
				throws SecurityException, IOException
		{
			recvBuffer = new BufferData(buffersize);
			swapBuffer = new BufferData(buffersize);
		}
		
		/**
		 * Moves everything queued in swapBuffer into recvBuffer and empties the swap buffer;
		 * returns true only if there was data.
		 */
		public boolean recv()
		{
			boolean ret = false;
			synchronized(swapBuffer)
			{
				recvBuffer.BufferLength = swapBuffer.BufferLength;
				if(recvBuffer.BufferLength!=0)
				{
					System.arraycopy(swapBuffer.Buffer, 0, recvBuffer.Buffer, 0, recvBuffer.BufferLength);
					swapBuffer.BufferLength=0;
					ret = true;
				}
			}
			return ret;
		}
		
		/**
		 * Walks the outgoing bytes packet by packet; only the ticket request produces a reply
		 * here.
		 */
		public void send(byte[] buffer)
		{
			int curson = 0;
			while(curson < buffer.length)
			{
				if(buffer[curson]!=PackageHeadFlag)
				{
					curson++;
					continue;
				}
				
				switch(buffer[curson + 1])
				{
					case Command_PcToCom_QuestTicket:
						// Reassembles the count from bytes 2..5 without masking, so each byte is
						// sign-extended before the OR.
						CreateData_PutTicket(	buffer[curson + 1 + 2]<<24|
												buffer[curson + 1 + 3]<<16|
												buffer[curson + 1 + 4]<<8|
												buffer[curson + 1 + 5]);
						break;
				}
				// Advances a whole packet, so the command byte of each packet must sit right after
				// a head byte at a packet boundary.
				curson  +=PackageLength;
			}
		}
		
		public void close()
		{
			
		}
		
		
		/**
		 * Appends to the swap buffer under its lock; there is no capacity check against the buffer
		 * size.
		 */
		private void WriteDataToSwap(byte[] data)
		{
			synchronized(swapBuffer)
			{
				System.arraycopy(data, 0, swapBuffer.Buffer, swapBuffer.BufferLength, data.length);
				swapBuffer.BufferLength += data.length;
			}
		}
		
		private void CreateData_LinkSucceed()
		{
			byte[] sendbuffer = new byte[]{PackageHeadFlag,Command_ComToPc_LinkSucceed,0,0,0,0,0};
			sendbuffer[PackageLength-1] = AccountPackageCheck(sendbuffer, 0);
			WriteDataToSwap(sendbuffer);
		}
		
		/**
		 * Queues one TicketSucceed packet per ticket, so the game's ticket counter rises by count
		 * over the following updates.
		 */
		private void CreateData_PutTicket(int count)
		{
			byte[] sendbuffer = new byte[]{PackageHeadFlag,Command_ComToPc_TicketSucceed,0,0,0,0,0};
			sendbuffer[PackageLength-1] = AccountPackageCheck(sendbuffer, 0);
			for(int i=0;i<count;++i)
			{
				WriteDataToSwap(sendbuffer);
			}
		}
		
		/**
		 * Queues one coin packet and one ButtonDown packet whose data decodes to button index 1
		 * (KEY_Index_DOWN).
		 */
		public void CreateData_BaseData()
		{
			byte[] sendbuffer = new byte[]{PackageHeadFlag,Command_ComToPc_InsertCoin,0,0,0,0,0};
			sendbuffer[PackageLength-1] = AccountPackageCheck(sendbuffer, 0);
			WriteDataToSwap(sendbuffer);
		
			sendbuffer =new byte[]{PackageHeadFlag,Command_ComToPc_ButtonDown,(byte)0xFF,(byte)0xFF,(byte)0xFF,(byte)0xDF,0};
			sendbuffer[PackageLength-1] = AccountPackageCheck(sendbuffer, 0);
			WriteDataToSwap(sendbuffer);
		}
	}
}
