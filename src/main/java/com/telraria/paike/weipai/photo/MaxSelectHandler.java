/*
 * A Handler bound to the thread that creates it; message code 0 shows the selection-limit toast
 * with ImageGridActivity as context, and every other code is ignored.
 */
package com.telraria.paike.weipai.photo;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

 /*
  * Handler to display the toast for the selection limit.
  */
  final class MaxSelectHandler extends Handler {
  	
	final ImageGridActivity activity;
	
	
	
	MaxSelectHandler(ImageGridActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch(msg.what){
		case 0:
			Toast.makeText(activity, "最多选择9张图片", 400).show();
			break;
		default:
			break;
		}
	}
}
