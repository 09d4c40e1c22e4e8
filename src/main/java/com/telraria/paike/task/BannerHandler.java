/*
 * Drives the rotating banner on the task list. Each banner message shows the entry at bannerIndex,
 * loading its image through ImageLoadRunnable and putting its caption in tvAdImage. It then
 * records that entry as shownIndex, lights one of three position dots and steps bannerIndex for
 * the next message. Automatic messages re-queue themselves every 3 seconds, and swipes from
 * TaskListGestureListener send the same message.
 */
package com.telraria.paike.task;

import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.telraria.paike.prefs.WeakRefHandler;
import com.telraria.paike.util.DebugUtils;

final class BannerHandler extends WeakRefHandler
{
final TaskList taskList;
	
	BannerHandler(TaskList tasklist, TaskList context) {
		super(context);
		taskList = tasklist;
	}

	@Override
	public final void handleMessage(Message message)
	{
		TaskList tasklist = (TaskList) target.get();
		switch (message.what) {
	
		case 14680065:
			String imgUrl = taskList.bannerItems.get(taskList.bannerIndex).getStudentId();
			DebugUtils.logError(TaskList.TAG, "url = " + imgUrl);
			// An empty image address skips the load, but the caption is still set.
			if (imgUrl.length() > 0) {
				taskList.webImageView.post(new ImageLoadRunnable(this,imgUrl));
			}
			((TextView)taskList.findViewById(R.id.tvAdImage)).setText(taskList.bannerItems.get(taskList.bannerIndex).getStudentName());
			taskList.shownIndex = taskList.bannerIndex;
			
			// A swipe-triggered message does not queue another, so only the 3-second chain already
			// pending keeps the rotation going.
			if (taskList.userSwiping) {
				taskList.userSwiping = false;
			} else {
				sendEmptyMessageDelayed(14680065, 3000);
			}
			
			// The dots repeat every three banners: bannerIndex 4 gives 4 % 3 = 1, which lights the
			// second dot.
			switch(tasklist.bannerIndex%3)
			{
				case 0:
					((ImageView) tasklist.findViewById(R.id.scrollimage1))
					.setImageResource(R.drawable.scrollpoint_1);
					((ImageView) tasklist.findViewById(R.id.scrollimage2))
					.setImageResource(R.drawable.scrollpoint_0);
					((ImageView) tasklist.findViewById(R.id.scrollimage3))
					.setImageResource(R.drawable.scrollpoint_0);
					break;
				case 1:
					((ImageView) tasklist.findViewById(R.id.scrollimage2))
					.setImageResource(R.drawable.scrollpoint_1);
					((ImageView) tasklist.findViewById(R.id.scrollimage1))
					.setImageResource(R.drawable.scrollpoint_0);
					((ImageView) tasklist.findViewById(R.id.scrollimage3))
					.setImageResource(R.drawable.scrollpoint_0);
					break;
				case 2:
					((ImageView) tasklist.findViewById(R.id.scrollimage3))
					.setImageResource(R.drawable.scrollpoint_1);
					((ImageView) tasklist.findViewById(R.id.scrollimage1))
					.setImageResource(R.drawable.scrollpoint_0);
					((ImageView) tasklist.findViewById(R.id.scrollimage2))
					.setImageResource(R.drawable.scrollpoint_0);
					break;
			}
			// When forward is set, the index steps down: from index 0 with 5 banners it wraps to
			// 4. Otherwise it steps up, and index 4 wraps to 0.
			if (taskList.forward) {
				tasklist.bannerIndex--;
				if (tasklist.bannerIndex <0) {
					tasklist.bannerIndex = tasklist.bannerItems.size() - 1;
				}	
			} else {
				tasklist.bannerIndex++;
				if (tasklist.bannerIndex >= tasklist.bannerItems.size()) {
					tasklist.bannerIndex = 0;
				}
			}
			break;
			
		}

		
		super.handleMessage(message);
	}
		
}
