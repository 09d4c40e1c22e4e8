/*
 * Holds the image and four text views of one Lesson row, filled in ProductAdapter.getView from its
 * name, date, link and summary.
 */
package com.telraria.paike.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ProductViewHolder {
	ImageView imageView;

	TextView nameView;

	TextView contentView;

	TextView priceView;

	TextView dealView;

	final ProductAdapter owner;

	ProductViewHolder(ProductAdapter adapter) {
		owner = adapter;
	}

}
