/*
 * Click handler on the popup's rela layout; it dismisses the popup just as cancel does.
 */
package com.telraria.paike.exp;

import android.view.View;

final class OutsideClickListener implements View.OnClickListener {
	final AddExpPopup popup;

	OutsideClickListener(AddExpPopup addExpPopup) {
		popup = addExpPopup;
	}

	@Override
	public final void onClick(View v) {
		popup.dismiss();
	}
}
