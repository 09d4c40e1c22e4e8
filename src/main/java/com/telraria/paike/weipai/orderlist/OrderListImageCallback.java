package com.telraria.paike.weipai.orderlist;

import android.graphics.Bitmap;

import com.renbetor.apps.xlibrary.misc.ImageFunc;

/**
 * Hands the loaded bitmap to runOnUiThread, because views may only be changed on the UI thread.
 * key is the thumb the row was bound to.
 */
final class OrderListImageCallback implements ImageFunc.IImageCallback {
	final OrderListAdapter adapter;
	private final OrderListViewHolder holder;
	final String key;
	OrderListImageCallback(OrderListAdapter adapter,OrderListViewHolder holder,String key) {
		this.adapter=adapter;
		this.holder=holder;
		this.key=key;
	}
	public final void imageLoaded(Bitmap bitmap) {
		adapter.orderList.runOnUiThread(new OrderListImageRunnable(this,holder,bitmap));
	}
}
