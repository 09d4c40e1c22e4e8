/*
 * Validates the registration form in order: mobile length exactly 11, a non-empty SMS code, a
 * password of at least 6 characters, and a matching confirmation in regpassword2. The first
 * failing field shakes and a toast is shown. If all checks pass, it shows the progress dialog and
 * calls Register.sendRegisterRequest.
 */
package com.telraria.paike;

import android.view.View;
import android.widget.EditText;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.misc.X;
import com.telraria.paike.util.DebugUtils;

final class RegisterSubmitClickListener implements View.OnClickListener {
	final Register register;

	RegisterSubmitClickListener(Register register) {
		this.register = register;
	}

	public final void onClick(View view) {
		// The length is not trimmed here, unlike in the SMS listener, so spaces count toward the
		// 11.
		if (this.register.mobileEdit.getText().toString().length() != 11) {
			X.Helper.shakeEditText(this.register, this.register.mobileEdit, R.anim.shake);
			DebugUtils.showToast(this.register.getApplicationContext(), "请输入正确手机号");
		} else if (this.register.smsCodeEdit.getText().toString().length() == 0) {
			X.Helper.shakeEditText(this.register, this.register.smsCodeEdit, R.anim.shake);
			DebugUtils.showToast(this.register.getApplicationContext(), "请输入正确验证码");
		} else {
			EditText editText = (EditText) this.register.findViewById(R.id.regpassword2);
			// For example, "abc12" (5 characters) fails here, while "abc123" moves on to the match
			// check.
			if (this.register.passwordEdit.getText().toString().length() < 6) {
				X.Helper.shakeEditText(this.register, this.register.passwordEdit, R.anim.shake);
				DebugUtils.showToast(this.register.getApplicationContext(), "请输入6位以上密码");
			} else if (this.register.passwordEdit.getText().toString().compareTo(editText.getText().toString()) != 0) {
				X.Helper.shakeEditText(this.register, editText, R.anim.shake);
				DebugUtils.showToast(this.register.getApplicationContext(), "两次输入的密码不一样");
			} else {
				// The dialog is shown before sendRegisterRequest runs; it is not dismissed here.
				this.register.mProgressDialog.show();
				Register.sendRegisterRequest(this.register);
			}
		}
	}
}
