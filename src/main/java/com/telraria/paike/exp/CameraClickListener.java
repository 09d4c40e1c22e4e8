/*
 * Camera button handler: asks the owning AddExp to take a photo, then dismisses the popup.
 */
package com.telraria.paike.exp;

import android.view.View;

final class CameraClickListener implements View.OnClickListener {
	final AddExpPopup popup;

	CameraClickListener(AddExpPopup addExpPopup) {
		popup = addExpPopup;
	}

	@Override
	public final void onClick(View v) {
		popup.addExp.takePhoto();
		popup.dismiss();
	}
}
