package iptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import af.d2.KGameEviroment;
import af.d2.inputdevice.InputDevice;
import af.platform.AFCanvas;

import gamecenter.GameCenterServer;

import android.app.Activity;
import android.view.KeyEvent;

import iptv.andriod.library.AndriodlibraryActivity;
import iptv.game.NaughtyChildrenVSZomgbie.NaughtyChildrenVSZomgbieAndroid2Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	/** The frame colour of the engine's error scene, which ends a start without a start scene. */
	private static final int ERROR_SCENE_FRAME = 0xff34e5ec;

	@After
	public void stopLoop() throws InterruptedException {
		GameHost.stop();
	}

	/** The define's game-centre port, where the tests run the stand-in. */
	public static final int GAME_CENTRE_PORT = 9300;

	/** The first game's start-menu button colour, shown once the game centre has logged in. */
	public static final int FIRST_MENU_BUTTON = 0xff194d8d;

	private static Activity startsFromDefine(Class<? extends Activity> program) throws InterruptedException {
		Activity activity = GameHost.start(program);
		assertEquals(640, AFCanvas.SCREEN_WIDTH);
		assertEquals(530, AFCanvas.SCREEN_HEIGHT);
		assertTrue(KGameEviroment.mainCanvas().loopThread.isAlive());
		assertTrue(KGameEviroment.mainCanvas().hasFocus());
		return activity;
	}

	@Test
	public void firstProgramShowsItsStartMenuOnceTheGameCentreLogsIn() throws Exception {
		GameCenterServer server = new GameCenterServer(GAME_CENTRE_PORT, 1000, "");
		server.start();
		try {
			startsFromDefine(NaughtyChildrenVSZomgbieAndroid2Activity.class);
			// The Start button of the shipped start scene.
			assertTrue(GameHost.waitForPixel(300, 240, FIRST_MENU_BUTTON, 10000));
		} finally {
			server.close();
		}
	}

	@Test
	public void secondProgramStartsAndPaintsTheEngineScenes() throws InterruptedException {
		startsFromDefine(AndriodlibraryActivity.class);
		// The error scene's frame, 370x270 centred on the 640x530 game screen.
		assertTrue(GameHost.waitForPixel(140, 135, ERROR_SCENE_FRAME, 5000));
	}

	@Test
	public void keysReachTheInputDeviceInAndroidAndIptvMode() throws InterruptedException {
		Activity activity = GameHost.start(NaughtyChildrenVSZomgbieAndroid2Activity.class);
		GameHost.stop();

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		InputDevice.Update();
		assertTrue(InputDevice.ClickLeft());

		InputDevice.Initialization(InputDevice.InputMode_Iptv);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		InputDevice.Update();
		assertTrue(InputDevice.ClickOk());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_7));
		InputDevice.Update();
		assertTrue(InputDevice.ClickNum7());
	}
}
