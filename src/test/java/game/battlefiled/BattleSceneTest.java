package game.battlefiled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import af.d2.KGameEviroment;
import af.d2.KImage;
import af.platform.AFCanvas;

import android.app.Activity;
import android.view.KeyEvent;

import game.props.PropsAnimation;

import iptv.GameHost;
import iptv.StartTest;
import iptv.game.NaughtyChildrenVSZomgbie.NaughtyChildrenVSZomgbieAndroid2Activity;

import java.util.Vector;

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

	/** The shipped second-pay dialog's background. */
	private static final int SECOND_PAY_DIALOG = 0xff26343a;

	/** The border of the IPTV pay query, which the query draws itself. */
	private static final int PAY_QUERY_BORDER = 0xfff1db44;

	private Activity activity;

	private BattleFiledControl battle;

	@After
	public void stop() throws Exception {
		GameHost.stop();
		sxsp.IGameEviroment.PlatformDefine = 105;
	}

	/**
	 * Starts the first game and plays a new gamer's open level, level 1, up to its battle section,
	 * past the cannon help that a new gamer's first level shows after Go.
	 */
	private void playLevelOne() throws Exception {
		activity = GameHost.startWithGameCentre(NaughtyChildrenVSZomgbieAndroid2Activity.class);
		assertTrue(GameHost.waitForPixel(300, 240, StartTest.FIRST_MENU_BUTTON, 10000));
		GameHost.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(GameHost.waitForPixel(100, 170, OPEN_LEVEL, 5000));

		GameHost.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(GameHost.waitFor(() -> KGameEviroment.mainCanvas().FindScene(-318657298) != null, 5000));
		battle = (BattleFiledControl) KGameEviroment.mainCanvas().FindScene(-318657298);
		assertTrue(GameHost.waitFor(() -> battle.battlesceneprocess != null
				&& battle.battlesceneprocess.BattleSection_Type == BattleSceneProcess.BattleSection_HelpCannon, 15000));
		GameHost.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(GameHost.waitFor(() -> battle.battlesceneprocess.BattleSection_Type == BattleSceneProcess.BattleSection_Battle, 3000));
	}

	@Test
	public void levelOnesBattleShowsItsBackgroundBuildsACannonAndItsMonstersWalkToTheFence() throws Exception {
		playLevelOne();
		// The background is registered under the level's Id*101.
		assertSame(battle.m_BkImage, battle.FindElement(101));
		int sun = battle.SunValue;

		// OK on the empty slot opens the cannon menu; OK there builds the selected cannon for sun.
		GameHost.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(GameHost.waitFor(() -> battle.battlesceneprocess.BattleSection_Type == BattleSceneProcess.BattleSection_BuyCannon, 3000));
		GameHost.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(GameHost.waitFor(() -> battle.mBattleCannonDate[0] != null, 3000));
		assertTrue(battle.SunValue < sun);

		// The level's wave comes on, and a second later its first monster is still on its walk.
		assertTrue(GameHost.waitFor(() -> battle.MonsterCounterList.size() > 0, 10000));
		MonsterControl monster = (MonsterControl) battle.MonsterCounterList.elementAt(0);
		GameHost.waitFor(() -> false, 1000);
		assertTrue(monster.Xpos > battle.MonsterMoveTargetX + 100);
	}

	@Test
	public void theCartRollsAlongItsRowAndTheRecommendedPropSlidesInClearOfTheHud() throws Exception {
		playLevelOne();
		// Key 3 sends the cart from the fence along its row; a second later it is still on its way.
		GameHost.press(activity, KeyEvent.KEYCODE_3);
		Vector carts = game.IGameEviroment.S_PropsControl.KeepPropSave;
		assertTrue(GameHost.waitFor(() -> carts.size() > 0, 2000));
		PropsAnimation cart = (PropsAnimation) carts.lastElement();
		GameHost.waitFor(() -> false, 1000);
		assertTrue(cart.Xpos < AFCanvas.SCREEN_WIDTH / 2);

		// Every ten seconds the battle recommends a prop; its tooltip moves in to Recommend.xml's place.
		assertTrue(GameHost.waitFor(() -> battle.recommendBuy.RecommendImg != null, 15000));
		KImage tooltip = battle.recommendBuy.RecommendImg;
		GameHost.waitFor(() -> false, 1000);
		assertEquals(520, tooltip.Xpos);
		assertEquals(60, tooltip.Ypos);
	}

	@Test
	public void onAnIptvPlatformThePayQueryForALockedCannonShowsAboveTheBattleAndItsOkCreditsTheCoinPack() throws Exception {
		playLevelOne();
		sxsp.IGameEviroment.PlatformDefine = 0;
		// The cannon menu opens on the second cannon; two to the right is a locked one, which costs
		// local coins that a new gamer lacks.
		GameHost.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(GameHost.waitFor(() -> battle.battlesceneprocess.BattleSection_Type == BattleSceneProcess.BattleSection_BuyCannon, 3000));
		GameHost.press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
		GameHost.waitFor(() -> false, 500);
		GameHost.press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
		GameHost.waitFor(() -> false, 500);
		GameHost.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(GameHost.waitForPixel(200, 180, SECOND_PAY_DIALOG, 3000));

		// Its OK hands the request to the province's flow; the game centre's coins cover it.
		GameHost.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(GameHost.waitForPixel(137, 300, PAY_QUERY_BORDER, 3000));

		// Its OK buys the 100-coin pack, which goes to the local coins; they don't cover the cannon.
		GameHost.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(GameHost.waitFor(() -> KGameEviroment.getGamerProfile().GetAndriodGamerMoney() == 100, 3000));
	}
}
