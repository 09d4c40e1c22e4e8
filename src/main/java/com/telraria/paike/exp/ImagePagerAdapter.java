/*
 * Pager adapter that makes an ImageFragment for each url in the array given by ImagePagerActivity.
 * FragmentStatePagerAdapter keeps only the state of pages that are off screen, not their
 * fragments.
 */
package com.telraria.paike.exp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.telraria.paike.weipai.view.ImageFragment;

final class ImagePagerAdapter extends
FragmentStatePagerAdapter
{

	final ImagePagerActivity activity;
	/**
	 * May be null when the intent had no urls; getCount then reports no pages.
	 */
	public String[] imageUrls;
    
	public ImagePagerAdapter(ImagePagerActivity activity, FragmentManager fm, String[] fileList)
	{
		super(fm);
		
		this.activity = activity;
		this.imageUrls = fileList;
	}

	// Number of pages
	@Override
	public final int getCount()
	{
		return imageUrls == null ? 0 : imageUrls.length;
	}

	// Fragment showing the image at the given position
	@Override
	public final Fragment getItem(int position)
	{
		// position runs from 0 to getCount() - 1.
		String url = imageUrls[position];
		return ImageFragment.newInstance(url);
	}

}
