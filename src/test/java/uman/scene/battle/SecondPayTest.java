/*
 * Checks that OK on the battle scene's second-pay dialog hands the pending revive payment to the
 * platform's recharge, and that the recharge's refusal reaches the paying scene. The activity is
 * started and its loop stopped so the environment exists. The pending request is placed by hand in
 * m_CurrentPayInfo before the dialog is answered.
 */
package uman.scene.battle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertEquals;

import af.d2.KGameEviroment;
import af.d2.KSceneDialogQuestionCommon;

import iptv.GameHost;
import iptv.andriod.library.AndriodlibraryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sxsp.GameRecharge.IKGamerPayMoney;
import uman.base.Player;
import uman.sys.IGameEviroment;

@RunWith(RobolectricTestRunner.class)
public class SecondPayTest {

	@After
	public void stopLoop() throws InterruptedException {
		GameHost.stop();
	}

	@Test
	public void okOnTheSecondPayDialogHandsTheRequestToThePlatformsRecharge() throws InterruptedException {
		GameHost.start(AndriodlibraryActivity.class);
		GameHost.stop();
		GameHost.PayingScene paying = new GameHost.PayingScene();
		IGameEviroment.m_CurrentPayInfo = new IKGamerPayMoney(Player.PlayerPayMoney_Revive, paying, 150);
		BattleScene battle = new BattleScene();

		// The dialog id tells BattleScene's OK handler which question was answered.
		battle.OnDialogSelectOk(new KSceneDialogQuestionCommon(IGameEviroment.Id_PlayerSecondPayDialog, battle));

		// Platform 105: the Ali TV recharge now holds the request; its refusal reaches the section.
		KGameEviroment.theApp().androidRecharge_ali.PayReturnFalse();
		assertEquals(Player.PlayerPayMoney_Revive, paying.result.callbackId);
		assertFalse(paying.result.isSucceed);
		// The refusal also clears the pending request.
		assertNull(IGameEviroment.m_CurrentPayInfo);
	}
}
