/*
 * A view that observes a ZoomState and redraws on every change. It draws a bitmap, scaled and
 * offset by that state, over a translucent rectangle, with handle bitmaps centred on its top-left
 * and bottom-right corners. When bounds is set, the rectangle slides, keeping its size, to stay
 * inside it. Nothing is drawn while the model is null; once the model is set, the image and both
 * handle bitmaps must be set as well.
 */
package com.telraria.widget.barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.cafe.vpaik.R;

import java.util.Observable;
import java.util.Observer;

public class BarcodeView extends View implements Observer {

	private Bitmap image;
	private Paint backgroundPaint;
	private Paint bitmapPaint;
	private Bitmap topLeftHandle;
	private Bitmap bottomRightHandle;

	private final Rect topLeftRect = new Rect();
	private final Rect bottomRightRect = new Rect();
	private final Rect cropRect = new Rect();
	private ZoomState model;
	private Rect bounds;
	private Context context;

	public BarcodeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		backgroundPaint = new Paint();
		bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		backgroundPaint.setColor(context.getResources().getColor(
				R.color.translucent_background));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int x = 0;
		int y = 0;
		int cropWidth = 0;
		int cropHeight = 0;
		if (model != null) {
			int bitmapWidth = image.getWidth();
			int bitmapHeight = image.getHeight();

			x = (int) model.getOffsetX();
			y = (int) model.getOffsetY();

			cropRect.left = x;
			cropRect.top = y;
			// Right and bottom are the offset plus the scaled bitmap size. For example, a bitmap
			// 200 px wide at scale 1.5 with x 10 gives right = 310.
			cropRect.right = (int) (bitmapWidth * model.getScale() + x);
			cropRect.bottom = (int) (bitmapHeight * model.getScale() + y);

			if (bounds != null) {
				cropWidth = cropRect.right - cropRect.left;
				cropHeight = cropRect.bottom - cropRect.top;
				// Each check slides the rectangle rather than shrinking it. The right and bottom
				// checks run last, so a rectangle wider or taller than the bounds ends up aligned
				// to the right or bottom edge.
				if (cropRect.left <= bounds.left) {
					cropRect.left = bounds.left;
					cropRect.right = cropRect.left + cropWidth;
				}
				if (cropRect.right >= bounds.right) {
					cropRect.right = bounds.right;
					cropRect.left = cropRect.right - cropWidth;
				}
				if (cropRect.top <= bounds.top) {
					cropRect.top = bounds.top;
					cropRect.bottom = cropRect.top + cropHeight;
				}
				if (cropRect.bottom >= bounds.bottom) {
					cropRect.bottom = bounds.bottom;
					cropRect.top = cropRect.bottom - cropHeight;
				}
			}
			canvas.drawRect(cropRect, backgroundPaint);
			canvas.drawBitmap(image, null, cropRect, bitmapPaint);

			int width = topLeftHandle.getWidth();
			int height = topLeftHandle.getHeight();

			topLeftRect.left = cropRect.left - width / 2;
			topLeftRect.top = cropRect.top - height / 2;
			topLeftRect.right = cropRect.left + width / 2;
			topLeftRect.bottom = cropRect.top + width / 2;

			canvas.drawBitmap(topLeftHandle, null, topLeftRect, bitmapPaint);

			width = bottomRightHandle.getWidth();
			height = bottomRightHandle.getHeight();

			// The handle is centred on the bottom-right corner; a 40 px handle spans 20 px on each
			// side of that corner.
			bottomRightRect.left = cropRect.right - width / 2;
			bottomRightRect.right = cropRect.right + width / 2;
			bottomRightRect.top = cropRect.bottom - height / 2;
			bottomRightRect.bottom = cropRect.bottom + height / 2;

			canvas.drawBitmap(bottomRightHandle, null, bottomRightRect,
					bitmapPaint);
		}

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

	}

	@Override
	public void update(Observable observable, Object data) {
		invalidate();
	}

}
