/*
 * Positive-button handler for PersonMain's logout confirmation. It clears the stored user data,
 * shows a toast, relabels the login entry to "登 录", and then starts MainActivity with an empty
 * mainShow extra.
 */
package com.telraria.paike.person;

import android.content.DialogInterface;
import android.content.Intent;

import com.telraria.paike.MainActivity;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.paike.util.DebugUtils;

final class LogoutListener implements DialogInterface.OnClickListener {

	final PersonMain owner;

	LogoutListener(PersonMain personMain) {
		owner = personMain;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		UserPrefs.clearUserData();
		DebugUtils.showToast(owner.getActivity(), "已退出");
		owner.loginText.setText("登 录");
		System.out.println("id:" + UserPrefs.getUid());
		Intent intent = new Intent(owner.getActivity(), MainActivity.class);
		intent.putExtra("mainShow", "");
		owner.startActivity(intent);
	}
}
