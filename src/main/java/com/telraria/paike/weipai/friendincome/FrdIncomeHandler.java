/*
 * A WeakRefHandler built from FrdIncomeList. The superclass gets frdincome, and frdincomelist is
 * also kept here as a plain field.
 */
package com.telraria.paike.weipai.friendincome;

import com.telraria.paike.prefs.WeakRefHandler;

/**
 * Handler the list uses to post delayed work such as RefreshDoneTask.
 */
final class FrdIncomeHandler extends WeakRefHandler{
	final FrdIncomeList activity;
	FrdIncomeHandler(FrdIncomeList frdincomelist, FrdIncomeList frdincome)
    {
		super(frdincome);
    	this.activity = frdincomelist;
    }
}
