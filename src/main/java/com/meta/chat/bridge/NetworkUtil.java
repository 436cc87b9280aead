/*
 * Each getInstance call builds a new object that holds the application context. isConnected asks
 * the connectivity service for the active network and returns false when there is no service, no
 * active network, or a network that is not connected.
 */
package com.meta.chat.bridge;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class NetworkUtil {
	private final Context context;

	private NetworkUtil(Context context) {
		this.context = context;
	}

	public static NetworkUtil getInstance(Context context) {
		return new NetworkUtil(context.getApplicationContext());
	}

	public Boolean isConnected() {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
