/*
 * Loads the user's withdrawal records through request 59927, one page of pageSize rows at a time,
 * with pages counted from 1. onCreate and onRefresh reset to page 1, and onLoadMore advances the
 * page. Every reply lands in doMessage, which clears dataList for a reload or appends to it for a
 * load-more. isLoadingMore tells these two cases apart and blocks a second load-more while one is
 * pending, and doError undoes the page step of a failed load-more.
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
import com.telraria.paike.data.Notice;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.paike.prefs.WeakRefHandler;
import com.telraria.paike.util.AppUtils;
import com.telraria.paike.util.DebugUtils;
import com.telraria.widget.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Paged withdrawal history with pull-to-refresh and load-more. Each row is stored in a Notice:
 * title=time, content=money, publisher=ordernum, link=status, publishTime=statustext.
 */
public class WithdrawList extends BaseActivity implements IXListViewListener, MessageListener, ErrorListener, LeftActionListener {


    private String logTag = "WithdrawList";
    /**
     * Set by onLoadMore and cleared by the next reply or error; while it is true, doMessage
     * appends rather than replaces.
     */
    private boolean isLoadingMore = false;
    int startIndex = 0;
    public List<Notice> dataList = new ArrayList<Notice>();
    /**
     * Stays null until a reply brings rows; from then on, each reply replaces it with a copy of
     * dataList.
     */
    public List<Notice> cachedList = null;
    XListView listView;
    ImageView toTopButton;
    WithdrawListAdapter adapter;
    /**
     * page starts at 0 and onCreate sets it to 1; onLoadMore only sends a request while page is
     * above 0.
     */
    int page = 0, pageSize = 10;
    int unusedCounter = 0;
    int unusedCounter2 = 0;
    WeakRefHandler handler = new WithdrawListHandler(this, this);
    int lastFirstVisibleItem = 0;
    boolean isScrolling = false;
    private ImageView emptyView;

    /**
     * Sends the current page and pageSize with the stored uid and ukey; callers set page before
     * calling.
     */
    void requestWithdrawList() {
        try {
            JSONObject sendObj = new JSONObject();
            sendObj.put("uid", UserPrefs.getUid());
            sendObj.put("ukey",UserPrefs.getUkey());
            sendObj.put("pagesize", pageSize);
            sendObj.put("page", page);
            MainApp.getInstance().sendRequest(59927, sendObj.toString(), mCallback.getFilter());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Scrolls the list back to the first item
    static void scrollToTop(WithdrawList list) {
        // smoothScrollToPosition exists from API 8 (FROYO); older devices jump straight to the top
        // with setSelection.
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
            // For example, a load-more raised page from 2 to 3 and failed: page drops back to 2,
            // so the next load-more asks for 3 again.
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
        DebugUtils.logError(logTag, "doMessage isLoadMore = " + isLoadingMore);
        // A load-more reply adds to the rows already held; any other reply is a reload from page
        // 1, so the old rows are cleared first.
        if (isLoadingMore) {
            isLoadingMore = false;
            listView.stopLoadMore();
        } else {
            dataList.clear();
        }

        // The progress view is hidden on every reply, whether it failed or not.
        findViewById(R.id.progressView).setVisibility(View.GONE);
        try {
            JSONObject result = new JSONObject(msg);
            if (!AppUtils.isSuccess(result)) {
                DebugUtils.showToast(getApplicationContext(), result.optString("msg"));
            } else {
                // A missing or non-array "data" throws into the catch below, which skips the
                // empty-image and adapter updates.
                JSONArray jarray = new JSONArray(result.getString("data"));
                for (int i = 0; i < jarray.length(); i++) {
                    Notice notice = new Notice();
                    notice.setTitle(jarray.getJSONObject(i).optString("time"));
                    notice.setContent(jarray.getJSONObject(i).optString("money"));
                    notice.setPublisher(jarray.getJSONObject(i).optString("ordernum"));
                    notice.setLink(jarray.getJSONObject(i).optString("status"));
                    notice.setPublishTime(jarray.getJSONObject(i).optString("statustext"));
                    dataList.add(notice);
                }
                // Checks the whole list, not just this page, so an empty load-more page after
                // earlier rows keeps the empty image hidden.
                if (dataList.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }

                // A page with fewer than 10 rows counts as the last one. It turns off load-more
                // until a page-1 reload (onRefresh, onActivityResult) turns it back on.
                if (jarray.length() < pageSize) {
                    listView.setPullLoadEnable(false);
                }

                // The adapter is attached on the first non-empty page. cachedList becomes a fresh
                // copy of dataList on every reply once a list is shown, so an empty refresh
                // empties it.
                if (jarray.length() > 0 || cachedList != null) {
                    // Attached only once; later replies just notify it.
                    if (listView.getAdapter() == null) {
                        listView.setAdapter(adapter);
                    }
                    if (cachedList != null) {
                        cachedList.clear();
                        cachedList = null;
                    }
                    cachedList = new ArrayList<Notice>(dataList);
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
        adapter = new WithdrawListAdapter(this, this);
        listView.setXListViewListener(this);

        toTopButton = (ImageView) findViewById(R.id.toTopBtn);
        toTopButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_in));
        toTopButton.setOnClickListener(new WithdrawListToTopClickListener(this));
        listView.setOnScrollListener(new WithdrawListScrollListener(this));

        Header header = (Header) findViewById(R.id.frame_header);
        header.setLeftActionListener(this);
    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK triggers the reload; other results just pass to
        // super.
        if (resultCode == RESULT_OK && requestCode == 1) {
            listView.setPullLoadEnable(true);
            page = 1;
            requestWithdrawList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DebugUtils.logError(logTag, "onCreate");
        setContentView(R.layout.xlist_with_title);
        super.onCreate(savedInstanceState);
        Header header = (Header) findViewById(R.id.frame_header);
        // Looked up after super.onCreate; doMessage toggles it to show or hide the empty image.
        emptyView = (ImageView) findViewById(R.id.image_non);

        header.setHeaderTitle(getString(R.string.withdraw_his));

        // Starting at 1 lets onLoadMore ask for page 2, then 3, and so on.
        page = 1;
        requestWithdrawList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        // A load-more while one is pending only shows a toast and leaves page alone.
        if (isLoadingMore) {
            DebugUtils.showToast(getApplicationContext(), "正在加载，请稍候");
        } else {
            isLoadingMore = true;
            if (page > 0) {
                page++;
                requestWithdrawList();
            }

        }
    }

    @Override
    public void onRefresh() {
        // WithdrawListRefreshTask runs on the handler 800 ms from now, whatever the state of the
        // reply.
        handler.postDelayed(new WithdrawListRefreshTask(this), 800);
        UserPrefs.setLastUpdate(X.DateTimeHelper.getDateTime());
        // A reload starts over at page 1, so load-more is turned back on here before the request.
        listView.setPullLoadEnable(true);
        page = 1;
        requestWithdrawList();
    }

}
