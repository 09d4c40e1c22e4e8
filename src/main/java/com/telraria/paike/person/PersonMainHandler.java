/*
 * Passes the target to WeakRefHandler and also keeps its own owner field; PersonMain passes itself
 * as both.
 */
package com.telraria.paike.person;

import com.telraria.paike.prefs.WeakRefHandler;

final class PersonMainHandler extends WeakRefHandler {

	final PersonMain owner;

	PersonMainHandler(PersonMain personMain, PersonMain target) {
		super(target);
		owner = personMain;
	}
}
