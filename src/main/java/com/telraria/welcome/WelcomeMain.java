/*
 * Shows the welcome layout. The start button opens MainActivity with an empty mainShow extra and
 * finishes, so back does not return here.
 */
package com.telraria.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cafe.vpaik.R;
import com.telraria.paike.MainActivity;

/**
 * 首次启动或升级后的欢迎页：点击开始后进入主界面。
 */
public class WelcomeMain extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		findViewById(R.id.btnStart).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("mainShow", "");
		startActivity(intent);
		finish();
	}
}
