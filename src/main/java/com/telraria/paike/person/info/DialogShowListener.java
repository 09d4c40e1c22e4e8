/*
 * Runs when a BaseDialog appears. It makes parentPanel visible, then starts the animation for the
 * dialog's style on mainPanel. With no style set, it stores Fall in the dialog, so later shows
 * keep that default.
 */
package com.telraria.paike.person.info;

import android.content.DialogInterface;
import android.view.View;

import com.telraria.paike.person.info.animation.AnimationStyle;
import com.telraria.paike.person.info.animation.BaseAnimation;

final class DialogShowListener implements DialogInterface.OnShowListener {

    final BaseDialog dialog;

    DialogShowListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialog1) {
        dialog.parentPanel.setVisibility(View.VISIBLE);
        if (dialog.animationStyle == null) {
            // 默认动画
            dialog.animationStyle = AnimationStyle.Fall;
        }

        BaseAnimation animation = dialog.animationStyle
                .getAnimation();

        if (dialog.animationDuration != -1) {
            // A value of 200 from setDefaultAnimationDuration is passed on unchanged; a negative
            // value such as -300 becomes 300.
            animation.setDuration(Math.abs(dialog.animationDuration));
        }
        animation.startAnimation(dialog.mainPanel);
    }
}
