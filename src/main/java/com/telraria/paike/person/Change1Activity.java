/*
 * Shows the activity_change1 layout and adds the change1 menu resource to the options menu;
 * returning true lets that menu be displayed.
 */
package com.telraria.paike.person;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import com.cafe.vpaik.R;

public class Change1Activity extends Activity {
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change1);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.change1, menu);
		return true;
	}

}
