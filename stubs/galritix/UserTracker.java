/*
 * Stand-in for the Ali TV SDK's user tracking (not served by any registry): it keeps the signed-in
 * user and reports it to the log.
 */
package galritix;

import com.taobao.api.internal.util.LogUtils;

public class UserTracker {

	private static boolean loggedIn = false;
	private static String userNick = null;
	private static String userId = null;

	public static void onLogin() {
		loggedIn = true;
	}

	public static void setUser(String nick, String id) {
		userNick = nick;
		userId = id;
	}

	public static void report() {
		LogUtils.i("usertracker", "logged in: " + loggedIn + ", user " + userNick + " (" + userId + ")");
	}
}
