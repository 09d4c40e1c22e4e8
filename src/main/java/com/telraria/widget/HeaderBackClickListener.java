/*
 * Click listener that forwards each click to the supplied left-action listener's doLeftAction,
 * whatever view was clicked.
 */
package com.telraria.widget;

import android.view.View;

import com.telraria.paike.callback.LeftActionListener;

final class HeaderBackClickListener implements View.OnClickListener {
    final Header header;
	private final LeftActionListener leftAction;
	
	HeaderBackClickListener(Header header, LeftActionListener leftAction) {
        super();
        this.header = header;
        this.leftAction = leftAction;
    }

    @Override
    public final void onClick(View v) {
		leftAction.doLeftAction();
	}
}
