/*
 * Slides the view down into place from 300 pixels above while fading it in, the fade lasting 1.5
 * times the duration.
 */
package com.telraria.paike.person.info.animation;

import android.animation.ObjectAnimator;
import android.view.View;

public class SlideInDown extends BaseAnimation {

  @Override
  protected final void playAnimation(View view) {
    getAnimatorSet().playTogether(ObjectAnimator.ofFloat(view, "translationY", new float[] {-300, 0}).setDuration(duration),
        ObjectAnimator.ofFloat(view, "alpha", new float[] {0, 1}).setDuration(duration * 3 / 2)
        );
  }
}
