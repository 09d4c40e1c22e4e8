/*
 * Sets a loaded bitmap on a grid thumbnail only when params[0] equals the view's current tag, and
 * logs under the adapter's TAG when the view or bitmap is null or the keys differ.
 */
package com.telraria.paike.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.telraria.paike.weipai.photo.PhotoLoadCallback;

final class ImageGridCallback implements PhotoLoadCallback{
    
    @Override
	public final void onImageLoaded(ImageView imageView, Bitmap bitmap,Object... params) {
		
		if(imageView != null && bitmap != null){			
			// params[0] must be present and a String; a mismatch means the view was bound to
			// another item after the load began.
			String url = (String)params[0];
			
			if(url != null && url.equals(imageView.getTag())){
				imageView.setImageBitmap(bitmap);
			}else
				Log.e(owner.TAG,"callback, bmp not match");
		}else
			Log.e(owner.TAG,"callback, bmp null");
	}
    final ImageGridAdapter owner;

    ImageGridCallback(ImageGridAdapter adapter) {
    	
        owner = adapter;
        
    }
}
