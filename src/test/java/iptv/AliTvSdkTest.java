/*
 * Checks that a purchase sent through the Ali TV build's ShowGameRecharge_PayMoney ends unpaid,
 * and that the paying scene's callback gets back the request's id and amount unchanged. The
 * activity is started and its loop stopped first, so the environment exists while nothing runs
 * beside the test.
 */
package iptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import af.d2.KGameEviroment;

import iptv.game.NaughtyChildrenVSZomgbie.NaughtyChildrenVSZomgbieAndroid2Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sxsp.GameRecharge.IKGamerPayMoney;
import sxsp.IGameEviroment;

@RunWith(RobolectricTestRunner.class)
public class AliTvSdkTest {

	@After
	public void stopLoop() throws InterruptedException {
		GameHost.stop();
	}

	@Test
	public void aPurchaseOnAliTvEndsUnpaidInThePayingScenesCallback() throws InterruptedException {
		GameHost.start(NaughtyChildrenVSZomgbieAndroid2Activity.class);
		GameHost.stop();
		GameHost.PayingScene scene = new GameHost.PayingScene();
		IKGamerPayMoney data = new IKGamerPayMoney(1604600543, scene, 600);
		data.goodName = "ingots";
		data.goodPID = "600";

		((IGameEviroment) KGameEviroment.gameEviroment()).ShowGameRecharge_PayMoney(data);

		assertFalse(scene.result.isSucceed);
		assertEquals(1604600543, scene.result.callbackId);
		assertEquals(600, scene.result.payMoney);
		// The failed payment leaves no request pending.
		assertNull(IGameEviroment.m_CurrentPayInfo);
		// PayReturnFalse rebuilt the music player.
		assertSame(IGameEviroment.musicPlayer, game.IGameEviroment.musicPlayer);
		// The same-object check above also holds when both fields are null, so non-null is
		// asserted on its own.
		assertFalse(IGameEviroment.musicPlayer == null);
	}
}
