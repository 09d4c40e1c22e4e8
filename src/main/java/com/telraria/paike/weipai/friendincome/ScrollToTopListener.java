/*
 * When the to-top button is clicked, returns the income list to its first row. It scrolls smoothly
 * on Froyo or later and jumps on older versions.
 */
package com.telraria.paike.weipai.friendincome;

import android.os.Build;
import android.view.View;

final class ScrollToTopListener implements View.OnClickListener{
	final FrdIncomeList activity;
	ScrollToTopListener(FrdIncomeList frdincome)
	{
		activity = frdincome;
	}

	@Override
	public final void onClick(View arg0) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
		{
			activity.listView.smoothScrollToPosition(0); //API8级以上
			 
		}else{
			activity.listView.setSelection(0);
		}
		
	}

}
