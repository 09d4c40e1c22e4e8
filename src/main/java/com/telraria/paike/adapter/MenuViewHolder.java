/*
 * Keeps the title and icon views of one menu cell for reuse by MenuGridAdapter.getView.
 */
package com.telraria.paike.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class MenuViewHolder {
	TextView titleView;

	ImageView iconView;

	final MenuGridAdapter owner;

	MenuViewHolder(MenuGridAdapter adapter) {
		owner = adapter;
	}
}
