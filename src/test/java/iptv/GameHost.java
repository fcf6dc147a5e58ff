package iptv;

import static org.robolectric.Shadows.shadowOf;

import af.d2.Common.KGamerPayMoney;
import af.d2.KGameEviroment;
import af.d2.KScene;
import af.d2.KSceneLoading;
import af.d2.MainMidlet;
import af.platform.AFAPP;
import af.platform.AFCanvas;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import gamecenter.GameCenterServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Runs a program the way the Android host does, for the tests.
 */
public class GameHost {

	/** A paying scene that keeps the result it is given. */
	public static class PayingScene extends KScene {
		public KGamerPayMoney result = null;

		@Override
		public void OnGamerPayMoneyCallback(KGamerPayMoney data) {
			result = data;
		}
	}

	/** The define's game-centre port, where the tests run the stand-in. */
	public static final int GAME_CENTRE_PORT = 9300;

	/** The corners that frame the selected button. */
	public static final int BUTTON_SELECTION = 0xffffd800;

	private static GameCenterServer gameCentre = null;

	/**
	 * Starts a program with the game-centre stand-in running, as the README has it; stop() closes it.
	 */
	public static <T extends Activity> T startWithGameCentre(Class<T> type) throws IOException {
		gameCentre = new GameCenterServer(GAME_CENTRE_PORT, 1000, "");
		gameCentre.start();
		return start(type);
	}

	public static <T extends Activity> T start(Class<T> type) {
		// Robolectric's media player stands in for the audio device.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// A new process starts with no scene loading; an earlier test may have stopped during a load.
		KSceneLoading.SceneLoadingCount = 0;
		return Robolectric.buildActivity(type).setup().get();
	}

	/**
	 * Stops the game loop and waits for it to end; closes the game centre if one was started.
	 */
	public static void stop() throws InterruptedException {
		AFAPP.isShuttingDown = true;
		MainMidlet app = KGameEviroment.theApp();
		if (app != null && app.mainCanvas != null && app.mainCanvas.loopThread != null)
			app.mainCanvas.loopThread.join(5000);
		if (gameCentre != null) {
			try {
				gameCentre.close();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			gameCentre = null;
		}
	}

	/**
	 * The colour the game screen shows at a point of the game's own coordinates.
	 */
	public static int pixel(int x, int y) {
		View view = KGameEviroment.mainCanvas();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap.getPixel(x * view.getWidth() / AFCanvas.SCREEN_WIDTH, y * view.getHeight() / AFCanvas.SCREEN_HEIGHT);
	}

	/**
	 * Waits up to the given time for the game screen to show a colour at a point.
	 */
	public static boolean waitForPixel(int x, int y, int color, long millis) throws InterruptedException {
		return waitFor(() -> pixel(x, y) == color, millis);
	}

	/** Presses and releases an Android key, as the remote does. */
	public static void press(Activity activity, int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	/** Waits up to the given time for the running game to reach a state. */
	public static boolean waitFor(BooleanSupplier state, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (state.getAsBoolean())
				return true;
			Thread.sleep(50);
		}
		return false;
	}
}
