/*
 * Shows a splash layout and starts a background thread running SplashRunnable, which opens
 * MainActivity after three seconds and finishes this activity.
 */
package com.telraria.paike.weipai.guide;

import android.app.Activity;
import android.os.Bundle;

import com.cafe.vpaik.R;

public class HomeExcessive extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homeexcessive);
		// 定义一个线程
		new Thread(new SplashRunnable(this)).start();
	}

}
