/*
 * Click handler for the invited-user line on the Invate screen; it uses the count label's text to
 * choose between a hint toast and opening UserLineList.
 */
package com.telraria.paike.weipai.invate;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class InvitedFriendsClickListener implements View.OnClickListener {
    final Invate invate;

    InvitedFriendsClickListener(Invate paramInvate) {
        invate = paramInvate;
    }

    public final void onClick(View paramView) {
        System.out.println("mNextnumTV.getText().toString():" + invate.countText.getText().toString());
        // The text is "0" until doMessage writes the count, such as "0人" or "3人".
        if (invate.countText.getText().toString().startsWith("0")) {
            Toast.makeText(invate.getActivity(), "您还没有邀请人，分享或扫二维码邀请！", 5000).show();
        } else {
            // UserLineList fetches the list from the server itself; it does not reuse
            // invitedUsers.
            invate.startActivity(new Intent(invate.getActivity(), UserLineList.class));
        }
    }
}
