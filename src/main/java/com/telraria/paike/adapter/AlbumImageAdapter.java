/*
 * Backs an AdapterView of album pictures, where each item is a Tag whose label is handed to the
 * shared ImageLoader instance together with the cell's ImageView. A cell view is inflated only
 * when no recycled view is offered, and its AlbumImageHolder is kept in the view's tag so later
 * binds only cast it back. When the list holds exactly one, two or four items, each cell gets
 * fixed pixel layout params.
 */
package com.telraria.paike.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cafe.vpaik.R;
import com.telraria.paike.data.Tag;

import java.util.List;

public  final class AlbumImageAdapter extends BaseAdapter {
	
	private  List items; 

	private LayoutInflater inflater;
	
	public AlbumImageAdapter( List dataList , Context context) {
				
		this.items = dataList;

		inflater = LayoutInflater.from(context);

	}

	@Override
	public final int getCount() {
		// A null list counts as zero rows, so the AdapterView asks for no positions.
		return items == null ? 0 : items.size();
	}

	@Override
	public  final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public  final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		
		AlbumImageHolder holder = null;

		if (convertView == null) {
			holder = new AlbumImageHolder();
			// The parent is passed with attachToRoot false, so the layout's own params are built
			// for this parent without adding the view to it here.
			convertView = inflater.inflate(R.layout.image_item, parent, false);// 相片加载进来的Layout
			holder.imageView = (ImageView) convertView.findViewById(R.id.album_image);// 相片img

			convertView.setTag(holder);
		} else {
			holder = (AlbumImageHolder) convertView.getTag();
		}

		
		// Each item must be a Tag. Its label goes to ImageLoader's displayImage together with the ImageView.
		Tag tag = (Tag)this.getItem(position);
		
		// Example: one item gives a 300 by 250 cell, two or four items give 200 by 200, and any
		// other count keeps the size from the layout.
		if(this.getCount() == 1){
			holder.imageView.setLayoutParams(new AbsListView.LayoutParams(300,250));
		}
		if(this.getCount() == 2 || this.getCount() == 4){
			holder.imageView.setLayoutParams(new AbsListView.LayoutParams(200,200));
		}
		ImageLoader.getInstance().displayImage(tag.getLabel(),holder.imageView);
		
		return convertView;
	}

}
