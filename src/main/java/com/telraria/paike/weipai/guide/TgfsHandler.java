package com.telraria.paike.weipai.guide;

import com.telraria.paike.prefs.WeakRefHandler;

final class TgfsHandler extends WeakRefHandler {
	final TgfsList list;

	/**
	 * TgfsList passes itself as both arguments; the superclass receives list2.
	 */
	TgfsHandler(TgfsList guide, TgfsList list2) {
		super(list2);
		this.list = guide;
	}

}
