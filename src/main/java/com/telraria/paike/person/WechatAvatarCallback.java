package com.telraria.paike.person;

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
		owner.getActivity().runOnUiThread(new WechatAvatarRunnable(this, bitmap));
	}
}
