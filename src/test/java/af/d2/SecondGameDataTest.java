package af.d2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import iptv.GameHost;
import iptv.andriod.library.AndriodlibraryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uman.scene.MusicPlayer;
import uman.sys.IGameEviroment;

/**
 * In package af.d2 to see the canvas's scene list.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondGameDataTest {

	@After
	public void stopLoop() throws InterruptedException {
		GameHost.stop();
	}

	@Test
	public void theStaticDataLoadsAndConnectingStartsTheBackgroundMusic() throws InterruptedException {
		GameHost.start(AndriodlibraryActivity.class);
		GameHost.stop();

		assertTrue(IGameEviroment.LoadGameStaticData());
		assertEquals(10, IGameEviroment.gameLevelDefineInfo.AccountTotalLevelCount());
		assertEquals(2, IGameEviroment.gameLevelDefineInfo.AccountTotalSection());
		assertEquals(3, IGameEviroment.gameLevelDefineInfo.getGameLevelData(0).EquipPathList.length);
		assertEquals("光之战士", IGameEviroment.playerDefineInfo.getPlayerName(2));
		assertEquals(3, IGameEviroment.playerSkillDefineInfo.payMoney.length);
		assertEquals(3, IGameEviroment.gameProp.PropA.length);
		assertEquals(5, IGameEviroment.gameEquip.PowerValue.length);
		assertEquals(10000, IGameEviroment.gameBaseDefine.BackMusciTime);

		// The scenes of the start (loader, error scene) are cleared first: which of them are still
		// registered depends on how far the loop got, and the canvas files new scenes by them.
		KGameEviroment.mainCanvas().dispose();
		KGameEviroment.gameEviroment().ConnectGameCenter();
		boolean hasMusic = false;
		for (Object scene : KGameEviroment.mainCanvas().sceneList)
			hasMusic |= scene instanceof MusicPlayer;
		assertTrue(hasMusic);
	}
}
