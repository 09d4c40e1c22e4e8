/*
 * A WeakRefHandler that also holds the activity directly; YingxiaoList uses one as slideHandler
 * until onPostCreate.
 */
package com.telraria.paike.weipai.yingxiaolist;

import com.telraria.paike.prefs.WeakRefHandler;

final class ListHandler extends WeakRefHandler 
{
	final YingxiaoList list ;
	ListHandler(YingxiaoList paramYingxiaoList, YingxiaoList target) 
	{
		super(target);
		this.list = paramYingxiaoList;
	}
}
