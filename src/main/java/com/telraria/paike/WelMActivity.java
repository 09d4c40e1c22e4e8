/*
 * Screen that shows the activity_wel_m layout and its options menu. It registers as the header's
 * LeftActionListener, so the header's left action closes it.
 */
package com.telraria.paike;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import com.cafe.vpaik.R;
import com.telraria.paike.callback.LeftActionListener;
import com.telraria.widget.Header;

public class WelMActivity extends Activity implements LeftActionListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wel_m);
		 Header headerbar = (Header) findViewById(R.id.frame_header);
	   	 headerbar.setLeftActionListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.wel_m, menu);
		// Returning true lets the inflated menu be displayed.
		return true;
	}
	
	   /**
  	 * 实现监听事件
  	 */
  	@Override
  	public void doLeftAction() {
  		this.finish();

  	}

}
