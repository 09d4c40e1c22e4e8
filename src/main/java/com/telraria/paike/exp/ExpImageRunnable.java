/*
 * Sets the loaded bitmap on ExpList's single header avatarView, reached through the callback's
 * updater. There is no tag check because no recycled row is involved.
 */
package com.telraria.paike.exp;

import android.graphics.Bitmap;

final class ExpImageRunnable
  implements Runnable
{
  private final Bitmap bitmap;
  final ExpImageCallback callback;

  ExpImageRunnable(ExpImageCallback callback, Bitmap bitmap)
  {
    this.callback = callback;
    this.bitmap = bitmap;
  }

  @Override
  public final void run()
  {
    this.callback.updater.expList.avatarView.setImageBitmap(this.bitmap);
  }
}
