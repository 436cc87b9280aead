package com.meta.chat.app;

import com.meta.chat.task.ServiceStarter;

/**
 * Wraps starter.start() as a Runnable so it can be posted or scheduled.
 */
class ServiceStartTask implements Runnable {

	final MsService service;
	private final ServiceStarter starter;

	ServiceStartTask(MsService msService, ServiceStarter starter) {
		this.service = msService;
		this.starter = starter;

	}

	public void run() {
		this.starter.start();
	}

}
