/*
 * Static shared state: every screen sees the same lists for the whole process. Nothing here clears
 * them or enforces the 9-photo limit, which ImageGridActivity applies when adding.
 */
package com.telraria.paike.weipai.photo;

import android.graphics.Bitmap;

import com.telraria.paike.util.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The photos picked for a new experience. photoPaths holds the picked files (at most 9), bitmaps
 * their decoded images in the same order, and index the number of paths decoded so far.
 */
public final class PhotoStore {
	public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	public static List<String> photoPaths = new ArrayList<String>();
	public static int index = 0;

	/**
	 * Decodes a picked file at a size fit for the grid. A file that gives no image throws.
	 */
	public static Bitmap loadBitmap(String path) throws IOException {
		// Sampled toward 400x400. A null decode becomes an IOException, so a null bitmap is never
		// returned.
		Bitmap bm = AppUtils.decodeSampledBitmap(path, 400, 400);
		if (bm == null) {
			throw new IOException("no image in " + path);
		}
		return bm;
	}
}
