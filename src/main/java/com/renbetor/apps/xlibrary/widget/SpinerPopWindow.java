/*
 * Popup drop-down of text rows. The constructor inflates the window, makes an inline adapter whose
 * rows show each item's text, and wires row clicks. Callers must call setItemListener before any
 * row is tapped, and refreshData to supply items before showing. showAsDropDown refreshes the rows
 * each time before the window opens.
 */
package com.renbetor.apps.xlibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renbetor.apps.xlibrary.R;

import java.util.List;

/**
 * Drop-down list of texts. A pick dismisses it and tells the item listener the position.
 */
public class SpinerPopWindow extends PopupWindow {
	private AbstractSpinerAdapter.IOnItemSelectListener mItemListener;
	private ListView mListView;
	private AbstractSpinerAdapter mAdapter;

	public SpinerPopWindow(final Context context) {
		// Sized to its content; the last argument makes the popup focusable, so it takes key and
		// touch focus while shown.
		super(LayoutInflater.from(context).inflate(R.layout.spiner_window_layout, null),
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// Transparent, so only the inflated layout's own drawing shows.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mAdapter = new AbstractSpinerAdapter() {
			@Override
			public View getView(int pos, View convertView, ViewGroup parent) {
				// Inflates a row only when no recycled view is offered; otherwise the old row is
				// reused and only its text is replaced.
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.spiner_item_layout, parent, false);
				}
				((TextView) convertView.findViewById(R.id.textView)).setText(String.valueOf(getItem(pos)));
				return convertView;
			}
		};
		mListView = (ListView) getContentView().findViewById(R.id.listview);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener((parent, view, pos, id) -> {
			// Dismissed before the callback, so the listener can open another window without this
			// one still in the way.
			dismiss();
			// Called with no null check, so a tap before setItemListener throws.
			mItemListener.onItemClick(pos);
		});
	}

	public void setItemListener(AbstractSpinerAdapter.IOnItemSelectListener listener) {
		mItemListener = listener;
	}

	/** Shows the list (kept by reference) with the item at selIndex first in view. */
	public void refreshData(List list, int selIndex) {
		mAdapter.refreshData(list);
		// Position selIndex counts from 0 within the given list.
		mListView.setSelection(selIndex);
	}

	/** The list may have changed since refreshData, so the rows are rebuilt first. */
	@Override
	public void showAsDropDown(View anchor) {
		mAdapter.notifyDataSetChanged();
		super.showAsDropDown(anchor);
	}
}
