/*
 * Binder calls arrive on binder threads. sendRequest resolves the URL at once from the request
 * code, then runs the post on a cached thread pool, so the call returns immediately. answer walks
 * the RemoteCallbackList under a lock, because only one broadcast may be open at a time and
 * several workers can finish together.
 */
package com.telraria.sasaservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.renbetor.apps.xlibrary.network.JsonClient;
import com.telraria.paike.MainApp;
import com.telraria.paike.prefs.UserPrefs;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's network service, bound by MainApp under the action IRemoteService. Each request's JSON
 * is posted to the server URL of its code on a worker thread, and the answer text goes to the
 * registered callback whose filter matches.
 */
public class RemoteService extends Service {

	final RemoteCallbackList<IClientCallback> callbacks = new RemoteCallbackList<IClientCallback>();
	final ExecutorService workers = Executors.newCachedThreadPool();

	private final IRemoteService.Stub binder = new IRemoteService.Stub() {
		@Override
		public void sendRequest(int code, final String json, final String filter) {
			final String url = MainApp.serverUrl(UserPrefs.urlMap.get(code));
			workers.execute(new Runnable() {
				@Override
				public void run() {
					String answer = JsonClient.postRequest(url, json, false);
					// A null answer becomes an error text naming the URL. Otherwise the raw answer
					// is passed on with no error.
					answer(filter, answer, answer == null ? "no answer from " + url : null);
				}
			});
		}

		@Override
		public void registerCallback(IClientCallback callback) {
			if (callback != null) {
				callbacks.register(callback);
			}
		}

		@Override
		public void unregisterCallback(IClientCallback callback) {
			if (callback != null) {
				callbacks.unregister(callback);
			}
		}
	};

	/** Hands the answer (or the error) to each registered callback whose filter equals filter. */
	void answer(String filter, String result, String error) {
		synchronized (callbacks) {
			int n = callbacks.beginBroadcast();
			try {
				for (int i = 0; i < n; i++) {
					IClientCallback callback = callbacks.getBroadcastItem(i);
					try {
						// A callback with a different filter gets nothing, and so does every
						// callback when the request's filter is null. Two clients sharing a filter
						// both receive the same answer.
						if (filter != null && filter.equals(callback.getFilter())) {
							if (error == null) {
								callback.onResult(result);
							} else {
								callback.onError(error);
							}
						}
					} catch (RemoteException e) {
						// the client is gone; RemoteCallbackList drops it
					}
				}
			} finally {
				// In finally, so an exception still closes the broadcast and the next
				// beginBroadcast can run.
				callbacks.finishBroadcast();
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		// shutdown lets queued posts finish but accepts no new ones. After kill those answers find
		// no callbacks.
		workers.shutdown();
		callbacks.kill();
		super.onDestroy();
	}
}
