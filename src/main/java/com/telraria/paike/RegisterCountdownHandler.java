/*
 * Counts down the registration screen's SMS button once per second. Message 100 lowers the number
 * before the first space in the label and reschedules after 999 ms while the result is positive.
 * At zero it restores the getsms label.
 */
package com.telraria.paike;

import android.os.Handler;
import android.os.Message;

import com.cafe.vpaik.R;

import java.lang.ref.WeakReference;

final class RegisterCountdownHandler extends Handler {
	WeakReference registerRef;

	RegisterCountdownHandler(Register register) {
		this.registerRef = new WeakReference(register);
	}

	public final void handleMessage(Message message) {
		// If the screen has been collected, get() returns null and the exception below ends the
		// countdown.
		Register register = (Register) this.registerRef.get();
		switch (message.what) {
			case 100:
				// Decrease the seconds shown on the button until it reaches zero
				try {
					int leftSec = Integer.parseInt(register.smsCodeButton.getText().toString().split(" ")[0]) - 1;
					if (leftSec > 0) {
						register.smsCodeButton.setText(String.format("%d 秒", leftSec));
						sendEmptyMessageDelayed(100, 999);
					} else {
						register.smsCodeButton.setText(register.getString(R.string.getsms));
					}
				} catch (Exception e) {
					break;
				}
		}
		super.handleMessage(message);
	}
}
