package com.telraria.paike.weipai.guide;

import com.telraria.paike.prefs.WeakRefHandler;

final class TgfsHandler extends WeakRefHandler {
	final TgfsList list;

	/**
	 * TgfsList passes itself as both arguments; the superclass receives target.
	 */
	TgfsHandler(TgfsList list, TgfsList target) {
		super(target);
		this.list = list;
	}

}
