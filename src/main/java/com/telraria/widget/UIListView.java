/*
 * A list view with rounded corners and a flat grey pressed highlight. Each size change rebuilds a
 * rounded-rectangle path, and drawing of the children is clipped to it. onSizeChanged must
 * therefore run before dispatchDraw, so that the path exists.
 */
package com.telraria.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class UIListView extends ListView {

    public UIListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        StateListDrawable sld = new StateListDrawable();
        // Both gradient stops use the same colour, so the pressed state is a solid fill.
        GradientDrawable pressedDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xffe5e4e4, 0xffe5e4e4});
        sld.addState(PRESSED_ENABLED_STATE_SET, pressedDrawable);
        setSelector(sld);
    }

    private Path clipPath;

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        // On API levels 15 and 16, a hardware-accelerated view is switched to a software layer
        // before the path clip is applied.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN) {
            if (canvas.isHardwareAccelerated()) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath = new Path();
        RectF rect = new RectF(0, 0, w, h);
        // The corners have a radius of 10 px in both directions.
        clipPath.addRoundRect(rect, 10, 10, Path.Direction.CW);
    }

}
