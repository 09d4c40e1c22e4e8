/*
 * Puts images from URLs into ImageViews. A cached bitmap is shown at once; otherwise a background
 * download task is started. That task shares this object's LRU cache and fills it by URL key.
 */
package com.telraria.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

public final class ImageLoader {
	
	LruCache cache;

	private Set loadingUrls = new HashSet();

	public ImageLoader() {
		final int maxMemory = (int) Runtime.getRuntime().maxMemory();
		// The cache gets a quarter of the VM's maximum heap. For example, a 64 MB maximum gives a
		// 16 MB budget, measured against each bitmap's byte count.
		final int cacheSize = maxMemory / 4;
		cache = new BitmapMemoryCache(this, cacheSize);
	}

	/**
	 * Returns null when the URL is malformed, the connection fails or the stream can't be decoded.
	 * Errors are printed, not thrown.
	 */
	public static Bitmap downloadBitmap(String url) {
		Bitmap bitmap = null;
		HttpURLConnection conn = null;
		InputStream in = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			in = new BufferedInputStream(conn.getInputStream());
			bitmap = BitmapFactory.decodeStream(in);
			conn.disconnect();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return bitmap;
	}

	final Bitmap getCachedBitmap(String url) {
		return (Bitmap) cache.get(url);
	}

	public final void loadImage(ImageView ivImage, String url) {
		Bitmap bitmap = getCachedBitmap(url);
		System.out.println("bitmap:" + bitmap);
		// A cache miss starts a new download task on every call, even when one for the same URL is
		// already running.
		if (bitmap == null) {
			DownloadImageTask task = new DownloadImageTask(this, ivImage,
					url);
			task.execute(url);
		} else {
			ivImage.setImageBitmap(bitmap);
		}
	}
}
