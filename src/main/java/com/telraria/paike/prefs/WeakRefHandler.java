package com.telraria.paike.prefs;

import android.os.Handler;

import java.lang.ref.WeakReference;

public class WeakRefHandler extends Handler {
	public WeakReference target;
	
	public WeakRefHandler(Object aTarget) {
		target = new WeakReference(aTarget);
	}
	
}
