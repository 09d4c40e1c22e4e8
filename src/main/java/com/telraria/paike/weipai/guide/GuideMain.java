/*
 * Hosts three activities as the pages of a ViewPager, under a row of tabs with a sliding
 * underline. A LocalActivityManager starts a Guide page, a TgfsList page and a second Guide page,
 * and their decor views become the pager's pages. The fragment's lifecycle callbacks are forwarded
 * to that manager. TabClickListener moves the pager when a tab is tapped. TabPageChangeListener
 * reads currentIndex, lineWidth, tabOffset, the tab views and bottomLine from this fragment to
 * move the underline and recolour the tabs.
 */
package com.telraria.paike.weipai.guide;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.telraria.paike.BaseFragment;
import com.telraria.paike.weipai.ViewListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideMain extends BaseFragment {
	private LocalActivityManager activityManager;
    ViewPager viewPager;
    TextView tabView0, tabView1, tabView2, tabView3, tabView4;
    ImageView bottomLine;
    /**
     * currentIndex is the page the underline was last moved to. lineWidth is the underline's
     * layout width, and tabOffset is the margin on each side of it within one tab.
     */
    int currentIndex, lineWidth, tabOffset;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.guidemain, container, false);
    }
    
    
    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		viewPager = (ViewPager) getActivity().findViewById(
                R.id.viewpager);
		
		activityManager = new LocalActivityManager(getActivity(), true);  
		// Dispatched before any startActivity, so the hosted activities are created with this
		// saved state.
		activityManager.dispatchCreate(savedInstanceState); 
		Intent i;  
	      
		ArrayList<View> views = new ArrayList<View>();  
	      
		i = new Intent(getActivity(), Guide.class);
		i.putExtra("key", "2");
		// Each page gets its own id (v00, v01, v02), as the manager keeps its activities by id.
		views.add(activityManager.startActivity("v00", i).getDecorView());  
	      
		Intent tgfsIntent = new Intent(getActivity(), TgfsList.class);
		views.add(activityManager.startActivity("v01", tgfsIntent).getDecorView());  
	      
		// the third page reuses the Guide intent with another key
		i.putExtra("key", "5");
		// Page order is Guide with key 2, TgfsList, then Guide with key 5, matching tabs 0, 1 and
		// 2.
		views.add(activityManager.startActivity("v02", i).getDecorView()); 
		
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
        viewPager.setAdapter(new ViewListPagerAdapter(views));
    
        tabView0 = (TextView) getActivity().findViewById(R.id.tv_tab_0);
        tabView0.setOnClickListener(new TabClickListener(this, 0));
        tabView1 = (TextView) getActivity().findViewById(R.id.tv_tab_1);
        tabView1.setOnClickListener(new TabClickListener(this, 1));
        tabView2 = (TextView) getActivity().findViewById(R.id.tv_tab_2);
        tabView2.setOnClickListener(new TabClickListener(this, 2));

        bottomLine = (ImageView) getActivity().findViewById(R.id.iv_bottom_line);
        // Reads the layout width, so the underline needs a fixed width in its layout for the
        // arithmetic below.
        lineWidth = bottomLine.getLayoutParams().width;
        // Splits the screen into three tabs, each lineWidth plus twice tabOffset wide. With a
        // 720px screen and a 200px line, (720 - 600) / 6 gives 20, so each tab is 240px wide and
        // the line starts 20px into the first tab.
        tabOffset = (getResources().getDisplayMetrics().widthPixels - lineWidth * 3) / 6;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomLine.getLayoutParams();
        // The line's layout position is set only here, under the first tab, and the animations
        // move it from there.
        params.leftMargin = tabOffset;
        bottomLine.setLayoutParams(params);
        // Opens on the middle page, the TgfsList.
        viewPager.setCurrentItem(1);
	}

	// The hosted pages follow this fragment's lifecycle, as an ActivityGroup's do.
	@Override
	public void onResume() {
		super.onResume();
		activityManager.dispatchResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// isFinishing tells the hosted activities whether the host is being finished or only
		// paused.
		activityManager.dispatchPause(getActivity().isFinishing());
	}

	@Override
	public void onStop() {
		super.onStop();
		activityManager.dispatchStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		activityManager.dispatchDestroy(getActivity().isFinishing());
	}
}
