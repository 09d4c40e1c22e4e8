/*
 * Backs the task list with TaskList.cachedItems, turning each item into a product row with image,
 * name, date, two prices and a star rating. Rows are recycled through a ViewHolder kept in the
 * view's tag. Images come from ImageFunc: a bitmap returned at once is set directly, and
 * ItemImageCallback handles any that arrive later.
 */
package com.telraria.paike.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.misc.ImageFunc;

final class TaskAdapter extends BaseAdapter {
    final TaskList taskList;
    private LayoutInflater inflater;

    public TaskAdapter(TaskList taskList, Context context) {
        super();
        this.taskList = taskList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        // A null cachedItems list counts as zero rows.
        return taskList.cachedItems == null ? 0 : taskList.cachedItems.size();
    }

    @Override
    public final Object getItem(int i) {
        // Items and ids are not exposed through the adapter; rows are read straight from
        // taskList.cachedItems by position.
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        ViewHolder vh;
        // A new row inflates product_item and caches its child views in a ViewHolder stored as the
        // tag; a recycled row reuses that holder instead of looking the views up again.
        if (view == null) {
            vh = new ViewHolder(taskList);
            view = inflater.inflate(R.layout.product_item, null);
            vh.image = (ImageView) view.findViewById(R.id.news_item_image);
            vh.name = (TextView) view.findViewById(R.id.news_item_name);
            vh.content = (TextView) view.findViewById(R.id.news_item_content);
            vh.price = (TextView) view.findViewById(R.id.jg);
            vh.priceOld = (TextView) view.findViewById(R.id.fc);
            vh.rating = (RatingBar) view.findViewById(R.id.star);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        // getLessonId is passed as the image argument; the callback captures this row's holder so
        // a later bitmap goes into the same image view.
        Bitmap bitmap = ImageFunc.getBitmap(taskList.cachedItems.get(i).getLessonId(), new ItemImageCallback(this,vh), 0, 0, false);
        if (bitmap != null) {
            vh.image.setImageBitmap(bitmap);
        }
        vh.name.setText(taskList.cachedItems.get(i).getLessonName());
        vh.content.setText(taskList.cachedItems.get(i).getLessonDate());
        // Both prices carry a fullwidth yen sign prefix; the link field is shown as the price and
        // the summary as the old price.
        vh.price.setText("\uffe5" + taskList.cachedItems.get(i).getLessonLink());
        vh.priceOld.setText("\uffe5" + taskList.cachedItems.get(i).getLessonSummary());
        String star = taskList.cachedItems.get(i).getLessonCover();
        vh.rating.setNumStars(5);
        // The cover field holds the star rating out of 5. Null, empty or the literal text "null"
        // shows 1 star. Any other non-numeric text makes parseFloat throw NumberFormatException.
        if (star == null || star.equals("") || star.equals("null")) {
            vh.rating.setRating(1.0f);
        } else {
            vh.rating.setRating(Float.parseFloat(star));
        }
        // On screens under 500 px wide the name is limited to three fifths of the width, on one
        // line, with an ellipsis at the end; for example 480 px gives a width of 1440 / 5 = 288
        // px.
        if (taskList.getResources().getDisplayMetrics().widthPixels < 500) {
            android.view.ViewGroup.LayoutParams layoutparams = vh.name.getLayoutParams();
            layoutparams.width = (taskList.getResources().getDisplayMetrics().widthPixels * 3) / 5;
            vh.name.setLayoutParams(layoutparams);
            vh.name.setSingleLine();
            vh.name.setEllipsize(TextUtils.TruncateAt.END);
        }
        return view;
    }
}
