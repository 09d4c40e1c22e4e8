/*
 * A paged, pull-to-refresh list of feed entries from the server. onCreate and onRefresh ask for
 * page 1 and onLoadMore for the next page, each with type 3, the user's uid and ukey, and page
 * size 10. Every reply comes back to doMessage, which appends a loaded page or, on any other load,
 * clears the list first. Entries are stored as Exam objects in dataList, which TgfsAdapter shows
 * and ItemClickListener opens. The scroll and to-top listeners share the scrolling,
 * lastFirstVisible and toTopButton fields.
 */
package com.telraria.paike.weipai.guide;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.interfaces.IXListViewListener;
import com.renbetor.apps.xlibrary.misc.X;
import com.renbetor.apps.xlibrary.widget.XListView;
import com.telraria.paike.BaseActivity;
import com.telraria.paike.MainApp;
import com.telraria.paike.callback.ErrorListener;
import com.telraria.paike.callback.MessageListener;
import com.telraria.paike.data.Exam;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.paike.prefs.WeakRefHandler;
import com.telraria.paike.util.AppUtils;
import com.telraria.paike.util.DebugUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TgfsList extends BaseActivity implements IXListViewListener, MessageListener, ErrorListener {
	String TAG = "TgfsList";
	XListView listView;
	/**
	 * Set by onLoadMore and cleared by the next reply. It tells doMessage whether to append to
	 * dataList or replace it.
	 */
	private boolean loadingMore = false;
	/**
	 * Data index of the last tapped row, set by ItemClickListener.
	 */
	int selectedPosition = 0;
	public List dataList = new ArrayList();
	/**
	 * page is the last page requested. It stays 0 until onCreate sets it to 1, and onLoadMore
	 * advances it only once it is positive.
	 */
	int page = 0, pageSize = 10, lastPage = 0, loadCount = 0;
	/**
	 * Used by onRefresh to post StopRefreshRunnable after a delay.
	 */
	WeakRefHandler handler = new TgfsHandler(this, this);
	int lastFirstVisible = 0;
	boolean scrolling = false;
	ImageView toTopButton;
	TgfsAdapter adapter;

	@Override
	public void doMessage(String msg) {
		DebugUtils.logError(TAG, "doMessage");
		// A load-more reply ends the footer's loading state and keeps the rows. Any other reply
		// clears them first, so a refresh replaces the list. Both steps run before the reply is
		// checked.
		if (loadingMore) {
			loadingMore = false;
			listView.stopLoadMore();
		} else {
			dataList.clear();
			adapter.notifyDataSetChanged();
		}

		// The progress view is hidden on every reply, successful or not.
		findViewById(R.id.progressView).setVisibility(View.GONE);
		try {
			JSONObject json = new JSONObject(msg);
			if (AppUtils.isSuccess(json)) {
				JSONArray jarray = new JSONArray(json.getString("data"));
				System.out.println("data:" + jarray);
				for (int i = 0; i < jarray.length(); i++) {
					// The feed fields go into unrelated Exam fields that TgfsAdapter and
					// ItemClickListener read back: id is the thumbnail, name the title, date the
					// time, time the desc and status the url.
					Exam exam = new Exam();
					exam.setExamId(jarray.getJSONObject(i).optString("thumb"));
					exam.setExamName(jarray.getJSONObject(i).optString("title"));
					exam.setExamDate(jarray.getJSONObject(i).optString("time"));
					exam.setExamTime(jarray.getJSONObject(i).optString("desc"));
					exam.setExamPlace(jarray.getJSONObject(i).optString("clicks"));
					exam.setExamNote(jarray.getJSONObject(i).optString("content"));
					exam.setExamStatus(jarray.getJSONObject(i).optString("url"));
					dataList.add(exam);
				}
				DebugUtils.logError(TAG, "jarray.length() = " + jarray.length());
				// A page shorter than pageSize is the last one: load-more is off until the next refresh.
				if (jarray.length() < pageSize) {
					if (listView.getAdapter() == null) {
						listView.setAdapter(adapter);
					}

					// For example, a reply with 7 entries for a page size of 10 turns load-more
					// off, while a full page of 10 leaves it on.
					listView.setPullLoadEnable(false);
				}
				adapter.notifyDataSetChanged();
			} else {
				DebugUtils.showToast(getApplicationContext(),
						json.optString("msg"));
				// A failed reply shows the server's msg and leaves dataList as cleared or kept
				// above.
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void doError(String msg) {
		// Only a toast is shown. loadingMore stays as it was, so after a failed load-more the next
		// reply is still appended.
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void initComponents() {
		listView = (XListView) findViewById(R.id.goodlistview);
		listView.setXListViewListener(this);
		adapter = new TgfsAdapter(this, this);
		listView.setAdapter(adapter);

		toTopButton = (ImageView) findViewById(R.id.toTopBtn);
		Animation alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
		toTopButton.startAnimation(alphaAnimation);
		toTopButton.setOnClickListener(new ScrollToTopListener(this));
		listView.setOnScrollListener(new ListScrollListener(this));
	}

	@Override
	public void initListeners() {
		listView.setOnItemClickListener(new ItemClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		DebugUtils.logError(TAG, "onCreate");
		this.setContentView(R.layout.tgfslist);
		super.onCreate(savedInstanceState);

		// Set before the first request, so onLoadMore can advance it later.
		page = 1;
		try {
			JSONObject json = new JSONObject();
			json.put("type", "3");
			json.put("uid", UserPrefs.getUid());
			json.put("ukey", UserPrefs.getUkey());
			json.put("pagesize", pageSize);
			json.put("page", page);
			DebugUtils.logError(TAG, "postMessage");
			MainApp.getInstance().sendRequest(59924, json.toString(),
					mCallback.getFilter());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onLoadMore() {
		// The flag is set even while page is still 0 and no request goes out.
		loadingMore = true;
		if (page > 0) {
			// After the first page, page goes from 1 to 2 and the request asks for page 2 with
			// size 10.
			page++;
			try {
				JSONObject json = new JSONObject();
				json.put("type", "3");
				json.put("uid", UserPrefs.getUid());
				json.put("ukey", UserPrefs.getUkey());
				json.put("pagesize", pageSize);
				json.put("page", page);
				DebugUtils.logError(TAG, "postMessage");
				MainApp.getInstance().sendRequest(59924, json.toString(),
						mCallback.getFilter());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onRefresh() {
		// The refresh indicator is stopped after 800ms, whenever the reply arrives. It then shows
		// the time saved on the next line.
		handler.postDelayed(new StopRefreshRunnable(this), 800);
		UserPrefs.setLastUpdate(X.DateTimeHelper.getDateTime());
		// Turns load-more back on, since a short page may have turned it off.
		listView.setPullLoadEnable(true);
		// Back to page 1, so a later load-more continues from page 2.
		page = 1;
		try {
			JSONObject json = new JSONObject();
			json.put("type", "3");
			json.put("uid", UserPrefs.getUid());
			json.put("ukey", UserPrefs.getUkey());
			json.put("pagesize", pageSize);
			json.put("page", page);
			DebugUtils.logError(TAG, "postMessage");
			MainApp.getInstance().sendRequest(59924, json.toString(),
					mCallback.getFilter());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
