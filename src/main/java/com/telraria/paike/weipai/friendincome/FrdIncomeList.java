/*
 * Shows a paged list of friends' income entries and keeps its paging state. onCreate requests page
 * 1. onRefresh starts again from page 1, and onLoadMore asks for the next page. doMessage turns a
 * JSON reply into Detail beans. It appends them during a load-more and otherwise replaces the
 * list. It then copies them into shownItems, which IncomeAdapter reads. page, loadingMore, the
 * item lists and the scroll fields are shared with the adapter, the listeners and the tasks in
 * this package.
 */
package com.telraria.paike.weipai.friendincome;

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
import com.telraria.paike.callback.LeftActionListener;
import com.telraria.paike.callback.MessageListener;
import com.telraria.paike.data.Detail;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.paike.prefs.WeakRefHandler;
import com.telraria.paike.util.AppUtils;
import com.telraria.paike.util.DebugUtils;
import com.telraria.widget.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FrdIncomeList extends BaseActivity implements IXListViewListener,
		MessageListener, ErrorListener, LeftActionListener {
	private String tag = "FrdIncomeList";
	IncomeAdapter adapter;
	XListView listView;
	ImageView toTopButton;
	/**
	 * Set by onLoadMore and cleared by doMessage or doError. Its value decides whether a reply is
	 * appended or replaces the items.
	 */
	private boolean loadingMore = false;
	/**
	 * In the code shown, this handler only delays RefreshDoneTask.
	 */
	WeakRefHandler handler = new FrdIncomeHandler(this, this);
	/**
	 * Every Detail received since the last reply that replaced the list, in arrival order.
	 */
	public List items = new ArrayList();
	/**
	 * The copy that IncomeAdapter binds. It stays null until a reply brings at least one entry, so
	 * the adapter counts zero rows until then.
	 */
	public List shownItems = null;
	/**
	 * page is 0 until onCreate sets it to 1. pageSize is sent with each request, and a reply
	 * shorter than it ends load-more.
	 */
	int page = 0, pageSize = 10;
	int spareIndex = 0;
	int spareCount = 0;
	/**
	 * lastFirstVisible and scrolling are read and written only by ScrollVisibilityListener, to
	 * drive toTopButton.
	 */
	int lastFirstVisible = 0;
	boolean scrolling = false;

	@Override
	public void doError(String msg) {
		// A failed load-more ends here: the footer stops, the same page can be asked again and
		// the next reply (e.g. a refresh) replaces the items.
		if (loadingMore) {
			loadingMore = false;
			page--;
			listView.stopLoadMore();
		}
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void doLeftAction() {
		finish();
	}

	/**
	 * First page, refresh and load-more replies all arrive here, so loadingMore alone decides
	 * between appending and replacing. The progress view is hidden whether the reply succeeds or
	 * not.
	 */
	@Override
	public void doMessage(String msg) {
		if (loadingMore) {
			loadingMore = false;
			listView.stopLoadMore();
		} else {
			items.clear();
		}
		DebugUtils.logError(tag, "doMessage");
		findViewById(R.id.progressView).setVisibility(View.GONE);
		try {
			// Parse errors are only printed. A reply that is not a load-more has already cleared
			// items at this point.
			JSONObject json = new JSONObject(msg);
			if (AppUtils.isSuccess(json)) {
				// The data field is read as a string and parsed again as an array.
				JSONArray array = new JSONArray(json.getString("data"));
				for (int i = 0; i < array.length(); i++) {
					// The Detail setters are reused for other fields: uid goes to name, avatar to
					// address, money to phone, time to email and nickname to remark. IncomeAdapter
					// reads them back with the matching getters.
					Detail bean = new Detail();
					bean.setName(array.getJSONObject(i).optString("uid"));
					bean.setAddress(array.getJSONObject(i).optString("avatar"));
					bean.setPhone(array.getJSONObject(i).optString("money"));
					bean.setEmail(array.getJSONObject(i).optString("time"));
					bean.setRemark(array.getJSONObject(i).optString("nickname"));
					items.add(bean);
				}
				// With pageSize 10, a reply of 7 entries turns off pull-to-load. onRefresh turns
				// it on again.
				if (array.length() < pageSize) {
					listView.setPullLoadEnable(false);
				}
				// An empty first page leaves shownItems null; once shown, they follow every reply,
				// so an empty refresh empties the list.
				if (array.length()>0 || shownItems != null) {
					// The adapter is attached only when there is something to show, so the list
					// has no adapter while nothing has arrived.
					if (listView.getAdapter()==null) {
						listView.setAdapter(adapter);
					}
					if (shownItems!= null) {
						shownItems.clear();
						shownItems = null;
					}
					// A new list is copied from items, and then the adapter is told to redraw from
					// it.
					shownItems = new ArrayList(items);
					adapter.notifyDataSetChanged();
				}
			}else{
				DebugUtils.showToast(getApplicationContext(), json.optString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void initComponents() {
		// Wires up the list, the adapter, the to-top button and the header. The button plays its
		// slide-in animation when this runs.
		listView = (XListView) findViewById(R.id.goodlistview);
		adapter = new IncomeAdapter(this, this);

		listView.setXListViewListener(this);



		toTopButton = (ImageView) findViewById(R.id.toTopBtn);
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.push_bottom_in);

		toTopButton.startAnimation(animation);

		toTopButton.setOnClickListener(new ScrollToTopListener(this));


		listView.setOnScrollListener(new ScrollVisibilityListener(this));
		((Header) findViewById(R.id.frame_header)).setLeftActionListener(this);
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		DebugUtils.logError(tag, "onCreate");
		// setContentView comes before super.onCreate, so the layout is already inflated when the
		// base class's onCreate runs.
		setContentView(R.layout.xlist_with_title);
		super.onCreate(savedInstanceState);
		((Header) findViewById(R.id.frame_header))
				.setHeaderTitle(getString(R.string.gridview_friends));
		try {
			JSONObject jo = new JSONObject();
			// The first request also sends type "all", which the refresh and load-more requests
			// leave out. All three use the same request id.
			page = 1;
			jo.put("type","all");
			jo.put("uid", UserPrefs.getUid());
			jo.put("ukey", UserPrefs.getUkey());
			jo.put("target","friends");
			jo.put("pagesize", pageSize);
			jo.put("page", page);
			MainApp.getInstance().sendRequest(59923,
					jo.toString(), mCallback.getFilter());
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
		// loadingMore is cleared in doMessage, or in doError when the request fails. Until then,
		// further load-more requests get a toast.
		if (loadingMore) {
			DebugUtils.showToast(getApplicationContext(), "正在加载，请稍候");
		} else {
			loadingMore = true;
			// A next page is asked for only once page has been set, for example page 1 becomes 2.
			// doError steps it back if the request fails.
			if (page > 0) {
				page++;
				try {
					JSONObject jo = new JSONObject();
					jo.put("uid", UserPrefs.getUid());
					jo.put("ukey", UserPrefs.getUkey());
					jo.put("target", "friends");
					jo.put("pagesize", pageSize);
					jo.put("page", page);
					MainApp.getInstance().sendRequest(
							59923, jo.toString(),
							mCallback.getFilter());
				} catch (Exception e) {

				}
			}
		}

	}

	@Override
	public void onRefresh() {
		// RefreshDoneTask stops the refresh indicator after 800 ms whether or not the reply has
		// come. The time is saved first so that the task can show it.
		handler.postDelayed(new RefreshDoneTask(this), 800);
		UserPrefs.setLastUpdate(X.DateTimeHelper.getDateTime());
		listView.setPullLoadEnable(true);
		page = 1;
		try {
			JSONObject jo = new JSONObject();
			jo.put("uid", UserPrefs.getUid());
			jo.put("ukey", UserPrefs.getUkey());
			jo.put("target", "friends");
			jo.put("pagesize", pageSize);
			jo.put("page", page);
			MainApp.getInstance().sendRequest(59923,
					jo.toString(), mCallback.getFilter());
		} catch (Exception e) {

		}

	}

}
