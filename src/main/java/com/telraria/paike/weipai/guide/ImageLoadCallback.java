/*
 * Receives a thumbnail loaded by ImageFunc for one adapter row. It posts a SetBitmapRunnable to
 * the main thread through the TgfsList activity. It keeps url so that runnable can check the row
 * still shows that thumbnail.
 */
package com.telraria.paike.weipai.guide;

import android.graphics.Bitmap;

import com.renbetor.apps.xlibrary.misc.ImageFunc;

final class ImageLoadCallback implements ImageFunc.IImageCallback {

	final TgfsAdapter adapter;
	private final ViewHolder holder;
	final String url;

	ImageLoadCallback(TgfsAdapter tgfsadapter, ViewHolder viewholder, String url) {
		this.adapter = tgfsadapter;
		holder = viewholder;
		this.url = url;
	}

	@Override
	public final void imageLoaded(Bitmap bitmap) {
		adapter.list.runOnUiThread(new SetBitmapRunnable(this, holder, bitmap));
	}
}
