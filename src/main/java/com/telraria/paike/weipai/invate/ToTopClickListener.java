/*
 * Scrolls the UserLineList list back to its first row. It scrolls smoothly on Froyo (API 8) and
 * later, and jumps straight there on older releases.
 */
package com.telraria.paike.weipai.invate;

import android.os.Build;
import android.view.View;

final class ToTopClickListener implements View.OnClickListener {
    final UserLineList userLineList;

    ToTopClickListener(UserLineList paramUserLineList) {
        userLineList = paramUserLineList;
    }

    public final void onClick(View paramView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            userLineList.listView.smoothScrollToPosition(0);
            return;
        }
        userLineList.listView.setSelection(0);
    }
}
