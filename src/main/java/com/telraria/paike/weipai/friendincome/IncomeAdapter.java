/*
 * Binds shownItems entries to friendincome_item rows. The row count is zero while shownItems is
 * null. Recycled rows reuse the ViewHolder kept as their tag. Avatars come from ImageFunc either
 * at once or later through AvatarImageCallback.
 */
package com.telraria.paike.weipai.friendincome;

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
import com.telraria.paike.data.Detail;

final class IncomeAdapter extends BaseAdapter {
	final FrdIncomeList activity;

	public IncomeAdapter(FrdIncomeList frdincome, Context c) {
		activity = frdincome;
		inflater = LayoutInflater.from(c);
	}

	private LayoutInflater inflater;

	@Override
	public final int getCount() {
		// Reads the activity's current snapshot, so notifyDataSetChanged after shownItems is
		// replaced shows the new entries.
		return activity.shownItems == null ? 0 : activity.shownItems.size();
	}

	@Override
	public final Object getItem(int arg0) {
		return null;
	}

	@Override
	public final long getItemId(final int position) {
		return 0;

	}

	@Override
	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated only when there is no view to recycle. Its child views are looked
		// up once and kept in the holder.
		if (convertView == null) {
			holder = new ViewHolder(activity);

			convertView = inflater.inflate(R.layout.friendincome_item, null);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.news_item_image);

			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.time = (TextView) convertView.findViewById(R.id.timeTV);
			holder.money = (TextView) convertView.findViewById(R.id.fc);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The row's empty image comes first and the view is tagged with the avatar. A non-null
		// result is set at once. Otherwise AvatarImageCallback sets the avatar when the image
		// loads, if the view still carries this avatar.
		final String avatar = ((Detail) activity.shownItems.get(position))
				.getAddress();
		holder.avatar.setImageDrawable(null);
		holder.avatar.setTag(avatar);
		final Bitmap bitmap = 
				ImageFunc.getBitmap(avatar, new AvatarImageCallback(this, holder, avatar),
						0, 0, false);
		if (bitmap != null) {
			holder.avatar.setImageBitmap(bitmap);
		}
		holder.content
				.setText(((Detail) activity.shownItems.get(position)).getRemark());
		holder.time
				.setText(((Detail) activity.shownItems.get(position)).getEmail());
		// The money text from the reply is shown after a yuan sign, without formatting.
		holder.money.setText("￥"
				+ ((Detail) activity.shownItems.get(position)).getPhone());
		// On screens narrower than 500 px, the nickname is narrowed to three fifths of the screen
		// and cut off with an ellipsis. For example, 480 px gives 288 px. This is applied again on
		// every bind.
		int w = activity.getResources().getDisplayMetrics().widthPixels;
		if (w < 500) {
			ViewGroup.LayoutParams params = holder.content.getLayoutParams();
			params.width = w * 3 / 5;
			holder.content.setLayoutParams(params);
			holder.content.setSingleLine();
			holder.content.setEllipsize(TextUtils.TruncateAt.END);
		}

		return convertView;
	}

}
