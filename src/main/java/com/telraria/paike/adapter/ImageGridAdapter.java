/*
 * Shows a grid of ImageItems with a selection mark and loads each thumbnail through an
 * adapter-owned BitmapCache and ImageGridCallback. Every bind tags the ImageView with the item's
 * folder before requesting the bitmap, reapplies the selected or unselected styling from the
 * item's flag, and attaches a new ImageClickListener. That listener changes this adapter's
 * selectedCount, selectedMap and the item flags, reports to selectionListener and messages handler
 * at the limit, so these fields hold the shared selection state.
 */
package com.telraria.paike.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.telraria.paike.weipai.photo.BitmapCache;
import com.telraria.paike.weipai.photo.ImageItem;
import com.telraria.paike.weipai.photo.PhotoLoadCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ImageGridAdapter extends BaseAdapter {
	
	/**
	 * Optional; while it is null, selection changes are not reported.
	 */
	SelectionListener selectionListener = null;

    Activity activity ; 
	
	List items;
	
	BitmapCache bitmapCache;
	
	/**
	 * Receives message 0 from ImageClickListener when a tap would exceed the limit.
	 */
	Handler handler = null;
	
	final String TAG = getClass().getSimpleName();
	
    /**
     * Maps the folder of each selected item to itself; ImageClickListener adds and removes the
     * entries.
     */
    public Map  selectedMap = new HashMap();
    
    /**
     * Counted together with PhotoStore.photoPaths against the limit of 9 in
     * ImageClickListener.
     */
    int selectedCount = 0;

	/**
	 * Shared by all cells; it reads TAG from this adapter for logging.
	 */
	PhotoLoadCallback callback = new ImageGridCallback(this);
	
	
	/**
	 * Can be set at any time, because the listener field is read again on each tap.
	 */
	public final void setSelectionListener(SelectionListener l){
		selectionListener = l;
	}
    public ImageGridAdapter(Activity a, List list,Handler h){
		this.activity = a;
		this.items = list;
		bitmapCache = new BitmapCache();
		handler = h;
	}
     
	@Override
	public final int getCount() {
		
		return items != null ? items.size() : 0 ;
	}

	@Override
	public final Object getItem(int position) {
		
		return null;
	}

	@Override
	public final long getItemId(int position) {
		
		return position;
	}

	/******
	 * 对每个图片设置检查，计算选中图片的数量，弹出限制提示框***********/
	 @Override
	 public final View getView(final int pos, View convertView, ViewGroup parent) {		
		ImageGridHolder holder;
		if(convertView == null){
			
			holder = new ImageGridHolder(this);
			
			convertView = View.inflate(activity, R.layout.item_image_grid, null);
			holder.imageView = (ImageView)convertView.findViewById(R.id.image);
			
			holder.selectedIcon = (ImageView)convertView.findViewById(R.id.isselected);
			
			holder.textView = (TextView)convertView.findViewById(R.id.item_image_grid_text);
			convertView.setTag(holder);
			
		}else{
			holder = (ImageGridHolder)convertView.getTag();
		}
		
		final ImageItem item = (ImageItem)this.items.get(pos);
		
		// The tag must be set before displayBmp, so that ImageGridCallback can compare it with the
		// key the load reports and ignore results meant for an earlier item in this recycled cell.
		holder.imageView.setTag(item.folder);
		
		bitmapCache.displayBmp(holder.imageView, item.name, item.folder, callback);
		
		// Styling is reapplied from item.selected on every bind, because a recycled cell may still
		// show the previous item's state.
		if(item.selected){
			holder.selectedIcon.setImageResource(R.drawable.icon_data_select);
			holder.textView.setBackgroundResource(R.drawable.bgd_relatly_line);
		}else{
			holder.selectedIcon.setImageResource(-1);
			holder.textView.setBackgroundColor(0x00000000);
		}
		
	    // A new listener is made on every bind to capture this position, item and holder; the old
	    // one would act on the previous item.
	    holder.imageView.setOnClickListener(new ImageClickListener(this, pos, item, holder));

		return convertView;
	}
	
}
