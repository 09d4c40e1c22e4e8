/*
 * Reads the radius attribute once, at inflation, and rebuilds the clip path on every draw, so a
 * size change needs no extra handling.
 */
package com.telraria.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.renbetor.apps.xlibrary.R;

/**
 * An ImageView drawn inside a circle: of the given radius attribute, else the largest that fits.
 */
public class CircleImageView extends ImageView {
    private final float radius;
    private final Path circle = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageview);
        radius = a.getDimension(R.styleable.CircleImageview_radius, 0);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        circle.reset();
        // Example: a 120x80 view with no radius gets a circle of radius 40 at (60, 40). The centre
        // is always the view's middle, whatever the padding.
        circle.addCircle(getWidth() / 2f, getHeight() / 2f,
                radius > 0 ? radius : Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // The clip is set before super.onDraw, so the image itself is cut to the circle.
        canvas.clipPath(circle);
        super.onDraw(canvas);
    }
}
