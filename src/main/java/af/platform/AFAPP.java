package af.platform;

import android.app.Activity;
import android.os.Bundle;

/**
 * The Android activity the game runs in. It keeps the live instance for the engine, which uses it
 * as its Context, and turns the activity's life cycle into the MIDlet-style hooks of MainMidlet.
 */
public abstract class AFAPP extends Activity {

	private static AFAPP app = null;

	/**
	 * The game loop runs while this is false.
	 */
	public static boolean isShuttingDown = false;

	public static AFAPP getApp() {
		return app;
	}

	/**
	 * Finishes the activity; safe to call from the game-loop thread.
	 */
	public static void shutDown() {
		final AFAPP current = app;
		if (current != null)
			current.runOnUiThread(current::finish);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = this;
		isShuttingDown = false;
		onEnterApp();
	}

	@Override
	protected void onPause() {
		super.onPause();
		onPauseApp();
	}

	@Override
	protected void onStop() {
		super.onStop();
		onStopApp();
	}

	@Override
	protected void onDestroy() {
		destroyApp(true);
		super.onDestroy();
	}

	protected void onEnterApp() {
	}

	protected void onPauseApp() {
	}

	protected void onStopApp() {
	}

	protected abstract void destroyApp(boolean unconditional);
}
