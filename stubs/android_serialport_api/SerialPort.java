/*
 * Stand-in for the serial-port library of the game's cabinet hardware (android_serialport_api),
 * written from the project's callers. It opens the named device file for reading and writing and
 * moves bytes; it sets no line speed, so a terminal device must be set up (raw, speed) by whoever
 * provides it.
 */
package android_serialport_api;

import af.d2.Common.BufferData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class SerialPort {

	/**
	 * The bytes the last successful recv() read.
	 */
	public BufferData recvBuffer;

	private final FileInputStream input;
	private final FileOutputStream output;

	public SerialPort(File device, int baudrate, int flags, int bufferSize) throws SecurityException, IOException {
		recvBuffer = new BufferData(bufferSize);
		input = new FileInputStream(device);
		output = new FileOutputStream(device);
	}

	/**
	 * Reads what has arrived since the last call without waiting; true when there was any.
	 */
	public boolean recv() {
		try {
			int count = Math.min(input.available(), recvBuffer.Buffer.length);
			recvBuffer.BufferLength = count > 0 ? input.read(recvBuffer.Buffer, 0, count) : 0;
		} catch (IOException e) {
			recvBuffer.BufferLength = 0;
		}
		return recvBuffer.BufferLength > 0;
	}

	public void send(byte[] data) {
		send(data, 0, data.length);
	}

	public void send(byte[] data, int offset, int length) {
		try {
			output.write(data, offset, length);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void close() {
		try {
			input.close();
			output.close();
		} catch (IOException e) {
		}
	}
}
