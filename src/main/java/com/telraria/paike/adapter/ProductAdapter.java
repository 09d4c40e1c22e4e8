/*
 * Lists Lesson items, each with an image and four text fields, using an adapter-owned ImageLoader
 * from the app's widget package. Each bind first shows the pro_image placeholder and tags the
 * ImageView with the lesson id, then passes that view and id to loadImage. A recycled view
 * therefore starts from the placeholder rather than the previous row's picture.
 */
package com.telraria.paike.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.telraria.paike.data.Lesson;
import com.telraria.widget.ImageLoader;

import java.util.List;

public final class ProductAdapter extends BaseAdapter {
	private Context context;
    private LayoutInflater inflater;
	private List items;
	/**
	 * One loader per adapter, created in the constructor.
	 */
	private ImageLoader imageLoader;

	public ProductAdapter(List items, Context con) {
		this.items = items;
		this.context = con;
		inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader();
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
		ProductViewHolder holder = null;
		if (convertView == null) {
			holder = new ProductViewHolder(this);
			convertView = inflater.inflate(R.layout.product_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.news_item_image);
			holder.nameView=(TextView) convertView.findViewById(R.id.news_item_name);
			holder.contentView = (TextView) convertView.findViewById(R.id.news_item_content);
			holder.priceView = (TextView) convertView.findViewById(R.id.jg);
			holder.dealView = (TextView) convertView.findViewById(R.id.fc);
			convertView.setTag(holder);
		} else {
			holder = (ProductViewHolder) convertView.getTag();
		}
		Lesson product = (Lesson) items.get(position);
		holder.imageView.setImageResource(R.drawable.pro_image);
		// The tag holds the lesson id the view is now bound to, the same id that loadImage is
		// given on the next line.
		holder.imageView.setTag(product.getLessonId());
		imageLoader.loadImage(holder.imageView,product.getLessonId());
		holder.nameView.setText(product.getLessonName());
		holder.contentView.setText(product.getLessonDate());
		// The link and summary values are each shown after a fixed currency sign.
		holder.priceView.setText("￥"+product.getLessonLink());
		holder.dealView.setText("￥"+product.getLessonSummary());
		return convertView;
	}

}
