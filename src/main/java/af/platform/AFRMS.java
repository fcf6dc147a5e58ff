/*
 * Saves and loads ints, int tables, strings and raw bytes as whole files opened through
 * AFAPP.getApp(). Each typed method converts to or from a byte array and goes through
 * readRMS_ByteArray or writeRMS_ByteArray; ints are stored as 4 bytes, high byte first, and tables
 * are flattened row by row.
 */
package af.platform;

import af.util.MiscUtil;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public class AFRMS {
	public AFRMS() {
	}

	// ////////////////读写整型的操作///////////////////////////////////////////////////////////
	public static final int readRMS_Int(String fileName) {
		int[] intValue = readRMS_IntArray(fileName);

		// -1 means the file could not be read.
		return intValue != null ? intValue[0] : -1;
	}

	public static final void writeRMS_Int(String fileName, int value) {
		int[] intValue = new int[1];
		intValue[0] = value;

		writeRMS_IntArray(fileName, intValue);
	}

	public static final int[][] readRMS_IntArray2(String fileName, int elementCount) {
		int values[] = readRMS_IntArray(fileName);
		if (values == null) {
			return null;
		}
		int[][] d;
		// elementCount is the row length: 6 values with elementCount 3 become 2 rows, value i
		// going to [i/3][i%3]; a count that does not divide evenly yields null.
		if (values.length % elementCount != 0) {
			MiscUtil.println("==data error in readRMS_IntArray2==");
			d = null;
		} else {
			d = new int[values.length / elementCount][elementCount];
			for (int i = 0; i < values.length; i++) {
				d[i / elementCount][i % elementCount] = values[i];
			}
		}

		return d;
	}

	public static final void writeRMS_IntArray2(String fileName, int data[][]) {
		// data[x][y]
		int[] d = new int[data.length * data[0].length];
		for (int i = 0; i < d.length; i++) {
			d[i] = data[i / data[0].length][i % data[0].length];
		}

		writeRMS_IntArray(fileName, d);
	}

	public static final int[] readRMS_IntArray(String fileName) {
		int[] values;

		byte[] byteData = readRMS_ByteArray(fileName);
		if (byteData == null) {
			values = null;
		} else {
			// Reverses writeRMS_IntArray: bytes 00 00 01 2C give 300. Masking each shifted byte
			// keeps a negative byte from setting higher bits, and trailing bytes past a multiple
			// of 4 are ignored.
			values = new int[byteData.length / 4];
			for (int i = 0; i < values.length; i++) {
				values[i] = 0x00000000;

				values[i] += ((byteData[i * 4 + 0] << 24) & 0xFF000000);
				values[i] += ((byteData[i * 4 + 1] << 16) & 0x00FF0000);
				values[i] += (((byteData[i * 4 + 2] << 8) & 0x0000FFFF) & 0x0000FF00);
				values[i] += (byteData[i * 4 + 3] & 0x000000FF);
			}
		}

		return values;
	}

	public static final void writeRMS_IntArray(String fileName, int[] values) {

		// An empty array yields no bytes, so writeRMS_ByteArray leaves any existing file
		// untouched.
		byte[] d = new byte[values.length * 4];
		for (int i = 0; i < d.length; i += 4) {
			d[i] = (byte) (values[i / 4] >> 24);
			d[i + 1] = (byte) (values[i / 4] >> 16);
			d[i + 2] = (byte) (values[i / 4] >> 8);
			d[i + 3] = (byte) (values[i / 4]);
		}

		writeRMS_ByteArray(fileName, d);
	}

	// ////////////读写串的操作///////////////////////////////////////////////////////////

	public static final String readRMS_String(String fileName) {
		byte[] byteData = readRMS_ByteArray(fileName);
		// Both directions use the platform default charset.
		return byteData != null ? new String(byteData) : null;
	}

	public static final void writeRMS_String(String fileName, String contents) {
		writeRMS_ByteArray(fileName, contents.getBytes());

	}

	// ////////////读写byte数组的操作//////////////////////////////////////////////////

	public static final byte[] readRMS_ByteArray(String fileName) {
		byte[] byteData = null;
		try {
			FileInputStream in = AFAPP.getApp().openFileInput(fileName);
			if (in != null) {
				try {
					// The whole file is read with a single read of available() bytes; any
					// exception is printed and null returned.
					int len = in.available();
					byteData = new byte[len];
					in.read(byteData);
				} finally {
					in.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			byteData = null;
		}
		return byteData;
	}

	public static final void writeRMS_ByteArray(String fileName, byte[] byteData) {
		// Null or empty data writes nothing, so the old file stays in place.
		if (byteData == null || byteData.length == 0) {
			return;
		}

		try {
			FileOutputStream out = AFAPP.getApp().openFileOutput(fileName, 0);
			if (out != null) {
				try {
					out.write(byteData);
				} finally {
					out.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * True only when the file opens and has at least one byte available; a missing or unreadable
	 * file gives false.
	 */
	public static final boolean hasSavedScore(String fileName) {
		boolean create = false;

		int dataLen = 0;
		try {
			FileInputStream in = AFAPP.getApp().openFileInput(fileName);
			if (in != null) {
				try {
					dataLen = in.available();
				} finally {
					in.close();
				}
			}
		} catch (Exception e) {
		}
		create = (dataLen != 0);
		return create;
	}

	public static final void removeRMS(String fileName) {
		try {
			// An empty file counts as not saved, so it is not deleted.
			boolean create = hasSavedScore(fileName);
			if (create)
				AFAPP.getApp().deleteFile(fileName);
		} catch (Exception e) {
		}
	}

}
