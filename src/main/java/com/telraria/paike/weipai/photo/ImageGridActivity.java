/*
 * Shows one album's photos in a grid through ImageGridAdapter, which is given MaxSelectHandler and
 * SelectCountListener for its selection events. The done button copies the ticked paths into the
 * shared PhotoStore before closing.
 */
package com.telraria.paike.weipai.photo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.telraria.paike.adapter.ImageGridAdapter;

import java.util.List;

/**
 * The photos of one album (extra "imagelist"), to tick. The done button adds the ticked files to
 * PhotoStore.photoPaths, 9 at most in all, and goes back.
 */
public class ImageGridActivity extends Activity implements View.OnClickListener {

	ImageGridAdapter adapter;
	TextView doneButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_grid);

		List list = (List) getIntent().getSerializableExtra("imagelist");
		adapter = new ImageGridAdapter(this, list, new MaxSelectHandler(this));
		adapter.setSelectionListener(new SelectCountListener(this));
		GridView grid = (GridView) findViewById(R.id.gridview);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new GridItemClickListener(this));
		doneButton = (TextView) findViewById(R.id.done);
		doneButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Paths are taken in the map's iteration order. Once PhotoStore holds 9, the rest are
		// dropped without notice: with 7 already stored and 4 ticked, only the first 2 are kept.
		// Paths already present are not checked for.
		for (Object path : adapter.selectedMap.values()) {
			if (PhotoStore.photoPaths.size() < 9) {
				PhotoStore.photoPaths.add((String) path);
			}
		}
		finish();
	}
}
