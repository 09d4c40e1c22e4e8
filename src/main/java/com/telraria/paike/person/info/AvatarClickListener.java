/*
 * Starts an image pick for the avatar and later turns the picked content URI into a small bitmap.
 * onClick launches a chooser for any image type with request code 100. The static load is meant
 * for the result that comes back, resolving the URI to a file path through the media store.
 */
package com.telraria.paike.person.info;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.telraria.paike.util.AppUtils;

/**
 * Picks an image for the avatar, as PersonMain does; Info shows it when the result (code 100)
 * comes back.
 */
final class AvatarClickListener implements View.OnClickListener {

	final Info info;

	AvatarClickListener(Info info) {
		this.info = info;
	}

	@Override
	public final void onClick(View v) {
		Intent pick = new Intent("android.intent.action.GET_CONTENT");
		pick.setType("image/*");
		info.startActivityForResult(pick, 100);
	}

	/**
	 * The picked image, read from the file the media store names, at most 256 by 256.
	 */
	static Bitmap load(Activity activity, Uri uri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = activity.managedQuery(uri, proj, null, null, null);
		Bitmap bitmap = null;
		// A null cursor or an empty result gives a null bitmap, so callers must allow for null.
		if (cursor != null && cursor.moveToFirst()) {
			// Throws IllegalArgumentException when the provider returns no DATA column.
			String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			// Asks for a bitmap sampled down toward 256 by 256 instead of decoding the full image.
			bitmap = AppUtils.decodeSampledBitmap(path, 256, 256);
		}
		return bitmap;
	}
}
