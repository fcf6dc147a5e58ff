/*
 * Checks that the first game's environment loads its data from the shipped files, in two stages.
 * The static define data is checked right after start-up, and the fight data after
 * ConnectGameCenter reads it. PropsDataList is static, so it is emptied before connecting, and its
 * count of seven comes from this load alone. The cannon and cannon-animation counts are worked out
 * from maxLevel and styleClass in the loaded style data, so they follow that data. Each cached
 * prop's icon must be registered with the props scene, so the battle can show it.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import af.d2.KGameEviroment;

import game.props.PropsControl;

import iptv.GameHost;
import iptv.game.NaughtyChildrenVSZomgbie.NaughtyChildrenVSZomgbieAndroid2Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameDataTest {

	@After
	public void stopLoop() throws InterruptedException {
		GameHost.stop();
	}

	@Test
	public void theEnvironmentInitialisesFromTheShippedFiles() throws InterruptedException {
		GameHost.start(NaughtyChildrenVSZomgbieAndroid2Activity.class);
		GameHost.stop();

		// The static data loaded at start-up.
		assertEquals(11, IGameEviroment.playerSkillDefineInfo.payMoney.length);
		assertEquals(4, IGameEviroment.playerSkillDefineInfo.payMoney_Ingot.length);
		assertEquals(2, IGameEviroment.playerSkillDefineInfo.payPlayerSkillMoney.length);
		assertEquals(26, IGameEviroment.playerSkillDefineInfo.payCannonMoney.length);
		assertEquals(10, IGameEviroment.gameLevelDefineInfo.PerSectionLevelCount);
		assertEquals(0, IGameEviroment.playerDefineInfo.NewPlayer_GameLevel);
		assertEquals("100302", IGameEviroment.gameBaseDefine.appID);

		// The fight data, read when the game centre connects.
		IGameEviroment.PropsDataList.removeAllElements();
		IGameEviroment environment = (IGameEviroment) KGameEviroment.gameEviroment();
		environment.ConnectGameCenter();
		// If maxLevel were 3, the list would have to hold 24 cannon entries.
		assertEquals(IGameEviroment.cannonStyle.maxLevel * 8, environment.CannonDataList.size());
		assertEquals(8, environment.BulletDataList.size());
		assertEquals(IGameEviroment.cannonAniStyle.styleClass * 8, environment.CannonAniList.size());
		assertEquals(3, environment.MonsterDataList.size());
		assertEquals(7, IGameEviroment.PropsDataList.size());
		// The second prop's entry carries two sprite paths from its file.
		assertEquals(2, ((IGameEviroment.PropsData) IGameEviroment.PropsDataList.elementAt(1)).PropsSpiritsPathItem.size());
		// Each prop's icon is registered with the props scene.
		for (Object item : IGameEviroment.S_PropsControl.PropsCache)
			assertTrue(environment.PropsControlScene.IsHaveElement(((PropsControl.PropCacheStructure) item).PropsIcon));
	}
}
