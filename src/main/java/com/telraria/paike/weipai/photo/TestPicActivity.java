/*
 * Builds the album list in onCreate with one media-store query on the main thread. Rows are
 * grouped by album name in byName, while buckets keeps the albums in first-seen order for
 * BucketAdapter.
 */
package com.telraria.paike.weipai.photo;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.GridView;

import com.cafe.vpaik.R;
import com.telraria.paike.adapter.BucketAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The photo albums: the media store's images grouped by folder. Tapping an album opens its photos
 * in ImageGridActivity.
 */
public class TestPicActivity extends Activity {

	List buckets = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_bucket);

		// Each ImageItem's folder is the image file's path; there is no thumbnail file (name).
		HashMap<String, PhotoBucket> byName = new HashMap<String, PhotoBucket>();
		// Column 0 is the file path (DATA) and column 1 the album name, matching the order of the
		// projection.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME }, null, null, null);
		// A null cursor leaves buckets empty and the grid blank.
		while (cursor != null && cursor.moveToNext()) {
			// Albums are keyed by display name only, so two folders with the same name share one
			// bucket.
			PhotoBucket bucket = byName.get(cursor.getString(1));
			if (bucket == null) {
				bucket = new PhotoBucket();
				bucket.name = cursor.getString(1);
				bucket.images = new ArrayList();
				byName.put(bucket.name, bucket);
				buckets.add(bucket);
			}
			ImageItem item = new ImageItem();
			item.folder = cursor.getString(0);
			bucket.images.add(item);
			bucket.count++;
		}
		if (cursor != null) {
			cursor.close();
		}

		GridView grid = (GridView) findViewById(R.id.gridview);
		grid.setAdapter(new BucketAdapter(this, buckets));
		grid.setOnItemClickListener(new TestPicItemClickListener(this));
	}
}
