/*
 * Application singleton that binds to the remote service and relays requests and callback
 * registrations to it. Calls made while no service is connected are put in requestList: requests
 * as Object arrays and callbacks as the objects themselves. onCreate sets the static instance,
 * installs the crash handler with its server URLs, binds the service, adds a shortcut and sets up
 * the image loader so that every network image URL passes through serverUrl.
 */
package com.telraria.paike;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.widget.RemoteViews;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.renbetor.apps.xlibrary.misc.CrashHandler;
import com.renbetor.apps.xlibrary.misc.FileFunc;
import com.telraria.paike.person.update.UpdateManager;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.paike.prefs.WeakRefHandler;
import com.telraria.paike.util.DebugUtils;
import com.telraria.sasaservice.IClientCallback;
import com.telraria.sasaservice.IRemoteService;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MainApp extends Application {

	/**
	 * Set in onCreate, so getInstance returns null until the application has been created.
	 */
	private static MainApp instance;

	public static MainApp getInstance() {
		return instance;
	}

	private String logTag = "MainApp";
	private final int redColor = 0xFF0000;

	private int selectedIndex = -1;

	private RemoteViews notificationViews = null;

	boolean bound = false;

	/**
	 * A raw list that mixes queued requests, each an Object array of code, json and filter, with
	 * queued callbacks, so whatever reads it must tell the two apart by type.
	 */
	public List requestList = new ArrayList();
	                                            
	WeakRefHandler handler;
	UpdateManager updateHelper;

	Activity currentActivity;
	public MainActivity mainActivity;

	public List cachedItems = new ArrayList();

	IRemoteService remoteService = null;

	private ServiceConnection connection;

	/**
	 * The handler and the service connection are built in the constructor, so both exist before
	 * onCreate binds the service.
	 */
	public MainApp() {
		super();
		this.handler = new MainAppHandler(this, this);
		this.connection = new RemoteServiceConnection(this);
	}

	/**
	 * The one place that reads the server setting: a URL under the fixed server address is moved
	 * to the address in the system property vpaik.server when it is set.
	 */
	public static String serverUrl(String url) {
		String server = System.getProperty("vpaik.server");
		// Example: with the property set, a URL starting with the fixed address keeps its path and
		// query but gets the configured server in place of that address. If either the property or
		// the URL is null, the URL comes back unchanged.
		return server == null || url == null ? url : url.replace("http://203.0.113.10:81", server);
	}

	public final void sendRequest(int code, String json, String filter) {
		// A request that reaches the service but throws is only logged; it is queued only when no
		// service is connected at all.
		if (this.remoteService != null) {
			try {
				remoteService.sendRequest(code, json, filter);
				System.out.println("请求：" + code);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (this.remoteService == null) requestList.add(new Object[] { code, json, filter }); // sent once connected
	}

	public final boolean registerCallback(IClientCallback callback) {
		if (this.remoteService != null) {
			try {
				remoteService.registerCallback(callback);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}		
		if (this.remoteService == null) requestList.add(callback); // registered once connected
		return true;
	}

	public final boolean unregisterCallback(IClientCallback callback) {
		if (this.remoteService != null) {
			try {
				remoteService.unregisterCallback(callback);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Removing the callback from the queue as well means a callback unregistered before the
		// service connects is never registered afterwards.
		requestList.remove(callback);
		return true;		
	}

	@Override
	public void onCreate() {
		super.onCreate();
	
		
		// instance is set before the other steps so that code they run can already use
		// getInstance.
		instance = this;
		CrashHandler crashHandler = CrashHandler.getInstance(
				this.getPackageName(), serverUrl("http://203.0.113.10:81/?action=gettime&v=TT"),
				serverUrl("http://203.0.113.10:81/?action=putlog"));
		crashHandler.init(this.getApplicationContext());
		
		// The intent names the service by its interface and is limited to this package.
		Intent intent = new Intent(IRemoteService.class.getName());
		intent.setPackage(this.getPackageName());
		DebugUtils.logError(logTag, "bindService");
		this.getApplicationContext().bindService(intent,
				connection, Context.BIND_AUTO_CREATE);
		DebugUtils.logError(logTag, "bindService end");

		FileFunc.init(this.getApplicationContext());
		UserPrefs.addShortcut(this);
		
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.getApplicationContext())
				.imageDownloader(new BaseImageDownloader(this) {
					@Override
					protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
						return super.getStreamFromNetwork(serverUrl(imageUri), extra);
					}
				}).build();
	    ImageLoader.getInstance().init(config);
	}
}
