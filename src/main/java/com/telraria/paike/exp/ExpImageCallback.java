package com.telraria.paike.exp;

import android.graphics.Bitmap;

import com.renbetor.apps.xlibrary.misc.ImageFunc;

final class ExpImageCallback
  implements ImageFunc.IImageCallback
{
  final ExpUiUpdater parent;

  ExpImageCallback(ExpUiUpdater parent2)
  {
    this.parent = parent2;
  }

  @Override
  public final void imageLoaded(Bitmap bitmap)
  {
    // Views may only be touched on the UI thread, so the bitmap is posted there.
    this.parent.expList.runOnUiThread(new ExpImageRunnable(this, bitmap));
  }
}
