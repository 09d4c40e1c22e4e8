package com.telraria.paike.exp;

import android.view.View;

final class ExpRefreshClickListener implements View.OnClickListener {
	final ExpList expList;

	ExpRefreshClickListener(ExpList expList) {
		this.expList = expList;

	}

	@Override
	public final void onClick(View v) {
		// Scrolls the list back to its first item.
		ExpList.scrollToTop(expList);
	}
}
