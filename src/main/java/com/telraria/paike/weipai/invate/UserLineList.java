/*
 * Activity listing the users the current user has invited, fetched page by page from the server
 * with request code 59952. onCreate and onRefresh request page 1; onLoadMore requests the next
 * page. doMessage appends a load-more reply to dataList and otherwise replaces it, then copies it
 * into displayList and tells UserLineAdapter to redraw. doError ends a failed load-more and steps
 * currentPage back. loadingMore links each request to the way its reply is handled.
 */
package com.telraria.paike.weipai.invate;

import android.content.Intent;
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
import com.telraria.paike.data.Classroom;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.paike.prefs.WeakRefHandler;
import com.telraria.paike.util.AppUtils;
import com.telraria.paike.util.DebugUtils;
import com.telraria.widget.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserLineList extends BaseActivity implements IXListViewListener, MessageListener, ErrorListener, LeftActionListener {
    XListView listView;
    /**
     * Created in initComponents; doMessage attaches it to listView only when the first reply that
     * shows rows arrives.
     */
    UserLineAdapter adapter;
    ImageView toTopButton;
    WeakRefHandler handler = new UserLineListHandler(this, this);
    private String logTag = "UserLineList";
    private int retryCount = 0;
    /**
     * True from onLoadMore until doMessage or doError handles the reply; it decides whether a
     * reply appends to or replaces the list.
     */
    private boolean loadingMore = false;
    int selectedIndex = 0;
    /**
     * Every row received since the last page-1 reply: page-1 replies clear it first, and load-more
     * replies append to it.
     */
    public List dataList = new ArrayList();
    /**
     * Null until the first non-empty reply; after that, each reply replaces it with a new copy of
     * dataList.
     */
    public List displayList = null;
    /**
     * Page number of the last request. It is 0 until onCreate sets it to 1, and onLoadMore sends
     * only while it is positive.
     */
    int currentPage = 0;
    /**
     * Sent as pagesize. A reply with fewer rows turns off pull-to-load; for example, 7 rows on
     * page 2 means page 3 is never requested.
     */
    int pageSize = 10;
    int scrollOffset = 0;
    int totalCount = 0;
    int lastFirstVisibleItem = 0;
    boolean isScrolling = false;

    @Override
    public void doError(String error) {
        // A failed load-more ends here: the footer stops and the same page can be asked again.
        if (loadingMore) {
            loadingMore = false;
            // This undoes the increment in onLoadMore. If page 3 fails, currentPage goes back to
            // 2, and the next load-more sends page 3 again.
            currentPage--;
            listView.stopLoadMore();
        }
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void doLeftAction() {
        finish();
    }

    @Override
    public void doMessage(String message) {
        DebugUtils.logError(logTag, "doMessage isLoadMore = " + loadingMore);
        // A load-more reply keeps the rows already in dataList. Any other reply (first load or
        // refresh) clears dataList first, so page 1 replaces the list.
        if (loadingMore) {
            loadingMore = false;
            listView.stopLoadMore();
        } else {
            dataList.clear();
        }
        // The progress view is hidden on every reply, including one that fails to parse.
        findViewById(R.id.progressView).setVisibility(View.GONE);
        try {

            final JSONObject json = new JSONObject(message);
            if (AppUtils.isSuccess(json)) {
                // Here data holds a JSON string of the array itself, so it is parsed a second
                // time. optString returns an empty string for a missing field instead of throwing.
                final JSONArray array = new JSONArray(json.getString("data"));
                for (int i = 0; i < array.length(); i++) {
                    Classroom classroom = new Classroom();
                    classroom.setRoomId(array.getJSONObject(i).optString("avatar"));
                    classroom.setRemark(array.getJSONObject(i).optString("realname"));
                    classroom.setExtraTwo(array.getJSONObject(i).optString("time"));
                    dataList.add(classroom);
                }
                // A short page means no more rows. For example, 4 rows with pageSize 10 turns
                // pull-to-load off until onRefresh turns it back on.
                if (array.length() < pageSize) {
                    listView.setPullLoadEnable(false);
                }
                // An empty first page leaves displayList and the adapter as they were; once shown,
                // the list follows every reply, so an empty refresh empties it.
                if (array.length() > 0 || displayList != null) {
                    if (listView.getAdapter() == null) {
                        listView.setAdapter(adapter);
                    }
                    if (displayList != null) {
                        displayList.clear();
                        displayList = null;
                    }
                    // displayList gets a separate copy of dataList, so later changes to dataList
                    // appear only after the next reply copies them.
                    displayList = new ArrayList(dataList);
                    adapter.notifyDataSetChanged();

                }
            } else {
                //alert error message
                DebugUtils.showToast(getApplicationContext(), json.optString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initComponents() {
        DebugUtils.logError(logTag, "doMessage");
        listView = (XListView) findViewById(R.id.goodlistview);
        adapter = new UserLineAdapter(this, this);
        // Pull-to-refresh and load-more gestures on listView call onRefresh and onLoadMore on this
        // activity.
        listView.setXListViewListener(this);
        toTopButton = (ImageView) findViewById(R.id.toTopBtn);
        toTopButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_in));
        toTopButton.setOnClickListener(new ToTopClickListener(this));
        listView.setOnScrollListener(new UserLineScrollListener(this));
        final Header header = (Header) findViewById(R.id.frame_header);
        header.setLeftActionListener(this);
    }

    @Override
    public void initListeners() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    // 第一次进行跳转的时候直接进行 服务器获取数据，进行显示
    @Override
    public void onCreate(Bundle savedInstanceState) {
        DebugUtils.logError(logTag, "onCreate");
        setContentView(R.layout.xlist_with_title);
        super.onCreate(savedInstanceState);
        final Header header = (Header) findViewById(R.id.frame_header);
        header.setHeaderTitle(getString(R.string.invated_friends));
        // Starting at 1 lets onLoadMore, which sends only while currentPage is positive, move on
        // to page 2.
        currentPage = 1;
        try {
            JSONObject o = new JSONObject();
            o.put("uid", UserPrefs.getUid());
            o.put("ukey", UserPrefs.getUkey());
            o.put("pagesize", pageSize);
            o.put("page", currentPage);
            // This is the same request that onRefresh and onLoadMore send: uid, ukey, pagesize and
            // page under code 59952.
            MainApp.getInstance().sendRequest(59952, o.toString(), mCallback.getFilter());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Calls made while a load is in progress are refused with a toast. currentPage is increased
     * before sending, and doError sets it back if the request fails.
     */
    @Override
    public void onLoadMore() {
        if (loadingMore) {
            DebugUtils.showToast(getApplicationContext(), "正在加载，请稍候");
        } else {
            loadingMore = true;

            // A request is sent only after onCreate or onRefresh has set the page to 1 or more;
            // the increment then picks the next page.
            if (currentPage > 0) {
                currentPage++;
                try {
                    JSONObject o = new JSONObject();
                    o.put("uid", UserPrefs.getUid());
                    o.put("ukey", UserPrefs.getUkey());
                    o.put("pagesize", pageSize);
                    o.put("page", currentPage);
                    MainApp.getInstance().sendRequest(59952, o.toString(), mCallback.getFilter());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }

    @Override
    public void onRefresh() {
        // The refresh animation is stopped by this timer 800 ms later, not by the reply, so it
        // ends even when the reply is slow.
        handler.postDelayed(new RefreshCompleteTask(this), 800L);
        // The timestamp is stored before the request, and RefreshCompleteTask shows it when it
        // runs.
        UserPrefs.setLastUpdate(X.DateTimeHelper.getDateTime());
        // Pull-to-load is turned back on because an earlier short page may have turned it off.
        listView.setPullLoadEnable(true);
        // With page 1 requested and loadingMore false, doMessage clears dataList and the reply
        // replaces the list.
        currentPage = 1;
        try {
            JSONObject o = new JSONObject();
            o.put("uid", UserPrefs.getUid());
            o.put("ukey", UserPrefs.getUkey());
            o.put("pagesize", pageSize);
            o.put("page", currentPage);
            MainApp.getInstance().sendRequest(59952, o.toString(), mCallback.getFilter());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
