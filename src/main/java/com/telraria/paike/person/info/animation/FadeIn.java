/*
 * Fades the view in by animating alpha from 0 to 1 over the configured duration.
 */
package com.telraria.paike.person.info.animation;

import android.animation.ObjectAnimator;
import android.view.View;

public class FadeIn extends BaseAnimation {

  @Override
  protected final void playAnimation(View view) {
    getAnimatorSet().playTogether(ObjectAnimator.ofFloat(view, "alpha", new float[] {0, 1}).setDuration(duration));
  }
}
