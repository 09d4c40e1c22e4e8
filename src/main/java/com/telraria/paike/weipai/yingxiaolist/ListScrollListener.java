/*
 * Shows or hides the back-to-top button from the list's scroll direction and position, sharing
 * scrolling and lastFirstVisible with the activity.
 */
package com.telraria.paike.weipai.yingxiaolist;

import android.view.View;
import android.widget.AbsListView;

final class ListScrollListener
  implements AbsListView.OnScrollListener
{
  final YingxiaoList list;
  ListScrollListener(YingxiaoList paramYingxiaoList) {
    this.list = paramYingxiaoList;
  }

  public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // Direction is judged only during a finger drag; moving down the list, with firstVisibleItem
    // rising, hides the button, and moving up shows it.
    if (this.list.scrolling)
    {
      // lastFirstVisible changes only on a change of direction step, so an unchanged first row
      // leaves both button and marker as they were.
      if (firstVisibleItem > this.list.lastFirstVisible)
      {
        this.list.toTopButton.setVisibility(View.GONE);
        this.list.lastFirstVisible = firstVisibleItem;
        return;
      }
      if (firstVisibleItem < this.list.lastFirstVisible)
      {
        this.list.toTopButton.setVisibility(View.VISIBLE);
        this.list.lastFirstVisible = firstVisibleItem;
        return;
      }
    }
  }

  public final void onScrollStateChanged(AbsListView absListView, int scrollState)
  {
    switch (scrollState)
    {
    default:
      break;
    // A fling stops tracking, so the button stays as it was.
    case SCROLL_STATE_FLING:
      this.list.scrolling = false;
      break;
    case SCROLL_STATE_TOUCH_SCROLL:
      this.list.scrolling = true;
      break;
    case SCROLL_STATE_IDLE:
      this.list.scrolling = false;
      // When scrolling stops at the end the button shows; at the top it hides, and when both hold,
      // as with a list that fits the screen, the second check wins and it stays hidden.
      if (this.list.listView.getLastVisiblePosition() == this.list.listView.getCount() - 1)
        this.list.toTopButton.setVisibility(View.VISIBLE);
      if (this.list.listView.getFirstVisiblePosition() == 0)
        this.list.toTopButton.setVisibility(View.GONE);
    }
  }
}
