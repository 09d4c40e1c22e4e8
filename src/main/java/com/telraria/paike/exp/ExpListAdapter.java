/*
 * Draws ExpList's cachedItems, one Schedule per row, each with an avatar, name, title, text, time,
 * an optional picture grid and a like control. getView recycles rows through an ExpViewHolder kept
 * as the view's tag. On every call it rebinds the text, avatar, grid and like state, so a reused
 * row keeps none of its old content. Avatars load through ImageFunc with AdapterImageCallback.
 * Grid taps go to ExpItemClickListener and like taps go to LikeClickListener; both keep this
 * adapter and the row position.
 */
package com.telraria.paike.exp;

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
import com.telraria.paike.adapter.AlbumImageAdapter;
import com.telraria.paike.data.Schedule;
import com.telraria.paike.util.DebugUtils;
import com.telraria.paike.weipai.view.NoScrollGridView;

final class ExpListAdapter extends BaseAdapter {
	final ExpList expList;
	private LayoutInflater inflater;

	public ExpListAdapter(ExpList expList, Context mContext) {
		this.expList = expList;
		this.inflater = LayoutInflater.from(mContext);

	}

	@Override
	public final int getCount() {
		// A null cachedItems gives a count of 0, so getView is never asked for a row.
		return (expList.cachedItems) == null ? 0 : expList.cachedItems.size();

	}

	@Override
	public final Object getItem(int position) {
		// getItem and getItemId return fixed values; this class and its listeners read data
		// straight from expList.cachedItems by position instead.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ExpViewHolder holder;
		// On a row's first use, exp_item is inflated, each child view is looked up once and the
		// holder is stored as the tag. Recycled views get that holder back from the tag.
		if (convertView == null) {
			holder = new ExpViewHolder(expList);
			convertView = inflater.inflate(R.layout.exp_item, null);

			holder.avatarView = (ImageView) convertView.findViewById(R.id.news_item_image);
			holder.nameView = (TextView) convertView.findViewById(R.id.usernameTV);
			holder.titleView = (TextView) convertView.findViewById(R.id.news_item_name);
			holder.introView = (TextView) convertView.findViewById(R.id.news_item_content);
			holder.picGrid = (NoScrollGridView) convertView.findViewById(R.id.gridView);
			holder.timeView = (TextView) convertView.findViewById(R.id.timeTV);
			holder.diggView = (ImageView) convertView.findViewById(R.id.likeIV);
			holder.diggCountView = (TextView) convertView.findViewById(R.id.digglistTV);
			convertView.setTag(holder);
		} else {
			holder = (ExpViewHolder) convertView.getTag();
		}
		// cachedItems是列表，存储每条日程
		DebugUtils.logError(expList.logTag, "getView getAvatar = " + ((Schedule) expList.cachedItems.get(position)).getDate());
		// The logo first and the avatar's address as the tag, so a recycled row drops the old
		// avatar. A non-null bitmap is set now; otherwise AdapterImageCallback fills this holder
		// while its tag still holds the same address.
		holder.avatarView.setImageResource(R.drawable.logo);
		holder.avatarView.setTag(((Schedule) expList.cachedItems.get(position)).getDate());
		// The same getDate address goes to getBitmap and to the callback, and the callback
		// compares it with the tag when the image arrives.
		Bitmap bmp = ImageFunc.getBitmap(((Schedule) expList.cachedItems.get(position)).getDate(), new AdapterImageCallback(this, holder, ((Schedule) expList.cachedItems.get(position)).getDate()), 0, 0, false);
		if (bmp != null) 
		{
			holder.avatarView.setImageBitmap(bmp);
			DebugUtils.logError(expList.logTag, "bmp!=null setImageBitmap");
		}
		holder.nameView.setText(((Schedule) expList.cachedItems.get(position)).getCode());// 名字
		holder.titleView.setText(((Schedule) expList.cachedItems.get(position)).getStartTime());// 课程
		holder.introView.setText(((Schedule) expList.cachedItems.get(position)).getRemark());// 心得
		holder.timeView.setText(((Schedule) expList.cachedItems.get(position)).getStatus());// 时间
		// The grid shows only for a non-null, non-empty options list, with a new AlbumImageAdapter
		// and a click listener for this position. Otherwise it is hidden, so a recycled row drops
		// its old pictures.
		if ((((Schedule) expList.cachedItems.get(position)).getOptions() != null) && (((Schedule) expList.cachedItems.get(position)).getOptions().size() > 0)) {
			holder.picGrid.setVisibility(View.VISIBLE);
			holder.picGrid.setAdapter(new AlbumImageAdapter(((Schedule) expList.cachedItems.get(position)).getOptions(), expList));
			holder.picGrid.setOnItemClickListener(new ExpItemClickListener(this, position));
		} else {
			holder.picGrid.setVisibility(View.GONE);
		}
		// Screens narrower than 500 px limit the title to three fifths of the width, on one line
		// with an ending ellipsis; for example 480 px gives 480 * 3 / 5 = 288 px. Wider screens
		// skip this step.
		int screenWidth = expList.getResources().getDisplayMetrics().widthPixels;
		if (screenWidth < 500) {
			ViewGroup.LayoutParams params = holder.titleView.getLayoutParams();
			params.width = ((expList.getResources().getDisplayMetrics().widthPixels) * 3 / 5);
			holder.titleView.setLayoutParams(params);
			holder.titleView.setSingleLine();
			holder.titleView.setEllipsize(TextUtils.TruncateAt.END);
		}
		// isEnabled means not yet liked: the off icon plus a click handler. Otherwise the liked
		// icon is shown and a recycled row's handler is dropped.
		if (((Schedule) expList.cachedItems.get(position)).isEnabled()) {
			holder.diggView.setImageResource(R.drawable.like_off);
			holder.diggView.setOnClickListener(new LikeClickListener(this,position));
		} else {
			holder.diggView.setImageResource(R.drawable.like);
			holder.diggView.setOnClickListener(null);
		}
		// 点赞列表
		DebugUtils.logError(expList.logTag, "DigglistStr " + position + "|" + ((Schedule) expList.cachedItems.get(position)).joinOptionNames());

		// A joined liker string longer than one character is shown as is; a length of 0 or 1 shows
		// the invitation text instead.
		if (((Schedule) expList.cachedItems.get(position)).joinOptionNames().length() > 1) {
			holder.diggCountView.setText(((Schedule) expList.cachedItems.get(position)).joinOptionNames());
		} else {
			holder.diggCountView.setText("给ta点个赞吧");
		}

		return convertView;
	}
}
