/*
 * Runs on the UI thread with one loaded avatar and puts it into the list row that asked for it. A
 * null bitmap gives the logo drawable, and a row whose tag now holds another address is left as it
 * is.
 */
package com.telraria.paike.exp;

import android.graphics.Bitmap;

import com.cafe.vpaik.R;
import com.telraria.paike.util.DebugUtils;

final class AdapterImageRunnable implements Runnable {
	final AdapterImageCallback callback;
	private final Bitmap bitmap;
	private final ExpViewHolder holder;

	AdapterImageRunnable(AdapterImageCallback adapterImageCallback, Bitmap bitmap, ExpViewHolder holder) {
		callback= adapterImageCallback;
		this.bitmap= bitmap;
		this.holder=holder;
	}
	@Override
	public final void run() {
		DebugUtils.logError(callback.adapter.expList.logTag, "imageLoaded setImageBitmap bitmap = " + bitmap);
		// The row was reused for another avatar while this one loaded.
		if (!callback.url.equals(holder.avatarView.getTag())) {
			return;
		}
		// A failed or empty load still replaces the placeholder with the logo, so the row never
		// stays blank.
		if (bitmap == null) {
			holder.avatarView.setImageResource(R.drawable.logo);
		} else {
			holder.avatarView.setImageBitmap(bitmap);
		}
	}
}
