/*
 * On connect, stores the bound service on the application, but only if the binder's exact class is
 * ServiceBinder. Disconnect leaves that field as it is.
 */
package com.meta.chat.app;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class MsServiceConnection implements ServiceConnection {

	final MsApplication application;

	MsServiceConnection(MsApplication msApplication) {
		this.application = msApplication;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		if (service.getClass() == ServiceBinder.class) {
			application.service = ((ServiceBinder) service).getService();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {

	}
}
