/*
 * Cancel button handler: it only dismisses the popup and starts nothing in AddExp.
 */
package com.telraria.paike.exp;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final AddExpPopup popup;

	CancelClickListener(AddExpPopup addExpPopup) {
		popup = addExpPopup;
	}

	@Override
	public final void onClick(View v) {
		popup.dismiss();
	}
}
