package com.telraria.paike.weipai.orderlist;

import android.graphics.Bitmap;

/**
 * Runs on the UI thread and puts the loaded bitmap into the order row's image view, only if the
 * row still shows the thumb it was loaded for (a recycled row carries another tag).
 */
final class OrderListImageRunnable implements Runnable {
	final OrderListImageCallback callback;
	private final Bitmap bitmap;
	private final OrderListViewHolder holder;
	OrderListImageRunnable(OrderListImageCallback callback,OrderListViewHolder holder,Bitmap bitmap) {
		this.callback=callback;
		this.holder=holder;
		this.bitmap=bitmap;
	}
	public final void run() {
		if(bitmap!=null&&callback.key.equals(holder.imageView.getTag()))
			holder.imageView.setImageBitmap(bitmap);
	}
}
