/*
 * Checks that a level design file loads into BattleFiledControl's wave list, that an absent level
 * returns false, and that level 7 still loads, with four waves, once the endless flag is set. The
 * activity is started and its loop stopped before loading, so the game environment exists without
 * the loop running beside the test.
 */
package game.battlefiled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import game.KSceneGameStart;

import iptv.GameHost;
import iptv.game.NaughtyChildrenVSZomgbie.NaughtyChildrenVSZomgbieAndroid2Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelDesignTest {

	@After
	public void stopLoop() throws InterruptedException {
		// isEndless is static, so it is cleared here or the endless load would carry over into
		// later tests.
		KSceneGameStart.isEndless = false;
		GameHost.stop();
	}

	@Test
	public void aLevelDesignLoadsIntoTheWaveList() throws InterruptedException {
		GameHost.start(NaughtyChildrenVSZomgbieAndroid2Activity.class);
		GameHost.stop();

		BattleFiledControl battle = new BattleFiledControl();
		assertTrue(battle.LoadBattleFileData("LevelDesign_2"));
		assertEquals(2, battle.BattleFiledDataObject.Id);
		// The wave count read from the file matches the waves actually loaded, just as each wave's
		// monster count must match its monster list below.
		assertEquals(battle.BattleFiledDataObject.WaveNumber, battle.BattleFiledDataObject.MonsterWaveItem.size());
		BattleFiledControl.MonsterWave first = (BattleFiledControl.MonsterWave) battle.BattleFiledDataObject.MonsterWaveItem.elementAt(0);
		assertEquals(first.MonsterMaxCount, first.WaveMonsterDataItem.size());
		assertEquals(4, battle.MonsterInitPositionList.size());
		assertFalse(new BattleFiledControl().LoadBattleFileData("LevelDesign_99"));

		// The endless file holds its level under the first level's name.
		KSceneGameStart.isEndless = true;
		BattleFiledControl endless = new BattleFiledControl();
		assertTrue(endless.LoadBattleFileData("LevelDesign_7"));
		assertEquals(4, endless.BattleFiledDataObject.MonsterWaveItem.size());
	}
}
