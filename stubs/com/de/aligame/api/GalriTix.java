/*
 * Stand-in for the Ali TV game SDK's entry point (not served by any registry), written from the
 * activity's calls. Sign-in is one local authorization on this device; there is no payment
 * service, so every payment ends unpaid.
 */
package com.de.aligame.api;

import android.content.Context;

import com.de.aligame.core.api.Listeners;
import com.taobao.api.internal.util.LogUtils;

import galritix.AuthManager;

public class GalriTix {

	private static AuthManager authManager = null;

	public static void logSwitch(boolean on) {
		LogUtils.enabled = on;
	}

	public static void init(Context context, String appKey, String appSecret, Listeners.IInitListener initListener,
			Listeners.IAuthListener authListener) {
		authManager = new AuthManager(initListener, authListener);
		authManager.authorize();
	}

	public static void pay(String name, int price, Listeners.IPayListener listener) {
		if (authManager == null || !authManager.isAuthorized())
			listener.onError(name, price, "not signed in");
		else
			listener.onError(name, price, "no payment service is present");
	}

	public static void destroy() {
		authManager = null;
	}
}
