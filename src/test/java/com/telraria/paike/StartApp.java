/*
 * Robolectric runner that plays the app's start flow against StandInServer on a 480x800
 * configuration with native graphics. It goes from Splash through WelcomeMain to MainActivity,
 * visits each tab, then logs in through WXEntryActivity and returns to MainActivity. show draws
 * every screen to a numbered PNG and prints its visible texts; follow creates whatever activity
 * the current one started.
 */
package com.telraria.paike;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cafe.vpaik.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/**
 * The start command (README): the app as a device starts it, against the stand-in server. Not a
 * test of its own; run it with mvn test -Dtest=StartApp. Screens go to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class StartApp {
	private int shots;

	@Test
	public void start() throws Exception {
		System.out.println("stand-in server: " + StandInServer.baseUrl());
		// The first Splash run is followed one step. The second Splash is followed through two
		// screens, and that result is taken as MainActivity.
		follow(show(Robolectric.buildActivity(Splash.class).setup().get()));
		MainActivity main = follow(follow(show(Robolectric.buildActivity(Splash.class).setup().get())));
		int[] tabs = { R.id.find_layout, R.id.invate_layout, R.id.guide_layout, R.id.weitui_layout, R.id.person_layout };
		for (int tab : tabs) {
			main.findViewById(tab).performClick();
			// waitFor with a condition that is already true just idles the main looper once; the
			// sleep gives worker threads time to answer.
			StandIn.waitFor(() -> true);
			Thread.sleep(1500);
			show(main);
		}
		// The login Intent is the next one MainActivity started, expected here after the person
		// tab was clicked.
		Intent login = shadowOf(main).getNextStartedActivity();
		Activity screen = show(Robolectric.buildActivity(com.telraria.wxapi.WXEntryActivity.class, login).setup().get());
		((EditText) screen.findViewById(R.id.mobileET)).setText("13800000001");
		((EditText) screen.findViewById(R.id.pwdET)).setText("123456");
		screen.findViewById(R.id.btnLogin).performClick();
		StandIn.waitFor(screen::isFinishing);
		// Passes the login result back to MainActivity as the framework would.
		shadowOf(main).receiveResult(login, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
		StandIn.waitFor(() -> true);
		Thread.sleep(1500);
		show(main);
	}

	/** Waits for the screen that activity starts, then creates and shows it. */
	private <T extends Activity> T follow(Activity activity) throws Exception {
		// Waits until the activity has started another one, then builds that activity from the
		// Intent's class name.
		StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		@SuppressWarnings("unchecked")
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		T next = Robolectric.buildActivity(type, intent).setup().get();
		// WelcomeMain is shown, passed with btnStart and followed again, so callers never receive
		// it.
		if (next instanceof com.telraria.welcome.WelcomeMain) {
			show(next);
			next.findViewById(R.id.btnStart).performClick();
			return follow(next);
		}
		return show(next);
	}

	/** Saves the screen as a PNG and prints its visible texts. */
	private <T extends Activity> T show(T activity) throws Exception {
		StandIn.waitFor(() -> true);
		View root = activity.getWindow().getDecorView();
		// Lays out the window at exactly 480 by 800 before drawing, so the bitmap matches its
		// size.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		// Names are numbered by a shared counter, for example "03-MainActivity.png" for the third
		// shot.
		File png = new File(dir, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		StringBuilder texts = new StringBuilder();
		collect(root, texts);
		System.out.println("== " + activity.getClass().getSimpleName() + " (" + png + "):" + texts);
		return activity;
	}

	private static void collect(View view, StringBuilder texts) {
		// isShown is false for a hidden view or one under a hidden ancestor, so whole hidden
		// subtrees are skipped.
		if (!view.isShown()) {
			return;
		}
		// Non-empty TextView texts, EditTexts and buttons included, are appended in tree order as
		// " [text]".
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(" [").append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
