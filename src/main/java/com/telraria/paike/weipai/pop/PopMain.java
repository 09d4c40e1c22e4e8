/*
 * Hosts three activities as pages of a ViewPager: WealthMain, PopList and FrdIncomeList run inside
 * a LocalActivityManager, and their window decor views become the pages. Three tab labels jump to
 * pages, an underline image is placed under the first tab, and the pager opens on the middle page,
 * PopList. The manager receives this activity's lifecycle calls so the embedded activities follow
 * it.
 */
package com.telraria.paike.weipai.pop;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.telraria.paike.BaseActivity;
import com.telraria.paike.weipai.ViewListPagerAdapter;
import com.telraria.paike.weipai.friendincome.FrdIncomeList;
import com.telraria.paike.weipai.wealth.WealthMain;

import java.util.ArrayList;

public class PopMain extends BaseActivity{
	TextView tab0, tab1, tab2,tab3,tab4;
	ImageView bottomLine;
	int currentIndex;
	int lineWidth;//下划线图片宽度
	int leftMargin;//图片左侧空间
	
	ViewPager viewPager; // android-support-v4中的滑动组件
	private LocalActivityManager activityManager = null;

	@Override
	public void initComponents() {
		
	}

	@Override
	public void initListeners() {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.popmain);

		viewPager = (ViewPager) this.findViewById(R.id.viewpager);// 找到id

		// singleMode true keeps at most one embedded activity resumed; dispatchCreate must run
		// before the startActivity calls below.
		activityManager = new LocalActivityManager(this, true);
		activityManager.dispatchCreate(savedInstanceState);

		ArrayList<View> list = new ArrayList<View>();// 数据源

		// Each embedded activity is started under its own id (v00, v01, v02), and list order fixes
		// the page order 0, 1, 2.
		Intent intent = new Intent(this, WealthMain.class);
		list.add(activityManager.startActivity("v00", intent).getDecorView());
		intent = new Intent(this, PopList.class);
		list.add(activityManager.startActivity("v01", intent).getDecorView());
		intent = new Intent(this, FrdIncomeList.class);
		list.add(activityManager.startActivity("v02", intent).getDecorView());

		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		viewPager.setAdapter(new ViewListPagerAdapter(list));// 填充适配器

		tab0 = (TextView) this.findViewById(R.id.tv_tab_0);
		// Tabs are built with indices 0 to 2, matching the three pages.
		tab0.setOnClickListener(new TabClickListener(this, 0));
		
		tab1 = (TextView) this.findViewById(R.id.tv_tab_1);
		tab1.setOnClickListener(new TabClickListener(this, 1));
		tab2 = (TextView) this.findViewById(R.id.tv_tab_2);
		tab2.setOnClickListener(new TabClickListener(this, 2));

		bottomLine = (ImageView) findViewById(R.id.iv_bottom_line);
		lineWidth = bottomLine.getLayoutParams().width;
		DisplayMetrics dm = this.getResources().getDisplayMetrics();
		int screenW = dm.widthPixels;// 获取分辨率宽度
		// The line is centred in the first third of the screen: (screenW/3 - lineWidth)/2 =
		// (screenW - 3*lineWidth)/6, e.g. 720 px and a 120 px line give 60.
		leftMargin = (screenW - 3 * lineWidth) / 6;// 计算左侧空白
		// The cast assumes the line sits in a LinearLayout.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomLine
				.getLayoutParams();
		
		layoutParams.leftMargin = leftMargin;
		bottomLine.setLayoutParams(layoutParams);
		// Page 1 is PopList, so the screen opens on it.
		viewPager.setCurrentItem(1);//pos 跳转的页面
		
		
	}

	// The hosted pages follow this screen's lifecycle, as an ActivityGroup's do.
	@Override
	protected void onResume() {
		super.onResume();
		activityManager.dispatchResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		activityManager.dispatchPause(isFinishing());
	}

	@Override
	protected void onStop() {
		super.onStop();
		activityManager.dispatchStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activityManager.dispatchDestroy(isFinishing());
	}
}
