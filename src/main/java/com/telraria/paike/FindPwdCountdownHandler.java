/*
 * Runs the countdown on the find-password screen's SMS button. Each message 100 lowers the number
 * at the start of the button label and reschedules itself about a second later, until the label
 * reverts to getsms.
 */
package com.telraria.paike;

import android.os.Handler;
import android.os.Message;

import com.cafe.vpaik.R;

import java.lang.ref.WeakReference;

final class FindPwdCountdownHandler extends Handler {
	WeakReference findPwdRef;

	FindPwdCountdownHandler(FindPWD findPwd) {
		this.findPwdRef = new WeakReference(findPwd);
	}

	public final void handleMessage(Message message) {
		// If the screen has been collected, get() returns null and the exception inside the try
		// ends the countdown.
		FindPWD findPwd = (FindPWD) this.findPwdRef.get();
		switch (message.what) {
			case 100:
				// Decrease the seconds shown on the button until it reaches zero
				try {
					// For example, "60 秒" splits to "60" and gives 59. A label without a leading
					// number throws, so no further tick is queued.
					int leftSec = Integer.parseInt(findPwd.smsCodeButton.getText().toString().split(" ")[0]) - 1;
					if (leftSec > 0) {
						findPwd.smsCodeButton.setText(String.format("%d 秒", leftSec));
						sendEmptyMessageDelayed(100, 999);
					} else {
						findPwd.smsCodeButton.setText(findPwd.getString(R.string.getsms));
					}
				} catch (Exception e) {
					break;
				}
		}
		super.handleMessage(message);
	}
}
