/*
 * Shows the images from the "image_urls" extra in a swipeable pager, one ImageFragment per url
 * through ImagePagerAdapter. It opens at the "image_index" extra, and ImagePageListener updates
 * the indicator text as pages change. The current page is saved under STATE_POSITION, and after
 * recreation that saved value replaces the intent's index.
 */
package com.telraria.paike.exp;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.telraria.paike.weipai.view.CustomViewPager;

public class ImagePagerActivity extends FragmentActivity {

	private static final String STATE_POSITION = "STATE_POSITION";
	CustomViewPager pager;

	TextView indicatorView;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_detail_pager);

		// Defaults to the first image when the extra is absent.
		currentIndex = getIntent().getIntExtra("image_index", 0);
		String[] imageUrls = getIntent().getStringArrayExtra("image_urls");
		
		 
		pager = (CustomViewPager) findViewById(R.id.pager);
		ImagePagerAdapter adapter = new ImagePagerAdapter(this, getSupportFragmentManager(), imageUrls);
		
		pager.setAdapter(adapter);
		indicatorView = (TextView) findViewById(R.id.indicator);
        
		// The indicator starts at page 1. getCount() gives the url count, which is 0 when the extra is
		// missing.
		CharSequence text = getString(R.string.viewpager_indicator, 1, pager.getAdapter().getCount());
		
		indicatorView.setText(text);
		
        pager.setOnPageChangeListener(new ImagePageListener(this));

		// After recreation the saved page wins over the index from the intent.
		if (savedInstanceState != null)
		{
			currentIndex = savedInstanceState.getInt(STATE_POSITION);
		}

		pager.setCurrentItem(currentIndex);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) 
	{
	    outState.putInt(STATE_POSITION, pager.getCurrentItem());
	}
	
	/**
	 * Page to open: the intent's index, or the saved one after recreation.
	 */
	private int currentIndex;

}
