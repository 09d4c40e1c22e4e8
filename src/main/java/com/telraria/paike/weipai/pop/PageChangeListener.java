/*
 * Keeps PopMain's tab strip in step with its pager. PopMain.currentIndex is the shared record of
 * the shown page; it gives the animation's start and is then overwritten.
 */
package com.telraria.paike.weipai.pop;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

/**
 * Slides the bottom line from the page left to the selected one in 280 ms and recolours the tab
 * labels: the selected one #E71D19, the one left black. Tab k sits k * (lineWidth + 2 * leftMargin)
 * right of the line's resting place.
 */
final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	final PopMain activity;

	PageChangeListener(PopMain activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageSelected(int i) {
		// Only three labels exist, so i must be 0 to 2.
		TextView[] tabs = { activity.tab0, activity.tab1, activity.tab2 };
		// Example: lineWidth 100 and leftMargin 20 give a step of 140, so going from page 0 to
		// page 2 moves the line from 0 to 280 px.
		int step = activity.lineWidth + activity.leftMargin * 2;
		TranslateAnimation animation = new TranslateAnimation(activity.currentIndex * step, i * step, 0.0F, 0.0F);
		tabs[activity.currentIndex].setTextColor(Color.parseColor("#000000"));
		tabs[i].setTextColor(Color.parseColor("#E71D19"));
		// currentIndex holds the selected page, read above as the page being left.
		activity.currentIndex = i;
		// setFillAfter keeps the line at its end point. The next animation starts from
		// currentIndex * step, which matches where this one stopped.
		animation.setFillAfter(true);
		animation.setDuration(280L);
		activity.bottomLine.startAnimation(animation);
	}
}
