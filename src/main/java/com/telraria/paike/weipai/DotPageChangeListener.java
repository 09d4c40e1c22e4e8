/*
 * Tracks which banner page is selected. Each selection is written to the main screen's shared
 * currentPage field. The dot for the page lit before is reset to the normal drawable and the new
 * page's dot gets the focused one. currentIndex remembers which dot to clear on the next change.
 */
package com.telraria.paike.weipai;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.cafe.vpaik.R;

final class DotPageChangeListener extends ViewPager.SimpleOnPageChangeListener{
	    private int currentIndex;
		final WeiTuiMain main;

	    private DotPageChangeListener(WeiTuiMain weituiMain) {
			this.main = weituiMain;
			currentIndex = 0;
		}

	    DotPageChangeListener(WeiTuiMain weituiMain, byte unused) {
			this(weituiMain);
		}

	    @Override
	    public final void onPageSelected(int i) {
			main.currentPage = i;
			main.bannerViews.get(i);
	        /** 设置底部小点选中状态 */
	        // Pages past the five dots light none.
	        if (currentIndex < main.dotViews.size())
	            ((View) main.dotViews.get(currentIndex)).setBackgroundResource(R.drawable.dot_normal);
	        if (i < main.dotViews.size())
	            ((View) main.dotViews.get(i)).setBackgroundResource(R.drawable.dot_focused);
	        currentIndex = i;
	    }
	}
