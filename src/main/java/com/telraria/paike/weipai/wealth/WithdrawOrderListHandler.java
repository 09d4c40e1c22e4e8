/*
 * Ties a WeakRefHandler to a WithdrawOrderList: obj goes to the superclass constructor, while
 * activity is kept in its own field.
 */
package com.telraria.paike.weipai.wealth;

import com.telraria.paike.prefs.WeakRefHandler;

final class WithdrawOrderListHandler extends WeakRefHandler<WithdrawOrderList> {
    final WithdrawOrderList activity;

    WithdrawOrderListHandler(WithdrawOrderList activity, WithdrawOrderList obj) {
        super(obj);
        this.activity = activity;
    }
}
