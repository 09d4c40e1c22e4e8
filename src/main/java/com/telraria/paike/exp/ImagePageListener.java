/*
 * Keeps ImagePagerActivity's page indicator text in step with the pager.
 */
package com.telraria.paike.exp;

import android.support.v4.view.ViewPager;

import com.cafe.vpaik.R;

final class ImagePageListener extends ViewPager.SimpleOnPageChangeListener
{
    final ImagePagerActivity activity;
    
	ImagePageListener(ImagePagerActivity activity)
	{
		this.activity = activity;
	}

	// Updates the page indicator for the selected position
	@Override
	public final void onPageSelected(int position)
	{
		 // Positions start at 0, so the third of five pages formats 3 and 5 into
		 // viewpager_indicator.
		 CharSequence text = activity.getString(R.string.viewpager_indicator, position + 1, activity.pager.getAdapter().getCount());
	     activity.indicatorView.setText(text);
	}
	
}
