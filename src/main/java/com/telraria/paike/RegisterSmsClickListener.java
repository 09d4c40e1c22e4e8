/*
 * Handles taps on the registration screen's SMS-code button. The number must be 11 characters with
 * a 13, 14, 15, 17 or 18 prefix, and the button must be idle (label equal to getsms). It then
 * sends request 59945 with type reg and sets "60 秒" for RegisterCountdownHandler to count down. No
 * send-limit check is made here.
 */
package com.telraria.paike;

import android.view.View;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.misc.X;
import com.telraria.paike.util.DebugUtils;

import org.json.JSONObject;

final class RegisterSmsClickListener implements View.OnClickListener {
	final Register register;

	RegisterSmsClickListener(Register register) {
		this.register = register;
	}

	public final void onClick(View view) {
		// The length is checked after trimming. For example, a 10-digit entry shakes the field and
		// shows a toast.
		if (this.register.mobileEdit.getText().toString().trim().length() != 11) {
			X.Helper.shakeEditText(this.register, this.register.mobileEdit, R.anim.shake);
			DebugUtils.showToast(this.register.getApplicationContext(), "请输入正确手机号");
		} else {
			// Only accept the known mobile number prefixes
			String prefix = this.register.mobileEdit.getText().toString().substring(0, 2);
			if (!(prefix.compareTo("13") == 0 || prefix.compareTo("14") == 0 || prefix.compareTo("15") == 0
					|| prefix.compareTo("17") == 0 || prefix.compareTo("18") == 0)) {
				X.Helper.shakeEditText(this.register, this.register.mobileEdit, R.anim.shake);
				DebugUtils.showToast(this.register.getApplicationContext(), "请输入正确手机号");
			} else if (this.register.smsCodeButton.getText().toString()
					.compareTo(this.register.getString(R.string.getsms)) != 0) {
				// countdown still running, ignore the click
			} else {
				try {
					JSONObject json = new JSONObject();
					json.put("mobile", this.register.mobileEdit.getText().toString());
					json.put("type", "reg");
					// The body is {"mobile": entered text, "type": "reg"}, passed with the filter
					// from the screen's callback.
					MainApp.getInstance().sendRequest(59945, json.toString(),
							this.register.mCallback.getFilter());
				} catch (Exception e) {
				}
				// Because the catch above is empty, the countdown starts even if building or
				// sending the request threw.
				this.register.smsCodeButton.setText(String.format("%d 秒", 60));
				this.register.handler.sendEmptyMessageDelayed(100, 999);
			}
		}
	}
}
