/*
 * Runs the client's game centre against a local GameCenterServer on the port the environment
 * reports, checking login, the starting balance and that a spend never overdraws. Each test first
 * starts the activity and stops its loop so the environment can be read, and closes the server
 * afterwards. connect() drives Update by hand in place of the loop.
 */
package sxsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import af.d2.KGameEviroment;
import af.d2.sp.KGamerProfile;
import af.d2.sp.KSceneGameCenter;

import gamecenter.GameCenterServer;

import iptv.GameHost;
import iptv.game.NaughtyChildrenVSZomgbie.NaughtyChildrenVSZomgbieAndroid2Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game centre against the stand-in server, on the define's address.
 */
@RunWith(RobolectricTestRunner.class)
public class GameCenterTest {

	private GameCenterServer server;

	@Before
	public void startServer() throws Exception {
		GameHost.start(NaughtyChildrenVSZomgbieAndroid2Activity.class);
		GameHost.stop();
		// Each new gamer starts with 50 coins and an empty config; the balance asserts below start
		// from this 50.
		server = new GameCenterServer(KGameEviroment.gameEviroment().GameCenterServerPort(), 50, "");
		server.start();
	}

	@After
	public void stopServer() throws Exception {
		server.close();
	}

	/** Runs the game centre's updates until it has logged in and read the profile. */
	static IKSceneGameCenter connect() throws InterruptedException {
		IKSceneGameCenter gameCenter = new IKSceneGameCenter();
		// At most 500 updates 10 ms apart, about five seconds; a game centre that is still working
		// is returned as is, for the caller to assert on.
		for (int i = 0; i < 500 && gameCenter.getWorkResult() == KSceneGameCenter.WorkResult_Working; i++) {
			gameCenter.Update();
			Thread.sleep(10);
		}
		return gameCenter;
	}

	@Test
	public void theGameCentreLogsInThroughTheLoginObjectAndReachesTheGameObject() throws InterruptedException {
		IKSceneGameCenter gameCenter = connect();

		assertEquals(KSceneGameCenter.WorkResult_Succeed, gameCenter.getWorkResult());
		assertEquals(50, gameCenter.getGamerProfile().getGamerMoney());
		// The server answers 0 for a score it has never been sent.
		assertEquals(0, gameCenter.getGamerProfile().getGamerScore());
	}

	@Test
	public void coinsAreSpentOnlyWhenTheBalanceCoversThem() throws InterruptedException {
		KGamerProfile profile = connect().getGamerProfile();

		assertTrue(profile.GamerPayMoney(30, "道具", 0));
		assertEquals(20, profile.getGamerMoney());
		// The 20 left is below 30, so the server refuses the spend and the balance stays at 20.
		assertFalse(profile.GamerPayMoney(30, "道具", 0));
		assertEquals(20, profile.getGamerMoney());

		// The server kept the spend.
		assertEquals(20, connect().getGamerProfile().getGamerMoney());
	}
}
