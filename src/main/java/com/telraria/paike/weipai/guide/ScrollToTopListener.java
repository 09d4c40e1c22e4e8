/*
 * Scrolls TgfsList's list back to the first row when the to-top button is tapped. On Froyo and
 * later the scroll is animated; on older releases it jumps.
 */
package com.telraria.paike.weipai.guide;

import android.os.Build;
import android.view.View;

final class ScrollToTopListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
			list.listView.smoothScrollToPosition(0);
		else
			list.listView.setSelection(0);
	}

	final TgfsList list;

	ScrollToTopListener(TgfsList tgfslist) {
		this.list = tgfslist;

	}
}
