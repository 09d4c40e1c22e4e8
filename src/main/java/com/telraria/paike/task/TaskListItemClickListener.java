/*
 * Opens a tapped task in MyWebView for a result with request code 1. It passes the task's url,
 * title, copy title, image address and summary as extras.
 */
package com.telraria.paike.task;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.telraria.paike.weipai.MyWebView;

final class TaskListItemClickListener implements AdapterView.OnItemClickListener
{

	final TaskList taskList;

	TaskListItemClickListener(TaskList tasklist)
	{
		taskList = tasklist;
	}

	public final void onItemClick(AdapterView parent, View view, int position,
			long id)
	{
		if (taskList.items == null || taskList.items.size() <= 0) {
			return;
		}

		// position 0 is the list header
		taskList.selectedIndex = position - 1;
		// For example, list position 3 maps to items index 2. Position 0 and any position past the
		// last item are ignored.
		if(taskList.selectedIndex < 0 || taskList.selectedIndex > taskList.items.size()-1){
			return;
		}
	
		// The page URL is read from lessonTeacher, which is filled from copyurl. Rows without one
		// show a toast instead.
		String url = taskList.items.get(taskList.selectedIndex).getLessonTeacher();
		if (url != null && url.length() > 0) {
			String title = taskList.items.get(taskList.selectedIndex).getLessonName();
			String copyTitle = taskList.items.get(taskList.selectedIndex).getLessonPlace();
			Intent intent = new Intent(taskList, MyWebView.class);
			intent.putExtra("url", url);
			intent.putExtra("title", title);
			intent.putExtra("copyTitle",copyTitle);
			// img_url comes from lessonId, which holds the thumb, and summary comes from
			// lessonDate.
			intent.putExtra("img_url", taskList.items.get(taskList.selectedIndex).getLessonId());
			intent.putExtra("summary", taskList.items.get(taskList.selectedIndex).getLessonDate());
			intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			taskList.startActivityForResult(intent, 1);
		} else {
			Toast.makeText(taskList.getApplicationContext(), "url为空",100).show();
		}
	}
}
