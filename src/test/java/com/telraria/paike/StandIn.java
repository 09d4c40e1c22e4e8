package com.telraria.paike;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.renbetor.apps.xlibrary.misc.ImageFunc;
import com.telraria.sasaservice.IRemoteService;
import com.telraria.sasaservice.RemoteService;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/**
 * Test support shared by every screen's tests: the app talks to the stand-in server
 * (stubs/standin) through its real RemoteService.
 * <ul>
 * <li>Nothing to call before a test: Robolectric runs {@link TestMainApp} as the application, which
 * calls {@link #connect} before MainApp.onCreate binds the service (the binder must be registered
 * before bindService is called). The server starts once per JVM on a free loopback port, its state
 * is seeded again from stubs/data for each test, and {@code vpaik.server} points the app at it.</li>
 * <li>The server's data: {@code StandInServer.state} (e.g. {@code state.userByMobile("13800000001")}),
 * its address {@code StandInServer.baseUrl()}.</li>
 * <li>Answers come back on a worker thread and then through the main looper: after a click that
 * sends a request, {@code StandIn.waitFor(() -> condition)} idles the main looper until the
 * condition holds (it fails after 30 s).</li>
 * </ul>
 */
public final class StandIn {
	/**
	 * Static helpers only; no instances.
	 */
	private StandIn() {
	}

	/** Starts (once) and seeds the stand-in, and registers RemoteService's binder for MainApp's bind Intent. */
	static synchronized void connect(Application app) {
		try {
			// A null state means the server has not started in this JVM yet; later calls only
			// reseed its data.
			if (StandInServer.state == null) {
				StandInServer.start(0);
			} else {
				StandInServer.seed();
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		// Set after start, so baseUrl already carries the chosen port.
		System.setProperty("vpaik.server", StandInServer.baseUrl());
		// This host reaches no outside network: a URL of another host (e.g. Invate's QR service) is
		// refused here, before any lookup leaves the machine.
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				return List.of("127.0.0.1".equals(uri.getHost()) ? Proxy.NO_PROXY
						: new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
			}

			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
		Intent intent = new Intent(IRemoteService.class.getName()).setPackage(app.getPackageName());
		// A real RemoteService is created and its onBind binder is handed to the application's
		// shadow.
		IBinder binder = Robolectric.buildService(RemoteService.class, intent).create().get().onBind(intent);
		// A bindService call with an equal Intent then connects to this binder.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
				new ComponentName(app, RemoteService.class), binder);
		// LocalActivityManager (GuideMain, PopMain) launches through ActivityThread, which on a device
		// has its system context; Robolectric leaves it null.
		ReflectionHelpers.setField(ReflectionHelpers.callStaticMethod(ActivityThread.class, "currentActivityThread"),
				"mSystemContext", app.getBaseContext());
	}

	/** Waits until no image is loading, and the main looper has run what the loads posted. */
	public static void imagesLoaded() {
		// mTaskList is a private field of ImageLoader, read by reflection, and each waitFor check
		// sees its current contents.
		List<?> loading = ReflectionHelpers.getField(ImageFunc.ImageLoader.getInstance(), "mTaskList");
		waitFor(loading::isEmpty);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until done holds, at most 30 s. */
	public static void waitFor(BooleanSupplier done) {
		// The looper is idled once before the first check, so already-posted work counts. Between
		// checks the loop sleeps 10 ms to let worker threads deliver. The assertion ends the test
		// once the 30 s deadline passes.
		long end = System.currentTimeMillis() + 30000;
		shadowOf(Looper.getMainLooper()).idle();
		while (!done.getAsBoolean()) {
			assertTrue("no answer from the stand-in within 30 s", System.currentTimeMillis() < end);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
