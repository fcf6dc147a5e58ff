/*
 * Stand-in for the Ali TV SDK's sign-in manager (not served by any registry), written from
 * AuthorizeResultListener and UserInfoListener: it holds the game's init and auth listeners, the
 * token and the signed-in state.
 */
package galritix;

import com.de.aligame.core.api.Listeners;

public class AuthManager {

	public final InitListener initListener;
	private String token = null;
	private boolean authorized = false;

	public AuthManager(Listeners.IInitListener init, Listeners.IAuthListener auth) {
		initListener = new InitListener(init, auth);
	}

	public void authorize() {
		AuthorizeClient.authorize(new AuthorizeResultListener(this));
	}

	public boolean isAuthorized() {
		return authorized;
	}

	static void access$3500(AuthManager manager, String token) {
		manager.token = token;
	}

	static void access$3800(AuthManager manager, boolean authorized) {
		manager.authorized = authorized;
	}

	/**
	 * The local account is named after its token.
	 */
	static void access$3400(AuthManager manager, Listeners.IGetUserinfoListener listener) {
		if (manager.token == null)
			listener.onError(-1);
		else
			listener.onSuccess(new Listeners.UserInfo("local", manager.token));
	}

	public static class InitListener {
		private final Listeners.IInitListener init;
		private final Listeners.IAuthListener auth;
		private boolean finished = false;

		InitListener(Listeners.IInitListener init, Listeners.IAuthListener auth) {
			this.init = init;
			this.auth = auth;
		}

		public boolean hasInitFinished() {
			return finished;
		}

		public void onInitFinish() {
			finished = true;
			init.onInitFinish();
		}

		public void onAuthSucess(int fromFlag) {
			auth.onAuthSucess(fromFlag);
		}

		public void onAuthError(int code, String message) {
			auth.onAuthError(code, message);
		}
	}
}
