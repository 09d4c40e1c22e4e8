/*
 * Holds the image and three text views of one Teacher row, so ProAdapter.getView looks them up
 * only when it inflates a new view.
 */
package com.telraria.paike.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ProViewHolder {
	ImageView imageView;

	TextView nameView;

	TextView contentView;

	TextView diggView;

	final ProAdapter owner;

	ProViewHolder(ProAdapter adapter) {
		owner = adapter;
	}
}
