package com.telraria.paike.weipai.invate;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.graphics.drawable.ColorDrawable;

import com.cafe.vpaik.R;

/**
 * Builds a new full-screen share popup on every click. Every option, the cancel text and the
 * background share one ShareOptionClickListener.
 */
final class ShareDialogClickListener implements View.OnClickListener {
    final Invate invate;

    ShareDialogClickListener(Invate paramInvate) {
        invate = paramInvate;
    }

    public final void onClick(View paramView) {
        View localView1 = LayoutInflater.from(invate.getActivity()).inflate(R.layout.share_to_third, null);
        TextView localView = (TextView) localView1.findViewById(R.id.cancelTV);
        LinearLayout localLinearLayout1 = (LinearLayout) localView1.findViewById(R.id.wbly);
        LinearLayout localLinearLayout2 = (LinearLayout) localView1.findViewById(R.id.wxcircle);
        LinearLayout localLinearLayout3 = (LinearLayout) localView1.findViewById(R.id.wxly);
        LinearLayout localLinearLayout4 = (LinearLayout) localView1.findViewById(R.id.qqly);
        RelativeLayout localRelativeLayout = (RelativeLayout) localView1.findViewById(R.id.rela_share);

        localView.setOnClickListener(new ShareOptionClickListener(invate));
        localLinearLayout1.setOnClickListener(new ShareOptionClickListener(invate));
        localLinearLayout2.setOnClickListener(new ShareOptionClickListener(invate));
        localLinearLayout3.setOnClickListener(new ShareOptionClickListener(invate));
        localLinearLayout4.setOnClickListener(new ShareOptionClickListener(invate));
        // rela_share is the area around the options; tapping it dismisses the popup.
        localRelativeLayout.setOnClickListener(new ShareOptionClickListener(invate));

        // The new popup replaces any earlier one in invate.sharePopup.
        invate.sharePopup = new PopupWindow(localView1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A focusable popup with a background drawable can be dismissed with the back key.
        invate.sharePopup.setFocusable(true);

        // -1342177280 is 0xB0000000, black with alpha 0xB0 (176/255, about 69%), which dims the
        // screen behind the popup.
        ColorDrawable localColorDrawable = new ColorDrawable(-1342177280);
        invate.sharePopup.setBackgroundDrawable(localColorDrawable);

        invate.sharePopup.showAtLocation(invate.shareButton, Gravity.CENTER, 0, 0);

    }
}
