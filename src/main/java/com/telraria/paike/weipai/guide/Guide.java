/*
 * Shows one web page as a page of the guide pager. On create it sends a request built from the
 * "key" extra, page 1 and page size 1 through MainApp.sendRequest, using the filter of the
 * inherited mCallback. The reply comes back to doMessage, which takes the url of the first element
 * of data and loads it into the XWebView. A GuideWebHandler with empty hooks is set on that view.
 */
package com.telraria.paike.weipai.guide;

import android.os.Bundle;
import android.view.KeyEvent;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.widget.XWebView;
import com.telraria.paike.BaseActivity;
import com.telraria.paike.MainApp;
import com.telraria.paike.callback.ErrorListener;
import com.telraria.paike.callback.MessageListener;
import com.telraria.paike.util.AppUtils;
import com.telraria.paike.util.DebugUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class Guide extends BaseActivity implements MessageListener, ErrorListener {
    String TAG = "Guide";
    private XWebView webView;
    private String url;
    private String key;

    @Override
    public void initComponents() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.guide);
        super.onCreate(savedInstanceState);
        webView = (XWebView) findViewById(R.id.loginWeb);
        webView.setWebViewHandler(new GuideWebHandler(this));
        this.key = getIntent().getStringExtra("key");
        try {
            JSONObject json = new JSONObject();
            json.put("key", key);
            // A page size of 1 asks for a single entry, and only its url is read below.
            json.put("pagesize", 1);
            json.put("page", 1);
            // Same request id as TgfsList sends, but this body carries only the key and the paging
            // values.
            MainApp.getInstance().sendRequest(59924, json.toString(), mCallback.getFilter());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes this page, and super.onKeyDown still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void doMessage(String message) {
        try {
            JSONObject json = new JSONObject(message);
            if (AppUtils.isSuccess(json)) {
                // data is read as a string and parsed again as an array. Only the first element's
                // url is kept.
                JSONArray jarray = new JSONArray(json.getString("data"));
                url = jarray.getJSONObject(0).optString("url");
            } else {
                DebugUtils.showToast(getApplicationContext(), json.optString("msg"));
                // A failed reply shows the server's msg and returns before anything is loaded.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        webView.loadUrl(url, this);
    }

    @Override
    public void doError(String message) {

    }

    @Override
    public void initListeners() {

    }

}
