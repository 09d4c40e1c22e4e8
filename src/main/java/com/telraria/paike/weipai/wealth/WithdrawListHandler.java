/*
 * Ties a WeakRefHandler to a WithdrawList: obj goes to the superclass constructor, while activity
 * is kept in its own field.
 */
package com.telraria.paike.weipai.wealth;

import com.telraria.paike.prefs.WeakRefHandler;

final class WithdrawListHandler extends WeakRefHandler<WithdrawList> {
    final WithdrawList activity;

    WithdrawListHandler(WithdrawList activity, WithdrawList obj) {
        super(obj);
        this.activity = activity;
    }
}
