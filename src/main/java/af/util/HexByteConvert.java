package af.util;

/**
 * Byte data as text.
 */
public class HexByteConvert {

	/**
	 * The bytes as two-digit upper-case hex, separated by spaces.
	 */
	public static String ByteArrToHex(byte[] data, int offset, int length) {
		StringBuilder text = new StringBuilder(length * 3);
		for (int i = offset; i < offset + length; i++)
			text.append(String.format("%02X ", data[i] & 0xFF));
		return text.toString();
	}
}
