/*
 * Adds no behaviour. Only the XML-inflation constructor exists, so code can't create it with a
 * Context alone.
 */
package com.telraria.paike.weipai.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of ImagePagerActivity: a support ViewPager.
 */
public class CustomViewPager extends ViewPager {

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
