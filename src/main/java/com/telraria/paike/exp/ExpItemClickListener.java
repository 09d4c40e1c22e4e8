package com.telraria.paike.exp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telraria.paike.data.Schedule;

import java.io.Serializable;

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
		// The getOptions list must be Serializable to go in the extra. itemPosition picks the item
		// and position picks the picture, so the third picture sends index 2.
		intent.putExtra("image_urls", (Serializable) ((Schedule) adapter.expList.cachedItems.get(itemPosition)).getOptions());
		intent.putExtra("image_index", position);
		adapter.expList.startActivity(intent);
	}
}
