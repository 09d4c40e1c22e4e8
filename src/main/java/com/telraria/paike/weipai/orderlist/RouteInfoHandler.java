/*
 * A WeakRefHandler for RouteInfo. The superclass gets context, and routeInfo is held here as a
 * plain field.
 */
package com.telraria.paike.weipai.orderlist;

import com.telraria.paike.prefs.WeakRefHandler;

/**
 * Adds no behaviour of its own. onRefresh uses it only to post a delayed task.
 */
final class RouteInfoHandler extends WeakRefHandler {
	final RouteInfo routeInfo;

	RouteInfoHandler(RouteInfo routeInfo, RouteInfo context) {
		super(context);
		this.routeInfo = routeInfo;
	}

}
