/*
 * Ends the pull-to-refresh animation and shows the stored last update time; onRefresh posts it 800
 * ms after the pull.
 */
package com.telraria.paike.weipai.yingxiaolist;

import com.telraria.paike.prefs.UserPrefs;

final class RefreshTask
  implements Runnable
{
  final YingxiaoList list;
  RefreshTask(YingxiaoList paramYingxiaoList) {
	this.list = paramYingxiaoList;
  }

  public final void run()
  {
    this.list.listView.stopRefresh();
    this.list.listView.setRefreshTime(UserPrefs.getLastUpdate());
  }
}
