/*
 * Keys the cache by source path, not by thumbnail path. Each bitmap is held through a
 * SoftReference, so the collector may reclaim it under memory pressure, and the next request then
 * decodes it again.
 */
package com.telraria.paike.weipai.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.telraria.paike.util.AppUtils;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Thumbnails for the photo picker. A cached bitmap goes to the callback at once; otherwise the
 * thumbnail file (or, without one, a small decode of the source) is read on a worker thread and
 * handed to the callback on the main thread. The callback gets the source path as params[0].
 */
public final class BitmapCache {
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Puts happen only in runnables posted to the main looper. displayBmp reads the map on its
	 * caller's thread, so it must be called on the main thread to keep the map single-threaded.
	 */
	private final HashMap<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();

	public final void displayBmp(final ImageView iv, final String thumbPath, final String sourcePath, final PhotoLoadCallback callback) {
		SoftReference<Bitmap> ref = cache.get(sourcePath);
		Bitmap cached = ref == null ? null : ref.get();
		if (cached != null) {
			callback.onImageLoaded(iv, cached, sourcePath);
			return;
		}
		// Two calls for the same path before the first load ends each start a thread. The later
		// put replaces the earlier entry.
		new Thread() {
			@Override
			public void run() {
				Bitmap bmp = thumbPath == null ? null : BitmapFactory.decodeFile(thumbPath);
				if (bmp == null) {
					// This fallback is used when there is no thumbnail path or the thumbnail fails
					// to decode. The source is sampled down toward 200x200.
					bmp = AppUtils.decodeSampledBitmap(sourcePath, 200, 200);
				}
				final Bitmap result = bmp;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// A failed load is not cached, so a later call tries again. The callback
						// still runs, with a null bitmap.
						if (result != null) {
							cache.put(sourcePath, new SoftReference<Bitmap>(result));
						}
						callback.onImageLoaded(iv, result, sourcePath);
					}
				});
			}
		}.start();
	}
}
