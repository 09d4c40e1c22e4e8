/*
 * UI-thread step for ExpListImageCallback: it puts the bitmap into ExpList's avatarView, reached
 * through the callback, and checks neither the bitmap nor a tag.
 */
package com.telraria.paike.exp;

import android.graphics.Bitmap;

final class ExpListImageRunnable implements Runnable {
			final ExpListImageCallback callback;
			private final Bitmap bitmap;

			ExpListImageRunnable(ExpListImageCallback expListImageCallback, Bitmap bitmap) {
				callback=expListImageCallback;
				this.bitmap =bitmap;
			}

			@Override
			public final void run() 
			{
				callback.expList.avatarView.setImageBitmap(bitmap);
			}
		}
