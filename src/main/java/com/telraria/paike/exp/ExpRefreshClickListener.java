package com.telraria.paike.exp;

import android.view.View;

final class ExpRefreshClickListener implements View.OnClickListener {
	final ExpList expList;

	ExpRefreshClickListener(ExpList expList) {
		this.expList = expList;

	}

	@Override
	public final void onClick(View v) {
		// Lets a tap start a refresh through onRefresh and adds no logic of its own.
		expList.onRefresh();
	}
}
