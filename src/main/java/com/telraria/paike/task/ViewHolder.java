/*
 * Caches one list row's child views, so TaskAdapter can refill a recycled row without looking them
 * up again.
 */
package com.telraria.paike.task;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

final class ViewHolder {
    final TaskList owner;
    ImageView image;
    TextView name;
    TextView content;
    TextView price;
    TextView priceOld;
    RatingBar rating;

    ViewHolder(TaskList taskList) {
        owner = taskList;
    }
}
