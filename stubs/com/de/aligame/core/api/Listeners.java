/*
 * Stand-in for the Ali TV game SDK's callback interfaces (not served by any registry), written
 * from the callers in the activity and in galritix.
 */
package com.de.aligame.core.api;

public class Listeners {

	public interface IInitListener {
		void onInitFinish();

		void onInitError(String message);
	}

	public interface IAuthListener {
		void onAuthCancel();

		void onAuthError(int code, String message);

		void onAuthSucess(int fromFlag);

		void onLogout();
	}

	public interface IPayListener {
		void onSuccess(String title, int amount);

		void onCancel(String title, int amount);

		void onError(String title, int amount, String errMsg);
	}

	public interface IGetUserinfoListener {
		void onSuccess(UserInfo userInfo);

		void onError(int code);
	}

	public static class UserInfo {
		private final String userNick;
		private final String userId;

		public UserInfo(String userNick, String userId) {
			this.userNick = userNick;
			this.userId = userId;
		}

		public String getUserNick() {
			return userNick;
		}

		public String getUserId() {
			return userId;
		}
	}
}
