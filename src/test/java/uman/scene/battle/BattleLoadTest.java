package uman.scene.battle;

import static org.junit.Assert.assertTrue;

import af.d2.KGameEviroment;

import android.app.Activity;
import android.view.KeyEvent;

import iptv.GameHost;
import iptv.StartTest;
import iptv.andriod.library.AndriodlibraryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BattleLoadTest {

	/** The open level's icon on the level face. */
	private static final int ACTIVE_LEVEL = 0xfffdd835;

	@After
	public void stop() throws Exception {
		GameHost.stop();
	}

	@Test
	public void aLevelsBattleLoadsWithItsCharacterAndMonsterScenes() throws Exception {
		Activity activity = GameHost.startWithGameCentre(AndriodlibraryActivity.class);
		assertTrue(GameHost.waitForPixel(242, 252, GameHost.BUTTON_SELECTION, 10000));

		GameHost.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(GameHost.waitForPixel(215, 200, ACTIVE_LEVEL, 5000));
		// Once the icons have moved in, the open level is selected and OK takes it.
		assertTrue(GameHost.waitForPixel(202, 182, GameHost.BUTTON_SELECTION, 5000));
		GameHost.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(GameHost.waitFor(() -> KGameEviroment.mainCanvas().FindScene(-318657298) != null, 5000));
		BattleScene battle = (BattleScene) KGameEviroment.mainCanvas().FindScene(-318657298);
		// The character and the level's monster come in from their scenes to where those scenes put them.
		assertTrue(GameHost.waitFor(() -> battle.Object_PlayerSpirit != null && battle.Object_PlayerSpirit.Xpos == 120
				&& battle.Object_MonsterPlayerSpirit.Xpos == 440, 10000));
	}
}
