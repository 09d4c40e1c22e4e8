/*
 * Posted to the ad image by AutoScrollHandler, so it runs on the UI thread: fetches the bitmap for
 * the url through ImageFunc, shows it if one comes back at once, and sets the ad's click listener.
 */
package com.telraria.paike.weipai.pop;

import android.graphics.Bitmap;

import com.renbetor.apps.xlibrary.misc.ImageFunc;

 final class ImageLoadRunnable implements Runnable {
	final AutoScrollHandler handler;
	private final String url;

	ImageLoadRunnable(AutoScrollHandler autoScrollHandler, String url) {
		this.handler = autoScrollHandler;
		this.url = url;
	}

	@Override
	public void run() {
		Bitmap bp = ImageFunc.getBitmap(this.url, new PopImageCallback(this),0,0,true);
		if(bp!=null){
			handler.activity.adImage.setImageBitmap(bp);
		}
		handler.activity.adImage.setOnClickListener(new AdImageClickListener(this));
	}
};
