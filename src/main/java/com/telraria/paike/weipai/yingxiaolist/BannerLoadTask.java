/*
 * Loads one slide image for the banner from its url and attaches the click listener, and it is
 * posted to the banner view by SliderHandler.
 */
package com.telraria.paike.weipai.yingxiaolist;

import android.graphics.Bitmap;

import com.renbetor.apps.xlibrary.misc.ImageFunc;

final class BannerLoadTask
  implements Runnable
{
  final SliderHandler handler;
  private final String imageUrl;
  BannerLoadTask(SliderHandler paramSliderHandler, String imageUrl) {
    this.handler = paramSliderHandler;
	this.imageUrl = imageUrl;
  }
  
  public final void run()
  {
      // A non-null result is set at once; otherwise BannerImageCallback sets the bitmap when the
      // load completes.
      Bitmap bitmap = ImageFunc.getBitmap(imageUrl, new BannerImageCallback(this), 0, 0, true);
    if (bitmap != null)
    {
    	this.handler.list.banner.setImageBitmap(bitmap);
    }
    
    // A new click listener replaces the old one on every slide, and it reads shownIndex when
    // clicked.
    this.handler.list.banner.setOnClickListener(new BannerClickListener(this));
  }
}
