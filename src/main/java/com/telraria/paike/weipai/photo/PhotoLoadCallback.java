/*
 * Implemented by callers of BitmapCache.displayBmp. bitmap is null when neither the thumbnail nor
 * the source could be decoded.
 */
package com.telraria.paike.weipai.photo;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Told by BitmapCache, on the main thread, that a bitmap is ready. params[0] is the source path
 * the load was asked for.
 */
public interface PhotoLoadCallback {

	public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params);
}
