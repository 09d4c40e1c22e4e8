package com.telraria.paike.person.info;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import com.cafe.vpaik.R;

/**
 * Shows only the bank binding layout, with no listeners and no result.
 */
public class BindBankActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bindbark_activity);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.bind_bank, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

}
