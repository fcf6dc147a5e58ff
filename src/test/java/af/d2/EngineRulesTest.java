/*
 * Robolectric tests of engine rules, run against the first game's environment. Before each test
 * the game is started through GameHost and stopped again, so the tests reach its canvas,
 * environment and profile through KGameEviroment and drive them with their own calls. The download
 * tests count KSceneGameError scenes before and after a single call, so scenes left over from
 * start-up don't change the result. IsForceLocal is static, and the tests that switch it off rely
 * on the @After step to set it back.
 */
package af.d2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import af.d2.Common.KDate;
import af.d2.advanced.KButtonGroupUseButtonSelect;
import af.d2.advanced.KButtonText;
import af.d2.extend.KProgressBar;
import af.platform.AFGraphics;

import com.sun.net.httpserver.HttpServer;

import gamecenter.GameCenterServer;

import iptv.GameHost;
import iptv.game.NaughtyChildrenVSZomgbie.NaughtyChildrenVSZomgbieAndroid2Activity;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.kxml2.io.KXmlParser;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EngineRulesTest {

	@Before
	public void startGame() throws InterruptedException {
		GameHost.start(NaughtyChildrenVSZomgbieAndroid2Activity.class);
		GameHost.stop();
	}

	@After
	public void restoreDefine() {
		// Without this, a test that clears the flag would make every later test in the run read
		// its files from the download path.
		KGameEviroment.IsForceLocal = true;
	}

	@Test
	public void transformNamesMapToTheirFlags() {
		assertEquals(AFGraphics.TRANS_MIRROR_ROT90, KGameEviroment.TransFlagStringToValue("mirror_rot90"));
		assertEquals(AFGraphics.TRANS_ROT90, KGameEviroment.TransFlagStringToValue("rot90"));
		assertEquals(AFGraphics.TRANS_MIRROR_ROT270, KGameEviroment.TransFlagStringToValue("mirror_rot270"));
		// A name with no transform falls back to TRANS_NONE rather than failing.
		assertEquals(AFGraphics.TRANS_NONE, KGameEviroment.TransFlagStringToValue("sideways"));
	}

	@Test
	public void aProgressBarMeasuresFromTheBottomOfItsRange() {
		KProgressBar bar = new KProgressBar();
		bar.setSize(200, 20);
		bar.AddKFillRect(0xff000000);
		bar.AddKFillRect(0xff00ff00);
		bar.setBarRect(1, 1, false, 100, 100, 0);
		bar.setBarRank(100, 200, false);

		// With the range 100 to 200, the value 150 lies halfway and gives a 100-pixel fill; 100,
		// the bottom of the range, gives none, so the fill is measured from the range's low end
		// and not from zero.
		bar.setBarCurrentVaule(150, false);
		assertEquals(100, bar.getGroupObject(1).getWidth());
		bar.setBarCurrentVaule(100, false);
		assertEquals(0, bar.getGroupObject(1).getWidth());
	}

	@Test
	public void datesKeepTheirMonthAndAfternoonThroughText() {
		KDate date = new KDate("2026-12-17 15:4:5");
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(date.GetTime());
		// Calendar counts months from zero, so matching DECEMBER shows the text's month 12 is not
		// off by one; hour 15 shows the afternoon is kept.
		assertEquals(Calendar.DECEMBER, calendar.get(Calendar.MONTH));
		assertEquals(15, calendar.get(Calendar.HOUR_OF_DAY));
		assertEquals("2026-12-17 15:4:5", date.ToString());
	}

	@Test
	public void aTimedImageAnimationRunsForItsTimeOnTheScenesClock() {
		KScene scene = new KScene();
		KImageAnimation image = new KImageAnimation(1, 4, "/powerup.png");
		scene.RegisterElement(image);
		KAnimationControlImageAnimationTime animation = new KAnimationControlImageAnimationTime(1, scene, image, 400, false);
		animation.SetValue(0, 3);
		animation.SetTime(1000);
		animation.Play();

		// The animation takes its time from scene.currentTimeMillis, which the test moves by hand:
		// 600 ms into a 1000 ms run it still plays, and at 1200 ms it has passed its time and
		// paused.
		scene.currentTimeMillis += 600;
		animation.UpdateAni();
		assertEquals(KAnimationControl.AniStatus_Play, animation.AniStatus);
		scene.currentTimeMillis += 600;
		animation.UpdateAni();
		assertEquals(KAnimationControl.AniStatus_Pause, animation.AniStatus);
	}

	@Test
	public void aRechargeSceneIsListedWhenEveryListedSceneLiesAboveItsLevel() {
		KMainCanvas canvas = KGameEviroment.mainCanvas();
		// Clearing the list leaves the layer-10 game scene as the only other scene, so the
		// recharge scene's place depends on that scene alone.
		canvas.sceneList.clear();
		KScene game = new KScene();
		game.setLayer(10);
		canvas.RegisterScene(game);
		KScene recharge = new KScene() {
			@Override
			public byte getSceneLevel() {
				return SceneLevel_GameRecharge;
			}
		};
		canvas.RegisterScene(recharge);
		assertTrue(canvas.sceneList.contains(recharge));
	}

	@Test
	public void aButtonSelectGroupInSelectModeSelectsItsButtons() {
		KScene scene = new KScene();
		KButtonText button = new KButtonText();
		button.setSelectColor(0xffff0000, 0xff000000);
		scene.RegisterElement(1, button);
		KButtonGroupUseButtonSelect group = new KButtonGroupUseButtonSelect(scene);
		group.IsOpenButtonSelectMode = true;
		// Index 0 is tied to the button registered as element 1; with select mode open, selecting
		// it must give the button the first colour passed to setSelectColor.
		group.AddButton(1, 0, "");
		group.SetSelectIndex(0);
		assertEquals(0xffff0000, button.Color);
	}

	private static int errorScenes() {
		int count = 0;
		for (Object scene : KGameEviroment.mainCanvas().sceneList)
			if (scene instanceof KSceneGameError)
				count++;
		return count;
	}

	@Test
	public void aFightFileThatCantBeDownloadedShowsTheErrorScene() {
		// With forcelocal off, the empty download path gives no file.
		int errors = errorScenes();
		KGameEviroment.IsForceLocal = false;
		KGameEviroment.gameEviroment().ConnectGameCenter();
		// Exactly one more error scene: the failure is shown once, not lost and not doubled.
		assertEquals(errors + 1, errorScenes());
	}

	@Test
	public void aLevelFileThatCantBeDownloadedShowsTheErrorScene() throws Exception {
		// The same server setup as the recharge tests, so logIn can load a gamer.
		GameCenterServer server = new GameCenterServer(KGameEviroment.gameEviroment().GameCenterServerPort(), 40, "");
		server.start();
		try {
			RechargeFlowTest.logIn();
			// The battle loads as level select starts level 1; its level file is read as it starts.
			((game.IKGamerProfile) KGameEviroment.getGamerProfile()).playerCurrentGameLevel = 1;
			KSceneLoading loader = KGameEviroment.gameEviroment().ShowKSceneLoading();
			loader.LoadingScene(new KScene(), KGameEviroment.FindResourcePath(-318657298), false, false, true);
			// Waits up to ten seconds for the loader and the battle scene's thread initialisation,
			// so the next Update is the step that reads the level file.
			assertTrue(GameHost.waitFor(() -> loader.getSceneLoadingStatus() == 4
					&& KGameEviroment.mainCanvas().FindScene(-318657298) != null
					&& KGameEviroment.mainCanvas().FindScene(-318657298).SceneStatus == KScene.SceneStatus_ThreadInitializationSucceed, 10000));
			int errors = errorScenes();
			// The scene loaded from local files; the level file is now sought on the empty
			// download path and can't be found.
			KGameEviroment.IsForceLocal = false;
			loader.Update();
			assertEquals(errors + 1, errorScenes());
		} finally {
			// Closed in finally, so a failed assertion still frees the port for later tests.
			server.close();
		}
	}

	/** An environment that reads the define that loads over HTTP. */
	static class HttpEnvironment extends KGameEviroment {
		@Override
		protected String GameDefineXmlFilePath() {
			return "/http/IGameDefine.xml";
		}
	}

	@Test
	public void withForceLocalOffTheDataLoadsFromTheDownloadPath() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
		server.createContext("/", exchange -> {
			// The request path is resolved under src/main/assets, so each URL is served the
			// shipped asset of the same path.
			byte[] body = Files.readAllBytes(Paths.get("src/main/assets", exchange.getRequestURI().getPath()));
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		try {
			HttpEnvironment environment = new HttpEnvironment();
			assertTrue(environment.ReadGameDefineInfo());
			// The HTTP define's download path must name this server for the load below to reach
			// it.
			assertEquals("http://127.0.0.1:18080", environment.DownloadHttpPath());

			// The level file comes over HTTP and is parsed as it would be from assets.
			KXmlParser parser = KXmlAnalyse.LoadXmlFromNet(environment.DownloadHttpPath() + "/ForestGuardians/data/GameLevel.xml");
			assertTrue(KXmlAnalyse.LocationXmlNode(parser, "Section"));
			assertEquals(10, KXmlAnalyse.GetXmlNodeAttributeInt(parser, "percount"));
		} finally {
			server.stop(0);
		}
	}
}
