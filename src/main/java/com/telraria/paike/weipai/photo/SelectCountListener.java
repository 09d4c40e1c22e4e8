package com.telraria.paike.weipai.photo;

import com.telraria.paike.adapter.SelectionListener;

 /*
  * Listener to maintain the select count.
  */
  final class SelectCountListener implements SelectionListener {
  	
  	final ImageGridActivity activity;
  	
  	SelectCountListener(ImageGridActivity paramActivity){
  		this.activity = paramActivity;
  	}
  	
	/**
	 * Keeps the done button label in step with the selection, e.g. 3 selected shows 完成(3).
	 */
	@Override
	public final void onSelectionChanged(int paramInt) {
		this.activity.doneButton.setText("完成(" + paramInt + ")");	
	}
}
