package com.meta.chat.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * On a change of network, tells the service the new network type; on any of its broadcasts
 * (network, screen on, user present) reconnects the chat unless a connection is being made.
 */
class NetworkReceiver extends BroadcastReceiver {
	final MsService service;

	NetworkReceiver(MsService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only a connectivity broadcast reports a network type. Screen on and user present go
		// straight to the reconnect check.
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			service.notifyNetChange(service.getNetType());
		}
		// Skipped while a connect is running. LoginTask clears the flag when it ends.
		if (!service.connecting) {
			service.reconnect();
		}
	}
}
