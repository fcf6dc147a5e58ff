package af.d2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import android.app.Activity;
import android.view.KeyEvent;

import gamecenter.GameCenterServer;

import iptv.GameHost;
import iptv.game.NaughtyChildrenVSZomgbie.NaughtyChildrenVSZomgbieAndroid2Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import sxsp.GameRecharge.IKGamerPayMoney;
import sxsp.IGameEviroment;

/**
 * The IPTV recharge flows, driven by the remote's keys the way a player does, against the game
 * centre stand-in. In package af.d2 to run the canvas's updates and see its scenes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RechargeFlowTest {

	private GameCenterServer server;
	private Activity activity;
	private String errorSecondLine;

	@Before
	public void connect() throws Exception {
		activity = GameHost.start(NaughtyChildrenVSZomgbieAndroid2Activity.class);
		GameHost.stop();
		server = new GameCenterServer(KGameEviroment.gameEviroment().GameCenterServerPort(), 40, "");
		server.start();
		logIn();
	}

	/** Connects the game centre and runs the canvas's updates until it has loaded the gamer. */
	static void logIn() throws InterruptedException {
		KGameEviroment.gameEviroment().ConnectGameCenter();
		for (int i = 0; i < 500 && KGameEviroment.getGameCenter().getWorkResult() == 0; i++) {
			KGameEviroment.mainCanvas().GameUpdate();
			Thread.sleep(10);
		}
		assertEquals(1, KGameEviroment.getGameCenter().getWorkResult());
	}

	@After
	public void stopServer() throws Exception {
		server.close();
		IGameEviroment.PlatformDefine = 105;
	}

	private KSceneDialog openDialog() {
		for (Object scene : KGameEviroment.mainCanvas().sceneList)
			if (scene instanceof KSceneDialog && !((KSceneDialog) scene).IsDestroy())
				return (KSceneDialog) scene;
		return null;
	}

	private void press(int key) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
		KGameEviroment.mainCanvas().GameUpdate();
		KGameEviroment.mainCanvas().GameUpdate();
	}

	/** Pays on the given platform, pressing OK on each dialog; returns the dialogs in order. */
	private List<String> pay(int platform, int price, GameHost.PayingScene paying) {
		IGameEviroment.PlatformDefine = (byte) platform;
		IKGamerPayMoney data = new IKGamerPayMoney(1604600543, paying, price);
		((IGameEviroment) KGameEviroment.gameEviroment()).ShowGameRecharge_PayMoney(data);
		List<String> dialogs = new ArrayList<String>();
		for (int i = 0; i < 10 && paying.result == null; i++) {
			KSceneDialog dialog = openDialog();
			dialogs.add(dialog.getClass().getName());
			if (dialog.getClass().getSimpleName().equals("KSceneDialogRechargeError")) {
				KText secondLine = (KText) dialog.FindElement(-844165711);
				errorSecondLine = secondLine == null ? null : secondLine.getText();
			}
			// Xingjiang's confirmation shows a code that the player types in.
			KDrawObject code = dialog.FindElement(-1256234397);
			if (code != null)
				for (char digit : ((KText) code).getText().toCharArray())
					press(KeyEvent.KEYCODE_0 + digit - '0');
			press(KeyEvent.KEYCODE_DPAD_LEFT);
			press(KeyEvent.KEYCODE_DPAD_CENTER);
		}
		return dialogs;
	}

	@Test
	public void eachProvincesFlowEndsInThePayingScenesCallback() {
		String[] flows = { "sxsp", "xjsp", "jssp", "ynsp", "gdsp" };
		for (int platform = 0; platform <= 4; platform++) {
			String dialog = flows[platform] + ".GameRecharge.KSceneDialog";
			// Short of coins: the recharge dialogs, refused by the operator's billing.
			GameHost.PayingScene paying = new GameHost.PayingScene();
			assertEquals(List.of(dialog + "RechargeQuery", dialog + "RechargeSelectValue", dialog + "RechargeDetermine",
					dialog + "RechargeError"), pay(platform, 100, paying));
			assertFalse(paying.result.isSucceed);
			// The refusal's two-line message keeps the whole of its second line; Jiangsu's is one line.
			assertEquals(platform == 2 ? null : "客服热线400-000-0000 错误代码 101", errorSecondLine);

			// Covered by the balance: the pay query spends.
			paying = new GameHost.PayingScene();
			assertEquals(List.of(dialog + "PayMoneyQuery"), pay(platform, 5, paying));
			assertTrue(paying.result.isSucceed);
		}
		assertEquals(40 - 5 * 5, KGameEviroment.getGamerProfile().getGamerMoney());
	}
}
