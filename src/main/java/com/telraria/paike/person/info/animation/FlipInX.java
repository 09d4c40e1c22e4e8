/*
 * Flips the view in about its horizontal axis, turning rotationX from -90 to 0 degrees around the
 * centred pivot.
 */
package com.telraria.paike.person.info.animation;

import android.animation.ObjectAnimator;
import android.view.View;

public class FlipInX extends BaseAnimation {

  @Override
  protected final void playAnimation(View view) {
    getAnimatorSet().playTogether(ObjectAnimator.ofFloat(view, "rotationX", new float[] {-90, 0}).setDuration(duration)
        );
  }
}
