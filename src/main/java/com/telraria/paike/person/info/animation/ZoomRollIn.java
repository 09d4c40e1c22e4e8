/*
 * Rolls the view in from the right while it shrinks from double size: both scales go 2 to 1,
 * rotation 25 to 0 degrees and translationX 80 to 0 over the duration, with alpha 0 to 1 over 1.5
 * times that, 1050 ms at the default 700.
 */
package com.telraria.paike.person.info.animation;

import android.animation.ObjectAnimator;
import android.view.View;

public class ZoomRollIn extends BaseAnimation {

  @Override
  protected final void playAnimation(View view) {
    getAnimatorSet().playTogether(
        ObjectAnimator.ofFloat(view, "scaleX", new float[] {2, 1.5f, 1}).setDuration(duration),
        ObjectAnimator.ofFloat(view, "scaleY", new float[] {2, 1.5f, 1}).setDuration(duration),
        ObjectAnimator.ofFloat(view, "rotation", new float[] {25, 0}).setDuration(duration),
        ObjectAnimator.ofFloat(view, "translationX", new float[] {80, 0}).setDuration(duration),
        ObjectAnimator.ofFloat(view, "alpha", new float[] {0, 1}).setDuration(duration * 3 / 2));
  }
}
