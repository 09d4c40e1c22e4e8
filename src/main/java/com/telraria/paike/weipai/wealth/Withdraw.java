/*
 * Withdrawal form that shows the amount passed in as the "Kmoney" extra and prefills the account
 * field from the stored Alipay account. It hands the radio group to AccountTypeListener and the
 * submit button to WithdrawSubmitListener, each given this activity. Replies come back through
 * doError and doMessage, and a failure keeps the form open for another try.
 */
package com.telraria.paike.weipai.wealth;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.misc.X;
import com.telraria.paike.BaseActivity;
import com.telraria.paike.callback.ErrorListener;
import com.telraria.paike.callback.LeftActionListener;
import com.telraria.paike.callback.MessageListener;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.paike.prefs.WeakRefHandler;
import com.telraria.paike.util.AppUtils;
import com.telraria.paike.util.DebugUtils;
import com.telraria.widget.Header;

import org.json.JSONObject;

public class Withdraw extends BaseActivity implements MessageListener, ErrorListener, LeftActionListener {

    private String logTag = "Withdraw";
    TextView moneyView;
    /**
     * Taken from the "Kmoney" extra; if the caller sent none, it is null and the label shows the
     * text null after the "￥" sign.
     */
    String money;
    Button submitButton;
    EditText accountEdit, amountEdit, passwordEdit;
    String accountType;
    WeakRefHandler handler = new WithdrawHandler(this, this);
    private String brokerage;
    RadioGroup payTypeGroup;

    @Override
    public void doError(String message) {
        // Both reply paths dismiss the progress dialog first: here for errors, and in doMessage
        // for server replies.
        mProgressDialog.dismiss();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void doLeftAction() {
        finish();
    }

    @Override
    public void doMessage(String msg) {
        DebugUtils.logError(logTag, "doMessage rev = " + msg);
        // Dismissed before parsing, so even a reply that is not valid JSON clears the dialog.
        mProgressDialog.dismiss();
        try {
            JSONObject result = new JSONObject(msg);
            // A rejected request leaves the form and its input as they are, with only the server
            // message shown.
            if (!AppUtils.isSuccess(result)) {
                DebugUtils.showToast(getApplicationContext(), result.optString("msg"));
            } else {
                // The server "msg" is shown on both outcomes. On success the returned brokerage is
                // saved to prefs and passed back as "Pmoney" with RESULT_OK, and then the
                // screen closes.
                DebugUtils.showToast(getApplicationContext(), result.optString("msg"));
                brokerage=result.optString("brokerage");
                UserPrefs.setMoney(brokerage);
                Intent tempIntent = new Intent();
                tempIntent.putExtra("Pmoney",brokerage);
                setResult(RESULT_OK, tempIntent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initComponents() {
        Header header = (Header) findViewById(R.id.frame_header);
        header.setLeftActionListener(this);
        payTypeGroup = (RadioGroup) findViewById(R.id.radioGroup);
        accountEdit = (EditText) findViewById(R.id.et1);
        amountEdit = (EditText) findViewById(R.id.et2);
        passwordEdit = (EditText) findViewById(R.id.et3);
        // Prefilled from prefs; the user can still change the account before submitting.
        accountEdit.setText(UserPrefs.getAlipay());
        submitButton = (Button) findViewById(R.id.submitIMG);
        moneyView = (TextView) findViewById(R.id.moneyTV);
        money = getIntent().getStringExtra("Kmoney");
        moneyView.setText("提现金额：￥" + money);
        accountType = getString(R.string.alipay);
    }

    @Override
    public void initListeners() {

        payTypeGroup.setOnCheckedChangeListener(new AccountTypeListener(this));
        submitButton.setOnClickListener(new WithdrawSubmitListener(this));
        // The progress dialog must exist before any reply arrives, since doError and doMessage
        // both dismiss it.
        mProgressDialog = X.Helper.createProgressDialog(this, "提交中...");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        DebugUtils.logError(logTag, "onCreate");
        // The layout is set before super.onCreate so that the lookups by id in initComponents find
        // their views.
        setContentView(R.layout.withdraw);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
