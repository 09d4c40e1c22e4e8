/*
 * Handler type for ExpList that overrides nothing, so messages are handled as WeakRefHandler does.
 */
package com.telraria.paike.exp;

import com.telraria.paike.prefs.WeakRefHandler;

final class ExpListHandler extends WeakRefHandler {
	/**
	 * A reference held directly, unlike the one passed to the base.
	 */
	final ExpList expList;

	/**
	 * expList2 is kept in an ordinary field, while paramExpList goes to the WeakRefHandler base.
	 */
	ExpListHandler(ExpList expList2, ExpList paramExpList) {
		super(paramExpList);
		expList = expList2;
	}
}
