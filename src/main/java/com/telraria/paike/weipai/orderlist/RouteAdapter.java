/*
 * Feeds a RouteInfo screen's route lines to a list. The count is read live from routeContents, and
 * each row is a route_item view whose root is itself the TextView.
 */
package com.telraria.paike.weipai.orderlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cafe.vpaik.R;

/**
 * One route_item row per entry of routeContents.
 */
final class RouteAdapter extends BaseAdapter {
	final RouteInfo routeInfo;
	private LayoutInflater inflater;

	RouteAdapter(RouteInfo routeInfo, Context context) {
		this.routeInfo = routeInfo;
		inflater = LayoutInflater.from(context);
	}

	public final int getCount() {
		return routeInfo.routeContents.size();
	}

	public final Object getItem(int position) {
		// getItem and getItemId carry no data; rows are built only from routeContents by position.
		return null;
	}

	public final long getItemId(int position) {
		return 0;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, and only its text is replaced.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.route_item, null);
		}
		((TextView) convertView).setText((String) routeInfo.routeContents.get(position));
		return convertView;
	}
}
