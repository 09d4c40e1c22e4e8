/*
 * Gives AddExp a handler type that adds no message handling of its own; behaviour comes from
 * WeakRefHandler.
 */
package com.telraria.paike.exp;

import com.telraria.paike.prefs.WeakRefHandler;

/**
 * Keeps its AddExp. The listener is passed on to WeakRefHandler.
 */
final class AddExpHandler extends WeakRefHandler 
{

	final AddExp activity;
	
	AddExpHandler(AddExp activity, AddExp listener)
	{
		super(listener);
		this.activity = activity;
	}

}
