package com.telraria.paike.weipai.orderlist;

import android.graphics.Bitmap;

import com.renbetor.apps.xlibrary.misc.ImageFunc;

/**
 * Hands the loaded bitmap to runOnUiThread, because views may only be changed on the UI thread.
 */
final class OrderListImageCallback implements ImageFunc.IImageCallback {
	final OrderListAdapter adapter;
	private final OrderListViewHolder holder;
	OrderListImageCallback(OrderListAdapter adapter,OrderListViewHolder holder) {
		this.adapter=adapter;
		this.holder=holder;
	}
	public final void imageLoaded(Bitmap bitmap) {
		adapter.orderList.runOnUiThread(new OrderListImageRunnable(this,holder,bitmap));
	}
}
