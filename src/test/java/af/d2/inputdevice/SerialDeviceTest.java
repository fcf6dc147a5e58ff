/*
 * Runs the serial input device against a pseudo-terminal that a python3 script opens. The script
 * prints the terminal's name, which becomes ComMode_ComName. It then relays the device's writes to
 * its stdout and its stdin to the device. The test reads one side and writes the other. A packet
 * is seven bytes: 0xFF, a command, a big-endian int value and a checksum.
 */
package af.d2.inputdevice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import af.d2.KGameEviroment;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import org.junit.After;
import org.junit.Test;

/**
 * The cabinet's serial input device against a pseudo-terminal, whose other end the test plays.
 */
public class SerialDeviceTest {

	/** Opens a raw pseudo-terminal, prints its name and relays its other end to stdin and stdout. */
	private static final String PTY = String.join("\n",
			"import os, pty, tty, select, sys",
			"m, s = pty.openpty()",
			"tty.setraw(s)",
			"print(os.ttyname(s), flush=True)",
			"while True:",
			"    r = select.select([m, 0], [], [])[0]",
			"    if m in r: os.write(1, os.read(m, 1024))",
			"    if 0 in r:",
			"        d = os.read(0, 1024)",
			"        if not d: break",
			"        os.write(m, d)");

	private Process terminal;
	private InputInterfaceCommonComDevice device;

	@After
	public void close() {
		if (device != null)
			device.close();
		// Destroying the process closes the script's pty after the device has let go of it.
		terminal.destroy();
	}

	private static byte[] packet(int command, int value) {
		byte[] data = { (byte) 0xFF, (byte) command, (byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value, 0 };
		for (int i = 0; i < 6; i++)
			data[6] += data[i];
		return data;
	}

	private void updateUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
		// At most 100 updates 20 ms apart, about two seconds, because the device only reads its
		// port when Update runs.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			device.Update();
			Thread.sleep(20);
		}
	}

	@Test
	public void theDeviceLinksAndCountsACoinThroughAPseudoTerminal() throws Exception {
		terminal = new ProcessBuilder("python3", "-c", PTY).start();
		InputStream fromDevice = terminal.getInputStream();
		OutputStream toDevice = terminal.getOutputStream();
		KGameEviroment.ComMode_ComName = new BufferedReader(new InputStreamReader(fromDevice)).readLine();
		KGameEviroment.ComMode_Frame = 30;

		device = new InputInterfaceCommonComDevice();
		// The first Update writes a 0x30 packet with value 0 before anything has been received.
		device.Update();
		byte[] sent = new byte[7];
		assertEquals(7, fromDevice.readNBytes(sent, 0, 7));
		assertArrayEquals(packet(0x30, 0), sent);

		// Answering with a 0x2F packet links the device, and a later 0x21 packet counts one coin.
		toDevice.write(packet(0x2F, 0));
		toDevice.flush();
		updateUntil(device::isDeviceSucceed);
		assertTrue(device.isDeviceSucceed());

		toDevice.write(packet(0x21, 0));
		toDevice.flush();
		updateUntil(() -> device.getInsertCoin() == 1);
		assertEquals(1, device.getInsertCoin());
	}
}
