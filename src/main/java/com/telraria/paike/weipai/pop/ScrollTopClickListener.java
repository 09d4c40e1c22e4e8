/*
 * Scrolls PopList's news list back to the first row: animated on API level 8 (FROYO) and above,
 * and an immediate jump on older systems.
 */
package com.telraria.paike.weipai.pop;

import android.os.Build;
import android.view.View;

final class ScrollTopClickListener implements View.OnClickListener{
	
	final PopList activity;
	
	
	
	ScrollTopClickListener(PopList paramActivity){
		this.activity = paramActivity;
	}
	
	@Override
	public final void onClick(View paramView) {
		
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.FROYO){
			this.activity.listView.smoothScrollToPosition(0);
		}else{
			this.activity.listView.setSelection(0);
		}
	}	
	 
}
