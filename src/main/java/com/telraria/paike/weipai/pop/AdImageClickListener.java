/*
 * Reaches the PopList screen through runnable.handler.activity. It opens the slider entry shown at
 * click time, at shownIndex, not the one shown when the listener was made.
 */
package com.telraria.paike.weipai.pop;

import android.content.Intent;
import android.view.View;

import com.telraria.paike.data.Student;
import com.telraria.paike.weipai.MyWebView;

/**
 * Click on the ad image: opens the ad on screen in MyWebView with its link (remark) and title
 * (studentName).
 */
final class AdImageClickListener implements View.OnClickListener {

	final ImageLoadRunnable runnable;

	AdImageClickListener(ImageLoadRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public final void onClick(View view) {
		PopList activity = runnable.handler.activity;
		// shownIndex must be a valid index of sliderList; an empty list throws here.
		Student ad = (Student) activity.sliderList.get(activity.shownIndex);
		Intent intent = new Intent(activity, MyWebView.class);
		intent.putExtra("url", ad.getRemark());
		intent.putExtra("title", ad.getStudentName());
		intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		activity.startActivity(intent);
	}
}
