package com.telraria.paike.person;

import android.app.Activity;
import android.graphics.Bitmap;

import com.renbetor.apps.xlibrary.misc.ImageFunc;

final class WechatAvatarCallback implements ImageFunc.IImageCallback {

	final PersonMain owner;

	WechatAvatarCallback(PersonMain personMain) {
		owner = personMain;
	}

	@Override
	public final void imageLoaded(Bitmap bitmap) {
		// The avatar from the login result is applied on the UI thread through the host activity.
		// A fragment detached meanwhile has no activity, and no avatar to show it in.
		Activity activity = owner.getActivity();
		if (activity != null) {
			activity.runOnUiThread(new WechatAvatarRunnable(this, bitmap));
		}
	}
}
