/*
 * Tests PopMain, which hosts three activities as live pages of one ViewPager. It opens on the
 * middle page, and the tabs move the pager and recolour their labels. The hosted pages are paused,
 * resumed and destroyed along with the host. page() finds the activity behind a page from the
 * pager's child views, and PopListTest uses it too.
 */
package com.telraria.paike.weipai.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.telraria.paike.weipai.friendincome.FrdIncomeList;
import com.telraria.paike.weipai.wealth.WealthMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PopMainTest {

	/** The activity hosted as page i (the context of its content view). */
	static Object page(ViewPager pager, int i) {
		// Each child is a page's decor view. A page is found by its left offset, index × pager
		// width, because child order need not match page order.
		for (int c = 0; c < pager.getChildCount(); c++) {
			View decor = pager.getChildAt(c);
			if (decor.getLeft() == i * pager.getWidth()) {
				// The first child of the content view has the hosted activity as its context.
				return ((ViewGroup) decor.findViewById(android.R.id.content)).getChildAt(0).getContext();
			}
		}
		// Returns null when no child sits at that offset, for example for an index outside 0 to 2.
		return null;
	}

	@Test
	public void threeLivePagesOpenOnTheMiddleOneAndTabsMoveThePager() {
		PopMain pop = Robolectric.buildActivity(PopMain.class).setup().get();
		ViewPager pager = pop.viewPager;
		// The pager opens on item 1, and its tab shows the highlight colour.
		assertEquals(1, pager.getCurrentItem());
		assertEquals(Color.parseColor("#E71D19"), pop.tab1.getCurrentTextColor());
		assertEquals(3, pager.getChildCount());
		assertEquals(WealthMain.class, page(pager, 0).getClass());
		PopList list = (PopList) page(pager, 1);
		assertFalse(list.isDestroyed());
		assertEquals(FrdIncomeList.class, page(pager, 2).getClass());

		pop.tab2.performClick();
		assertEquals(2, pager.getCurrentItem());
		assertEquals(Color.parseColor("#E71D19"), ((TextView) pop.findViewById(R.id.tv_tab_2)).getCurrentTextColor());
		// Moving to tab 2 resets tab 1 to black, so only one tab is highlighted.
		assertEquals(Color.BLACK, pop.tab1.getCurrentTextColor());
	}

	@Test
	public void thePagesFollowTheScreenLifecycle() {
		ActivityController<PopMain> screen = Robolectric.buildActivity(PopMain.class).setup();
		ViewPager pager = screen.get().viewPager;
		Activity[] pages = {(Activity) page(pager, 0), (Activity) page(pager, 1), (Activity) page(pager, 2)};
		assertTrue(pages[2].isResumed()); // single mode: the last page started
		screen.pause();
		assertFalse(pages[2].isResumed());
		screen.resume();
		assertTrue(pages[2].isResumed());
		// Destroying the host must destroy all three hosted pages.
		screen.pause().stop().destroy();
		for (Activity page : pages) {
			assertTrue(page.isDestroyed());
		}
	}
}
