/*
 * Draws the PopList rows. getCount and getView both read activity.cachedList live, so that list
 * should change only on the UI thread, followed by notifyDataSetChanged. getExamId is used as the
 * image key for ImageFunc. getExamName gives the title, getExamTime the summary and getExamDate
 * the time.
 */
package com.telraria.paike.weipai.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.misc.ImageFunc;
import com.telraria.paike.data.Exam;

/**
 * Binds cachedList rows to yingxiao_item views (image, title, summary, time); no rows while
 * cachedList is null.
 */
final class PopListAdapter extends BaseAdapter {

	final PopList activity;
	private final LayoutInflater inflater;

	PopListAdapter(PopList activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		return activity.cachedList == null ? 0 : activity.cachedList.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled, so every field below is set again on each bind.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.yingxiao_item, null);
		}
		final ImageView icon = (ImageView) convertView.findViewById(R.id.news_item_image);
		final Exam exam = (Exam) activity.cachedList.get(position);
		// Placeholder first, so a recycled row never keeps another entry's image. A bitmap
		// returned at once is shown now; otherwise the callback sets it on the UI thread, if the
		// icon is still tagged with the same thumbnail.
		icon.setImageDrawable(null);
		// The tag is the guard the callback checks. If the row is reused for another entry before
		// the load ends, the tag differs and the late bitmap is dropped.
		icon.setTag(exam.getExamId());
		Bitmap bitmap = ImageFunc.getBitmap(exam.getExamId(), new ImageFunc.IImageCallback() {
			@Override
			public void imageLoaded(final Bitmap loaded) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (exam.getExamId().equals(icon.getTag())) {
							icon.setImageBitmap(loaded);
						}
					}
				});
			}
		}, 0, 0, false);
		if (bitmap != null) {
			icon.setImageBitmap(bitmap);
		}
		((TextView) convertView.findViewById(R.id.news_item_name)).setText(exam.getExamName());
		((TextView) convertView.findViewById(R.id.news_item_content)).setText(exam.getExamTime());
		((TextView) convertView.findViewById(R.id.timeTV)).setText(exam.getExamDate());
		return convertView;
	}
}
