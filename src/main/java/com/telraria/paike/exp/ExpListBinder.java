package com.telraria.paike.exp;

import com.telraria.paike.prefs.WeakRefHandler;

final class ExpListBinder extends WeakRefHandler {
	final ExpList expList;

	/**
	 * expList2 is kept in an ordinary field, while paramExpList goes to the WeakRefHandler base.
	 */
	ExpListBinder(ExpList expList2, ExpList paramExpList) {
		super(paramExpList);
		expList = expList2;
	}
}
