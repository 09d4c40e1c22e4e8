package com.telraria.paike.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telraria.paike.weipai.invate.Invate;
import com.telraria.widget.ActivityManager;

import java.util.ArrayList;

/**
 * Hosts Invate as its first embedded view. instance stays null until onCreate has pushed that
 * view.
 */
public class TaskGroup extends ActivityManager {

	public static TaskGroup instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// views must exist before pushView adds the first view.
		views = new ArrayList<View>();
		View view = getLocalActivityManager()
				.startActivity(Invate.class.getName(),
						new Intent(this, Invate.class)).getDecorView();
		pushView(view);
		instance = this;
	}

}
