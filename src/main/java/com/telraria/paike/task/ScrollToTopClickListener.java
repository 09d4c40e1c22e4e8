/*
 * Sends the task list back to its first row when the to-top button is tapped. It scrolls smoothly
 * on Froyo and later and jumps directly on older systems.
 */
package com.telraria.paike.task;

import android.os.Build;
import android.view.View;

final class ScrollToTopClickListener implements android.view.View.OnClickListener
{
	final TaskList taskList;
	
	ScrollToTopClickListener(TaskList tasklist)
	{
		taskList = tasklist;
	}

	public final void onClick(View view)
	{
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
            taskList.listView.smoothScrollToPosition(0);
		else
            taskList.listView.setSelection(0);
        
	}
	
}
