/*
 * Dismisses the BaseDialog it holds on a click, but only while that dialog's cancelable flag is
 * true; BaseDialog attaches it to mainPanel.
 */
package com.telraria.paike.person.info;

import android.view.View;

final class DialogClickListener implements View.OnClickListener {

    final BaseDialog dialog;

    DialogClickListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog.cancelable) {
            dialog.dismiss();
        }
    }
}
