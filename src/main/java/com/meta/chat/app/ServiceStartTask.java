package com.meta.chat.app;

import com.meta.chat.ice.ReadyCallback;

/**
 * Wraps starter.onReady() as a Runnable so it can be posted or scheduled.
 */
class ServiceStartTask implements Runnable {

	final MsService service;
	private final ReadyCallback starter;

	ServiceStartTask(MsService msService, ReadyCallback starter) {
		this.service = msService;
		this.starter = starter;

	}

	public void run() {
		this.starter.onReady();
	}

}
