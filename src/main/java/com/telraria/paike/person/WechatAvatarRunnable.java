/*
 * Posted to the UI thread by WechatAvatarCallback, this puts the avatar bitmap loaded from the
 * login result into the owning PersonMain's avatar view.
 */
package com.telraria.paike.person;

import android.graphics.Bitmap;

final class WechatAvatarRunnable implements Runnable {

	private final Bitmap bitmap;
	final WechatAvatarCallback callback;

	WechatAvatarRunnable(WechatAvatarCallback avatarCallback, Bitmap loadedBitmap) {
		callback = avatarCallback;
		bitmap = loadedBitmap;
	}

	@Override
	public final void run() {
		callback.owner.avatar.setImageBitmap(bitmap);
	}
}
