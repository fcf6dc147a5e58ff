/*
 * An activity that sends the game's payment requests to the GalriTix SDK. initTvGameSDK stores the
 * key and secret in statics and calls GalriTix.init, with this instance as both init and auth
 * listener. Pay calls super.Pay, then SDKPay fills the shared static product and calls
 * GalriTix.pay with mPayListener. The listener's callbacks go to PayReturnTrue, PayReturnCancel or
 * PayReturnFalse. Each of these notifies androidRecharge_ali if it is set, calls GalriTix.destroy,
 * then builds and starts a new MusicPlayer and replays the background music.
 */
package iptv.game.NaughtyChildrenVSZomgbie;

import af.d2.KGameEviroment;

import andriod.sound.MusicPlayer;

import com.de.aligame.api.GalriTix;
import com.de.aligame.core.api.Listeners;

import game.IGameEviroment;
import game.IMainMidlet;

import sxsp.GameRecharge.IKGamerPayMoney;

public class NaughtyChildrenVSZomgbieAndroid2Activity extends IMainMidlet
		implements Listeners.IInitListener, Listeners.IAuthListener {
	/**
	 * Overwritten by initTvGameSDK before GalriTix.init reads them.
	 */
	public static String APPKEY = "YOUR_APP_KEY";
	public static String APP_SECRET = "YOUR_APP_SECRET";
	/**
	 * Set by the constructor, so it refers to the most recently constructed instance.
	 */
	public static NaughtyChildrenVSZomgbieAndroid2Activity myActivity = null;

	/**
	 * A single static object shared by every payment; SDKPay overwrites its name and price on each
	 * call.
	 */
	static Products product = new Products("aaaaaaaa", 100);

	public NaughtyChildrenVSZomgbieAndroid2Activity() {
		myActivity = this;
	}

	public void initTvGameSDK(String appID, String appsecret) {
		APPKEY = appID;
		APP_SECRET = appsecret;
		GalriTix.logSwitch(true);
		// Passing this twice makes this class receive both the init and the auth callbacks below.
		GalriTix.init(KGameEviroment.theApp(), APPKEY, APP_SECRET, this, this);
	}

	public void SDKPay(IKGamerPayMoney data) {
		product.mName = data.goodName;
		// Integer.valueOf throws NumberFormatException if goodPID is not numeric. Example: "100"
		// is stored as 100.0 in the double field and cast back to int 100 for GalriTix.pay.
		product.mPrice = Integer.valueOf(data.goodPID);

		GalriTix.pay(product.mName, (int) product.mPrice, mPayListener);
	}

	@Override
	public void Pay(IKGamerPayMoney data) {
		super.Pay(data);
		SDKPay(data);
	}

	public void PayReturnTrue() {
		// All three result handlers follow the same order: notify androidRecharge_ali, destroy the
		// SDK, rebuild and start the music player, then play "/sound/backmusic" at 100.
		if (androidRecharge_ali != null)
			androidRecharge_ali.PayReturnTrue();
		GalriTix.destroy();

		IGameEviroment.musicPlayer = new MusicPlayer();
		IGameEviroment.musicPlayer.Initialization();
		IGameEviroment.musicPlayer.Show();
		IGameEviroment.musicPlayer.Run();
		sxsp.IGameEviroment.musicPlayer.PlayBackMusic("/sound/backmusic", 100);


	}

	/**
	 * Reached from PayListener.onError.
	 */
	public void PayReturnFalse() {
		if (androidRecharge_ali != null)
			androidRecharge_ali.PayReturnFalse();
		GalriTix.destroy();

		IGameEviroment.musicPlayer = new MusicPlayer();
		IGameEviroment.musicPlayer.Initialization();
		IGameEviroment.musicPlayer.Show();
		IGameEviroment.musicPlayer.Run();
		sxsp.IGameEviroment.musicPlayer.PlayBackMusic("/sound/backmusic", 100);


	}

	/**
	 * Reached from PayListener.onCancel.
	 */
	public void PayReturnCancel() {
		if (androidRecharge_ali != null)
			androidRecharge_ali.PayReturnCancel();
		GalriTix.destroy();

		IGameEviroment.musicPlayer = new MusicPlayer();
		IGameEviroment.musicPlayer.Initialization();
		IGameEviroment.musicPlayer.Show();
		IGameEviroment.musicPlayer.Run();
		sxsp.IGameEviroment.musicPlayer.PlayBackMusic("/sound/backmusic", 100);


	}

	@Override
	public void onInitFinish() {
		/*
		 * 聚合登录系统初始化完成，可以开始其他操作了
		 */
	}

	@Override
	public void onInitError(String arg0) {

	}

	@Override
	public void onAuthCancel() {
		/*
		 * 用户取消登录授权
		 */
	}

	@Override
	public void onAuthError(int arg0, String arg1) {
		/*
		 * 登授权失败
		 */
	}

	@Override
	public void onAuthSucess(int arg0) {
		/*
		 * 授权成功
		 */
	}

	@Override
	public void onLogout() {
		/*
		 * 退出登录
		 */
	}

	/**
	 * Holds the goods name and price for GalriTix.pay; the price is a double and is cast to int
	 * when passed.
	 */
	static class Products {
		public Products(String name, double price) {
			mName = name;
			mPrice = price;
		}

		public String mName = null;
		public double mPrice = 0;
	}

	/**
	 * One listener instance is reused for every payment.
	 */
	private PayListener mPayListener = new PayListener();

	private class PayListener implements Listeners.IPayListener {
		@Override
		public void onSuccess(String title, int amount) {
			// The title and amount are ignored; only which callback fires picks the handler.
			PayReturnTrue();

		}

		@Override
		public void onCancel(String title, int amount) {
			PayReturnCancel();

		}

		@Override
		public void onError(String title, int amount, String errMsg) {
			PayReturnFalse();

		}

	}
}
