/*
 * Handler type for Info that overrides no message handling.
 */
package com.telraria.paike.person.info;

import com.telraria.paike.prefs.WeakRefHandler;

/**
 * Hands targetClsRef to WeakRefHandler and keeps info as a separate field.
 */
final class InfoHandler extends WeakRefHandler {

	final Info info;

	InfoHandler(Info info, Info targetClsRef) {
		super(targetClsRef);
		this.info = info;
	}

}
