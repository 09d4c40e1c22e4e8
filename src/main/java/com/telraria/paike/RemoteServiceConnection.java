package com.telraria.paike;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.telraria.sasaservice.IRemoteService;

final class RemoteServiceConnection implements ServiceConnection {
	final MainApp app;

	RemoteServiceConnection(MainApp app) {
		this.app = app;
	}

	public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
		// Callers must check remoteService for null, because it is cleared on disconnect.
		this.app.remoteService = IRemoteService.Stub.asInterface(iBinder);
	}

	public final void onServiceDisconnected(ComponentName componentName) {
		// Called when the service connection is lost.
		this.app.remoteService = null;
	}
}
