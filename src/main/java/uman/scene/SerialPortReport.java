/*
 * Opens /dev/ttyS2 at 9600 baud and starts a background thread that loops about every 33 ms. Each
 * loop sends a fixed four-byte message and copies any received bytes into a shared buffer. Update,
 * on the scene side, turns new data into hex text and replaces the displayed text. If the port
 * fails to open, an error message is shown and no thread starts. dispose stops the loop, waits for
 * the thread to end, then closes the port.
 */
package uman.scene;

import af.d2.Common.BufferData;
import af.d2.Font;
import af.d2.KFillRect;
import af.d2.KFont;
import af.d2.KScene;
import af.d2.advanced.KTextMultiLine;
import af.util.HexByteConvert;

import android_serialport_api.SerialPort;

import java.io.File;
import java.io.IOException;
import java.security.InvalidParameterException;

import uman.sys.IGameEviroment;

/*
 * 串口试验台
 */

public class SerialPortReport extends KScene implements Runnable

{
	
	private long timeLoopStart;
	
	public long timePassed;

	private long timeLoopEnd;
	
	private static final int	MaxRecvBufferSize										= 2048;

	private static final int	MaxDataBufferSize										= 2048;
	
	private Thread serialPortThread = null;
	
	private SerialPort serialPort = null;
	
	/**
	 * The reader thread and Update share this buffer, and IsNewData is read and written only while
	 * holding its lock.
	 */
	private BufferData DataBuffer = new BufferData(MaxDataBufferSize);
	
	private boolean IsNewData = false;
	
	/**
	 * Volatile so that the loop sees the flag set by dispose.
	 */
	private volatile boolean isShuttingDown = false;
	
	public long oneSecond=1000;
	
	public int fpsT=0;
	
	public int fps=0;

	public int mainTick=0;

	/**
	 * Target loop period in milliseconds.
	 */
	public long FrameRate=33;
	
	private long prvecurrentTimeMillis;
	
	private KFont TextFont  = null;
	
	private KTextMultiLine TextData = null;
	
	/**
	 * 初始化场景
	 */
	@Override
	public void Initialization(){
		
		KFillRect NewKbkg = new KFillRect(0, 0, IGameEviroment.SCREEN_WIDTH(), IGameEviroment.SCREEN_HEIGHT(), 0xFF000000);
		
		RegisterElementAndShow( NewKbkg );
		
		TextFont = new KFont( 0, 0, Font.SIZE_MEDIUM);

		RegisterElement( TextFont );
		
		//打开串口
		try
		{
			serialPort = new SerialPort(new File("/dev/ttyS2"), 9600, 0, MaxRecvBufferSize);
		}
		catch (SecurityException e)
		{
			UpdateReportText("打开串口失败:没有串口读/写权限!");
			return;
		} 
		catch (IOException e)
		{
			UpdateReportText("打开串口失败:未知错误!");
			return;
		} 
		catch (InvalidParameterException e)
		{
			UpdateReportText("打开串口失败:参数错误!");
			return;
		}
		
		isShuttingDown= false;
		IsNewData	  = false;
		
		serialPortThread = new Thread(this);
		serialPortThread.start();
		
	}
	
	/**
	 * Destroys the previous text element so that only one is registered at any time.
	 */
	private void UpdateReportText( String s ) {
		
		if( TextData != null ) {
			
			DestroyElement(TextData);
			
			TextData = null;
			
		}
		
		TextData = new KTextMultiLine();
		
		TextData.setPos(0, 0);
		
		TextData.setSize( IGameEviroment.SCREEN_WIDTH(), IGameEviroment.SCREEN_HEIGHT() );
		
		TextData.AddTextDocument(s, TextFont, (byte)0, -1, -1);
		
		RegisterElementAndShow( TextData );	
		
	}
	
	@Override
	public void run() 
	
	{

		try
		{
			prvecurrentTimeMillis=System.currentTimeMillis();
			
			while( isShuttingDown == false ) 
			{
				
				// Elapsed time of the previous iteration, including its sleep; it is 0 on the
				// first pass.
				timePassed = timeLoopEnd - timeLoopStart;
				
				mainTick++;	//开始循环，计数器加1
				
				timeLoopStart=System.currentTimeMillis();
				
				// Every loop subtracts its elapsed time. When the countdown drops below zero, fpsT
				// becomes fps and counting restarts. A single loop longer than a second resets the
				// countdown to 1000.
				oneSecond-=timePassed;
				
				if(oneSecond<0)
				{
					oneSecond+=1000;
					if(oneSecond<0)
					{
						oneSecond=1000;
					}

					fps=fpsT;
					fpsT=0;
				}
				else
				{
					
					fpsT++;
					
				}
					
				//发送数据
				
				serialPort.send( new byte[]{(byte) 0xCC,(byte) 0xCC,(byte) 0xCC,(byte) 0xCC} );
				
				//接收数据
				
				if ( serialPort.recv() ) 
				{
					
					synchronized(DataBuffer)
					
					{
						
						serialPort.recvBuffer.CopyTo(DataBuffer);
						
						IsNewData = true;
						
					}
					
				}
				
				//控制速度，尽量少占CPU
					
				timeLoopEnd=System.currentTimeMillis();
				
				try 
				{
					
					// Sleeps only for what remains of the period; for example, a 10 ms loop sleeps
					// 23 ms.
					if(timeLoopEnd-timeLoopStart<FrameRate)
						
						Thread.sleep(FrameRate-(timeLoopEnd-timeLoopStart));  
						
					}catch (Exception e){  
					
					e.printStackTrace();  
						
				}
				// Reread after the sleep so that the next timePassed includes the sleep time.
				timeLoopEnd=System.currentTimeMillis();
								
			}  
			
		}
		catch(Exception e)
		{e.printStackTrace();}   
		
	}
	
	/**
	 * 更新
	 */
	@Override
	public void Update() 
	
	{	
		
		synchronized( DataBuffer ) 
		
		{

			if( IsNewData == true ) 
			
			{
				
				IsNewData = false;
				
				// Only the first BufferLength bytes are shown.
				String text = HexByteConvert.ByteArrToHex( DataBuffer.Buffer, 0, DataBuffer.BufferLength );
				
				UpdateReportText(text);

			}
			
		}
		
	}
	
	/**
	 * 资源回收
	 */
	@Override
	public void dispose() 
	
	{
		
		isShuttingDown = true;
		
		if ( serialPortThread != null ) 
		
		{
			
			// Polls every 10 ms until the loop exits, so the port is not closed while the thread
			// still uses it.
			while (serialPortThread.isAlive()) 
			
			{

				try {
					
					Thread.sleep(10L);
					
				} catch (Exception e) {
					
				}
				
			}
			
		}

		if ( serialPort != null ) {
			serialPort.close();
			serialPort = null;
		}

		super.dispose();
		
	}
	
}
