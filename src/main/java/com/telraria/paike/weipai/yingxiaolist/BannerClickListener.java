/*
 * Opens the slide currently on screen in MyWebView when the banner view gets a click, reading the
 * slide list through the load task's handler back to the activity.
 */
package com.telraria.paike.weipai.yingxiaolist;

import android.content.Intent;
import android.view.View;

import com.telraria.paike.data.Student;
import com.telraria.paike.util.DebugUtils;
import com.telraria.paike.weipai.MyWebView;

final class BannerClickListener
  implements View.OnClickListener
{
    final BannerLoadTask task;
    BannerClickListener(BannerLoadTask paramBannerLoadTask) {
        this.task = paramBannerLoadTask;
    }

  /**
   * Opens the slide on screen (shownIndex), passing only link and title. A tap
   * through the gesture listener also passes thumbnail and summary.
   */
  public final void onClick(View paramView)
  {
    DebugUtils.logError(this.task.handler.list.logTag, "setOnClickListener");
    // The slide is looked up when the click happens, not when the listener was attached, so it
    // follows shownIndex as the slideshow moves on; Remark holds the reply's url field and
    // StudentName its title.
    String url = ((Student)this.task.handler.list.sliders.get(this.task.handler.list.shownIndex)).getRemark();
     String title =((Student)this.task.handler.list.sliders.get(this.task.handler.list.shownIndex)).getStudentName();
      
    Intent linkTo = new Intent(this.task.handler.list, MyWebView.class);
            linkTo.putExtra("url", url);
            linkTo.putExtra("title",title);
            linkTo.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
           
            this.task.handler.list.startActivity(linkTo);
  }
}
