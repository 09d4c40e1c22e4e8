package com.telraria.paike.weipai.yingxiaolist;

import android.graphics.Bitmap;

import com.renbetor.apps.xlibrary.misc.ImageFunc.IImageCallback;

final class NewsImageCallback
  implements IImageCallback
{
	final NewsAdapter adapter;
	private final ViewHolder holder;
   NewsImageCallback(NewsAdapter paramNewsAdapter,ViewHolder paramViewHolder
    ) {
		this.adapter = paramNewsAdapter; 
		this.holder = paramViewHolder;
    }

  /**
   * Passes the bitmap to the UI thread together with the holder captured when the row was bound.
   */
  public final void imageLoaded(Bitmap bitmap)
  {
    this.adapter.list.runOnUiThread(new NewsBitmapTask(this, this.holder, bitmap));
  }
}
