/*
 * Checks that initTvGameSDK reaches the activity's sign-in listeners. A subclass of the game's
 * activity records whether onInitFinish ran and the flag that onAuthSucess received. The test
 * starts it through GameHost, stops the loop and then signs in on the test thread.
 */
package galritix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import iptv.GameHost;
import iptv.game.NaughtyChildrenVSZomgbie.NaughtyChildrenVSZomgbieAndroid2Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	/** The game's activity, keeping what the sign-in tells it. */
	public static class SigningInActivity extends NaughtyChildrenVSZomgbieAndroid2Activity {
		boolean initFinished = false;
		/**
		 * Stays 0 unless onAuthSucess runs, so the -9999 it is checked against shows the callback
		 * came.
		 */
		int authorizedFrom = 0;

		@Override
		public void onInitFinish() {
			initFinished = true;
		}

		@Override
		public void onAuthSucess(int fromFlag) {
			authorizedFrom = fromFlag;
		}
	}

	@After
	public void stopLoop() throws InterruptedException {
		GameHost.stop();
	}

	@Test
	public void theAuthorizationReachesTheActivitysListeners() throws InterruptedException {
		SigningInActivity activity = GameHost.start(SigningInActivity.class);
		GameHost.stop();

		activity.initTvGameSDK("app", "secret");

		assertTrue(activity.initFinished);
		// No Bundle came with the authorization.
		assertEquals(-9999, activity.authorizedFrom);
	}
}
