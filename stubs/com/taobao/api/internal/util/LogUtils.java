/*
 * Stand-in for the Ali TV SDK's log helper (not served by any registry): writes to the Android log
 * while GalriTix.logSwitch has it on.
 */
package com.taobao.api.internal.util;

import android.util.Log;

public class LogUtils {

	public static boolean enabled = false;

	public static void d(String tag, String msg) {
		if (enabled)
			Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		if (enabled)
			Log.i(tag, msg);
	}

	public static void e(String tag, String msg) {
		if (enabled)
			Log.e(tag, msg);
	}
}
