package com.telraria.paike.exp;

import android.graphics.Bitmap;

import com.renbetor.apps.xlibrary.misc.ImageFunc;

/**
 * Keeps the row holder and the avatar's address so the loaded image reaches that row on the UI
 * thread, unless the row has been reused for another address.
 */
final class AdapterImageCallback implements ImageFunc.IImageCallback {
	final ExpListAdapter adapter;
	private final ExpViewHolder holder;
	final String url;

	AdapterImageCallback(ExpListAdapter expListAdapter, ExpViewHolder holder, String url) {
		adapter = expListAdapter;
		this.holder = holder;
		this.url = url;
	}
	@Override
	public final void imageLoaded(Bitmap bitmap) {
		adapter.expList.runOnUiThread(new AdapterImageRunnable(this, bitmap,holder));
	}
}
