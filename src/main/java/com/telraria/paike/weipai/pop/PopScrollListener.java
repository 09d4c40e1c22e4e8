/*
 * Shows or hides PopList's back-to-top button as the list scrolls: during a finger drag the button
 * hides when the list moves down and shows when it moves back up, and when scrolling stops it
 * shows at the bottom and hides at the top.
 */
package com.telraria.paike.weipai.pop;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

final class PopScrollListener implements OnScrollListener {
	
	final PopList activity;
	
	
	PopScrollListener(PopList paramActivity){
		this.activity = paramActivity;
	}
	
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) { 
		if(this.activity.scrolling){
			if(firstVisibleItem > this.activity.lastFirstVisible){
				this.activity.toTopButton.setVisibility(View.GONE);
			}else if(firstVisibleItem < this.activity.lastFirstVisible){
				this.activity.toTopButton.setVisibility(View.VISIBLE);
			}else{
				// An unchanged first row changes nothing and keeps lastFirstVisible.
				return;
			}
			
			this.activity.lastFirstVisible = firstVisibleItem;
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			this.activity.scrolling = false;
			if(this.activity.listView.getLastVisiblePosition() == (this.activity.listView.getCount() - 1)){
				this.activity.toTopButton.setVisibility(View.VISIBLE);
			}
			
			// The top check runs last, so a list whose rows all fit on screen ends with the button
			// hidden.
			if(this.activity.listView.getFirstVisiblePosition() == 0){
				this.activity.toTopButton.setVisibility(View.GONE);
			}
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			this.activity.scrolling = true;
			break;
		case OnScrollListener.SCROLL_STATE_FLING:
			this.activity.scrolling = false;
			break;
		}
	}

}
