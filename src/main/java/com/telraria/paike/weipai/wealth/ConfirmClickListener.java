/*
 * Sends the request behind the share dialog's confirm button: a JSON body with the stored uid and
 * ukey, plus the amount read from Share's balance label, goes out as request 59956 with that
 * activity's callback filter.
 */
package com.telraria.paike.weipai.wealth;

import android.view.View;

import com.telraria.paike.MainApp;
import com.telraria.paike.prefs.UserPrefs;

import org.json.JSONObject;

final class ConfirmClickListener implements View.OnClickListener {

    final ShareTouchListener listener;

    ConfirmClickListener(ShareTouchListener shareTouchListener) {
        listener = shareTouchListener;
    }

    @Override
    public final void onClick(View p1) {
        try {
            JSONObject sendObj = new JSONObject();
            sendObj.put("uid", UserPrefs.getUid());
            sendObj.put("ukey",UserPrefs.getUkey());
            // Only the "￥" sign is stripped, so a label of "￥12.50" is sent as "12.50".
            sendObj.put("money",listener.activity.balanceView.getText().toString().replace("￥",""));
            MainApp.getInstance().sendRequest(59956, sendObj.toString(), listener.activity.mCallback.getFilter());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
