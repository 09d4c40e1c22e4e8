/*
 * Spins and grows the view in: rotation falls from 1080 to 0, three full turns, while both scales
 * go 0.1 to 1 over the duration; alpha takes 1.5 times as long, so the view is still fading in
 * after the spin stops.
 */
package com.telraria.paike.person.info.animation;

import android.animation.ObjectAnimator;
import android.view.View;

public class RotateZoomIn extends BaseAnimation {
    @Override
    protected final void playAnimation(View view) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "rotation", new float[] {1080, 720, 360, 0}).setDuration(duration),
                ObjectAnimator.ofFloat(view, "alpha", new float[] {0, 1f}).setDuration(duration * 3 / 2),
                ObjectAnimator.ofFloat(view, "scaleX", new float[] {0.1f, 0.5f, 1f}).setDuration(duration),
                ObjectAnimator.ofFloat(view, "scaleY", new float[] {0.1f, 0.5f, 1f}).setDuration(duration)
        );
    }
}
