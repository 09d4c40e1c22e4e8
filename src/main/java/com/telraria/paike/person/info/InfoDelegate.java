package com.telraria.paike.person.info;

import com.telraria.paike.prefs.WeakRefHandler;

/**
 * Hands targetClsRef to WeakRefHandler and keeps info as a separate field.
 */
final class InfoDelegate extends WeakRefHandler {

	final Info info;

	InfoDelegate(Info info, Info targetClsRef) {
		super(targetClsRef);
		this.info = info;
	}

}
