/*
 * Ties a WeakRefHandler to a Withdraw: obj goes to the superclass constructor, while activity is
 * kept in this class's own field.
 */
package com.telraria.paike.weipai.wealth;

import com.telraria.paike.prefs.WeakRefHandler;

final class WithdrawHandler extends WeakRefHandler<Withdraw> {
    final Withdraw activity;

    WithdrawHandler(Withdraw activity, Withdraw obj) {
        super(obj);
        this.activity = activity;
    }
}
