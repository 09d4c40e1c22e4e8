/*
 * Receives the result of an asynchronous banner image load and hands the bitmap to
 * BannerBitmapTask on the activity's UI thread, where views may be changed.
 */
package com.telraria.paike.weipai.yingxiaolist;

import android.graphics.Bitmap;

import com.renbetor.apps.xlibrary.misc.ImageFunc.IImageCallback;

final class BannerImageCallback
  implements IImageCallback
{
    final BannerLoadTask task;
    BannerImageCallback(BannerLoadTask paramBannerLoadTask) {
        this.task = paramBannerLoadTask;
    }

    public final void imageLoaded(Bitmap bitmap)
    {
      this.task.handler.list.runOnUiThread(new BannerBitmapTask(this, bitmap));
    }
}
