/*
 * Launches the activity named by the activity property and lets its game loop run for the given
 * seconds, pressing the listed keys at even intervals. It then draws the window into a bitmap and
 * saves it as a PNG at the shot path.
 */
package iptv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts one of the two programs on Robolectric, the Android host here. Not part of the test run;
 * started by name:
 * mvn -q test -Dtest=Start -Dactivity=NaughtyChildrenVSZomgbieAndroid2Activity -Dseconds=5
 * -Dkeys=DPAD_CENTER,DPAD_RIGHT -Dshot=target/screen.png
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land")
public class Start {

	@Test
	public void start() throws Exception {
		String name = System.getProperty("activity", "NaughtyChildrenVSZomgbieAndroid2Activity");
		// Names beginning with Andriod are looked up in iptv.andriod.library, all others in
		// iptv.game.NaughtyChildrenVSZomgbie.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(
				name.startsWith("Andriod") ? "iptv.andriod.library." + name : "iptv.game.NaughtyChildrenVSZomgbie." + name);
		long seconds = Long.parseLong(System.getProperty("seconds", "5"));
		String keys = System.getProperty("keys", "");
		File shot = new File(System.getProperty("shot", "target/screen.png"));

		Activity activity = GameHost.start(type);
		// Splitting an empty string would give one empty key, so the no-keys case is handled on
		// its own.
		String[] keyList = keys.isEmpty() ? new String[0] : keys.split(",");
		// The run time is cut into one more slice than there are keys: 5 seconds with two keys
		// gives 1666 ms before the first press and after each press.
		long step = seconds * 1000 / (keyList.length + 1);
		run(step);
		for (String key : keyList) {
			// Keys are named without the KEYCODE_ prefix, so DPAD_CENTER becomes
			// KEYCODE_DPAD_CENTER.
			int code = KeyEvent.keyCodeFromString("KEYCODE_" + key.trim());
			GameHost.press(activity, code);
			System.out.println("key " + key);
			run(step);
		}

		View view = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// The absolute form gives a bare file name a parent directory, so mkdirs can create target
		// when it does not exist yet.
		shot.getAbsoluteFile().getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(shot)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + shot.getAbsolutePath());
	}

	/**
	 * Lets the game loop run while the main looper carries out what it posts.
	 */
	private static void run(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}
}
