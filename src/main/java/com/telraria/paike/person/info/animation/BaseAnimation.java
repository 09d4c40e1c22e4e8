/*
 * Base for view animations: startAnimation centres the view's pivot, has the subclass add its
 * animators to one shared AnimatorSet in playAnimation, then starts that set.
 */
package com.telraria.paike.person.info.animation;

import android.animation.AnimatorSet;
import android.view.View;

import com.nineoldandroids.view.animation.AnimatorProxy;

public abstract class BaseAnimation {

  protected long duration = 700;
  private AnimatorSet animatorSet = new AnimatorSet();

  public final AnimatorSet getAnimatorSet() {
    return this.animatorSet;
  }

  /**
   * Subclasses read duration while they build their animators, so this must be called before
   * startAnimation to take effect.
   */
  public final void setDuration(long duration) {
    this.duration = duration;
  }

  protected abstract void playAnimation(View view);

  public final void startAnimation(View view) {
    // Before the view is measured its size is 0, so the pivot falls on its top-left corner.
    float width = (float) (view.getMeasuredWidth()) / 2;
    if (AnimatorProxy.NEEDS_PROXY) {
      AnimatorProxy.wrap(view).setPivotX(width);
    } else {
      view.setPivotX(width);
    }
    float height = (float) (view.getMeasuredHeight()) / 2;
    if (AnimatorProxy.NEEDS_PROXY) {
      AnimatorProxy.wrap(view).setPivotY(height);
    } else {
      view.setPivotY(height);
    }
    playAnimation(view);
    this.animatorSet.start();
  }
}
