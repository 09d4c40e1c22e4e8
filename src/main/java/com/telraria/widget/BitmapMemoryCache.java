/*
 * An LRU cache of bitmaps whose capacity counts bytes, because each entry is weighed by its
 * bitmap's byte count.
 */
package com.telraria.widget;

import android.graphics.Bitmap;
import android.util.LruCache;

final class BitmapMemoryCache extends LruCache {

	final ImageLoader imageLoader;

	BitmapMemoryCache(ImageLoader imageLoader, int cacheSize) {
		super(cacheSize);
		this.imageLoader = imageLoader;
	}

	@Override
	protected final int sizeOf(Object key, Object value) {
		Bitmap bitmap = (Bitmap) value;
		return bitmap.getByteCount();
	}

}
