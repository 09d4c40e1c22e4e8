/*
 * Holds the thumbnail, selection mark and text views of one grid cell; ImageClickListener restyles
 * the mark and text through it.
 */
package com.telraria.paike.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageGridHolder {
	ImageView imageView ;
	
	ImageView selectedIcon ;
	
	TextView textView ;

	final ImageGridAdapter owner;

	ImageGridHolder(ImageGridAdapter adapter) {
		owner = adapter;
	}
}
