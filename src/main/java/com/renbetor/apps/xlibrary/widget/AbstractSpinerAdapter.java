/*
 * Base adapter for drop-down lists: it holds the item list and answers count, item and id, leaving
 * getView to subclasses.
 */
package com.renbetor.apps.xlibrary.widget;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over the caller's list (kept by reference, so later changes show after a notify);
 * subclasses make the rows.
 */
public abstract class AbstractSpinerAdapter extends BaseAdapter {

	public interface IOnItemSelectListener {

		public void onItemClick(int pos);
	}

	/**
	 * Starts empty, so getCount is 0 until refreshData hands over a list.
	 */
	protected List mObjects = new ArrayList();

	public void refreshData(List objects) {
		// A null list would make getCount throw.
		mObjects = objects;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mObjects.size();
	}

	@Override
	public Object getItem(int pos) {
		return mObjects.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The position doubles as the id, so ids are not stable across refreshData.
		return pos;
	}
}
