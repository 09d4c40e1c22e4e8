package com.telraria.paike.weipai;

import android.support.v4.view.ba;
import android.view.View;

import com.cafe.vpaik.R;

/**
 * Keeps the bottom dots in step with the selected page. currentIndex is the dot that is currently
 * marked focused.
 */
final class DotPageChangeListener implements ba{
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
	    public final void a(int i) {
			main.currentPage = i;
			main.pageViews.get(i);
	        /** 设置底部小点选中状态 */
	        ((View) main.dots.get(currentIndex)).setBackgroundResource(R.drawable.dot_normal);
	        ((View) main.dots.get(i)).setBackgroundResource(R.drawable.dot_focused);
	        // Remembered so the next page change can reset this dot to normal.
	        currentIndex = i;
	    }
	}
