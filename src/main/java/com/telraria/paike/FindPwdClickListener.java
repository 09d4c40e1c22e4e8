/*
 * Checks the FindPWD form on click and sends the password-reset request through MainApp. The
 * mobile number and SMS code must be non-empty and the new password at least six characters long;
 * each failed check shakes its field, shows a toast and stops. When every check passes, the
 * progress dialog is shown and a JSON body goes out with the mobile number, the code and the MD5
 * of the new password, under the activity's callback filter so the reply returns to that activity.
 */
package com.telraria.paike;

import android.view.View;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.misc.X;
import com.telraria.paike.util.DebugUtils;

import org.json.JSONObject;

final class FindPwdClickListener implements View.OnClickListener {

	final FindPWD activity;

	FindPwdClickListener(FindPWD activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (this.activity.mobileEdit.getText().toString().length() == 0) {
			X.Helper.shakeEditText(this.activity, this.activity.mobileEdit,
					R.anim.shake);
			DebugUtils.showToast(this.activity.getApplicationContext(),
					"请输入手机号");
			return;
		}

		if (this.activity.smsCodeEdit.getText().toString().length() == 0) {
			X.Helper.shakeEditText(this.activity, this.activity.smsCodeEdit,
					R.anim.shake);
			DebugUtils.showToast(this.activity.getApplicationContext(),
					"请输入验证码");
			return;
		}

		// The length check runs on the raw text. For example, "12345" fails at five characters,
		// while "123456" passes and only its MD5 is sent.
		if (this.activity.newPwdEdit.getText().toString().length() < 6) {
			X.Helper.shakeEditText(this.activity, this.activity.newPwdEdit,
					R.anim.shake);
			DebugUtils.showToast(this.activity.getApplicationContext(),
					"请输入6位以上密码");
			return;
		}

		this.activity.mProgressDialog.show();
		try {
			JSONObject json = new JSONObject();
			json.put("mobile", this.activity.mobileEdit.getText().toString());
			json.put("verifycode", this.activity.smsCodeEdit.getText()
					.toString());
			json.put("newpwd", X.EncryptHelper.md5(this.activity.newPwdEdit
					.getText().toString()));
			MainApp.getInstance().sendRequest(59953, json.toString(),
					this.activity.mCallback.getFilter());
		} catch (Exception ex) {
		}

	}

}
