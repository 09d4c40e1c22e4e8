/*
 * Hosts PersonMain in a local activity manager. onCreate resets viewList, starts PersonMain by its
 * class name, and shows the resulting window's decor view. Only after that is the group published
 * through the static instance field.
 */
package com.telraria.paike.person;

import android.content.Intent;
import android.os.Bundle;

import com.telraria.widget.ActivityManager;

import java.util.ArrayList;

public class PersonGroup extends ActivityManager{
	
	 public static PersonGroup instance = null;
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        viewList = new ArrayList<>();
			showView(getLocalActivityManager().startActivity(
					PersonMain.class.getName(),
					new Intent(this, PersonMain.class)).getDecorView());
			
			instance=this;

	}

}
