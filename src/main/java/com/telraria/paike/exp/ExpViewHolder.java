/*
 * Holds references to the views of one experience row, together with the ExpList that owns the
 * row.
 */
package com.telraria.paike.exp;

import android.widget.ImageView;
import android.widget.TextView;

import com.telraria.paike.weipai.view.NoScrollGridView;

final class ExpViewHolder
{
    final ExpList list;

	ImageView avatarView;
	TextView titleView;
	TextView introView;
	ImageView diggView;
	TextView nameView;
	TextView timeView;
	NoScrollGridView picGrid;
	TextView diggCountView;

	ExpViewHolder(ExpList list) {
		this.list = list;
	}

}
