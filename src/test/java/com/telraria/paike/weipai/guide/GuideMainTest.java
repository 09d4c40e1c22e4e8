/*
 * Robolectric tests for the guide tab, which MainActivity opens when mainShow is guid. The tab
 * holds a ViewPager whose pages are the views of separate activities hosted inside it; the tests
 * reach those activities through their views' contexts. Two of the pages show a WebView loading a
 * guide page from the server. The checks cover the tab strip moving the pager, the pages' URLs,
 * the back key, and how pausing, resuming and destroying the screen reach the hosted pages.
 */
package com.telraria.paike.weipai.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.telraria.paike.MainActivity;
import com.telraria.paike.StandIn;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GuideMainTest {

	static MainActivity openGuideTab() {
		return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("mainShow", "guid")).setup().get();
	}

	@Test
	public void guideTabOpensOnTheMiddlePageAndTabsMoveThePager() {
		MainActivity main = openGuideTab();
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
		// The pager starts on its middle page, index 1, with tab 1 colored #E71D19.
		assertEquals(1, pager.getCurrentItem());
		TextView tab0 = (TextView) main.findViewById(R.id.tv_tab_0), tab1 = (TextView) main.findViewById(R.id.tv_tab_1);
		assertEquals(Color.parseColor("#E71D19"), tab1.getCurrentTextColor());
		// Clicking tab 0 moves the pager, moves the highlight color to tab 0, turns tab 1 black
		// and starts an animation on the bottom line.
		tab0.performClick();
		assertEquals(0, pager.getCurrentItem());
		assertEquals(Color.parseColor("#E71D19"), tab0.getCurrentTextColor());
		assertEquals(Color.BLACK, tab1.getCurrentTextColor());
		assertTrue(main.findViewById(R.id.iv_bottom_line).getAnimation() != null);
	}

	@Test
	public void guidePagesLoadTheirPageFromTheServerAndBackFinishes() {
		MainActivity main = openGuideTab();
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
		Set<String> urls = new HashSet<>();
		// Pages may load late, so the set is rebuilt on every poll until it holds two URLs. A page
		// without a loginWeb WebView, or whose WebView has loaded nothing yet, adds nothing.
		StandIn.waitFor(() -> {
			urls.clear();
			for (int i = 0; i < pager.getChildCount(); i++) {
				WebView web = (WebView) pager.getChildAt(i).findViewById(R.id.loginWeb);
				if (web != null && shadowOf(web).getLastLoadedUrl() != null) {
					urls.add(shadowOf(web).getLastLoadedUrl());
				}
			}
			return urls.size() == 2;
		});
		String base = StandInServer.baseUrl();
		assertEquals(Set.of(base + "/download/guide2", base + "/download/guide5"), urls);

		// The WebView's context is the Guide activity that hosts that page, and a back key press
		// makes it finish.
		Guide guide = (Guide) pager.getChildAt(0).findViewById(R.id.loginWeb).getContext();
		guide.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(guide.isFinishing());
	}

	@Test
	public void thePagesFollowTheScreenLifecycle() {
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class,
				new Intent().putExtra("mainShow", "guid")).setup();
		ViewPager pager = (ViewPager) screen.get().findViewById(R.id.viewpager);
		Set<Activity> pages = new HashSet<>();
		Activity resumed = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			// Each page's view contains android.R.id.content, and the context of that view's first
			// child is the activity behind the page.
			Activity page = (Activity) ((ViewGroup) pager.getChildAt(i).findViewById(android.R.id.content)).getChildAt(0).getContext();
			pages.add(page);
			resumed = page.isResumed() ? page : resumed; // single mode: the last page started
		}
		// Three pages give three distinct activities, at least one of them resumed.
		assertEquals(3, pages.size());
		assertNotNull(resumed);
		// Pausing the screen pauses the resumed page, and resuming the screen resumes it again.
		screen.pause();
		assertFalse(resumed.isResumed());
		screen.resume();
		assertTrue(resumed.isResumed());
		// Destroying the screen destroys every page activity, including those that were never
		// resumed.
		screen.pause().stop().destroy();
		for (Activity page : pages) {
			assertTrue(page.isDestroyed());
		}
	}
}
