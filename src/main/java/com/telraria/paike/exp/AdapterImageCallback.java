package com.telraria.paike.exp;

import android.graphics.Bitmap;

import com.renbetor.apps.xlibrary.misc.ImageFunc;

/**
 * Keeps the row holder so the loaded image reaches that row on the UI thread.
 */
final class AdapterImageCallback implements ImageFunc.IImageCallback {
	final ExpListAdapter adapter;
	private final ExpViewHolder holder;

	AdapterImageCallback(ExpListAdapter expListAdapter, ExpViewHolder holder) {
		adapter = expListAdapter;
		this.holder = holder;
	}
	@Override
	public final void imageLoaded(Bitmap bitmap) {
		adapter.expList.runOnUiThread(new AdapterImageRunnable(this, bitmap,holder));
	}
}
