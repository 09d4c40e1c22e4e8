/*
 * Adapter for AddExp's photo grid, backed by the static PhotoStore.bitmaps list plus one trailing
 * "add picture" cell. loadImages starts ImageLoadTask on a new thread, which decodes pending paths
 * into PhotoStore.bitmaps. After each image, that task posts to handler, and GridRefreshHandler
 * redraws the grid on the handler's thread. getView reuses cell views by storing a PicViewHolder
 * in each view's tag.
 */
package com.telraria.paike.exp;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cafe.vpaik.R;
import com.telraria.paike.weipai.photo.PhotoStore;

public final class PicGridAdapter extends BaseAdapter
{
    final AddExp activity;
	
	public PicGridAdapter(AddExp addExp, Context context)
	{
		this.activity = addExp;
		inflater = LayoutInflater.from(context);
	}
    
	/**
	 * Bound to the looper of the thread that builds the adapter; AddExp builds it in onCreate.
	 */
	Handler handler = new GridRefreshHandler(this);
	
	public final void loadImages()
	{
		new Thread(new ImageLoadTask(this)).start();
	}
	
	
	// One extra cell for the "add picture" button
	@Override
	public final int getCount() 
	{
		return PhotoStore.bitmaps.size()+1;
	}

	@Override
	public final Object getItem(int position) 
	{
		return null;
	}

	@Override
	public final long getItemId(int position) 
	{
		return 0;
	}

	private int selectedPos = -1;
	private LayoutInflater inflater;
    
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) 
	{
		PicViewHolder holder = null;
		
		if (convertView == null)
		{
			
			convertView = inflater.inflate(R.layout.item_published_grida,parent, false);
			holder = new PicViewHolder(this);
			holder.imageView = (ImageView) convertView.findViewById(R.id.item_grida_image);
			convertView.setTag(holder);
		}
		else
		{
			holder = (PicViewHolder) convertView.getTag();
		}
		
		// Example: with 3 bitmaps, position 3 is the add cell and positions 0 to 2 show photos.
		if(position == PhotoStore.bitmaps.size())
		{
			holder.imageView.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(),R.drawable.icon_addpic_unfocused));
			// Hide the add button once 9 pictures are present
			if(position == 9)
			{
				holder.imageView.setVisibility(View.GONE);
			}
		}
		else
		{
			// position is below PhotoStore.bitmaps.size() here, so get cannot go out of range.
			holder.imageView.setImageBitmap(PhotoStore.bitmaps.get(position));

		}
		
		return convertView;
	}
	
}
