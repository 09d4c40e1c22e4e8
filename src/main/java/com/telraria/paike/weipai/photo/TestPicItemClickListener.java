/*
 * Opens the image grid for the tapped photo bucket and finishes the bucket list, so it is no
 * longer on the back stack.
 */
package com.telraria.paike.weipai.photo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class TestPicItemClickListener implements AdapterView.OnItemClickListener {
	final TestPicActivity activity;
	
	TestPicItemClickListener(final TestPicActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int pos,
			long id) {
		// Passes the tapped bucket's images as the imagelist extra, then closes this bucket
		// list.
		Intent intent = new Intent(this.activity, ImageGridActivity.class);
		// pos indexes buckets directly; the images list is sent as a serialized extra, so it must
		// be serializable at runtime to pass the cast.
		intent.putExtra("imagelist", (Serializable) ((PhotoBucket)(this.activity.buckets.get(pos))).images);
		this.activity.startActivity(intent);
		this.activity.finish();
	}
}
