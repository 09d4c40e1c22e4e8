/*
 * Click listener that forwards each click to the supplied action callback's perform method,
 * ignoring which view was clicked.
 */
package com.telraria.widget;

import android.view.View;

import com.telraria.paike.callback.ActionCallback;

final class HeaderRightClickListener implements View.OnClickListener {
    final Header header;
	private final ActionCallback action;
	
	HeaderRightClickListener(Header header, ActionCallback action) {
        super();
        this.header = header;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
		action.perform();
	}
}
