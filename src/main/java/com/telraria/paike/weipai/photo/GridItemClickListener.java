/*
 * Handles a tap on any grid cell by asking the grid adapter to redraw; position and id are not
 * read, and no selection state is changed here.
 */
package com.telraria.paike.weipai.photo;

import android.view.View;
import android.widget.AdapterView;

 final class GridItemClickListener implements AdapterView.OnItemClickListener{
	
	final ImageGridActivity activity;
	
	GridItemClickListener(ImageGridActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View v,
			int position, long id) {
		this.activity.adapter.notifyDataSetChanged();
	}

}
