/*
 * Click listener that asks ExpList to scroll the list it was built with back to the top.
 */
package com.telraria.paike.exp;

import android.view.View;

final class ExpToTopClickListener implements View.OnClickListener {
	final ExpList expList;

	ExpToTopClickListener(ExpList expList) {
		this.expList = expList;

	}

	@Override
	public final void onClick(View v) {
		// Scrolls the list back to its first item.
		ExpList.scrollToTop(expList);
	}
}
