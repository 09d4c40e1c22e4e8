/*
 * Keeps the Withdraw screen's accountType in step with the checked radio button, storing the
 * localized label for bank, Alipay or WeChat so the submit step can send it.
 */
package com.telraria.paike.weipai.wealth;

import android.widget.RadioGroup;

import com.cafe.vpaik.R;

final class AccountTypeListener implements RadioGroup.OnCheckedChangeListener {
    final Withdraw activity;

    AccountTypeListener(final Withdraw activity) {
        this.activity = activity;
    }

    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // An unknown id falls to default and leaves accountType as it was; return and break have
        // the same effect here, since nothing follows the switch.
        switch (checkedId) {
            default:
                break;
            case R.id.bank:
                this.activity.accountType = this.activity.getString(R.string.bank);
                return;
            case R.id.alipay:
                this.activity.accountType = this.activity.getString(R.string.alipay);
                return;
            case R.id.wechat:
                this.activity.accountType = this.activity.getString(R.string.wechat);
                break;
        }
    }
}
