/*
 * Holds the four views of one TgfsAdapter row so a recycled row skips the findViewById lookups. It
 * is stored as the row view's tag.
 */
package com.telraria.paike.weipai.guide;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
    ImageView icon;
    TextView nameView;
    TextView contentView;
    TextView timeView;
    final TgfsList list;
    
    

    ViewHolder(TgfsList list) {
        super();
        this.list = list;
    }
}
