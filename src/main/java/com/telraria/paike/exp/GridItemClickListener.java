/*
 * Handles taps on AddExp's photo grid. The cell just after the last bitmap opens AddExpPopup at
 * the grid. Any other cell opens PhotoActivity with the tapped position as the "ID" extra.
 */
package com.telraria.paike.exp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telraria.paike.weipai.photo.PhotoActivity;
import com.telraria.paike.weipai.photo.PhotoStore;

final class GridItemClickListener implements AdapterView.OnItemClickListener
{
    final AddExp activity;
    
	GridItemClickListener(AddExp activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> adapterView,final View view,final int position,long id)
	{
		Intent intent;
		
		// The last cell is the "add picture" button
		if (position == PhotoStore.bitmaps.size())
		{
			new AddExpPopup(activity,activity,activity.picGrid);
		}
		else 
		{
			intent = new Intent(activity, PhotoActivity.class);
			intent.putExtra("ID", position);
			activity.startActivity(intent);
		}
	}
}
