/*
 * Shows one notification passed in the "data" extra and finds its index in MainApp's cached list.
 * onCreate matches the passed notification to a cached entry by message id, then fills the title,
 * time and content views. All touches go to a GestureDetector whose listener, given this activity,
 * works with position and notification. bindViews can be called again to redraw after they change.
 */
package com.telraria.paike.systemtips;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.telraria.paike.MainApp;
import com.telraria.paike.callback.LeftActionListener;
import com.telraria.paike.data.Data;
import com.telraria.widget.Header;

/**
 * 通知详情：左右滑动切换 MainApp.cachedItems 中的上一条、下一条。
 */
public class NotificationDetailActivity extends Activity implements LeftActionListener {
	int position;
	Data.NotificationOne notification;
	private GestureDetector detector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification_detail);
		((Header) findViewById(R.id.frame_header)).setLeftActionListener(this);
		// The extra must be present, since its id is read below without a null check.
		notification = (Data.NotificationOne) getIntent().getParcelableExtra("data");
		// Each match overwrites position, so the last entry with the same id wins; with no match
		// position stays 0.
		for (int i = 0; i < MainApp.getInstance().cachedItems.size(); i++) {
			if (((Data.NotificationOne) MainApp.getInstance().cachedItems.get(i)).getMsgId().equals(notification.getMsgId())) {
				position = i;
			}
		}
		detector = new GestureDetector(this, new NotificationDetailGestureListener(this));
		bindViews();
	}

	void bindViews() {
		((TextView) findViewById(R.id.notify_detail_name)).setText(notification.getName());
		((TextView) findViewById(R.id.notify_detail_time)).setText(notification.getTime());
		((TextView) findViewById(R.id.notify_detail_content)).setText(Html.fromHtml(notification.getContent()));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch on the activity goes to the detector, and its result decides whether the
		// event counts as handled.
		return detector.onTouchEvent(event);
	}

	@Override
	public void doLeftAction() {
		finish();
	}
}
