/*
 * Relabels the done button with the count passed in each time the selection changes, so a count of
 * 3 shows 3 inside the parentheses.
 */
package com.telraria.paike.weipai.photo;

import com.telraria.paike.adapter.SelectionListener;

 /*
  * Listener to maintain the select count.
  */
  final class SelectCountListener implements SelectionListener {
  	
  	final ImageGridActivity activity;
  	
  	SelectCountListener(ImageGridActivity activity){
  		this.activity = activity;
  	}
  	
	@Override
	public final void onSelectionChanged(int count) {
		this.activity.doneButton.setText("完成(" + count + ")");	
	}
}
