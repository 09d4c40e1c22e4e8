/*
 * Click handler for the share button. It inflates the share popup and gives its cancel text,
 * background and four share targets each a new ShareOptionClickListener. It then shows the popup
 * full screen over the Invate fragment. The popup is stored in invate.sharePopup so that
 * ShareOptionClickListener can dismiss it.
 */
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

final class ShareDialogClickListener implements View.OnClickListener {
    final Invate invate;

    ShareDialogClickListener(Invate invate) {
        this.invate = invate;
    }

    public final void onClick(View v) {
        // Inflated with a null parent, so the root's layout parameters are not applied; the
        // PopupWindow size set below decides the size.
        View popupView = LayoutInflater.from(invate.getActivity()).inflate(R.layout.share_to_third, null);
        TextView cancelView = (TextView) popupView.findViewById(R.id.cancelTV);
        LinearLayout weiboLayout = (LinearLayout) popupView.findViewById(R.id.wbly);
        LinearLayout wxCircleLayout = (LinearLayout) popupView.findViewById(R.id.wxcircle);
        LinearLayout wxLayout = (LinearLayout) popupView.findViewById(R.id.wxly);
        LinearLayout qqLayout = (LinearLayout) popupView.findViewById(R.id.qqly);
        RelativeLayout backgroundLayout = (RelativeLayout) popupView.findViewById(R.id.rela_share);

        cancelView.setOnClickListener(new ShareOptionClickListener(invate));
        weiboLayout.setOnClickListener(new ShareOptionClickListener(invate));
        wxCircleLayout.setOnClickListener(new ShareOptionClickListener(invate));
        wxLayout.setOnClickListener(new ShareOptionClickListener(invate));
        qqLayout.setOnClickListener(new ShareOptionClickListener(invate));
        backgroundLayout.setOnClickListener(new ShareOptionClickListener(invate));

        // The new popup replaces any earlier one in invate.sharePopup.
        invate.sharePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup take key and touch input, so together with the background set
        // next, the back key can close it.
        invate.sharePopup.setFocusable(true);

        // A non-null background lets the popup handle the back key and touches outside its
        // content. The colour is passed as a raw ARGB int.
        invate.sharePopup.setBackgroundDrawable(new ColorDrawable(-1342177280));

        // shareButton only supplies the window token; with Gravity.CENTER and zero offsets, the
        // match-parent popup covers the window.
        invate.sharePopup.showAtLocation(invate.shareButton, Gravity.CENTER, 0, 0);

    }
}
