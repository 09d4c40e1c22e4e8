/*
 * Receives the header avatar that ExpUiUpdater requested from ImageFunc and posts it through
 * runOnUiThread as an ExpImageRunnable.
 */
package com.telraria.paike.exp;

import android.graphics.Bitmap;

import com.renbetor.apps.xlibrary.misc.ImageFunc;

final class ExpImageCallback
  implements ImageFunc.IImageCallback
{
  final ExpUiUpdater updater;

  ExpImageCallback(ExpUiUpdater updater)
  {
    this.updater = updater;
  }

  @Override
  public final void imageLoaded(Bitmap bitmap)
  {
    this.updater.expList.runOnUiThread(new ExpImageRunnable(this, bitmap));
  }
}
