/*
 * Keeps a TCP connection on its own thread and exchanges framed messages over it. Link starts run,
 * which connects with a 15-second timeout. It then repeatedly reads the available bytes, prepends
 * any unparsed tail and lets parseBuffer split the buffer into frames. Type 2 frames go to the
 * base_ftnetuser registered under their net id, or to the link's own OnUserMsg for id 0. Type 4
 * frames create or destroy objects through handleSystemMsg. Send builds frames with buildPacket,
 * and the thread and callers share m_bThread and m_nStatus.
 */
package basenet;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.HashMap;

public class base_link implements Runnable {
	public base_link(String sAddr, int nPort) {
		m_pAddr = new InetSocketAddress(sAddr, nPort);
		m_pSocket = new Socket();
	}

	private base_ftnetuser FindUserObject(int nNetID) {
		base_ftnetuser pUser = m_szNetPlayer.get(nNetID);
		return pUser;
	}

	private void OnUserMsg(int nNetID, int nFuncID, base_ftnetdata pAgv) {
		// Net id 0 addresses the link itself rather than a registered user.
		if (nNetID != 0) {
			base_ftnetuser pUser = FindUserObject(nNetID);
			if (pUser != null) {
				pUser.OnUserMsg(nFuncID, pAgv);
			} else {
				// parseBuffer catches this exception, so a frame for an unregistered id is
				// skipped.
				throw new IllegalArgumentException("调用函数时，网络对象已被删除:" + nNetID + "   " + nFuncID);
			}
		} else {
			OnUserMsg(nFuncID, pAgv);
		}
	}

	protected void Send(int nType, int nNetID, int nFuncID, base_ftnetdata pAgv) {
		// Writes only while a connection has been made; if the read loop has already stopped, this
		// reports OnConnectDown instead. A write failure ends the loop at its next check.
		if (m_nStatus != 0) {
			if (m_bThread) {

				try {
					byte[] packet = buildPacket(nType, nNetID, nFuncID, pAgv);
					m_pOS.write(packet);

				} catch (Exception e) {
					e.printStackTrace();
					m_bThread = false;
				}

			} else {
				OnConnectDown();
			}

		}
	}

	private int parseBuffer(byte[] buffer) {
		int nBuffIndex = 0;
		base_ftnetdata pData = null;

		if (buffer == null) {
			throw new IllegalArgumentException("buffer is null");
		}

		// Fewer than 12 bytes cannot hold the three header words, so this returns 0 and run keeps
		// the whole buffer for the next read.
		if (buffer.length < 12) {
			return 0;
		}

		while (nBuffIndex < buffer.length) {
			pData = null;

			// read net info
			int nSize = base_math.vtolh(buffer, nBuffIndex);
			// The low 4 bits are the type and the rest is the length of both ids plus the payload;
			// for example, header 0xC2 gives type 2, length 12, a 4-byte payload and a 16-byte
			// frame.
			int nType = nSize & 0xf;
			nSize = (nSize & ~0xf) >> 4;
			// This exception reaches run, which keeps its previous remainder and drops the bytes
			// just read.
			if (nSize < 8) {
				throw new IllegalArgumentException("invalid packet size: " + nSize);
			}
			int nNetID = base_math.vtolh(buffer, nBuffIndex + 4);
			int nFuncID = base_math.vtolh(buffer, nBuffIndex + 8);

			// read user send variable
			if (nSize > 8) {
				// When a payload has not fully arrived, this returns the frame's start so that run
				// keeps it for the next read.
				if (buffer.length >= (nSize + 4 + nBuffIndex)) {
					pData = new base_ftnetdata(buffer, nSize, nBuffIndex);
				} else {
					return nBuffIndex;
				}
			}

			try {
				// Types other than 2 and 4 are skipped but still consumed.
				switch (nType) {
				case 2:
					OnUserMsg(nNetID, nFuncID, pData);
					break;
				case 4:
					handleSystemMsg(nNetID, nFuncID, pData);
					break;
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}

			nBuffIndex += (4 + nSize);

			// return index: when data remain
			if (nBuffIndex < buffer.length && buffer.length - nBuffIndex < 12) {
				return nBuffIndex;
			}
		}

		return nBuffIndex;
	}

	private byte[] buildPacket(int nType, int nNetID, int nFuncID, base_ftnetdata pAgv) {
		// nLen covers the two ids and the payload but not the header word; for example, a 4-byte
		// payload gives nLen 12, a 16-byte packet and header word 12<<4|2.
		int nLen = pAgv == null ? 8 : pAgv.LengthOfBuffer() + 8;

		byte[] packet = new byte[4 + nLen];
		System.arraycopy(base_math.tolh(nLen << 4 | nType), 0, packet, 0, 4);
		System.arraycopy(base_math.tolh(nNetID), 0, packet, 4, 4);
		System.arraycopy(base_math.tolh(nFuncID), 0, packet, 8, 4);

		if (pAgv != null) {
			System.arraycopy(pAgv.m_pBuff, 0, packet, 12, pAgv.LengthOfBuffer());
		}

		return packet;
	}

	private void handleSystemMsg(int nNetID, int nFuncID, base_ftnetdata pAgv) {
		switch (nFuncID) {
		case 0x5F8DB6D5:// 创建服务器分身
			// The payload's int at index 1 is passed on as the class id.
			CreateClientPlayer(nNetID, pAgv.GetInt(1));
			break;
		case 0x31F21036:// 删除服务器分身
			destroyPlayer(nNetID);
			break;
		case 0xD0A34E46:// 删除服务器对象
			destroyObject(nNetID);
			break;
		case 0xE39797E0:// 创建服务器对象
			CreateNetObj(nNetID, pAgv);
			break;
		default:
			throw new IllegalArgumentException("未知系统函数：" + nFuncID);
		}
	}

	private void destroyPlayer(int nNetID) {
		base_ftnetuser pUser = FindUserObject(nNetID);
		if (pUser != null) {
			pUser.DestroyUser();
		}
	}

	private void destroyObject(int nNetID) {
		base_ftnetuser pUser = FindUserObject(nNetID);

		if (pUser != null) {
			pUser.DestroyUser();
		}
	}

	private void openStreams() {
		try {
			m_pOS = m_pSocket.getOutputStream();
			m_pIS = m_pSocket.getInputStream();
		} catch (IOException e) {

			e.printStackTrace();
		}
	}

	protected void CreateClientPlayer(int nNetID, int nClassID) {

	}

	protected void CreateNetObj(int nNetID, base_ftnetdata pAgv) {

	}

	/**
	 * Sends a system (type 4) request for net id 0 that carries two ints and then four strings, in
	 * that order.
	 */
	public void CreateServerPlayer(int nGroupID, int nObjID, String sName, String sPass, String sAddr, String sMsg) {
		base_ftnetdata pAgv = new base_ftnetdata();
		pAgv.AddInt(nGroupID);
		pAgv.AddInt(nObjID);
		pAgv.AddString(sName);
		pAgv.AddString(sPass);
		pAgv.AddString(sAddr);
		pAgv.AddString(sMsg);

		Send(4, 0, 0x7A951857, pAgv);
	}

	public void DeleteServerPlayer() {
		Send(4, 0, 0x10009A10, null);
		// Stopping the loop makes run close the socket after this final request.
		m_bThread = false;
	}

	public void Link() {
		// The flag must be set before the thread starts; otherwise run would exit at once.
		m_bThread = true;
		m_pThread = new Thread(this);
		m_pThread.start();
	}

	/**
	 * Links to another address once the current connection's thread has ended; safe to call from
	 * that thread.
	 */
	public void Link(final String sAddr, final int nPort) {
		final Thread pPrevious = m_pThread;
		m_pThread = new Thread(new Runnable() {
			public void run() {
				try {
					if (pPrevious != null)
						pPrevious.join();
				} catch (InterruptedException e) {
				}
				// The fields are replaced only after the old loop has ended, so its cleanup, which
				// nulls m_pSocket and resets m_nStatus, cannot clobber the new connection.
				m_pAddr = new InetSocketAddress(sAddr, nPort);
				m_pSocket = new Socket();
				m_bThread = true;
				base_link.this.run();
			}
		});
		m_pThread.start();
	}

	protected void OnConnectDown() {

	}

	protected void OnConnectError() {

	}

	protected void OnConnectOutTime() {

	}

	protected void OnConnected() {

	}

	protected void OnUserMsg(int nFuncID, base_ftnetdata pAgv) {
	}

	public void Send(int nNetID, int nFuncID, base_ftnetdata pAgv) {
		Send(2, nNetID, nFuncID, pAgv);
	}

	public void Send(int nFuncID, base_ftnetdata pAgv) {
		Send(2, 0, nFuncID, pAgv);
	}

	@Override
	public void run() {
		int nAvail = 0;
		byte[] remain = null;

		while (m_bThread) {
			switch (m_nStatus) {
			case 0:
				try {
					if (m_pSocket == null) {
						m_pSocket = new Socket();
					}
					// SocketTimeoutException is a subclass of IOException, so it must be caught
					// first. Either failure ends the loop, with a different callback for each.
					m_pSocket.connect(m_pAddr, 15000);
					// Any nonzero status lets Send write to the stream.
					m_nStatus = 1;
					openStreams();
					OnConnected();
				} catch (SocketTimeoutException e) {
					e.printStackTrace();
					m_bThread = false;
					OnConnectOutTime();
				} catch (IOException e) {
					e.printStackTrace();
					m_bThread = false;
					OnConnectError();
				}
				break;
			case 1:
				try {
					// Waits for the next byte; the end of the stream means the peer closed the
					// connection.
					int nFirst = m_pIS.read();
					if (nFirst < 0) {
						m_bThread = false;
						OnConnectDown();
						continue;
					}
					// available() counts the bytes readable without blocking, plus the one byte
					// already read; for example, 15 more available gives a 16-byte array, which
					// the inner loop fills.
					nAvail = m_pIS.available() + 1;
					byte[] data = new byte[nAvail];
					data[0] = (byte) nFirst;

					int nOffset = 1;
					while (nOffset < nAvail) {
						nOffset += m_pIS.read(data, nOffset, nAvail - nOffset);
					}

					byte[] merged = data;
					if (remain != null) {
						merged = new byte[remain.length + data.length];
						System.arraycopy(remain, 0, merged, 0, remain.length);
						System.arraycopy(data, 0, merged, remain.length, data.length);
					}

					int nBuffIndex = parseBuffer(merged);
					// The return value is either the whole length, 0 for nothing consumed, or the
					// start of a partial frame that must be kept.
					if (nBuffIndex == merged.length) { // equal: all parses
						remain = null;
					} else if (nBuffIndex == 0) { // 0: not parsed
						remain = merged;
					} else {
						remain = new byte[merged.length - nBuffIndex];
						System.arraycopy(merged, nBuffIndex, remain, 0, remain.length);
					}

				} catch (Exception e) {
					e.printStackTrace();
					continue;
				}

				try {
					// Probes the connection after each read; a failure is treated as the link
					// going down.
					m_pSocket.sendUrgentData(0xFF);
				} catch (Exception e) {
					m_bThread = false;
					OnConnectDown();
				}
			}
		}

		// Closing and nulling the socket and resetting the status lets a later Link start over
		// with a fresh socket.
		try {
			if (m_pSocket != null) {
				m_pSocket.close();
				m_pSocket = null;
			}

			m_nStatus = 0;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private OutputStream m_pOS;
	private InputStream m_pIS;
	private InetSocketAddress m_pAddr;

	private Socket m_pSocket;
	/**
	 * 0 means not connected and 1 means connected.
	 */
	int m_nStatus = 0;
	/**
	 * Cleared by connection errors, end of stream, write failures and DeleteServerPlayer.
	 */
	boolean m_bThread = false;
	/**
	 * Filled by the base_ftnetuser constructor and keyed by net id.
	 */
	public HashMap<Integer, base_ftnetuser> m_szNetPlayer;
	private Thread m_pThread;

	{
		m_szNetPlayer = new HashMap<Integer, base_ftnetuser>();
	}
}
