/*
 * Only moves the pager; the colour and line changes follow from PageChangeListener. Tapping the
 * page already shown changes nothing.
 */
package com.telraria.paike.weipai.pop;

import android.view.View;

/**
 * Attached to each of the three tab labels with its page index, 0 to 2.
 */
final class TabClickListener implements View.OnClickListener {

	final PopMain activity;
	private final int tabIndex;

	TabClickListener(PopMain activity, int index) {
		this.activity = activity;
		this.tabIndex = index;
	}

	@Override
	public final void onClick(View view) {
		activity.viewPager.setCurrentItem(tabIndex);
	}
}
