/*
 * Caches the views of one list row; NewsAdapter stores it as the row view's tag for reuse.
 */
package com.telraria.paike.weipai.yingxiaolist;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder
{
    final YingxiaoList list;
    ViewHolder(YingxiaoList paramYingxiaoList) {
        this.list = paramYingxiaoList;
    }

    ImageView image;
    TextView title;
    TextView content;
    TextView time;
}
