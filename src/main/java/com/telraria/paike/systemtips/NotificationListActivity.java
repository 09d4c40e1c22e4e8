/*
 * Shows the system notifications. onCreate starts a worker thread running
 * NotificationImeiRunnable. Answers reach doMessage, and only a getSysNotificationCount answer is
 * used. That answer replaces the shared MainApp.cachedItems list with one NotificationOne per
 * entry of its data array, then redraws the list through the adapter.
 */
package com.telraria.paike.systemtips;

import android.os.Bundle;
import android.widget.ListView;

import com.cafe.vpaik.R;
import com.telraria.paike.BaseActivity;
import com.telraria.paike.MainApp;
import com.telraria.paike.callback.LeftActionListener;
import com.telraria.paike.callback.MessageListener;
import com.telraria.paike.data.Data;
import com.telraria.widget.Header;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 系统通知列表：按设备号取通知，放入 MainApp.cachedItems 并显示。
 */
public class NotificationListActivity extends BaseActivity implements MessageListener, LeftActionListener {
	ListView listView;
	NotificationListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.noticationlist);
		super.onCreate(savedInstanceState);
		new Thread(new NotificationImeiRunnable(this)).start();
	}

	@Override
	public void initComponents() {
		((Header) findViewById(R.id.frame_header)).setLeftActionListener(this);
		listView = (ListView) findViewById(R.id.notify_list);
		adapter = new NotificationListAdapter(this, this);
		listView.setAdapter(adapter);
	}

	@Override
	public void initListeners() {
		listView.setOnItemClickListener(new NotificationItemClickListener(this));
	}

	@Override
	public void doMessage(String msg) {
		// A malformed answer or a missing data array ends in the empty catch. notifyDataSetChanged
		// is then skipped.
		try {
			JSONObject json = new JSONObject(msg);
			// Answers for any other action return here and leave the list as it is.
			if (!"getSysNotificationCount".equals(json.optString("action"))) {
				return;
			}
			JSONArray data = json.getJSONArray("data");
			// The shared list is cleared first, so each answer replaces the earlier entries
			// instead of adding to them.
			MainApp.getInstance().cachedItems.clear();
			for (int i = 0; i < data.length(); i++) {
				JSONObject o = data.getJSONObject(i);
				MainApp.getInstance().cachedItems.add(new Data.NotificationOne(o.optString("msgid"), o.optString("name"),
						o.optString("content"), o.optString("image"), o.optString("time"), o.optString("type")));
			}
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
	}

	@Override
	public void doLeftAction() {
		finish();
	}
}
