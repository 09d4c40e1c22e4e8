/*
 * Supplies the preview pager's pages from a list of ready-made views, adding and removing the view
 * for each position. The count is read from the list only in the constructor and in setImages, so
 * after the list changes setImages must be called before notifyDataSetChanged; a null list gives
 * zero pages.
 */
package com.telraria.paike.weipai.photo;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.ArrayList;

final class ImagePagerAdapter extends PagerAdapter {
	final PhotoActivity activity;
	private ArrayList images;
	private int count;
	
	public ImagePagerAdapter(PhotoActivity activity, ArrayList images) {
		this.activity = activity;
		this.images = images;
		
		int size;
		if(this.images == null){
			size = 0;
		}else{
			size = this.images.size();
		}
		
		this.count= size;
	}
 
	@Override
	public final Object instantiateItem(View container, int position) {
		// Positions wrap with the modulo, e.g. count 3 and position 4 use view 1; the returned
		// view is the page key that isViewFromObject matches.
		try{
			((ViewPager)container).addView((View)this.images.get(position%this.count), 0);
		}catch(Exception e){
			;
		}
		
		return this.images.get(position%this.count);
	}
 
	@Override
	public final void destroyItem(View container, int position, Object object) {
		 ((ViewPager)container).removeView((View)this.images.get(position%this.count));
	}
 
	@Override
	public final int getCount() {
		return this.count;
	}

	public final void setImages(ArrayList images) {
		this.images = images;
		if(this.images == null){
			this.count= 0;
		}else{
			this.count= this.images.size();
		}
	}
	 
	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	 
	/**
	 * Every page is reported as gone, so each notifyDataSetChanged makes the pager destroy and
	 * re-create all pages.
	 */
	@Override
	public final int getItemPosition(Object object) {
		  return POSITION_NONE;
	}
}
