/*
 * Builds and shows the confirmation dialog when the share button is pressed. It wires the dialog's
 * confirm view to ConfirmClickListener and its cancel view to DismissClickListener, and stores the
 * dialog on the Share activity.
 */
package com.telraria.paike.weipai.wealth;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cafe.vpaik.R;

import java.util.Calendar;

final class ShareTouchListener implements View.OnTouchListener {

    final Share activity;

    ShareTouchListener(Share share) {
        activity = share;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent evt) {

        // Only ACTION_DOWN builds a dialog, so each press opens exactly one dialog.
        if (evt.getAction() == MotionEvent.ACTION_DOWN) {
            AlertDialog.Builder chooseDialogBuilder = new AlertDialog.Builder(activity);
            View mView = View.inflate(activity, R.layout.share_comfirm_dialog, null);
            TextView comfirm = (TextView) mView.findViewById(R.id.comfirm);
            TextView cancel = (TextView) mView.findViewById(R.id.cancel);
            comfirm.setOnClickListener(new ConfirmClickListener(this));
            cancel.setOnClickListener(new DismissClickListener(this));
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            activity.confirmDialog = chooseDialogBuilder.create();
            activity.confirmDialog.setView(mView, 0, 0, 0, 0);
            activity.confirmDialog.show();
        }
        // Returning true consumes every event, so the button gets no normal click handling.
        return true;
    }
}
