/*
 * Stand-in for the Ali TV SDK's authorization client (not served by any registry): it authorizes
 * this device locally with a fresh token.
 */
package galritix;

import android.os.Bundle;

import java.util.UUID;

public class AuthorizeClient {

	public interface Callback {
		void onAuthorizeEnd(int statusCode, String token, Bundle data);

		void onAuthorizeCodeError(boolean flag);
	}

	/**
	 * -1001 is the authorized status.
	 */
	static void authorize(Callback callback) {
		callback.onAuthorizeEnd(-1001, UUID.randomUUID().toString(), null);
	}
}
