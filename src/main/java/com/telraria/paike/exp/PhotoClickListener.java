/*
 * Photo button handler: it dismisses the popup first, then opens TestPicActivity with AddExp as
 * the context for the intent and the start call.
 */
package com.telraria.paike.exp;

import android.content.Intent;
import android.view.View;

import com.telraria.paike.weipai.photo.TestPicActivity;

final class PhotoClickListener implements View.OnClickListener {
	final AddExpPopup popup;

	PhotoClickListener(AddExpPopup addExpPopup) {
		popup = addExpPopup;
	}

	@Override
	public final void onClick(View v) {
		popup.dismiss();
		Intent intent = new Intent(popup.addExp, TestPicActivity.class);
		popup.addExp.startActivity(intent);
	}
}
