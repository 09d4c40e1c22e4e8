/*
 * Handles taps on the find-password screen's SMS-code button. The number must be 11 characters and
 * start with 13, 14, 15, 17 or 18, and taps are ignored while the label shows a countdown. If the
 * screen's canSendSms check allows it, the listener sends request 59945 with type findpwd and sets
 * "60 秒", which FindPwdCountdownHandler then counts down.
 */
package com.telraria.paike;

import android.view.View;
import android.widget.Toast;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.misc.X;
import com.telraria.paike.util.DebugUtils;

import org.json.JSONObject;

final class FindPwdSmsClickListener implements View.OnClickListener {
	final FindPWD findPwd;

	FindPwdSmsClickListener(FindPWD findPwd) {
		this.findPwd = findPwd;
	}

	public final void onClick(View view) {
		// The length is measured after trimming, so leading or trailing spaces do not count toward
		// the 11.
		if (this.findPwd.mobileEdit.getText().toString().trim().length() != 11) {
			X.Helper.shakeEditText(this.findPwd, this.findPwd.mobileEdit, R.anim.shake);
			DebugUtils.showToast(findPwd.getApplicationContext(), "请输入手机号");
		} else {
			// Only accept the known mobile number prefixes
			String prefix = this.findPwd.mobileEdit.getText().toString().substring(0, 2);
			if (!(prefix.compareTo("13") == 0 || prefix.compareTo("15") == 0 || prefix.compareTo("18") == 0
					|| prefix.compareTo("14") == 0 || prefix.compareTo("17") == 0)) {
				X.Helper.shakeEditText(this.findPwd, this.findPwd.mobileEdit, R.anim.shake);
				DebugUtils.showToast(findPwd.getApplicationContext(), "请输入正确的手机号");
			} else if (this.findPwd.smsCodeButton.getText().toString()
					.compareTo(this.findPwd.getString(R.string.getsms)) != 0) {
				// countdown still running, ignore the click
			} else {
				if (this.findPwd.canSendSms()) {
					try {
						JSONObject param = new JSONObject();
						param.put("mobile", this.findPwd.mobileEdit.getText().toString());
						param.put("type", "findpwd");
						// The body is {"mobile": entered text, "type": "findpwd"}, sent with the
						// filter from the screen's callback.
						MainApp.getInstance().sendRequest(59945, param.toString(), this.findPwd.mCallback.getFilter());
					} catch (Exception e) {
					}
					// This is set even if the request call above threw, so the handler's first
					// tick shows 59.
					this.findPwd.smsCodeButton.setText(String.format("%d 秒", 60));
					this.findPwd.handler.sendEmptyMessageDelayed(100, 999);
					return;
				}
				// This is reached only when canSendSms returns false. The toast says at most three
				// codes may be sent per hour.
				Toast.makeText(this.findPwd, "1小时内只能下发3次短信随机码", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
