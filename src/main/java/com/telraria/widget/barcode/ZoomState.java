/*
 * Observable holder of a horizontal offset, a vertical offset and a scale, which the barcode view
 * reads when it draws.
 */
package com.telraria.widget.barcode;

import java.util.Observable;

public final class ZoomState extends Observable {

	private float offsetX;
	private float offsetY;
	private float scale;

	public final float getOffsetX() {
		return offsetX;
	}

	public final float getOffsetY() {
		return offsetY;
	}

	public final float getScale() {
		return scale;
	}
}
