/*
 * Wallet screen that shows the balance, today's amount (todayfc) and the brokerage, with entries
 * to the withdraw, share and withdrawal-record screens. The figures come from request 59921, sent
 * with the stored uid and ukey from onResume and again after a RESULT_OK for request code 1.
 * doMessage parses the reply into the three labels, each prefixed with "￥". The header's left
 * action closes the screen. A launch with no stored uid while DebugUtils.loginRequired is set also
 * opens WXEntryActivity.
 */
package com.telraria.paike.weipai.wealth;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cafe.vpaik.R;
import com.telraria.paike.BaseActivity;
import com.telraria.paike.MainApp;
import com.telraria.paike.callback.ErrorListener;
import com.telraria.paike.callback.LeftActionListener;
import com.telraria.paike.callback.MessageListener;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.paike.prefs.WeakRefHandler;
import com.telraria.paike.util.AppUtils;
import com.telraria.paike.util.DebugUtils;
import com.telraria.widget.Header;
import com.telraria.wxapi.WXEntryActivity;

import org.json.JSONObject;

public class WealthMain extends BaseActivity implements MessageListener, ErrorListener, LeftActionListener {

    String logTag = "WealthMain";
    TextView balanceView;
    WeakRefHandler handler = new WealthMainHandler(this, this);
    /**
     * Starts as "0" and is only overwritten by a usable balance from the server; a reply without
     * one shows ￥0 but keeps the previous value here.
     */
    String balance = "0";
    private TextView todayView;
    private TextView brokerageView;
    private RelativeLayout withdrawListLayout;
    private RelativeLayout shareLayout;
    private RelativeLayout withdrawRecordLayout;

    @Override
    public void doError(String message) {
        Toast.makeText(WealthMain.this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void doLeftAction() {
        finish();
    }

    @Override
    public void doMessage(String msg) {
        DebugUtils.logError(logTag, "doMessage");
        try {
            JSONObject result = new JSONObject(msg);
            if (!AppUtils.isSuccess(result)) {
                // On a failed reply only the server message is shown; the labels keep what they
                // showed before.
                DebugUtils.showToast(getApplicationContext(), result.optString("msg"));
            } else {
                // The "data" value is read as text and parsed again as an object; if it is missing
                // or not an object, the exception is caught below and no label changes.
                JSONObject myResult = new JSONObject(result.getString("data"));

                // optString gives "" for a missing key and the text "null" for a JSON null. So {}
                // and {"balance":null} both show ￥0, while {"balance":"12.5"} shows ￥12.5 and
                // stores "12.5".
                if((myResult.optString("balance")!=null)&&(!myResult.optString("balance").equals("null"))&&
                        (myResult.optString("balance").length()>0))
                {
                    balance = myResult.optString("balance");
                    balanceView.setText("￥" + balance);
                }
                else
                {
                    balanceView.setText("￥" + 0);
                }

                // Same fallback rule as the balance, but todayfc is only displayed and not stored
                // in a field.
                if((myResult.optString("todayfc")!=null)&&(!myResult.optString("todayfc").equals("null"))&&
                        (myResult.optString("todayfc").length()>0))
                {
                    todayView.setText("￥" + myResult.optString("todayfc"));
                }
                else
                {
                    todayView.setText("￥" + 0);
                }

                // Same rule again for brokerage, which is also display only.
                if((myResult.optString("brokerage")!=null)&&(!myResult.optString("brokerage").equals("null"))&&
                        (myResult.optString("brokerage").length()>0))
                {
                    brokerageView.setText("￥" + myResult.optString("brokerage"));
                }
                else
                {
                    brokerageView.setText("￥" + 0);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initComponents() {
        // total money
        balanceView = ((TextView) findViewById(R.id.totalTV));

        todayView = (TextView)findViewById(R.id.todayTV);

        brokerageView =(TextView)findViewById(R.id.brokerageTV);
        // 申请提现
        withdrawListLayout = (RelativeLayout) findViewById(R.id.withdrawlist);
        // 分享朋友
        shareLayout = (RelativeLayout) findViewById(R.id.share);
        // 提现记录
        withdrawRecordLayout = (RelativeLayout) findViewById(R.id.withdrawrecord);

        Header header = (Header) findViewById(R.id.frame_header);
        header.setLeftActionListener(this);
    }

    /**
     * Relies on initComponents having looked up the three layouts; each listener is given this
     * activity.
     */
    @Override
    public void initListeners() {
        // 申请提现
        withdrawListLayout.setOnClickListener(new WithdrawClickListener(this));
        // 分享朋友
        shareLayout.setOnClickListener( new ShareClickListener(this));
        //提现记录
        withdrawRecordLayout.setOnClickListener(new WithdrawHistoryClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK for request code 1 refetches at once; Android then calls onResume, which
        // sends the same request again.
        if (resultCode == RESULT_OK && requestCode == 1) {
            try {
                JSONObject sendObj = new JSONObject();
                sendObj.put("uid", UserPrefs.getUid());
                sendObj.put("ukey", UserPrefs.getUkey());
                MainApp.getInstance().sendRequest(59921, sendObj.toString(), mCallback.getFilter());
            } catch (Exception e) {
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DebugUtils.logError(logTag, "onCreate");
        // The layout is set before super.onCreate so that lookups by id, as in initComponents,
        // find their views.
        setContentView(R.layout.wealth);
        super.onCreate(savedInstanceState);
        // Starts WXEntryActivity only when no uid is stored and DebugUtils.loginRequired is set.
        // The "back" extra is passed empty.
        if (UserPrefs.getUid().length() == 0&&DebugUtils.loginRequired) {
            Intent tempIntent = new Intent(getApplicationContext(), WXEntryActivity.class);
            tempIntent.putExtra("back", "");
            startActivity(tempIntent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Refetches on every return to the screen, so amounts changed elsewhere show up. Replies go to
     * mCallback, not the handler field.
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        try {
            JSONObject sendObj = new JSONObject();
            sendObj.put("uid", UserPrefs.getUid());
            sendObj.put("ukey",UserPrefs.getUkey());

            MainApp.getInstance().sendRequest(59921,sendObj.toString(),mCallback.getFilter());
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
