/*
 * Keeps one notice row's text view so getView skips findViewById on reuse.
 */
package com.telraria.paike.adapter;

import android.widget.TextView;

final class NoticeViewHolder {
	
		TextView titleView ;

		final NoticeAdapter owner;

		NoticeViewHolder(NoticeAdapter adapter) {
			owner = adapter;
		}

}
