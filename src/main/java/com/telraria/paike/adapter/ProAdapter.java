/*
 * Lists Teacher items, each with a name, a subject line, a rating inside a fixed label and an
 * image. The image is loaded through the shared ImageLoader singleton, with the teacher id as the
 * image URI. Each row view is inflated once, and its ProViewHolder is kept in the view tag for
 * later binds.
 */
package com.telraria.paike.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cafe.vpaik.R;
import com.telraria.paike.data.Teacher;

import java.util.List;

public final class ProAdapter extends BaseAdapter {
	private Context context;

	private LayoutInflater inflater;

	/**
	 * Public so callers can read or replace the list; after a change, notifyDataSetChanged is
	 * needed before the list redraws with the new data.
	 */
	public List items;

	public ProAdapter(List items,Context context ) {
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		
		ProViewHolder holder = null;
		if (convertView == null) {
			holder = new ProViewHolder(this);
			convertView = inflater.inflate(R.layout.pro_item, null);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.news_item_image);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.news_item_name);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.news_item_content);
			holder.diggView = (TextView) convertView.findViewById(R.id.digglistTV);
			convertView.setTag(holder);
		} else {
			holder = (ProViewHolder) convertView.getTag();
		}
		Teacher pro = (Teacher) items.get(position);
		holder.nameView.setText(pro.getTeacherName());
		holder.contentView.setText(pro.getSubject());
		// The rating is placed between two fixed string parts by concatenation, so any value, null
		// included, becomes text.
		holder.diggView.setText("佣金："+pro.getRating()+"元");
		System.out.println("bean.getSemfc():"+pro.getTeacherId());
		
		// Teacher id is passed with the ImageView to ImageLoader's displayImage.
		ImageLoader.getInstance().displayImage(pro.getTeacherId(),holder.imageView);

		return convertView;
	}

}
