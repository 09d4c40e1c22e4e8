/*
 * Lists photo buckets, showing each bucket's name, its count and a thumbnail of its first image.
 * Thumbnails are requested from an adapter-owned BitmapCache with one shared BucketImageCallback.
 * getView tags the ImageView with the first image's folder value before the request, and the
 * callback applies a bitmap only when its first extra parameter equals the view's current tag, so
 * a recycled row ignores results meant for its earlier bucket.
 */
package com.telraria.paike.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.telraria.paike.weipai.photo.BitmapCache;
import com.telraria.paike.weipai.photo.ImageItem;
import com.telraria.paike.weipai.photo.PhotoBucket;
import com.telraria.paike.weipai.photo.PhotoLoadCallback;

import java.util.List;

public final class BucketAdapter extends BaseAdapter {
	
	/**
	 * Log tag, also read by BucketImageCallback through its owner reference.
	 */
	final  String TAG = getClass().getSimpleName() ;
	
	 /**
	  * One callback instance serves every row; it holds this adapter only to reach TAG.
	  */
	 PhotoLoadCallback callback = new BucketImageCallback(this);
	
	 Context context;
	
	 /**
	  * Elements are cast to PhotoBucket in getView; null gives no rows.
	  */
	 List buckets; //PhotoBucket(name,list)
	
	 BitmapCache bitmapCache;
	
	
	public BucketAdapter(Context context,List list){
		this.context = context;
		this.buckets = list;
		bitmapCache = new BitmapCache();
	}

	@Override
	public final int getCount() {
		return buckets != null ? buckets.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return buckets.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {	
		
		BucketViewHolder holder;
		if(convertView == null){
			
			holder=new BucketViewHolder(this);
			// Inflated without a parent, so this layout's root params are not resolved against the
			// list.
			convertView = View.inflate(context,R.layout.item_image_bucket, null);
			
			holder.imageView =(ImageView)convertView.findViewById(R.id.image);
			holder.selectedIcon = (ImageView)convertView.findViewById(R.id.isselected);
			holder.nameView =(TextView)convertView.findViewById(R.id.name);
			holder.countView = (TextView)convertView.findViewById(R.id.count);
			convertView.setTag(holder);
		}else{
			holder =(BucketViewHolder)convertView.getTag();
		}
		
		PhotoBucket bucket = (PhotoBucket)buckets.get(position);
		holder.countView.setText(bucket.count +"");
		holder.nameView.setText(bucket.name);
		// The selection mark is hidden on every bucket row.
		holder.selectedIcon.setVisibility(View.GONE);
		
		// Only the first image of a non-empty bucket supplies the thumbnail: its name is the path
		// to load, and its folder is both the view tag and the key passed to displayBmp.
		if(bucket.images !=null && bucket.images.size() > 0){
			
			String thumbPath = ((ImageItem) bucket.images.get(0)).name;
			System.out.println("thumbPath:"+thumbPath);
			String etag = ((ImageItem) bucket.images.get(0)).folder;
			holder.imageView.setTag(etag);
			bitmapCache.displayBmp(holder.imageView, thumbPath, etag, callback);
			
		}else{
			// Clears any thumbnail left from the bucket this recycled row showed before.
			holder.imageView.setImageBitmap(null);
			Log.e(TAG,"no images in bucket "+bucket.name);
		}
		
		return convertView;
		
	}	
	
}
