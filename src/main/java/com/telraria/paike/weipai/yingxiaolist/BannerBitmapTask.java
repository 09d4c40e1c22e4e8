/*
 * Runs on the UI thread and puts a loaded slide image on the banner, reaching the activity through
 * the chain of callback, then task, then handler, then list, and logging the bitmap first.
 */
package com.telraria.paike.weipai.yingxiaolist;

import android.graphics.Bitmap;

import com.telraria.paike.util.DebugUtils;

final class BannerBitmapTask
  implements Runnable
{
    final BannerImageCallback callback;
    private final Bitmap bitmap;
    BannerBitmapTask(BannerImageCallback paramBannerImageCallback, Bitmap paramBitmap) {
        this.callback = paramBannerImageCallback;
        this.bitmap = paramBitmap;
    }

  public final void run()
  {
    DebugUtils.logError(this.callback.task.handler.list.logTag, "!!!!bitmap = " + this.bitmap);
    this.callback.task.handler.list.banner.setImageBitmap(this.bitmap);
  }
}
