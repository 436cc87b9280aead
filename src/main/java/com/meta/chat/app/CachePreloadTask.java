package com.meta.chat.app;

import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.NetworkUtil;

/**
 * After a change of network, lets requests go out only while a network is connected.
 */
class CachePreloadTask implements Runnable {
	final MsService service;

	CachePreloadTask(MsService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// Ready follows the current connectivity: losing the network stops requests, and
		// connecting again lets them out.
		BridgeHandler.getInstance().setReady(NetworkUtil.getInstance(service).isConnected());
	}
}
