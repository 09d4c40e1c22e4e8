/*
 * Closes the confirm dialog on click, reaching it through the ShareTouchListener's activity rather
 * than holding the dialog itself.
 */
package com.telraria.paike.weipai.wealth;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final ShareTouchListener dialogHolder;

    DismissClickListener(ShareTouchListener onDismissListener) {
        this.dialogHolder = onDismissListener;
    }

    public final void onClick(View paramView) {
        dialogHolder.activity.confirmDialog.dismiss();
    }
}
