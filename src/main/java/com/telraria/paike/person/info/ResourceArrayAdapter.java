/*
 * Wheel adapter over any string-array resource, keeping the context so setResource can later swap
 * in another array.
 */
package com.telraria.paike.person.info;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public final class ResourceArrayAdapter implements WheelAdapter {
	private Context context;
	private List items;

	public ResourceArrayAdapter(Context context,int resId) {
		this.context = context;
		items = Arrays.asList(context.getResources().getStringArray(resId));
	}

	@Override
	public final int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public final String getItem(int i) {
		return i <= items.size() - 1 ? (String) items.get(i) : null;
	}

	@Override
	public final String getEmptyLabel() {
		return "";
	}

	/**
	 * Replaces only the items; a wheel must be given the adapter again to show the new array, as
	 * SexWheelListener does.
	 */
	public final void setResource(int resId) {
		items = Arrays.asList(context.getResources().getStringArray(resId));
	}
}
