/*
 * Ties a WeakRefHandler to a WealthMain: obj goes to the superclass constructor, while activity is
 * kept in this class's own field.
 */
package com.telraria.paike.weipai.wealth;

import com.telraria.paike.prefs.WeakRefHandler;

final class WealthMainHandler extends WeakRefHandler<WealthMain> {
    final WealthMain activity;

    WealthMainHandler(WealthMain activity, WealthMain obj) {
        super(obj);
        this.activity = activity;
    }
}
