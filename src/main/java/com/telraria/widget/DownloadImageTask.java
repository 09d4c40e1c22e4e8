/*
 * Downloads one bitmap off the UI thread and adds it to the loader's shared cache unless an entry
 * already exists. It then sets the bitmap on the image view, but only if that view still wants
 * this URL.
 */
package com.telraria.widget;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

final class DownloadImageTask extends AsyncTask {

	ImageView imageView;
	String url;
	final ImageLoader loader;

	public DownloadImageTask(ImageLoader loader, ImageView imageView,
			String url) {
		super();
		this.loader = loader;
		this.imageView = imageView;
		this.url = url;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		String url = (String) params[0];
		Bitmap bitmap = ImageLoader.downloadBitmap(url);
		if (bitmap != null) {
			if (this.loader.getCachedBitmap(url) == null) {
				this.loader.cache.put(url, bitmap);
			}
		}
		return bitmap;
	}

	@Override
	protected final void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap) result;
		super.onPostExecute(bitmap);
		// The view's tag must still equal this task's URL. A view retagged for another URL in the
		// meantime keeps its newer image.
		if (imageView.getTag().equals(url))
			imageView.setImageBitmap(bitmap);
	}
}
