/*
 * Drives the banner slideshow: each message of what 14680065 shows slide slideIndex, loads its
 * image, updates the caption and the three position dots, then steps slideIndex. The chain re-arms
 * itself every 3 s, while fling messages from SliderGestureListener show a slide without adding a
 * second timer. It reads and writes slideIndex, shownIndex, slideForward and userSwiped on the
 * activity.
 */
package com.telraria.paike.weipai.yingxiaolist;

import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.telraria.paike.data.Student;
import com.telraria.paike.prefs.WeakRefHandler;
import com.telraria.paike.util.DebugUtils;

final class SliderHandler extends WeakRefHandler
{
	final YingxiaoList list;
    SliderHandler(YingxiaoList paramYingxiaoList, YingxiaoList target ) {
		super(target);
		this.list = paramYingxiaoList;
	}

        @Override
	public final void handleMessage(Message message)
	{
		 // activity is the weakly held activity; in this setup this.list is the same activity held
		 // directly.
		 YingxiaoList activity = (YingxiaoList)this.target.get();
		switch (message.what)
		{
			// show the current banner slide and move on to the next one
			case 14680065:
			  // sliders must be non-empty here; doMessage only starts the chain when slides came
			  // back. A tap opens the slide shown here, kept as shownIndex before slideIndex steps.
			  this.list.shownIndex = this.list.slideIndex;
			  // StudentId holds the slide's thumb url; an empty one skips the image load and
			  // leaves the previous image up, and banner.post runs BannerLoadTask on the UI
			  // thread.
			  String url = ((Student)this.list.sliders.get(this.list.slideIndex)).getStudentId();
			  DebugUtils.logError(this.list.logTag, "url = " + url);
			  if (url.length() > 0)
				  this.list.banner.post(new BannerLoadTask(this, url));
			  TextView textView = (TextView)this.list.findViewById(R.id.tvAdImage);
				
			  textView.setText(((Student)this.list.sliders.get(this.list.slideIndex)).getStudentName());
			  // A message caused by a swipe clears the flag and sends nothing, so only the pending
			  // timed message keeps the 3 s cycle going.
			  if(this.list.userSwiped)
				  this.list.userSwiped = false;
			  else
				  sendEmptyMessageDelayed(14680065, 3000L);
			  
			  // Three dots cycle by slideIndex mod 3; for example slideIndex 4 gives 1 and lights
			  // the second dot, so with more than three slides dots repeat.
			  int slideFlag = activity.slideIndex%3;
			  
			  if(slideFlag == 0){
					((ImageView)activity.findViewById(R.id.scrollimage1)).setImageResource(R.drawable.scrollpoint_1);
					((ImageView)activity.findViewById(R.id.scrollimage2)).setImageResource(R.drawable.scrollpoint_0);
					((ImageView)activity.findViewById(R.id.scrollimage3)).setImageResource(R.drawable.scrollpoint_0);
			  }else if(slideFlag == 1){
					((ImageView)activity.findViewById(R.id.scrollimage2)).setImageResource(R.drawable.scrollpoint_1);
					((ImageView)activity.findViewById(R.id.scrollimage1)).setImageResource(R.drawable.scrollpoint_0);
					((ImageView)activity.findViewById(R.id.scrollimage3)).setImageResource(R.drawable.scrollpoint_0);
			  }else if(slideFlag == 2){
					((ImageView)activity.findViewById(R.id.scrollimage3)).setImageResource(R.drawable.scrollpoint_1);
					((ImageView)activity.findViewById(R.id.scrollimage1)).setImageResource(R.drawable.scrollpoint_0);
					((ImageView)activity.findViewById(R.id.scrollimage2)).setImageResource(R.drawable.scrollpoint_0);
			  }
			  // slideForward true counts down and wraps to the end; with 4 slides and slideForward
			  // left at its initial true, the show runs 0, 3, 2, 1, 0, while false runs 0, 1, 2,
			  // 3, 0.
			  if (this.list.slideForward)
			  {
                  activity.slideIndex--;
				if (activity.slideIndex < 0)
					activity.slideIndex = (activity.sliders.size() - 1);
				break;
			  }
			  activity.slideIndex++;
			  if (activity.slideIndex >= activity.sliders.size())
			  activity.slideIndex = 0;
			  break;
			default:
			  break;
		}
	super.handleMessage(message);
	}
}
