package com.meta.chat.app;

import android.os.Binder;

/**
 * What binding to MsService hands back: the service itself, in this process.
 */
public class ServiceBinder extends Binder {
	private final MsService service;

	ServiceBinder(MsService service) {
		this.service = service;
	}

	public MsService getService() {
		// The instance is returned directly, so only a caller in the same process can use it.
		return service;
	}
}
