/*
 * Posted to the UI thread by PersonMainImageCallback, this puts the bitmap loaded for the stored
 * avatar into the owning PersonMain's avatar view.
 */
package com.telraria.paike.person;

import android.graphics.Bitmap;

final class ImageLoadedRunnable implements Runnable {

	private final Bitmap bitmap;
	final PersonMainImageCallback callback;

	ImageLoadedRunnable(PersonMainImageCallback imageCallback, Bitmap loadedBitmap) {
		callback = imageCallback;
		bitmap = loadedBitmap;
	}

	@Override
	public final void run() {
		callback.owner.avatar.setImageBitmap(bitmap);
	}
}
