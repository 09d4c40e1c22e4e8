package com.telraria.paike.weipai.invate;

import android.graphics.Bitmap;

import com.renbetor.apps.xlibrary.misc.ImageFunc;

/**
 * Hands the loaded bitmap to runOnUiThread, because views may only be changed on the UI thread.
 * key is the avatar the row was bound to.
 */
final class UserLineImageCallback implements ImageFunc.IImageCallback {
	final UserLineAdapter adapter;
	private final UserLineViewHolder holder;
	final String key;
	UserLineImageCallback(UserLineAdapter adapter,UserLineViewHolder holder,String key) {
		this.adapter=adapter;
		this.holder=holder;
		this.key=key;
	}
	public final void imageLoaded(Bitmap bitmap) {
		adapter.userLineList.runOnUiThread(new UserLineImageRunnable(this,holder,bitmap));
	}
}
