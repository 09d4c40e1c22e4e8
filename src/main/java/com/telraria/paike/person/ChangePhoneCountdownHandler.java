/*
 * Counts down the code button's label once a second. Every message 100 parses the label's leading
 * number, lowers it by one and sends itself again until the number reaches zero.
 */
package com.telraria.paike.person;

import android.os.Message;
import android.widget.Button;

import com.cafe.vpaik.R;
import com.telraria.paike.prefs.WeakRefHandler;

/**
 * Counts the code button of ChangePhone down from "60 秒", one step a second, as Register and
 * FindPWD do; at zero the button asks for a code again.
 */
final class ChangePhoneCountdownHandler extends WeakRefHandler<ChangePhone> {

	ChangePhoneCountdownHandler(ChangePhone changePhone) {
		super(changePhone);
	}

	@Override
	public final void handleMessage(Message message) {
		ChangePhone changePhone = target.get();
		// Other message codes, and a ChangePhone that has already been collected, are passed on
		// untouched.
		if (message.what == 100 && changePhone != null) {
			Button button = (Button) changePhone.findViewById(R.id.but_gaincode);
			try {
				// Reads the number before the first space, e.g. "5 秒" gives 4, shown as "4 秒" with
				// the next step scheduled.
				int leftSec = Integer.parseInt(button.getText().toString().split(" ")[0]) - 1;
				if (leftSec > 0) {
					button.setText(String.format("%d 秒", leftSec));
					// 999 ms rather than 1000, so each step lands just under a second later.
					sendEmptyMessageDelayed(100, 999);
				} else {
					// "1 秒" gives 0, so the label goes back to the request text and no further
					// message is sent.
					button.setText(changePhone.getString(R.string.getsms));
				}
			} catch (Exception e) {
				// A label that is not a countdown stops it.
			}
		}
		// Runs for every message, including those handled above.
		super.handleMessage(message);
	}
}
