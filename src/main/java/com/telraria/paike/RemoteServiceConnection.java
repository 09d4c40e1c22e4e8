/*
 * Connects MainApp to the remote service. On connect it stores the service interface and replays
 * the queued requestList in order, re-registering callbacks and resending requests. On disconnect
 * it clears the reference.
 */
package com.telraria.paike;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.telraria.sasaservice.IClientCallback;
import com.telraria.sasaservice.IRemoteService;

final class RemoteServiceConnection implements ServiceConnection {
	final MainApp app;

	RemoteServiceConnection(MainApp app) {
		this.app = app;
	}

	public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
		this.app.remoteService = IRemoteService.Stub.asInterface(iBinder);
		// what the screens registered and sent before the connection, in their order
		Object[] queued = this.app.requestList.toArray();
		// The list is cleared before the replay, so anything added to requestList during the
		// replay is kept rather than erased.
		this.app.requestList.clear();
		for (Object pending : queued) {
			if (pending instanceof IClientCallback) {
				this.app.registerCallback((IClientCallback) pending);
			} else {
				// Non-callback entries must be {Integer code, String body, String filter} arrays.
				// Any other shape throws a ClassCastException.
				Object[] request = (Object[]) pending;
				this.app.sendRequest((Integer) request[0], (String) request[1], (String) request[2]);
			}
		}
	}

	public final void onServiceDisconnected(ComponentName componentName) {
		this.app.remoteService = null;
	}
}
