package iptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import af.d2.KGameEviroment;
import af.d2.inputdevice.InputDevice;
import af.platform.AFCanvas;

import android.app.Activity;
import android.view.KeyEvent;

import java.io.IOException;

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

	@After
	public void stopLoop() throws InterruptedException {
		GameHost.stop();
	}

	/** The first game's start-menu button colour, shown once the game centre has logged in. */
	public static final int FIRST_MENU_BUTTON = 0xff194d8d;

	/** The second game's start-menu button colour. */
	public static final int SECOND_MENU_BUTTON = 0xff8c1313;

	/** The help scene's picture. */
	private static final int HELP = 0xff37474f;

	private static Activity startsFromDefine(Class<? extends Activity> program) throws IOException {
		Activity activity = GameHost.startWithGameCentre(program);
		assertEquals(640, AFCanvas.SCREEN_WIDTH);
		assertEquals(530, AFCanvas.SCREEN_HEIGHT);
		assertTrue(KGameEviroment.mainCanvas().loopThread.isAlive());
		assertTrue(KGameEviroment.mainCanvas().hasFocus());
		return activity;
	}

	@Test
	public void firstProgramShowsItsStartMenuOnceTheGameCentreLogsIn() throws Exception {
		startsFromDefine(NaughtyChildrenVSZomgbieAndroid2Activity.class);
		// The Start button of the shipped start scene.
		assertTrue(GameHost.waitForPixel(300, 240, FIRST_MENU_BUTTON, 10000));
	}

	@Test
	public void okOnTheStartMenusCloseDialogEndsTheProgram() throws Exception {
		Activity activity = startsFromDefine(NaughtyChildrenVSZomgbieAndroid2Activity.class);
		assertTrue(GameHost.waitForPixel(300, 240, FIRST_MENU_BUTTON, 10000));
		// Back is taken once the menu's opening animation has ended. The dialog it opens pauses
		// the game, with Cancel selected; left selects OK.
		assertTrue(GameHost.waitFor(() -> {
			GameHost.press(activity, KeyEvent.KEYCODE_BACK);
			return KGameEviroment.theApp().getPauseGame();
		}, 5000));
		GameHost.press(activity, KeyEvent.KEYCODE_DPAD_LEFT);
		assertTrue(GameHost.waitForPixel(198, 288, GameHost.BUTTON_SELECTION, 5000));
		GameHost.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(GameHost.waitFor(activity::isFinishing, 5000));
	}

	@Test
	public void secondProgramShowsItsStartMenuOnceTheGameCentreLogsIn() throws Exception {
		startsFromDefine(AndriodlibraryActivity.class);
		// The Start button of the shipped start scene, framed by the selection once logged in.
		assertTrue(GameHost.waitForPixel(300, 270, SECOND_MENU_BUTTON, 10000));
		assertTrue(GameHost.waitForPixel(242, 252, GameHost.BUTTON_SELECTION, 5000));
	}

	@Test
	public void nineShowsTheHelpAndAnyKeyClosesIt() throws Exception {
		Activity activity = startsFromDefine(AndriodlibraryActivity.class);
		assertTrue(GameHost.waitForPixel(242, 252, GameHost.BUTTON_SELECTION, 10000));
		GameHost.press(activity, KeyEvent.KEYCODE_9);
		// The help scene pauses the game while it shows its picture.
		assertTrue(GameHost.waitFor(() -> KGameEviroment.theApp().getPauseGame(), 5000));
		assertTrue(GameHost.waitForPixel(320, 265, HELP, 2000));
		GameHost.press(activity, KeyEvent.KEYCODE_DPAD_LEFT);
		assertTrue(GameHost.waitFor(() -> !KGameEviroment.theApp().getPauseGame(), 5000));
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
