/*
 * Shows the user's orders in a paged pull-to-refresh list filtered by status. loadOrders sends a
 * request with the current page, pageSize and filter. Replies reach doMessage, which either
 * appends a load-more page or replaces orders, then copies orders into displayedOrders for
 * OrderListAdapter. Page-1 reloads come from onCreate, onRefresh, a filter pick, a successful
 * deleteOrder reply and an activity result, while onLoadMore advances page. The scroll listener,
 * the filter pop-up listener and the to-top listener read and write this activity's package fields
 * directly.
 */
package com.telraria.paike.weipai.orderlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.interfaces.IXListViewListener;
import com.renbetor.apps.xlibrary.misc.X;
import com.renbetor.apps.xlibrary.widget.SpinerPopWindow;
import com.renbetor.apps.xlibrary.widget.XListView;
import com.telraria.paike.BaseActivity;
import com.telraria.paike.MainApp;
import com.telraria.paike.callback.ErrorListener;
import com.telraria.paike.callback.MessageListener;
import com.telraria.paike.data.Course;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.paike.prefs.WeakRefHandler;
import com.telraria.paike.util.AppUtils;
import com.telraria.paike.util.DebugUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderList extends BaseActivity implements IXListViewListener, MessageListener, ErrorListener {

	/**
	 * Log tag passed to DebugUtils here and in FilterItemSelectListener.
	 */
	String tag="OrderList";
    OrderListAdapter adapter;
    XListView listView;
    ImageView toTopButton;
    ImageView chooseButton;
    SpinerPopWindow popWindow;

	/**
	 * Set by onLoadMore and cleared in doMessage, or in doError when the load-more fails. While it is
	 * true, further load-more requests are refused and the next reply is appended.
	 */
	private boolean loadingMore=false;
	/**
	 * Accumulates every page loaded since the last page-1 load: doMessage clears it on a reply
	 * that is not a load-more, and appends each parsed Course.
	 */
	public List orders=new ArrayList();
	/**
	 * The list the adapter reads. It is null until the first successful reply, so getCount returns
	 * 0 before then. Each reply makes it a new copy of orders, so later changes to orders reach
	 * the adapter only through the next copy.
	 */
	public List displayedOrders=null;
	/**
	 * 1-based page number sent with each request. It is 0 until onCreate sets it to 1, and
	 * onLoadMore advances it only while it is above 0.
	 */
	int page=0;
	/**
	 * Rows asked for per request, and also the end-of-data threshold. For example, with 10 asked
	 * and 7 returned, doMessage turns load-more off.
	 */
	int pageSize=10;
	int offset=0;
	int selectedIndex=0;
	WeakRefHandler handler=new OrderListHandler(this,this);
	/**
	 * Shared with OrderListScrollListener: the first visible index seen at the last drag callback,
	 * and whether a finger drag is in progress.
	 */
	int lastFirstVisibleItem=0;
    boolean isScrolling = false;
    /**
     * filterLabels and filterValues are parallel lists. The pop-up shows the label at an index,
     * and the value at the same index is sent as type.
     */
    List filterLabels=new ArrayList();
    List filterValues=new ArrayList();
    /**
     * The filter value sent by every reload. It starts as "all", which is filterValues at index 0.
     */
    String filterStatus="all";
    
    /**
     * Sends request 59954 with uid, ukey and the order number. doMessage handles replies whose
     * action is deleteOrder on their own branch. If building the JSON throws, the exception is
     * printed and nothing is sent.
     */
    void deleteOrder(String orderNum) {
		try {
			JSONObject element=new JSONObject();
			element.put("uid", UserPrefs.getUid());
			element.put("ukey", UserPrefs.getUkey());
			element.put("ordernum", orderNum);
	    	MainApp.getInstance().sendRequest(59954, element.toString(),mCallback.getFilter());
		} catch(Exception ex) {
			ex.printStackTrace();
		}
    }
    
    /**
     * type is sent as the type filter. Callers set page before calling. The progress view
     * shown here is hidden in doMessage.
     */
    final void loadOrders(String type,boolean showProgress) {
		if(showProgress) 
			findViewById(R.id.progressView).setVisibility(View.VISIBLE);
		try {
			JSONObject element=new JSONObject();
			element.put("type", type);
			element.put("uid", UserPrefs.getUid());
			element.put("ukey", UserPrefs.getUkey());
			element.put("pagesize", pageSize);
			element.put("page", page);
	    	// Nothing is kept to match a reply to its request, so doMessage relies on loadingMore
	    	// alone to tell an appended page from a reload.
	    	MainApp.getInstance().sendRequest(59922, element.toString(),mCallback.getFilter());
		} catch(Exception ex) {
			ex.printStackTrace();
		}  		
    }
    
	@Override 
	public void doError(String message) {
		// A failed load-more ends here: the footer stops and the same page can be asked again.
		if(loadingMore) {
			loadingMore=false;
			// Undoes the increment made by onLoadMore: if page 3 fails, page goes back to 2, so
			// the next load-more asks for 3 again.
			page--;
			listView.stopLoadMore();
		}
		Toast.makeText(this, message,Toast.LENGTH_SHORT).show();
	}

	@Override
	public void doMessage(String message) {
		DebugUtils.logError(tag,"doMessage");
		// Hidden for every reply, including delete replies and failures, because any loadOrders
		// call may have shown it.
		findViewById(R.id.progressView).setVisibility(View.GONE);
		try {
			JSONObject element=new JSONObject(message);
			// A delete reply leaves orders alone; a successful one shows its msg and reloads page 1
			// with load-more on again, so the order is gone from the list.
			if(element.optString("action").equalsIgnoreCase("deleteOrder")) {
				if(AppUtils.isSuccess(element)) {
					DebugUtils.showToast(this, element.optString("msg"));
					listView.setPullLoadEnable(true);
					page=1;
					loadOrders(filterStatus,true);
				}
				return;
			}
			// Append versus replace is decided before the success check. A failed reload therefore
			// still empties orders, while the adapter keeps showing the old displayedOrders copy,
			// because no copy or notify happens on failure.
			if(loadingMore) {
				loadingMore=false;
				listView.stopLoadMore();
			} else {
				orders.clear();
			}
			if(AppUtils.isSuccess(element)) {
				// data is read as a string and parsed again as an array. A reply without data
				// throws, and the exception is caught below, leaving orders cleared or only partly
				// filled.
				JSONArray jarray=new JSONArray(element.getString("data"));
				for(int i=0;i<jarray.length();i++) {
					// Course serves as a generic record whose setter names don't match the JSON
					// fields. OrderListAdapter reads the fields back through the same pairing:
					// thumb via getCourseId, ordernum via getWeekday, status via getEndWeek, jg
					// via getRoom and fc via getPeriod.
					Course item=new Course();
					item.setCourseId(jarray.getJSONObject(i).optString("thumb"));
					item.setCourseName(jarray.getJSONObject(i).optString("title"));
					item.setTeacher(jarray.getJSONObject(i).optString("time"));
					item.setRoom(jarray.getJSONObject(i).optString("jg"));
					item.setWeekday(jarray.getJSONObject(i).optString("ordernum"));
					item.setPeriod(jarray.getJSONObject(i).optString("fc"));
					item.setStartWeek(jarray.getJSONObject(i).optString("sku"));
					item.setEndWeek(jarray.getJSONObject(i).optString("status"));
					item.setCredit(jarray.getJSONObject(i).optString("statusid"));
					item.setSemester(jarray.getJSONObject(i).optString("y3ordernum"));
					item.setColor(jarray.getJSONObject(i).optString("remark"));
					orders.add(item);
				}
				DebugUtils.logError(tag,"jarray.length() = "+jarray.length());
				// A page shorter than pageSize means there are no more rows, so load-more stays
				// off until a refresh, a filter or another page-1 reload turns it back on.
				if(jarray.length()<pageSize) {
					listView.setPullLoadEnable(false);
				}
				// The adapter is attached on the first successful reply, not in initComponents.
				if(listView.getAdapter()==null) {
					listView.setAdapter(adapter);
				}
				if(displayedOrders!=null) {
					displayedOrders.clear();
					displayedOrders=null;
				}
				// A new copy of orders, and notifyDataSetChanged makes the adapter read the new
				// size and rows.
				displayedOrders=new ArrayList(orders);
				adapter.notifyDataSetChanged();
			}
		}catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void initComponents() {
		DebugUtils.logError(tag,"doMessage");
		listView=(XListView)findViewById(R.id.goodlistview);
        adapter = new OrderListAdapter(this,this);
        listView.setXListViewListener(this);
        toTopButton=(ImageView)findViewById(R.id.toTopBtn);
        filterLabels.add(0,"全部");
        filterLabels.add(1,"异常");
        filterLabels.add(2,"待提现");
        filterLabels.add(3,"处理中");
        filterLabels.add(4,"已返款");
        filterValues.add(0,"all");
        filterValues.add(1,"exception");
        filterValues.add(2,"canwithdraw");
        filterValues.add(3,"processing");
        filterValues.add(4,"haswithdraw");
        popWindow=new SpinerPopWindow(this);
        // Index 0 preselects the first label, which matches the initial filterStatus value "all".
        popWindow.refreshData(filterLabels, 0);
        
        popWindow.setItemListener(new FilterItemSelectListener(this));
        // The to-top button slides in once when the screen is built. After that, its visibility is
        // driven by OrderListScrollListener.
        Animation animation=AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
        toTopButton.startAnimation(animation);

        toTopButton.setOnClickListener(new ScrollToTopListener(this));
        listView.setOnScrollListener(new OrderListScrollListener(this));
	}

	@Override
	public void initListeners() {
		chooseButton=(ImageView)findViewById(R.id.chooseIMG);
		// FilterButtonListener reads chooseButton's width at click time, so the pop-up follows the
		// button's laid-out size.
		chooseButton.setOnClickListener(new FilterButtonListener(this));
	}
	
	@Override 
	protected void onActivityResult(int requestCode,int resultCode,Intent data) {
		// Request code 1 with RESULT_OK reloads page 1 with the current filter and load-more on.
		if(resultCode==Activity.RESULT_OK&&requestCode==1) {
			listView.setPullLoadEnable(true);
			page=1;
			loadOrders(filterStatus,true);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle arg0) {
		DebugUtils.logError(tag,"onCreate");
		setContentView(R.layout.orderlist);
		super.onCreate(arg0);
		// Starts at page 1, so onLoadMore, which advances only a positive page, can page onward.
		// The first load shows the progress view.
		page=1;
		loadOrders(filterStatus,true);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onLoadMore() {
		// A second load-more while one is pending is refused with a toast, so page is never
		// advanced twice before a reply.
		if(loadingMore) {
			DebugUtils.showToast(this.getApplicationContext(), "正在加载，请稍候");
			return;
		}
		loadingMore=true;
		// For example, after page 2 has arrived, load-more asks for page 3 without the progress
		// view, and doMessage appends the reply.
		if(page>0) {
			page++;
			loadOrders(filterStatus,false);
		}
	}
	
	@Override
	public void onRefresh() {
		// OrderListRefreshTask stops the refresh spinner after 800 ms whether or not the reply has
		// arrived. The reload itself goes out at once without the progress view.
		handler.postDelayed(new OrderListRefreshTask(this), 800);
		// OrderListRefreshTask later shows this stored time on the list as its refresh time.
		UserPrefs.setLastUpdate(X.DateTimeHelper.getDateTime());
		listView.setPullLoadEnable(true);
		page=1;
		loadOrders(filterStatus,false);
	}
	
}
