package com.telraria.paike.exp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telraria.paike.data.Schedule;
import com.telraria.paike.data.Tag;

import java.util.List;

/**
 * Opens ImagePagerActivity at the tapped picture of one item's grid.
 */
final class ExpItemClickListener implements AdapterView.OnItemClickListener {
	final ExpListAdapter adapter;
	// 图片所属条目在列表中的位置
	private final int itemPosition;

	ExpItemClickListener(ExpListAdapter expListAdapter, int itemPosition) {
		adapter = expListAdapter;
		this.itemPosition = itemPosition;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		Intent intent = new Intent(adapter.expList, ImagePagerActivity.class);
		// The item's picture urls go as a String array. itemPosition picks the item and position
		// picks the picture, so the third picture sends index 2.
		List tags = ((Schedule) adapter.expList.cachedItems.get(itemPosition)).getOptions();
		String[] urls = new String[tags.size()];
		for (int i = 0; i < urls.length; i++) {
			urls[i] = ((Tag) tags.get(i)).getLabel();
		}
		intent.putExtra("image_urls", urls);
		intent.putExtra("image_index", position);
		adapter.expList.startActivity(intent);
	}
}
