/*
 * A Handler that keeps its target only weakly; target.get() returns null once the target is
 * collected.
 */
package com.telraria.paike.prefs;

import android.os.Handler;

import java.lang.ref.WeakReference;

public class WeakRefHandler<T> extends Handler {
	public WeakReference<T> target;
	
	public WeakRefHandler(T aTarget) {
		target = new WeakReference<T>(aTarget);
	}
	
}
