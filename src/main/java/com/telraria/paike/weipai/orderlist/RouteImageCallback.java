/*
 * Given to ImageFunc as the callback for a RouteInfo screen's image. imageLoaded may arrive off
 * the UI thread and ends by setting routeInfo.imageView.
 */
package com.telraria.paike.weipai.orderlist;

import android.graphics.Bitmap;

import com.renbetor.apps.xlibrary.misc.ImageFunc;

/**
 * Hands the loaded order image to runOnUiThread, because views may only be changed on the UI
 * thread.
 */
final class RouteImageCallback implements ImageFunc.IImageCallback {
	final RouteInfo routeInfo;

	RouteImageCallback(RouteInfo routeInfo) {
		this.routeInfo = routeInfo;
	}

	public final void imageLoaded(final Bitmap bitmap) {
		routeInfo.runOnUiThread(new Runnable() {
			public void run() {
				routeInfo.imageView.setImageBitmap(bitmap);
			}
		});
	}
}
