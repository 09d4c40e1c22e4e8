/*
 * Same hand-off as ExpImageCallback, but it keeps ExpList directly and posts an
 * ExpListImageRunnable to the UI thread.
 */
package com.telraria.paike.exp;

import android.graphics.Bitmap;

import com.renbetor.apps.xlibrary.misc.ImageFunc;

final class ExpListImageCallback implements ImageFunc.IImageCallback {
		final ExpList expList;
		ExpListImageCallback(ExpList expList) {
			this.expList= expList;
		}

		@Override
		public final void imageLoaded(Bitmap bitmap) 
		{
			expList.runOnUiThread(new ExpListImageRunnable(this,bitmap));
		}
	}
