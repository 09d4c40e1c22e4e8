/*
 * Like handler for one row. It marks the Schedule as liked and adds the current user as a liker
 * option unless the name is already found. It then redraws the list and starts DiggThread for that
 * position.
 */
package com.telraria.paike.exp;

import android.view.View;

import com.telraria.paike.data.Option;
import com.telraria.paike.data.Schedule;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.paike.util.DebugUtils;

final class LikeClickListener implements View.OnClickListener {
	final ExpListAdapter adapter;
	private final int position;

	LikeClickListener(ExpListAdapter expListAdapter, int position) {
		adapter= expListAdapter;
		this.position = position;

	}

	@Override
	public final void onClick(View v) {
		DebugUtils.logError(adapter.expList.logTag, "mLike setOnClickListener");
		DebugUtils.logError(adapter.expList.logTag, "DigglistStr = " + ((Schedule) adapter.expList.cachedItems.get(position)).joinOptionNames());
		DebugUtils.logError(adapter.expList.logTag, "DigglistStr.len = " + ((Schedule) adapter.expList.cachedItems.get(position)).joinOptionNames().length());
		((Schedule) adapter.expList.cachedItems.get(position)).disable();
		// The check is a substring test on the joined names: a joined string "abc,def" already
		// contains the realname "ab", so nothing is added for "ab". An empty string always adds
		// the option.
		if ((((Schedule) adapter.expList.cachedItems.get(position)).joinOptionNames().length() == 0) || (((Schedule) adapter.expList.cachedItems.get(position)).joinOptionNames().indexOf(UserPrefs.getRealname()) < 0)) {
			// The option stores the realname as its name and the uid as its value.
			Option o = new Option();
			o.setName(UserPrefs.getRealname());
			o.setValue(UserPrefs.getUid());
			((Schedule) adapter.expList.cachedItems.get(position)).getSelectedOptions().add(o);
			DebugUtils.logError(adapter.expList.logTag, "after add DigglistStr = " + ((Schedule) adapter.expList.cachedItems.get(position)).joinOptionNames());
		}
		// In the redraw, isEnabled is now false, so getView shows the liked icon and removes this
		// click handler from the row.
		adapter.expList.adapter.notifyDataSetChanged();
		// DiggThread starts last, after the local list already shows the like.
		new DiggThread(this,position).start();
	}

}
