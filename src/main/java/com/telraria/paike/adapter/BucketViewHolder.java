/*
 * Keeps the four child views of one bucket row, so BucketAdapter.getView looks them up only when
 * it inflates a new view.
 */
package com.telraria.paike.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class BucketViewHolder {
	ImageView imageView ;
	
	ImageView selectedIcon;
	
    TextView nameView ;
    
    TextView countView ;

    final BucketAdapter owner;

    BucketViewHolder(BucketAdapter adapter) {
        owner = adapter;
    }
}
