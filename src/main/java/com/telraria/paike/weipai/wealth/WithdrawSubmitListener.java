/*
 * Checks the Withdraw form and, if it passes, shows the progress dialog and sends the withdrawal
 * as a JSON request through MainApp, with the reply routed by the filter from the activity's
 * mCallback. The fields are checked in the order account, amount, password; the first one that
 * fails is shaken and stops the submit.
 */
package com.telraria.paike.weipai.wealth;

import android.view.View;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.misc.X;
import com.telraria.paike.MainApp;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.paike.util.DebugUtils;

import org.json.JSONObject;

final class WithdrawSubmitListener implements View.OnClickListener {
    final Withdraw activity;

    WithdrawSubmitListener(Withdraw activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // The account needs at least five characters: "1234" is refused with a toast, and "12345"
        // passes.
        if (this.activity.accountEdit.getText().toString().length() < 5) {
            X.Helper.shakeEditText(this.activity.getApplicationContext(), this.activity.accountEdit, R.anim.shake);
            DebugUtils.showToast(activity.getApplicationContext(), "请输入5位以上帐号");
            return;
        }
        // The amount is only checked for being non-empty, with no toast; it is sent as the typed
        // text, never parsed.
        if (this.activity.amountEdit.getText().toString().length() == 0) {
            X.Helper.shakeEditText(this.activity.getApplicationContext(), this.activity.amountEdit, R.anim.shake);
            return;
        }
        if (this.activity.passwordEdit.getText().toString().length() < 6) {
            X.Helper.shakeEditText(this.activity.getApplicationContext(), this.activity.passwordEdit, R.anim.shake);
            DebugUtils.showToast(activity.getApplicationContext(), "请输入6位以上登录密码");
            return;
        }
        // The dialog appears only after every check passes, so a refused form never shows it.
        this.activity.mProgressDialog.show();
        try {
            JSONObject sendObj = new JSONObject();
            sendObj.put("uid", UserPrefs.getUid());
            sendObj.put("ukey", UserPrefs.getUkey());
            // The password is passed through X.EncryptHelper.md5 rather than sent as typed.
            // accountType is whatever AccountTypeListener last stored, or its earlier value if no
            // radio button changed.
            sendObj.put("pwd", X.EncryptHelper.md5(this.activity.passwordEdit.getText().toString()));
            sendObj.put("accounttype", this.activity.accountType);
            sendObj.put("money", this.activity.amountEdit.getText().toString());
            sendObj.put("account", this.activity.accountEdit.getText().toString());
            MainApp.getInstance().sendRequest(59960, sendObj.toString(), this.activity.mCallback.getFilter());
            return;
        } catch (Exception e) {
            return;
        }
    }
}
