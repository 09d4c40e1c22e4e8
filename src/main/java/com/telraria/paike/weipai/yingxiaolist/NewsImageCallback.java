/*
 * Remembers the row holder and url captured when a list row was bound, and passes the loaded
 * thumbnail to NewsBitmapTask on the UI thread, which sets it only if the row's image is still
 * tagged with that url.
 */
package com.telraria.paike.weipai.yingxiaolist;

import android.graphics.Bitmap;

import com.renbetor.apps.xlibrary.misc.ImageFunc.IImageCallback;

final class NewsImageCallback
  implements IImageCallback
{
	final NewsAdapter adapter;
	private final ViewHolder holder;
	final String url;
   NewsImageCallback(NewsAdapter paramNewsAdapter,ViewHolder paramViewHolder, String url
    ) {
		this.adapter = paramNewsAdapter; 
		this.holder = paramViewHolder;
		this.url = url;
    }

  public final void imageLoaded(Bitmap bitmap)
  {
    this.adapter.list.runOnUiThread(new NewsBitmapTask(this, this.holder, bitmap));
  }
}
