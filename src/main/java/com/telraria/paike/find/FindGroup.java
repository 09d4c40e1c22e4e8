/*
 * Hosts ProductList inside a local activity manager. onCreate starts it with an empty "type"
 * extra, shows its window's decor view, and then publishes itself through the static instance
 * field.
 */
package com.telraria.paike.find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telraria.widget.ActivityManager;

import java.util.ArrayList;

public class FindGroup extends ActivityManager {

	public static FindGroup instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewList = new ArrayList<View>();
		Intent intent = new Intent(this, ProductList.class);
		intent.putExtra("type", "");
		View v = this.getLocalActivityManager()
				.startActivity(ProductList.class.getName(), intent).getDecorView();
		showView(v);
		instance = this;
	}
}
