/*
 * Starts the Share screen, passing the balance exactly as balanceView currently displays it under
 * the "balance" extra.
 */
package com.telraria.paike.weipai.wealth;

import android.content.Intent;
import android.view.View;

final class ShareClickListener implements View.OnClickListener {
    final WealthMain activity;

    ShareClickListener(WealthMain activity) {
        this.activity = activity;
    }

    public final void onClick(View paramView) {
        Intent intent = new Intent(this.activity, Share.class);
        intent.putExtra("balance", this.activity.balanceView.getText().toString());
        this.activity.startActivity(intent);
    }
}
