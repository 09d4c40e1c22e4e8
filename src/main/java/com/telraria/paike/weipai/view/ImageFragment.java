/*
 * Built through newInstance, which stores the url in the fragment's arguments so it survives the
 * fragment being recreated. onCreateView then makes a bare ImageView and lets the shared
 * ImageLoader fill it asynchronously.
 */
package com.telraria.paike.weipai.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One page of ImagePagerActivity: the image at the given url, through the image loader.
 */
public class ImageFragment extends Fragment {

	public static ImageFragment newInstance(String url) {
		ImageFragment fragment = new ImageFragment();
		Bundle args = new Bundle();
		args.putString("url", url);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ImageView imageView = new ImageView(getActivity());
		// The shared ImageLoader must be initialised with a configuration before the first page
		// shows.
		ImageLoader.getInstance().displayImage(getArguments().getString("url"), imageView);
		return imageView;
	}
}
