/*
 * Handler for PopList that adds only a strong activity field to its target reference.
 */
package com.telraria.paike.weipai.pop;

import com.telraria.paike.prefs.WeakRefHandler;

final class PopListHandler extends WeakRefHandler {
	
	final PopList activity;
	
	
	PopListHandler(PopList paramActivity, PopList target){
		super(target);
		this.activity = paramActivity;
	}
	 
	
}
