/*
 * Lists the orders returned for the "canwithdraw" type of request 59922, pageSize rows per page,
 * from page 1 upward. onCreate, onRefresh and a RESULT_OK for request code 1 reload page 1, while
 * onLoadMore asks for the next one. doMessage turns each reply into Course rows in dataList,
 * clearing them first for a reload and appending for a load-more, then hands the list to the
 * adapter built with this activity. doError rolls back the page step of a failed load-more.
 */
package com.telraria.paike.weipai.wealth;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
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
import com.telraria.paike.data.Course;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.paike.prefs.WeakRefHandler;
import com.telraria.paike.util.AppUtils;
import com.telraria.paike.util.DebugUtils;
import com.telraria.widget.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WithdrawOrderList extends BaseActivity implements IXListViewListener, MessageListener, ErrorListener, LeftActionListener {

    private int status = 0;
    String logTag = "WithdrawList";
    /**
     * True from onLoadMore until the next reply or error. It decides between append and replace in
     * doMessage and blocks overlapping load-mores.
     */
    private boolean isLoadingMore = false;
    int startIndex = 0;
    public List<Course> dataList = new ArrayList<Course>();
    /**
     * null until the first reply with rows; afterwards, doMessage swaps in a fresh copy of
     * dataList each time.
     */
    public List<Course> cachedList = null;
    XListView listView;
    ImageView toTopButton;
    WithdrawOrderListAdapter adapter;
    /**
     * page starts at 0 and onCreate sets it to 1; onLoadMore sends nothing while it is 0.
     */
    int page = 0, pageSize = 10;
    int unusedCounter = 0;
    int unusedCounter2 = 0;
    WeakRefHandler handler = new WithdrawOrderListHandler(this, this);
    int lastFirstVisibleItem = 0;
    boolean isScrolling = false;

    /**
     * Every request carries type "canwithdraw", the stored uid and ukey, pageSize and the current
     * page, so callers must set page before calling.
     */
    void requestWithdrawOrders() {

        try {
            JSONObject sendObj = new JSONObject();
            sendObj.put("type", "canwithdraw");
            sendObj.put("uid", UserPrefs.getUid());
            sendObj.put("ukey",UserPrefs.getUkey());
            sendObj.put("pagesize", pageSize);
            sendObj.put("page", page);
            MainApp.getInstance().sendRequest(59922, sendObj.toString(), mCallback.getFilter());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Scrolls the list back to the first item
    static void scrollToTop(WithdrawOrderList list) {
        // smoothScrollToPosition exists from API 8 (FROYO); older devices jump to the top with
        // setSelection instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            list.listView.smoothScrollToPosition(0);
        } else {
            list.listView.setSelection(0);
        }
    }

    @Override
    public void doError(String message) {
        // A failed load-more ends here: the footer stops and the same page can be asked again.
        if (isLoadingMore) {
            isLoadingMore = false;
            // For example, page went from 4 to 5 for a load-more that failed; it returns to 4, and
            // the next load-more asks for 5 again.
            page--;
            listView.stopLoadMore();
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void doLeftAction() {
        finish();
    }

    @Override
    public void doMessage(String msg) {
        DebugUtils.logError(logTag, "doMessage");
        // A load-more reply is appended to the held rows; a reload reply replaces them, so the old
        // rows are cleared before parsing.
        if (isLoadingMore) {
            isLoadingMore = false;
            listView.stopLoadMore();
        } else {
            dataList.clear();
        }
        // Dismissed on every reply before parsing, so a malformed reply still clears it; the
        // dialog is created in initComponents.
        mProgressDialog.dismiss();
        findViewById(R.id.progressView).setVisibility(View.GONE);
        try {
            JSONObject result = new JSONObject(msg);
            if (!AppUtils.isSuccess(result)) {
                DebugUtils.showToast(getApplicationContext(), result.optString("msg"));
            } else {
                // If "data" is missing or not an array, the catch below takes over and neither
                // load-more nor the adapter is updated.
                JSONArray jarray = new JSONArray(result.getString("data"));

                for (int i = 0; i < jarray.length(); i++) {
                    // Course fields hold order data: courseId=thumb, courseName=title,
                    // teacher=time, room=jg, weekday=ordernum, period=fc, startWeek=sku,
                    // endWeek=status, credit=statusid, semester=y3ordernum, color=remark.
                    Course course = new Course();
                    course.setCourseId(jarray.getJSONObject(i).optString("thumb"));
                    course.setCourseName(jarray.getJSONObject(i).optString("title"));
                    course.setTeacher(jarray.getJSONObject(i).optString("time"));
                    course.setRoom(jarray.getJSONObject(i).optString("jg"));
                    course.setWeekday(jarray.getJSONObject(i).optString("ordernum"));
                    course.setPeriod(jarray.getJSONObject(i).optString("fc"));
                    course.setStartWeek(jarray.getJSONObject(i).optString("sku"));
                    course.setEndWeek(jarray.getJSONObject(i).optString("status"));
                    course.setCredit(jarray.getJSONObject(i).optString("statusid"));//订单状态
                    course.setSemester(jarray.getJSONObject(i).optString("y3ordernum"));

                    course.setColor(jarray.getJSONObject(i).optString("remark"));

                    dataList.add(course);
                }

                DebugUtils.logError(logTag, "jarray.length() = " + jarray.length());

                // A page with fewer than 10 rows counts as the last one. It disables load-more
                // until a page-1 reload (onRefresh, onActivityResult) turns it back on.
                if (jarray.length() < pageSize) {
                    listView.setPullLoadEnable(false);
                }

                // The adapter is attached on the first non-empty page. cachedList is replaced by a
                // fresh copy of dataList each time once a list is shown, so an empty refresh
                // empties it.
                if (jarray.length() > 0 || cachedList != null) {
                    // The adapter is attached once; later replies only call notifyDataSetChanged.
                    if (listView.getAdapter() == null) {
                        listView.setAdapter(adapter);
                    }
                    if (cachedList != null) {
                        cachedList.clear();
                        cachedList = null;
                    }
                    cachedList = new ArrayList<Course>(dataList);
                    adapter.notifyDataSetChanged();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initComponents() {
        DebugUtils.logError(logTag, "doMessage");
        listView = (XListView) findViewById(R.id.goodlistview);
        // Divider height is in pixels, so the gap between order rows is 15 px on every screen
        // density.
        listView.setDividerHeight(15);

        adapter = new WithdrawOrderListAdapter(this, this);
        listView.setXListViewListener(this);
        toTopButton = (ImageView) findViewById(R.id.toTopBtn);
        toTopButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_in));
        toTopButton.setOnClickListener(new WithdrawOrderListToTopClickListener(this));
        listView.setOnScrollListener(new WithdrawOrderListScrollListener(this));
        ((Header) findViewById(R.id.frame_header)).setLeftActionListener(this);
        mProgressDialog = X.Helper.createProgressDialog(getApplicationContext(), "请稍候");
    }


    @Override
    public void initListeners() {
        status = getIntent().getIntExtra("status", 0);
        DebugUtils.logError(logTag, "initListeners mIntentStatus = " + status);
        DebugUtils.logError(logTag, "can withdraw");

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes or results only pass through to super.
        if (resultCode == RESULT_OK && requestCode == 1) {
            DebugUtils.logError(logTag, "onActivityResult");
            listView.setPullLoadEnable(true);
            page = 1;
            requestWithdrawOrders();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        DebugUtils.logError(logTag, "onCreate");
        setContentView(R.layout.xlist_with_title);
        super.onCreate(savedInstanceState);
        DebugUtils.logError(logTag, "onCreate mIntentStatus = " + status);

        ((Header) findViewById(R.id.frame_header)).setHeaderTitle(getString(R.string.withdraw));
        // Page 1 is the first page; onLoadMore builds on it, asking for page 2, then 3, and so on.
        page = 1;
        requestWithdrawOrders();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onLoadMore() {
        // A second load-more during a pending one only shows a toast; page is left unchanged.
        if (isLoadingMore) {
            DebugUtils.showToast(getApplicationContext(), "正在加载，请稍候");
        } else {
            isLoadingMore = true;
            if (page > 0) {
                // For example, after page 1 this sends page 2; doError takes the step back if it
                // fails.
                page++;
                requestWithdrawOrders();
            }

        }
    }

    @Override
    public void onRefresh() {
        // WithdrawOrderListRefreshTask runs on the handler 800 ms later, independent of when the
        // reply arrives.
        handler.postDelayed(new WithdrawOrderListRefreshTask(this), 800);
        UserPrefs.setLastUpdate(X.DateTimeHelper.getDateTime());
        // Load-more comes back on before page 1 is requested.
        listView.setPullLoadEnable(true);
        page = 1;
        requestWithdrawOrders();
    }

}
