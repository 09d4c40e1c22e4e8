/*
 * Shows a paged list of items from the server plus a banner slideshow above it. onCreate sends a
 * product request and the first page request; every reply arrives in doMessage, which tells a
 * slider reply by its action field from a list reply. Slider replies fill sliders and start
 * SliderHandler's chain; list replies append to items, then copy them into adapterItems for
 * NewsAdapter. Pull-to-refresh resets page to 1, so the next reply replaces the list, and load
 * more raises page, so the reply is appended.
 */
package com.telraria.paike.weipai.yingxiaolist;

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
import com.telraria.paike.callback.LeftActionListener;
import com.telraria.paike.callback.MessageListener;
import com.telraria.paike.data.Exam;
import com.telraria.paike.data.Student;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.paike.prefs.WeakRefHandler;
import com.telraria.paike.util.AppUtils;
import com.telraria.paike.util.DebugUtils;
import com.telraria.widget.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class YingxiaoList extends BaseActivity implements IXListViewListener, MessageListener, ErrorListener,
		LeftActionListener
{
	private boolean pendingInit;
	NewsAdapter adapter;
	XListView listView;
	
	ImageView banner;
	GestureDetector gestureDetector;

	ImageView toTopButton;
	String logTag = "YingxiaoList";
	private boolean loadingMore = false;
	/**
	 * Accumulates every page received since the last refresh; ItemClickListener reads rows from
	 * it.
	 */
	public List items = new ArrayList();
	/**
	 * Copy of items read by NewsAdapter; null counts as no rows, and it stays null until a list
	 * reply with data.
	 */
	public List adapterItems = null;
	int clickedIndex = 0;

	/**
	 * The page number is 1-based once onCreate sets it; while it is 0, onLoadMore sends nothing.
	 */
	int page = 0, itemCount = 0;
	int slideCount = 0;
	boolean slideForward = true;
	
	/**
	 * A reply shorter than this ends load more until the next refresh.
	 */
	int pageSize = 10;

	boolean userSwiped = false;
	/**
	 * slideIndex is the next slide SliderHandler will show, and shownIndex the one on screen,
	 * which taps open.
	 */
	int slideIndex = 0;
	int shownIndex = 0;

	int productRequestCode = 59928;
	List sliders = new ArrayList();
	/**
	 * onPostCreate replaces this with a SliderHandler, so slide messages and RefreshTask posts
	 * after that go through it.
	 */
	WeakRefHandler slideHandler = new ListHandler(this, this);
	int lastFirstVisible = 0;
	boolean scrolling = false;

	public YingxiaoList()
	{
		this.pendingInit = false;

	}
	/**
	 * Requests page page of pageSize rows with request code 59924; a failure building the JSON is
	 * printed and no request goes out.
	 */
	private void requestList()
	{
		String uid = UserPrefs.getUid();
		if(uid.length() > 0)
		{
      uid = UserPrefs.getUid();
		}
		JSONObject params = new JSONObject();
		try
		{
			params.put("type", "yx");
			params.put("uid", UserPrefs.getUid());
			params.put("ukey", UserPrefs.getUkey());
			params.put("pagesize", pageSize);
			params.put("page", page);
			MainApp.getInstance().sendRequest(59924, params.toString(), mCallback.getFilter());
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	@Override
	public void doError(String msg)
	{
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void doLeftAction()
	{
		finish();
	}

	@Override
	public void doMessage(String json)
	{
		DebugUtils.logError(this.logTag, "doMessage");
		JSONObject jsonOut;
		// The progress view hides for every reply, including failed ones.
		findViewById(R.id.progressView).setVisibility(View.GONE);
		try
		{
			jsonOut = new JSONObject(json);
			// On load more, existing items are kept and the new page is appended. Otherwise items and
			// the rows shown are cleared before the reply is even checked. A slider reply leaves the
			// list alone.
			if (!jsonOut.optString("action").equalsIgnoreCase("GetAppSlider"))
			{
				if (this.loadingMore)
				{
					this.loadingMore = false;
					this.listView.stopLoadMore();
				}
				else
				{
					this.items.clear();
					this.adapterItems = null;
					this.adapter.notifyDataSetChanged();
				}
			}
			// A failed reply shows its msg and changes nothing else; loading state was already
			// reset above.
			if (!AppUtils.isSuccess(jsonOut))
			{
				DebugUtils.showToast(getApplicationContext(), jsonOut.optString("msg"));
				return;
			}else{
				
			    // The data field arrives as a string holding a JSON array; a missing or malformed
			    // one throws and is caught at the end.
			    JSONArray data = new JSONArray(jsonOut.getString("data"));
			    if(jsonOut.optString("action").equalsIgnoreCase("GetAppSlider"))
			    {
			    	sliders.clear();
			    	// Slider fields use getString, so one item lacking a key throws and ends the
			    	// loop with sliders partly filled; list items below use optString, where a
			    	// missing key becomes an empty string.
			    	for (int i = 0; i < data.length(); i++) {

						Student banner = new Student();
						JSONObject item = data.getJSONObject(i);
						banner.setStudentId(item.getString("thumb"));
						banner.setStudentName(item.getString(
								"title"));
						banner.setGrade(item.getString(
								"time"));
						banner.setClassName(item.getString(
								"clicks"));
						banner.setPhone(item.getString(
								"desc"));
						banner.setAvatar(item.getString(
								"content"));
						banner.setRemark(item.getString(
								"url"));
						sliders.add(banner);
					}
			    	// start the banner slide show
			    	if(data.length()>0)
			    		slideHandler.sendEmptyMessage(14680065);
			    	return;
			    }
			    else{

				    for (int i = 0; i < data.length(); i++) 
				    {
				    		Exam exam = new Exam();
				    		exam.setExamId(data.getJSONObject(i).optString("thumb"));
				    		exam.setExamName(data.getJSONObject(i).optString("title"));
				    		exam.setExamDate(data.getJSONObject(i).optString("time"));
				    		exam.setExamTime(data.getJSONObject(i).optString("desc"));
				    		exam.setExamPlace(data.getJSONObject(i).optString("clicks"));
				    		exam.setExamNote(data.getJSONObject(i).optString("content"));
				    		exam.setExamStatus(data.getJSONObject(i).optString("url"));
				    		items.add(exam);
				    }
			    }
				// For example with pageSize 10, a reply of 7 rows turns load more off; onRefresh
				// turns it back on.
				if (data.length() < this.pageSize)
					this.listView.setPullLoadEnable(false);
                  // The adapter is attached on the first reply with rows; adapterItems is then
                  // rebuilt as a new copy of all items, so an empty page leaves it as it was.
                  if (data.length() > 0) {
					if (this.listView.getAdapter() == null)
						this.listView.setAdapter(this.adapter);
					if (this.adapterItems != null) {
						this.adapterItems.clear();
						this.adapterItems = null;
					}
					this.adapterItems = new ArrayList(this.items);
					this.adapter.notifyDataSetChanged();
					
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void initComponents()
	{
		// listView, adapter and toTopButton set here are used by doMessage and the listeners; the
		// to-top button plays its entry animation once.
		this.listView = ((XListView) findViewById(R.id.goodlistview));
		this.adapter = new NewsAdapter(this, this);
		this.listView.setXListViewListener(this);

		toTopButton = (ImageView) findViewById(R.id.toTopBtn);
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
		toTopButton.startAnimation(animation);
		toTopButton.setOnClickListener(new ToTopClickListener(this));
		this.listView.setOnScrollListener(new ListScrollListener(this));

		Header frame_header = (Header) findViewById(R.id.frame_header);
		frame_header.setLeftActionListener(this);
	}

	@Override
	public void initListeners()
	{
		this.listView.setOnItemClickListener(new ItemClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		DebugUtils.logError(this.logTag, "onCreate");

		this.setContentView(R.layout.poplist);

		Header frame_header = (Header) findViewById(R.id.frame_header);
		frame_header.setHeaderTitle(getString(R.string.gridview_market));
		super.onCreate(savedInstanceState);

		this.banner = (ImageView) findViewById(R.id.web);

		// Banner touches go through BannerTouchListener into this detector, which reports taps and
		// flings to SliderGestureListener.
		gestureDetector = new GestureDetector(new SliderGestureListener(this));

		this.banner.setOnTouchListener(new BannerTouchListener(this));

		JSONObject params = new JSONObject();
		try
		{
			// The product request uses code 59928 and the same response filter as the list
			// request.
			params.put("type", "product");
			params.put("uid", UserPrefs.getUid());
			MainApp.getInstance().sendRequest(this.productRequestCode, params.toString(), mCallback.getFilter());
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		// Starting at page 1 also lets onLoadMore's page check pass.
		page = 1;
		this.requestList();
		
	}

	@Override
	public void onDestroy()
	{
		// Ends the slideshow, which re-arms itself every 3 s.
		this.slideHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onLoadMore()
	{
		// loadingMore blocks a second load-more request while one is pending. doMessage clears it
		// on the next list reply.
		if (!this.loadingMore)
		{
			this.loadingMore = true;
			// For example page 1 becomes 2 and page 2 is requested; doMessage appends its rows
			// because loadingMore is still set.
			if (page > 0)
			{
				page = (page + 1);
				requestList();
			}
		}
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		// Slide messages sent from now on, including those from doMessage and the fling gestures,
		// reach SliderHandler.handleMessage.
		this.slideHandler = new SliderHandler(this, this);

	}

	@Override
	public void onRefresh()
	{
		// The refresh animation stops after 800 ms whether or not the reply has arrived;
		// RefreshTask shows the time stored on the next line.
		Runnable stopRefreshRunnable = new RefreshTask(this);
		this.slideHandler.postDelayed(stopRefreshRunnable, 800L);
		UserPrefs.setLastUpdate(X.DateTimeHelper.getDateTime());
		this.listView.setPullLoadEnable(true);
		// loadingMore is not set here, so doMessage clears the old rows before adding page 1.
		page = 1;
		this.requestList();
		
	}

}
