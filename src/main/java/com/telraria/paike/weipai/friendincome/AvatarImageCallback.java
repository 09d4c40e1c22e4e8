/*
 * Takes an avatar bitmap from ImageFunc and posts it, through the activity's runOnUiThread, as a
 * SetBitmapTask. That task compares this callback's key with the holder's current tag before it
 * sets the image.
 */
package com.telraria.paike.weipai.friendincome;

import android.graphics.Bitmap;

import com.renbetor.apps.xlibrary.misc.ImageFunc;

final class AvatarImageCallback implements ImageFunc.IImageCallback {
	private final ViewHolder holder;

	final IncomeAdapter adapter;

	// The avatar URL the row was bound to.
	final String key;

	AvatarImageCallback(IncomeAdapter incomeadapter, ViewHolder viewHolder, String avatar) {
		adapter = incomeadapter;
		holder = viewHolder;
		key = avatar;
	}

	@Override
	public final void imageLoaded(Bitmap bitmap) {
		adapter.activity.runOnUiThread(new SetBitmapTask(this, holder, bitmap));
	}
}
