/*
 * Binds TgfsList's dataList of Exam entries to list rows, reusing a ViewHolder per recycled row.
 * Each row shows the thumbnail, title, description and time that TgfsList.doMessage stored in the
 * Exam fields. Thumbnails come from ImageFunc, either at once or later through ImageLoadCallback
 * and SetBitmapRunnable. The adapter reads the activity's list directly, so each change to
 * dataList needs a following notifyDataSetChanged, as TgfsList does.
 */
package com.telraria.paike.weipai.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.misc.ImageFunc;
import com.telraria.paike.data.Exam;

final class TgfsAdapter extends BaseAdapter {
	public TgfsAdapter(TgfsList list, Context context) {
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		// A null list counts as empty; otherwise the row count is dataList's size.
		return list.dataList == null ? 0 : list.dataList.size();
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
	public final android.view.View getView(int position, View convertView,
			ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A row is inflated only when there is no view to recycle. Its holder keeps the four view
		// lookups and is stored as the view's tag for reuse.
		if (convertView == null) {
			viewHolder = new ViewHolder(this.list);
			convertView = inflater.inflate(R.layout.yingxiao_item, null);
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.news_item_image);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.news_item_name);
			viewHolder.contentView = (TextView) convertView
					.findViewById(R.id.news_item_content);
			viewHolder.timeView = (TextView) convertView
					.findViewById(R.id.timeTV);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Placeholder first, so a recycled row never keeps another entry's image. A bitmap
		// returned at once is shown now; otherwise ImageLoadCallback sets the icon when it is
		// called, if the icon is still tagged with the same thumbnail.
		viewHolder.icon.setImageDrawable(null);
		viewHolder.icon.setTag(((Exam) list.dataList.get(position)).getExamId());
		Bitmap bitmap = ImageFunc.getBitmap(
				((Exam) list.dataList.get(position)).getExamId(),
				new ImageLoadCallback(this, viewHolder, ((Exam) list.dataList.get(position)).getExamId()), 0, 0, false);
		if (bitmap != null) {
			viewHolder.icon.setImageBitmap(bitmap);
		}

		viewHolder.nameView.setText(((Exam) list.dataList.get(position))
				.getExamName());
		// contentView gets the description kept in examTime, and timeView gets the time kept in
		// examDate.
		viewHolder.contentView.setText(((Exam) list.dataList.get(position))
				.getExamTime());
		viewHolder.timeView.setText(((Exam) list.dataList.get(position))
				.getExamDate());
		// On screens narrower than 500px, the title is capped at three fifths of the width and cut
		// to one line with an ellipsis. On a 480px screen that is 480 * 3 / 5 = 288px.
		if (list.getResources().getDisplayMetrics().widthPixels < 500) {
			ViewGroup.LayoutParams lp = viewHolder.nameView.getLayoutParams();
			lp.width = list.getResources().getDisplayMetrics().widthPixels * 3 / 5;
			viewHolder.nameView.setLayoutParams(lp);
			viewHolder.nameView.setSingleLine();
			viewHolder.nameView.setEllipsize(TextUtils.TruncateAt.END);
		}

		return convertView;
	}

	private LayoutInflater inflater;
	final TgfsList list;
}
