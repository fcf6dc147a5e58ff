package af.platform;

import af.util.HttpThread;

import java.io.DataInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Resource and file access. Resource names start with '/' and name the app's assets without that
 * slash; local text files are app-private files.
 */
public class AFIO {

	private static InputStream openRes(String name) throws Exception {
		return AFAPP.getApp().getAssets().open(name.substring(1));
	}

	/**
	 * Null when the resource is missing.
	 */
	public static DataInputStream getDataInputStream(String name) {
		try {
			return new DataInputStream(openRes(name));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Reads length bytes from offset, or the rest of the resource when length is -1. Null when the
	 * resource is missing.
	 */
	public static byte[] readRes_Bytes(String name, int offset, int length) {
		try (InputStream in = openRes(name)) {
			byte[] data = in.readAllBytes();
			return Arrays.copyOfRange(data, offset, length < 0 ? data.length : offset + length);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Null when the download fails.
	 */
	public static byte[] LoadNetFile(String url) {
		HttpThread thread = new HttpThread();
		thread.loadData(url);
		return thread.getResult();
	}

	/**
	 * "" when the download fails.
	 */
	public static String LoadNetTextFile(String url) {
		byte[] data = LoadNetFile(url);
		return data == null ? "" : new String(data, StandardCharsets.UTF_8);
	}

	/**
	 * "" when the file does not exist.
	 */
	public static String ReadLocalTextFile(String name) {
		byte[] data = AFRMS.readRMS_ByteArray(name);
		return data == null ? "" : new String(data, StandardCharsets.UTF_8);
	}

	public static void WriteLocalTextFile(String name, String text) {
		try (FileOutputStream out = AFAPP.getApp().openFileOutput(name, 0)) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Undoes the obfuscation of resources made for other platforms; no decoder ships with this
	 * build, so obfuscated resources can't be read.
	 */
	public static void deConfuse(byte[] data) {
		throw new UnsupportedOperationException("obfuscated resources are not supported");
	}
}
