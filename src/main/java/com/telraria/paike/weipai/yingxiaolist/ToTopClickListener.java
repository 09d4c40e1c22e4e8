/*
 * Scrolls the list back to its first row when the back-to-top button is tapped, animated where the
 * platform offers smooth scrolling.
 */
package com.telraria.paike.weipai.yingxiaolist;

import android.os.Build;
import android.view.View;

final class ToTopClickListener
  implements View.OnClickListener
{
    final YingxiaoList list;
    ToTopClickListener(YingxiaoList paramYingxiaoList) {
      this.list = paramYingxiaoList;
    }

  public final void onClick(View paramView)
  {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
    {
      this.list.listView.smoothScrollToPosition(0);
      return;
    }
    // Older platforms jump straight to the top without animation.
    this.list.listView.setSelection(0);
  }
}
