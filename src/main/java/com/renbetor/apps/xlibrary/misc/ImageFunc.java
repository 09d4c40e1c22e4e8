/*
 * Loads, caches and reshapes bitmaps. getBitmap is the entry point: it checks a soft-reference
 * memory cache keyed by URL, then decodes a downsampled copy from a file in the "images" folder
 * named by changeUrl2FileName. If that gives no bitmap and the key is an http(s) URL, it queues a
 * download on the shared ImageLoader and returns null. Each DownloadTask writes the file with
 * downloadBitmap, decodes it again at the requested size, caches it when asked and hands the
 * result to the IImageCallback on a pool thread. The other static helpers convert between bitmaps,
 * bytes and drawables, or draw circular, rounded, gray or scaled copies.
 */
package com.renbetor.apps.xlibrary.misc;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageFunc {

	/**
	 * Keyed by the exact string passed to getBitmap. Values are soft references, so the GC may
	 * clear them under memory pressure, and every reader must handle a cleared entry. Concurrent,
	 * as the UI thread and the loader's workers use it at once.
	 */
	static ConcurrentHashMap<String, SoftReference<Bitmap>> mImageCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>();

	/**
	 * Encodes as PNG into an in-memory stream and returns its bytes; the stream holds no file or
	 * socket, so it is not closed.
	 */
	private static byte[] Bitmap2Byte(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100,
				out);
		return out.toByteArray();

	}

	/**
	 * Returns null when the bytes do not decode as an image; a null array throws on the length
	 * read.
	 */
	private static Bitmap byteToBitmap(byte[] byteArray) {
		return BitmapFactory.decodeByteArray(byteArray, 0,
				byteArray.length);
	}

	private static Drawable byteToDrawable(byte[] byteArray) {
		ByteArrayInputStream ins = new ByteArrayInputStream(byteArray);
		return Drawable.createFromStream(ins, "00xx");
	}

	// Builds a local file name from a URL: the MD5 of the whole URL, so that each URL has its own
	// file, then the URL without "/" and ":" and with the query part that follows a known image
	// extension cut.
	public static String changeUrl2FileName(String url) {
		String fileName = X.EncryptHelper.md5(url) + url.replace("/", "").replace(":", "");
		String marker = "";
		String[] extArray = { ".jpg?", ".jpeg?", ".png?" };
		for (String ext : extArray) {

			// The first marker in array order wins, so ".jpg?" is chosen over ".png?" when both
			// occur.
			if (fileName.indexOf(ext) > 0) {
				marker = ext;
				break;

			}
		}
		if (marker.length() != 0) {
			// Splits on the extension followed by an escaped "?", joins the pieces and appends the
			// extension: prefix+"httpa.comb.png?w=1" splits into prefix+"httpa.comb" and "w=1",
			// giving prefix+"httpa.combw=1.png", so the query text is kept but moved before the
			// extension.
			String[] parts = fileName.split(marker.substring(0,
					marker.length() - 1)
					+ "\\?");
			String joined = "";
			for (int i = 0; i < parts.length; i++)
				joined += parts[i];
			return joined + marker.substring(0, marker.length() - 1);
		} else {
			// With no extension-plus-query marker, the last extension is stripped:
			// "http://a.com/b.png" gives its MD5 followed by "httpa.comb".
			int i = fileName.lastIndexOf(".");
			if (i > 0) {
				fileName = fileName.substring(0, i);
				Log.e("ImageFunc", "fileName");
			}
			return fileName;
		}
	}

	public static Bitmap decodeSampledBitmap(String path, int reqWidth,
			int reqHeight) {
		Bitmap bmp = null;

		// A missing file returns null without decoding, which is what makes getBitmap fall through
		// to a download.
		if (new File(path).exists() == false)
			return bmp;

		try {
			// Requests wider than 720 are capped at 720x1280 whatever height was asked, and the
			// sample size is computed against that box.
			if (reqWidth > 720) {
				reqWidth = 720;
				reqHeight = 1280;
			}
			BitmapFactory.Options op = new BitmapFactory.Options();
			// The first pass reads only outWidth and outHeight, with no pixels, which inSampleSize
			// needs before the real decode.
			op.inJustDecodeBounds = true;
			op.inPurgeable = true;
			BitmapFactory.decodeFile(path, op);
			op.inSampleSize = inSampleSize(op, reqWidth, reqHeight);
			op.inJustDecodeBounds = false;
			bmp = BitmapFactory.decodeFile(path, op);
		} catch (Exception e) {
		} catch (OutOfMemoryError err) {
			// Only a request for collection; the decode is not retried, so null is returned.
			System.gc();
		}

		return bmp;
	}

	/**
	 * Draws top centred horizontally and flush with the lower edge of bottom onto a new ARGB copy,
	 * e.g. bottom 100 wide and top 40 wide puts top at x = 30. Top is recycled, so callers must
	 * not use it afterwards, while bottom is left as it was.
	 */
	public static Drawable doodle(Bitmap bottom, Bitmap top) {
		Bitmap result = Bitmap.createBitmap(bottom.getWidth(),
				bottom.getHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(result);

		canvas.drawBitmap(bottom, 0, 0, null);

		canvas.drawBitmap(top, (bottom.getWidth() - top.getWidth()) >> 1,
				bottom.getHeight() - top.getHeight(), null);
		top.recycle();
		return new BitmapDrawable(result);

	}

	public static boolean downloadBitmap(String url, String path) {

		// An empty url fails at once; an empty path picks the same cache file that getBitmap reads
		// for that url.
		if (url.length() == 0)
			return false;

		String target = path;
		if (path.length() == 0) {
			String fn = changeUrl2FileName(url);

			target = FileFunc.getFolder("images") + fn;

		}

		File file = new File(target);
		// The old file is deleted before the request, so a failed download leaves no file and the
		// next getBitmap tries again.
		if (file.exists()) {
			file.delete();
		}
		byte[] array = new byte[4096];

		try {
			// A null stream means a status other than 200, reported as false.
			InputStream ips = getRequest(url);

			if (ips != null) {
				file.createNewFile();
				FileOutputStream fops = new FileOutputStream(file);
				// Copies in 4096-byte chunks until read returns -1 at end of stream.
				int len = ips
						.read(array);
				while (len != -1) {
					fops.write(array, 0, len);
					len = ips.read(array);
				}
				fops.flush();
				fops.close();
				ips.close();
			} else {
				return false;
			}
		} catch (Exception e) {
			// Removes a partly written file so a truncated image is not decoded later.
			file.delete();
			return false;
		}

		return true;
	}

	public static Bitmap drawable2Bitmap(Drawable drawable) {
		// Throws ClassCastException for any drawable that is not a BitmapDrawable.
		return ((BitmapDrawable) drawable).getBitmap();
	}

	public static Bitmap getBitmap(String url,
			IImageCallback callback, int reqWidth, int reqHeight,
			boolean isCacheInMemory) {

		// A key whose soft reference was cleared is removed, and the lookup goes on to disk as if
		// the key were absent.
		if (mImageCache.containsKey(url)) {
			SoftReference<Bitmap> reference = mImageCache
					.get(url);
			Bitmap cached = reference.get();
			if (cached != null)
				return cached;
			mImageCache.remove(url);
		}
		String path = changeUrl2FileName(url);
		path = FileFunc.getFolder("images") + path;
		Log.d("ooxx", ";images:" + path);
		Bitmap bitmap = decodeSampledBitmap(path, reqWidth, reqHeight);
		if (bitmap != null) {
			// With isCacheInMemory false the bitmap is still returned, just not kept for the next
			// call.
			if (isCacheInMemory) {
				mImageCache.put(url, new SoftReference<Bitmap>(
						bitmap));
			}
		} else {
			// not on disk yet: load it in the background and report via the callback
			if (url.indexOf("http://") >= 0 || url.indexOf("https://") >= 0)
				ImageLoader.getInstance().startDownloadTask(url,
						reqWidth, reqHeight, isCacheInMemory,
						callback, path);
		}
		// Null means the file was missing or would not decode; for http(s) keys the callback later
		// gets the outcome, for other keys nothing more happens.
		return bitmap;

	}

	public static Drawable getDrawableFromUrl(String url)
			throws IOException {
		// Runs the network request on the calling thread.
		InputStream inputStream = getRequest(url);
		return Drawable.createFromStream(inputStream, "00xx");
	}

	/**
	 * Opens a GET with 15-second connect and read timeouts; getResponseCode sends the request,
	 * only HTTP 200 yields a stream, and I/O errors propagate as IOException.
	 */
	private static InputStream getRequest(String url) throws IOException {
		InputStream is = null;
		HttpURLConnection connection = (HttpURLConnection) new URL(url)
				.openConnection();
		connection.setRequestMethod("GET");
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(15000);
		if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
			is = connection.getInputStream();
		} else {
			is = null;
		}
		return is;
	}

	// Picks a sample size so that the decoded pixel count does not exceed
	// the requested width * height.
	private static int inSampleSize(BitmapFactory.Options op, int reqWidth,
			int reqHeight) {
		int originWidth = op.outWidth;
		int originHeight = op.outHeight;

		// Both zero keeps full size: targets equal the original, the first branch is skipped and
		// the loop test pixels / 2 > pixels fails, so 1 is returned. A zero height alone is
		// derived from the aspect ratio, e.g. width 360 on a 1440x1080 image gives 270.
		if (reqWidth == 0 && reqHeight == 0) {
			reqWidth = originWidth;
			reqHeight = originHeight;
		} else if (reqHeight == 0) {
			reqHeight = reqWidth * originHeight / originWidth;
		}

		int inSampleSize = 1;
		// Images wider than tall take the height ratio as the first guess, others the width ratio,
		// rounded to nearest.
		if (originWidth > reqWidth || originHeight > reqHeight) {
			if (originWidth > originHeight)
				inSampleSize = Math.round((float) originHeight
						/ (float) reqHeight);
			else
				inSampleSize = Math
						.round((float) originWidth / (float) reqWidth);
		}

		int pixels = originHeight * originWidth;
		int reqPixels = reqWidth * reqHeight;

		// Trace for 4000x3000 against 720x1280: first guess round(3000 / 1280) = 2; 12,000,000 / 4
		// and / 8 both exceed 921,600, / 16 = 750,000 does not, so 4 is returned.
		while ((pixels / (1 << inSampleSize)) > reqPixels) {
			inSampleSize++;
		}
		return inSampleSize;
	}

	/**
	 * Returns the cached bitmap, or null when the key is absent or its reference was cleared; a
	 * found entry is removed either way and its bitmap is not recycled.
	 */
	public static Bitmap removeBitmapFromMemory(String url) {
		if (mImageCache.containsKey(url)) {
			SoftReference<Bitmap> reference = mImageCache
					.get(url);
			Bitmap bitmap = reference.get();
			mImageCache.remove(url);
			return bitmap;
		}

		return null;
	}

	public static Bitmap toCircle(Bitmap bitmap) {
		Bitmap result = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);

		paint.setColor(0xff424242);
		// The disk has a diameter equal to the width and is centred in the bitmap, so a non-square
		// source is clipped by that circle.
		canvas.drawCircle(bitmap.getWidth() >> 1, bitmap.getHeight() >> 1,
				bitmap.getWidth() >> 1, paint);

		// SRC_IN keeps source pixels only where the disk was painted; the disk's colour plays no
		// part in the result, only its coverage.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return result;

	}

	/**
	 * Scales proportionally to newWidth, e.g. 1000 to 480 gives ratio 0.48; a ratio above 0.95,
	 * including any enlargement, returns the input untouched.
	 */
	public static Bitmap toFixed(Bitmap bitmap, int newWidth) {
		float ratio = (float) newWidth / bitmap.getWidth();
		if (ratio > 0.95f)
			return bitmap;

		Matrix matrix = new Matrix();
		matrix.postScale(ratio, ratio);
		Bitmap bmp = null;
		try {
			bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, true);
		} catch (Exception e) {

		} catch (OutOfMemoryError err) {
			System.gc();
		}

		// On success the input is recycled, so callers must switch to the returned bitmap; if
		// scaling failed the input comes back, or null if it was already recycled.
		if (bmp != null) {
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
				System.gc();
				return bmp;
			} else
				return bmp;

		} else {
			if (!bitmap.isRecycled())
				return bitmap;

			return null;
		}
	}

	public static Bitmap toGray(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// RGB_565 has no alpha channel, so transparent areas of the source do not stay transparent
		// in the gray copy.
		Bitmap result = Bitmap.createBitmap(width, height,
				Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();
		ColorMatrix colorMatrix = new ColorMatrix();
		colorMatrix.setSaturation(0);

		ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
		paint.setColorFilter(filter);
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return result;
	}

	/**
	 * Same mask-then-SRC_IN drawing as toCircle, with a rounded rectangle whose corner radii are
	 * roundPixels in both directions.
	 */
	public static Bitmap toRoundCorner(Bitmap bitmap, float roundPixels) {
		Bitmap result = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);

		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, roundPixels, roundPixels, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return result;
	}

	/**
	 * Receives the decoded bitmap, or null when download or decode failed, and is called on an
	 * ImageLoader pool thread.
	 */
	public static abstract interface IImageCallback {

		public abstract void imageLoaded(Bitmap bitmap);
	}

	public static class ImageLoader {
		private static final int MAXTHREADS = 3;
		private static ImageLoader mInstance = null;
		private static final Object mSync = new Object();
		/**
		 * Holds each submitted task until its run ends; synchronized because tasks remove
		 * themselves from pool threads while stop() drains it.
		 */
		List mTaskList = Collections.synchronizedList(new ArrayList());
		private ExecutorService mServices;

		public ImageLoader() {
			// The pool size is the returned count, or MAXTHREADS (3) when that count is zero.
			int coreCount = X.AndroidOS.getCoreCount();
			mServices = Executors
					.newFixedThreadPool(coreCount == 0 ? MAXTHREADS : coreCount);
		}

		public static ImageLoader getInstance() {
			if (mInstance == null) {
				synchronized (mSync) {
					mInstance = new ImageLoader();
				}
			}
			return mInstance;

		}

		public synchronized void startDownloadTask(String url, int width,
				int height, boolean isCacheInMemory,
				IImageCallback callback, String path) {
			DownloadTask task = new DownloadTask(this, url,
					width, height, isCacheInMemory, callback,
					path);
			this.mTaskList.add(task);
			// After stop() a new pool of the same size takes the loads.
			if (this.mServices.isShutdown()) {
				int coreCount = X.AndroidOS.getCoreCount();
				mServices = Executors
						.newFixedThreadPool(coreCount == 0 ? MAXTHREADS : coreCount);
			}
			this.mServices.submit(task);
		}

		/**
		 * Flags each pending task and shuts the pool down; queued tasks still start but return at
		 * their first check, and a task already downloading finishes its current attempt.
		 */
		public synchronized void stop() {
			// Held so that no finishing task removes itself between the size check and the remove.
			synchronized (this.mTaskList) {
				while (this.mTaskList.size() != 0)
					((DownloadTask) this.mTaskList.remove(0)).stopTask();
			}

			this.mServices.shutdown();
		}

		static class DownloadTask implements Runnable {

			final ImageLoader loader;
			private boolean mIsWorking;
			private String mUrl;
			private int mWidth;
			private int mHeight;
			private boolean mCacheInMemory;
			private IImageCallback mICallback;
			private String mPath;
			private static final int TRYTIMES=2;


			public DownloadTask(ImageLoader loader, String url, int width,
					int height, boolean isCacheInMemory, IImageCallback imageLoaded,
					String imgPath) {
				this.loader = loader;
				this.mIsWorking = false;
				this.mUrl = url;
				this.mWidth = width;
				this.mHeight = height;
				this.mCacheInMemory = isCacheInMemory;
				this.mICallback = imageLoaded;
				this.mPath = imgPath;
				this.mIsWorking = true;

			}

			/**
			 * Decodes the file just written at the requested size, caches it under the URL when
			 * asked, and calls the callback even when the bitmap is null.
			 */
			public void onDownloaded() {

				Bitmap bitmap = ImageFunc.decodeSampledBitmap(mPath, mWidth,
						mHeight);
				if (bitmap != null) {
					if (mCacheInMemory) {
						SoftReference<Bitmap> reference = new SoftReference<Bitmap>(
								bitmap);
						ImageFunc.mImageCache.put(mUrl,reference);
					}

				}
				mICallback.imageLoaded(bitmap);
			}

			public void run() {
				// Only a thrown exception leads to a second attempt. downloadBitmap reports
				// failure by returning false, so a failed download still calls onDownloaded once and
				// the callback gets null.
				for (int i=0;i< TRYTIMES;i++) {
					if (mIsWorking == false)
						return;
					try {
						ImageFunc.downloadBitmap(mUrl, mPath);
						onDownloaded();
					} catch (Exception e) {

						Log.d("ooxx",e.getMessage());
						continue;
					}
					break;
				}
				// Not reached by a stopped task, which returns early; stop() has already taken it
				// out of the list.
				loader.mTaskList.remove(this);

			}

			/**
			 * Takes effect only at the next attempt check; a download in progress is not
			 * interrupted.
			 */
			public void stopTask() {
				mIsWorking = false;
			}
		}

	}
}
