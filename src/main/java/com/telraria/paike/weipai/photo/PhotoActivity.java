/*
 * Opens a viewer over the picked photos. onCreate copies PhotoStore's bitmaps and paths into its
 * own lists and wraps each bitmap in an ImageView for ImagePagerAdapter. It then wires the close,
 * delete and confirm buttons and the page-change listener, which all work on these fields.
 */
package com.telraria.paike.weipai.photo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.cafe.vpaik.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the picked photos, starting at extra "ID". Deletes work on copies of PhotoStore:
 * confirm keeps them, close drops them.
 */
public class PhotoActivity extends Activity {

	ArrayList<Bitmap> bitmaps;
	ArrayList<String> filePaths;
	int selectedCount;
	List deletedNames = new ArrayList();
	ArrayList images = new ArrayList();
	int currentIndex;
	ViewPager container;
	ImagePagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);

		// The lists are copied so that the shared lists stay unchanged while the user deletes
		// here.
		bitmaps = new ArrayList<Bitmap>(PhotoStore.bitmaps);
		filePaths = new ArrayList<String>(PhotoStore.photoPaths);
		// Starts at PhotoStore.index, the number of paths decoded so far.
		selectedCount = PhotoStore.index;
		for (Bitmap bm : bitmaps) {
			ImageView iv = new ImageView(this);
			iv.setImageBitmap(bm);
			images.add(iv);
		}

		findViewById(R.id.photo_close).setOnClickListener(new CloseClickListener(this));
		findViewById(R.id.photo_delete).setOnClickListener(new DeleteClickListener(this));
		findViewById(R.id.photo_confirm).setOnClickListener(new ConfirmClickListener(this));
		container = (ViewPager) findViewById(R.id.viewpager);
		pagerAdapter = new ImagePagerAdapter(this, images);
		container.setAdapter(pagerAdapter);
		container.setOnPageChangeListener(new PhotoPageChangeListener(this));
		// With no ID extra the pager starts at page 0. There is one page per bitmap, so ID must be
		// below bitmaps.size().
		currentIndex = getIntent().getIntExtra("ID", 0);
		container.setCurrentItem(currentIndex);
	}
}
