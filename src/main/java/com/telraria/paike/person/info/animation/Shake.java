/*
 * Shakes the view sideways by animating translationX through the listed keyframes, swinging
 * between -25 and 25 pixels and ending back at 0.
 */
package com.telraria.paike.person.info.animation;

import android.animation.ObjectAnimator;
import android.view.View;

public class Shake extends BaseAnimation {

  @Override
  protected final void playAnimation(View view) {
    getAnimatorSet().playTogether(ObjectAnimator.ofFloat(view, "translationX",
        new float[] {0, 0.1f, -25, 0.26f, 25, 0.42f, -25, 0.58f, 25, 0.74f, -25, 0.9f, 1, 0}).setDuration(duration)
        );
  }
}
