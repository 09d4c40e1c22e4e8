package com.telraria.paike.weipai.photo;

import android.support.v4.view.ba;

final class PhotoPageChangeListener implements ba {
	final PhotoActivity activity;

	  
	PhotoPageChangeListener(final PhotoActivity activity){ 
		this.activity = activity; 
		}

	/**
	 * Records the page on screen, so a delete acts on the photo being shown.
	 */
	@Override
	public final void a(int position) { 
		this.activity.currentIndex = position;
		
	}
}
