/*
 * Task screen with an auto-rotating banner above a paged, pull-to-refresh list of tasks. onCreate
 * requests the banners, and doMessage handles every reply, using requestType to tell a banner
 * reply from a task page. After the banner reply it switches to task mode and requests page 1.
 * Refresh reloads page 1 and replaces items, while load-more requests the next page and appends to
 * them. Banner rotation runs through the BannerHandler that onPostCreate installs, and banner
 * swipes and taps go through the gesture detector.
 */
package com.telraria.paike.task;

import android.os.Bundle;
import android.view.GestureDetector;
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
import com.telraria.paike.data.Lesson;
import com.telraria.paike.data.Setting;
import com.telraria.paike.data.Student;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.paike.prefs.WeakRefHandler;
import com.telraria.paike.util.AppUtils;
import com.telraria.paike.util.DebugUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskList extends BaseActivity implements IXListViewListener,
		MessageListener, ErrorListener
{

	XListView listView;
	TaskAdapter adapter;
	/**
	 * True from onLoadMore until the next reply arrives; doMessage uses it to append to items
	 * instead of replacing them.
	 */
	private boolean loadingMore = false;
	ImageView toTopButton;

	public List<Lesson> items = new ArrayList<Lesson>();
	/**
	 * Copy of items taken each time a non-empty task page arrives, rebuilt rather than updated in
	 * place.
	 */
	public List<Lesson> cachedItems = null;
	int selectedIndex = 0;
	/**
	 * 0 until the banner reply is handled, then 1 for the first page, and raised by one for each
	 * load-more.
	 */
	int page = 0;
	int loadCount = 0;
	int reserved = 0;

	// For Task Banner

	boolean forward = true;
	/**
	 * Set by a banner fling and cleared by BannerHandler when it handles that swipe's message, so
	 * the swipe does not start a second timer.
	 */
	boolean userSwiping = false;
	/**
	 * The next banner BannerHandler will show; forward makes it step down, otherwise up, wrapping
	 * at both ends.
	 */
	int bannerIndex = 0;
	// the banner on screen (bannerIndex already points at the next one); taps open this one
	int shownIndex = 0;
	// 59928 while the banner is requested, 59924 once the task list is requested
	int requestType = 59928;
	ImageView webImageView;
	List<Student> bannerItems = new ArrayList<Student>();
	GestureDetector gestureDetector;

	// For Scroll action
	WeakRefHandler bannerHandler = new TaskListHandler(this, this);
	int lastFirstVisible = 0;
	boolean scrolling = false;

	private boolean firstLoad = true;

	@Override
	public void doError(String error)
	{
		Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void doMessage(String json)
	{
		// A load-more reply is appended to items. Any other reply clears items first, so a refresh
		// or the first page replaces the list.
		if (loadingMore) {
			loadingMore = false;
			listView.stopLoadMore();
		} else {
			items.clear();
		}

		this.findViewById(R.id.progressView).setVisibility(View.GONE);

		// convert JSONArray to List
		try {

			JSONObject jsonObject = new JSONObject(json);
			if (AppUtils.isSuccess(jsonObject)) {
				JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
				if (requestType == 59928) {
					// Banner fields are read with getString, so one missing field throws and the
					// catch below drops the whole reply. The thumb goes into studentId, title into
					// studentName and url into remark, and BannerHandler and the tap handler read
					// them back from there.
					bannerItems.clear();
					for (int i = 0; i < jsonArray.length(); i++) {
						Student student = new Student();
						JSONObject currentObject = jsonArray.getJSONObject(i);
						student.setStudentId(currentObject.getString("thumb"));
						student.setStudentName(currentObject.getString("title"));
						student.setGrade(currentObject.getString("time"));
						student.setClassName(currentObject.getString("clicks"));
						student.setPhone(currentObject.getString("desc"));
						student.setAvatar(currentObject.getString("content"));
						student.setRemark(currentObject.getString("url"));
						bannerItems.add(student);
					}

				} else {
					// Task fields use optString, so missing ones become empty strings. sku is read
					// with getString and must be present, and each sku entry becomes a Setting
					// built from name, jg and fc.
					for (int i = 0; i < jsonArray.length(); i++) {
						Lesson lesson = new Lesson();
						lesson.setLessonId(jsonArray.getJSONObject(i)
								.optString("thumb"));
						lesson.setLessonName(jsonArray.getJSONObject(i)
								.optString("title"));
						lesson.setLessonDate(jsonArray.getJSONObject(i)
								.optString("desc"));

						lesson.setLessonDate(jsonArray.getJSONObject(i)
								.optString("semdesc"));

						lesson.setLessonPlace(jsonArray.getJSONObject(i)
								.optString("copyTitle"));
						lesson.setLessonTeacher(jsonArray.getJSONObject(i)
								.optString("copyurl"));
						lesson.setLessonNote(jsonArray.getJSONObject(i)
								.optString("orderurl"));

						JSONArray skuArray = new JSONArray(jsonArray
								.getJSONObject(i).getString("sku"));

						List<Setting> skuList = new ArrayList<>();
						for (int j = 0; j < skuArray.length(); j++) {
							Setting setting = new Setting();
							setting.setKey(skuArray.getJSONObject(j)
									.optString("name"));
							setting.setKeyValue(skuArray.getJSONObject(j)
									.optString("jg"));
							setting.setExtra(skuArray.getJSONObject(j)
									.optString("fc"));
							skuList.add(setting);
						}

						lesson.setAttendees(skuList);

						lesson.setLessonStatus(jsonArray.getJSONObject(i)
								.optString("url"));
						lesson.setLessonCover(jsonArray.getJSONObject(i)
								.optString("star"));
						lesson.setLessonLink(jsonArray.getJSONObject(i)
								.optString("semjg"));
						lesson.setLessonSummary(jsonArray.getJSONObject(i)
								.optString("semfc"));
						items.add(lesson);
					}
				}

				// An empty reply starts no rotation and leaves the adapter and cachedItems
				// untouched.
				if (jsonArray.length() > 0) {
					if (requestType == 59928) {
						bannerHandler.sendEmptyMessage(14680065);
					} else if (requestType == 59924) {
						// The adapter is attached only when the first non-empty task page arrives.
						if (listView.getAdapter() == null)
							listView.setAdapter(adapter);
						if (cachedItems != null) {
							cachedItems.clear();
							cachedItems = null;
						}
						cachedItems = new ArrayList<Lesson>(items);
						adapter.notifyDataSetChanged();
					}
				}

				// A page shorter than the page size of 5 ends paging. For example, a reply with 3
				// tasks turns pull-load off until onRefresh turns it back on.
				if (requestType == 59924
						&& jsonArray.length() < 5) {
					listView.setPullLoadEnable(false);
				}
				// Only the banner reply falls through to the request below, so the first task page
				// is requested here only once. A failed banner reply returns early, and then no
				// task page is requested.
				if (requestType == 59928) {
					requestType = 59924;
					page = 1;
				} else {
					return;
				}
			} else {

				DebugUtils.showToast(getApplicationContext(),
						jsonObject.optString("msg"));
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		// banner loaded: request the first page of tasks
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("type", "task");
			jsonObject.put("uid", UserPrefs.getUid());
			jsonObject.put("ukey", UserPrefs.getUkey());
			jsonObject.put("pagesize", 5);
			jsonObject.put("page", page);
			MainApp.getInstance().sendRequest(59920,
					jsonObject.toString(), mCallback.getFilter());
		} catch (Exception e) {

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.tasklist);
		super.onCreate(savedInstanceState);

		webImageView = (ImageView) findViewById(R.id.web);
		// Touches on the banner image reach this detector through TaskListTouchListener, and
		// TaskListGestureListener turns them into swipes and taps.
		gestureDetector = new GestureDetector(new TaskListGestureListener(this));
		webImageView.setOnTouchListener(new TaskListTouchListener(this));

		// Load the banners first.
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("type", "product");
			jsonObject.put("uid", UserPrefs.getUid());
			MainApp.getInstance().sendRequest(59928, jsonObject.toString(), mCallback.getFilter());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	// refresh
	@Override
	public void onRefresh()
	{

		// The refresh header is closed after 800 ms by TaskListRefreshRunnable, whether or not the
		// reply has arrived.
		bannerHandler.postDelayed(new TaskListRefreshRunnable(this), 800);
		UserPrefs.setLastUpdate(X.DateTimeHelper.getDateTime());
		// Refresh restarts from page 1 and re-enables pull-load; because loadingMore is false, the
		// reply replaces items.
		listView.setPullLoadEnable(true);
		page = 1;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("type", "task");
			jsonObject.put("uid", UserPrefs.getUid());
			jsonObject.put("ukey", UserPrefs.getUkey());
			jsonObject.put("pagesize", 5);
			jsonObject.put("page", page);
			MainApp.getInstance().sendRequest(59920,
					jsonObject.toString(), mCallback.getFilter());
		} catch (Exception e) {

		}
	}

	@Override
	public void onLoadMore()
	{

		if (loadingMore == true) {
			DebugUtils.showToast(getApplicationContext(), "正在加载，请稍候");
		} else {
			loadingMore = true;
			// page is 0 until the banner reply is handled, so no page request is sent before then.
			// Otherwise, for example, page 1 becomes 2.
			if (page > 0) {
				page++;
				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("type", "task");
					jsonObject.put("uid", UserPrefs.getUid());
					jsonObject.put("ukey", UserPrefs.getUkey());
					jsonObject.put("pagesize", 5);
					jsonObject.put("page", page);
					MainApp.getInstance().sendRequest(59920,
							jsonObject.toString(), mCallback.getFilter());
				} catch (Exception e) {

				}
			}
		}

	}

	@Override
	public void initComponents()
	{
		listView = (XListView) this.findViewById(R.id.goodlistview);
		// The adapter is created here but attached in doMessage.
		adapter = new TaskAdapter(this, this);
		listView.setXListViewListener(this);
		toTopButton = (ImageView) findViewById(R.id.toTopBtn);
		Animation animationIn = AnimationUtils.loadAnimation(this,
				R.anim.push_bottom_in);
		toTopButton.startAnimation(animationIn);

		toTopButton.setOnClickListener(new ScrollToTopClickListener(this));
		listView.setOnScrollListener(new TaskListScrollListener(this));

	}

	@Override
	public void initListeners()
	{
		listView.setOnItemClickListener(new TaskListItemClickListener(this));
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		// Replaces the TaskListHandler from the field initializer; BannerHandler is the one that
		// handles the banner message.
		bannerHandler = new BannerHandler(this, this);
	}

}
