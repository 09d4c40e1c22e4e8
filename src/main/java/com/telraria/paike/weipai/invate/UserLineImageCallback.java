package com.telraria.paike.weipai.invate;

import android.graphics.Bitmap;

import com.renbetor.apps.xlibrary.misc.ImageFunc;

/**
 * Hands the loaded bitmap to runOnUiThread, because views may only be changed on the UI thread.
 */
final class UserLineImageCallback implements ImageFunc.IImageCallback {
	final UserLineAdapter adapter;
	private final UserLineViewHolder holder;
	UserLineImageCallback(UserLineAdapter adapter,UserLineViewHolder holder) {
		this.adapter=adapter;
		this.holder=holder;
	}
	public final void imageLoaded(Bitmap bitmap) {
		adapter.userLineList.runOnUiThread(new UserLineImageRunnable(this,holder,bitmap));
	}
}
