/*
 * Flips and grows the view in: rotationY and both scales share evenly spaced keyframes, so the
 * view stays nearly edge-on at 88 degrees until it reaches 0.9 scale halfway through, then turns
 * to face forward as it reaches full size. Alpha climbs in steps over 1.5 times the duration.
 */
package com.telraria.paike.person.info.animation;

import android.animation.ObjectAnimator;
import android.view.View;

public class FlipScaleIn extends BaseAnimation {
    @Override
    protected final void playAnimation(View view) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "rotationY", new float[] {90, 88f, 88f, 45, 0}).setDuration(duration),
                ObjectAnimator.ofFloat(view, "alpha", new float[] {0, 0.4f, 0.8f, 1}).setDuration(duration * 3 / 2),
                ObjectAnimator.ofFloat(view, "scaleX", new float[] {0, 0.5f, 0.9f, 0.9f, 1}).setDuration(duration),
                ObjectAnimator.ofFloat(view, "scaleY", new float[] {0, 0.5f,0.9f, 0.9f, 1}).setDuration(duration)
        );
    }
}
