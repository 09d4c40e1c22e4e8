/*
 * Supplies a fixed four-cell menu grid whose titles and icons come from two parallel arrays
 * indexed by position. Each bind sets the icon as the view background, sets the title text, and
 * attaches a new MenuClickListener that maps the same position to a target screen.
 */
package com.telraria.paike.adapter;

import android.app.FragmentManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cafe.vpaik.R;

public final class MenuGridAdapter extends BaseAdapter {
	
    /**
     * getCount uses this length, so the array must match menuIcons in length and order and match
     * the position cases in MenuClickListener.
     */
    private String[] menuNames = { "免费注册", "赚钱特区", "新手上任", "收入排行" };
    
	private int[] menuIcons = { R.drawable.icon_gridview_commission,
			R.drawable.icon_gridview_wealth,
			R.drawable.icon_gridview_order, R.drawable.icon_gridview_data};
	
	/**
	 * Read by MenuClickListener to start activities.
	 */
	Context context;
	
    private LayoutInflater inflater;
    
    private FragmentManager fragmentManager;
    
	public MenuGridAdapter(Context ctx, FragmentManager supportFragmentManager) {
		super();
		this.context = ctx;
		inflater = LayoutInflater.from(this.context);
		fragmentManager=supportFragmentManager;
	}
	@Override
	public final int getCount() {
		return menuNames.length;
	}

	@Override
	public final Object getItem(int position) {
		return menuNames[position];
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		MenuViewHolder holder = null;
		if (convertView == null) {
			holder = new MenuViewHolder(this);
			// Inflated without a parent, so the root's layout params are not resolved against the
			// grid.
			convertView = inflater.inflate(R.layout.gridview_item, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.grid_name);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.grid_pic);
			convertView.setTag(holder);
		} else {
			holder = (MenuViewHolder) convertView.getTag();
		}
		holder.iconView.setBackgroundResource(menuIcons[position]);
		holder.titleView.setText(menuNames[position]);
		// Set on every bind, so a recycled view gets the listener for its new position.
		convertView.setOnClickListener(new MenuClickListener(this, position));
		return convertView;
	}
}
