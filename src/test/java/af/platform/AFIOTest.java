/*
 * Checks AFIO's answers when a file is missing, with the game's activity started so assets and app
 * files can be reached. Missing assets and local files give null or "", and a download from port 9
 * on the local host gives null or "". Writing the same local file twice keeps only the second
 * text, so a write replaces the file.
 */
package af.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import iptv.GameHost;
import iptv.game.NaughtyChildrenVSZomgbie.NaughtyChildrenVSZomgbieAndroid2Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AFIOTest {

	@After
	public void stopLoop() throws InterruptedException {
		GameHost.stop();
	}

	@Test
	public void missingFilesAnswerNullOrEmptyText() {
		GameHost.start(NaughtyChildrenVSZomgbieAndroid2Activity.class);
		assertNull(AFIO.getDataInputStream("/missing.xml"));
		assertNull(AFIO.readRes_Bytes("/missing.png", 0, -1));
		assertEquals("", AFIO.ReadLocalTextFile("missing.txt"));
		assertNull(AFIO.LoadNetFile("http://127.0.0.1:9/missing.xml"));
		assertEquals("", AFIO.LoadNetTextFile("http://127.0.0.1:9/missing.xml"));

		AFIO.WriteLocalTextFile("saved.txt", "12");
		AFIO.WriteLocalTextFile("saved.txt", "3");
		assertEquals("3", AFIO.ReadLocalTextFile("saved.txt"));
	}
}
