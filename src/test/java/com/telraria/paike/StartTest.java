/*
 * Robolectric tests of how the app starts and of its main screen: where Splash sends a first start
 * and a later one, the tab switch to the find tab, and the first back press. The helper next waits
 * until an activity has asked to start another one and hands over that intent. Each step then
 * builds the following activity from that intent, so the chain runs as the app drives it. In
 * laterStartGoesThroughHomeExcessive, the first Splash run only matters for what it leaves behind,
 * which makes the second run a later start.
 */
package com.telraria.paike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.telraria.paike.find.ProductList;
import com.telraria.paike.weipai.WeiTuiMain;
import com.telraria.paike.weipai.guide.HomeExcessive;
import com.telraria.welcome.WelcomeMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * peekNextStartedActivity leaves the intent in place while polling, and getNextStartedActivity
	 * then takes it off, so the next call sees only a newer start.
	 */
	static Intent next(Activity from) {
		StandIn.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return shadowOf(from).getNextStartedActivity();
	}

	static MainActivity startMain() {
		// The empty mainShow extra is the one HomeExcessive sends (asserted in
		// laterStartGoesThroughHomeExcessive), so this builds MainActivity as the home route
		// reaches it.
		return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("mainShow", "")).setup().get();
	}

	@Test
	public void firstStartShowsWelcomeThenMain() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Intent welcome = next(splash);
		assertEquals(WelcomeMain.class.getName(), welcome.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		WelcomeMain welcomeMain = Robolectric.buildActivity(WelcomeMain.class, welcome).setup().get();
		welcomeMain.findViewById(R.id.btnStart).performClick();
		Intent main = next(welcomeMain);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		assertTrue(mainActivity.getFragmentManager().findFragmentById(R.id.content) instanceof WeiTuiMain);
	}

	@Test
	public void laterStartGoesThroughHomeExcessive() {
		// The intent from this first Splash is taken and dropped; only the state the run leaves
		// behind counts.
		next(Robolectric.buildActivity(Splash.class).setup().get());
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Intent home = next(splash);
		assertEquals(HomeExcessive.class.getName(), home.getComponent().getClassName());
		HomeExcessive homeExcessive = Robolectric.buildActivity(HomeExcessive.class, home).setup().get();
		Intent main = next(homeExcessive);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals("", main.getStringExtra("mainShow"));
	}

	@Test
	public void tabSwitchShowsTheFindTab() {
		MainActivity main = startMain();
		main.findViewById(R.id.find_layout).performClick();
		// Runs the fragment transaction that the click posted, so the fragment manager is read
		// after it has taken effect.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(main.getFragmentManager().findFragmentById(R.id.content) != null);
		boolean shown = false;
		// The content container can hold other fragments as well, so only a ProductList that is
		// visible counts.
		for (android.app.Fragment f : main.getFragmentManager().getFragments()) {
			shown |= f instanceof ProductList && f.isVisible();
		}
		assertTrue(shown);
		assertEquals(Color.RED, ((TextView) main.findViewById(R.id.find_text)).getCurrentTextColor());
	}

	@Test
	public void firstBackAsksForASecond() {
		MainActivity main = startMain();
		// The key event goes straight to onKeyUp, and true means the activity used it instead of
		// finishing.
		assertTrue(main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertTrue(!main.isFinishing());
	}
}
