/*
 * Caches one row's image and two text views so recycled rows rebind without findViewById.
 */
package com.telraria.paike.weipai.invate;

import android.widget.ImageView;
import android.widget.TextView;

final class UserLineViewHolder {
	final UserLineList userLineList;
	TextView contentView;
	TextView timeView;
	ImageView imageView;
	UserLineViewHolder(UserLineList userLineList) {
		this.userLineList=userLineList;
	}
}
