/*
 * Maps each dialog entry style to an animation class and builds a fresh instance on request.
 */
package com.telraria.paike.person.info.animation;

/**
 * The entry animations a BaseDialog can play. Each constant names the animation class it plays.
 */
public enum AnimationStyle {
  Fall(ZoomIn.class), Slit(FlipScaleIn.class);

  private final Class<? extends BaseAnimation> animationClass;

  AnimationStyle(Class<? extends BaseAnimation> animationClass) {
    this.animationClass = animationClass;
  }

  /**
   * A new animation each time, since an animation keeps its own AnimatorSet.
   */
  public BaseAnimation getAnimation() {
    try {
      // Each animation class needs an accessible no-argument constructor.
      return animationClass.getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      // Any reflection failure surfaces as an unchecked IllegalStateException.
      throw new IllegalStateException(e);
    }
  }
}
