package game.battlefiled;

import static org.junit.Assert.assertTrue;

import af.d2.KGameEviroment;

import android.app.Activity;
import android.view.KeyEvent;

import iptv.GameHost;
import iptv.StartTest;
import iptv.game.NaughtyChildrenVSZomgbie.NaughtyChildrenVSZomgbieAndroid2Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import scene.battle.BattleSceneProcess;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BattleSceneTest {

	/** The open level's icon on the shipped level-select scene. */
	private static final int OPEN_LEVEL = 0xff2a8c56;

	@After
	public void stop() throws Exception {
		GameHost.stop();
	}

	@Test
	public void aLevelsBattleLoadsFromTheShippedScenesSpawnsItsWavesAndBuildsACannon() throws Exception {
		Activity activity = GameHost.startWithGameCentre(NaughtyChildrenVSZomgbieAndroid2Activity.class);
		assertTrue(GameHost.waitForPixel(300, 240, StartTest.FIRST_MENU_BUTTON, 10000));
		GameHost.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		// A new gamer has passed level 1; level 2, the open one, is selected.
		assertTrue(GameHost.waitForPixel(200, 170, OPEN_LEVEL, 5000));

		GameHost.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(GameHost.waitFor(() -> KGameEviroment.mainCanvas().FindScene(-318657298) != null, 5000));
		BattleFiledControl battle = (BattleFiledControl) KGameEviroment.mainCanvas().FindScene(-318657298);
		// After Round 1, Ready and Go the battle section takes the keys.
		assertTrue(GameHost.waitFor(() -> battle.battlesceneprocess != null
				&& battle.battlesceneprocess.BattleSection_Type == BattleSceneProcess.BattleSection_Battle, 10000));
		int sun = battle.SunValue;

		// OK on the empty slot opens the cannon menu; OK there builds the selected cannon for sun.
		GameHost.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(GameHost.waitFor(() -> battle.battlesceneprocess.BattleSection_Type == BattleSceneProcess.BattleSection_BuyCannon, 3000));
		GameHost.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(GameHost.waitFor(() -> battle.mBattleCannonDate[0] != null, 3000));
		assertTrue(battle.SunValue < sun);

		// Then the level's first wave comes on.
		assertTrue(GameHost.waitFor(() -> battle.MonsterCounterList.size() > 0, 10000));
	}
}
