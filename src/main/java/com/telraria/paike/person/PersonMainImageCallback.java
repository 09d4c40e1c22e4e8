package com.telraria.paike.person;

import android.graphics.Bitmap;

import com.renbetor.apps.xlibrary.misc.ImageFunc;

final class PersonMainImageCallback implements ImageFunc.IImageCallback {

	final PersonMain owner;

	PersonMainImageCallback(PersonMain personMain) {
		owner = personMain;
	}

	@Override
	public final void imageLoaded(Bitmap bitmap) {
		// The loaded stored avatar is applied on the UI thread through the host activity.
		owner.getActivity().runOnUiThread(new ImageLoadedRunnable(this, bitmap));
	}
}
