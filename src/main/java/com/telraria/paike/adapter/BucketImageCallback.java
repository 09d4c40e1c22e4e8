/*
 * Applies a loaded bitmap to a bucket thumbnail only when the view is still tagged with the key
 * that came with the load, and logs under the owner's TAG otherwise.
 */
package com.telraria.paike.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.telraria.paike.weipai.photo.PhotoLoadCallback;

final class BucketImageCallback implements PhotoLoadCallback{
    
    @Override
	public final void onImageLoaded(ImageView imageView, Bitmap bitmap,
			Object... params) {
		
		if(imageView != null && bitmap != null){
			
			// params[0] must be present and a String; it is compared with the tag set in
			// BucketAdapter.getView, so a stale result for a rebound view is dropped.
			String url = (String)params[0];
			if(url != null && url.equals(imageView.getTag())){
				imageView.setImageBitmap(bitmap);
			}else{
				Log.e(owner.TAG,"callback, bmp not match");
			}
		}else{
			Log.e(owner.TAG,"callback, bmp null");
		}
	}
    final BucketAdapter owner;

    BucketImageCallback(BucketAdapter adapter){
        owner = adapter;
    }
}
