/*
 * Activity group whose starting view is the Invate activity. onCreate starts Invate through the
 * local activity manager and shows its decor view. Only after that does it store itself in the
 * static instance field.
 */
package com.telraria.paike.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telraria.paike.weipai.invate.Invate;
import com.telraria.widget.ActivityManager;

import java.util.ArrayList;

public class TaskGroup extends ActivityManager {

	public static TaskGroup instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// viewList must exist before showView adds the first view.
		viewList = new ArrayList<View>();
		View view = getLocalActivityManager()
				.startActivity(Invate.class.getName(),
						new Intent(this, Invate.class)).getDecorView();
		showView(view);
		instance = this;
	}

}
