/*
 * Keeps PhotoActivity.currentIndex on the page the preview pager shows, the index
 * DeleteClickListener removes from the bitmap, path and view lists.
 */
package com.telraria.paike.weipai.photo;

import android.support.v4.view.ViewPager;

final class PhotoPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final PhotoActivity activity;

	  
	PhotoPageChangeListener(final PhotoActivity activity){ 
		this.activity = activity; 
		}

	@Override
	public final void onPageSelected(int position) { 
		this.activity.currentIndex = position;
		
	}
}
