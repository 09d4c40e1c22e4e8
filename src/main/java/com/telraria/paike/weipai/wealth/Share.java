/*
 * Shows a balance passed in by intent and lets the user confirm it through a dialog. Pressing the
 * button makes ShareTouchListener build the dialog and store it in confirmDialog. The dialog's
 * confirm view sends the request, and the reply arrives in doMessage. A failed reply shows the
 * server message and a successful one opens FrdIncomeList; both then dismiss the stored dialog.
 */
package com.telraria.paike.weipai.wealth;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.misc.X;
import com.telraria.paike.BaseActivity;
import com.telraria.paike.callback.ErrorListener;
import com.telraria.paike.callback.LeftActionListener;
import com.telraria.paike.callback.MessageListener;
import com.telraria.paike.prefs.WeakRefHandler;
import com.telraria.paike.util.AppUtils;
import com.telraria.paike.util.DebugUtils;
import com.telraria.paike.weipai.friendincome.FrdIncomeList;
import com.telraria.widget.Header;

import org.json.JSONObject;

public class Share extends BaseActivity implements MessageListener, ErrorListener, LeftActionListener {

    private String logTag = "Share";
    TextView balanceView;
    /**
     * Holds the most recent dialog built by ShareTouchListener, and doMessage dismisses it, so a
     * dialog must have been shown before a reply comes.
     */
    AlertDialog confirmDialog;
    WeakRefHandler handler = new ShareHandler(this, this);

    @Override
    public void doError(String message) {
        Toast.makeText(Share.this, message, Toast.LENGTH_SHORT).show();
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
            System.out.println("msgtoast:"+msg);
            if (!AppUtils.isSuccess(result)) {
                DebugUtils.showToast(getApplicationContext(), result.optString("msg"));
                confirmDialog.dismiss();
            } else {

                Intent intent = new Intent(Share.this,FrdIncomeList.class);
                // SINGLE_TOP reuses FrdIncomeList if it is already at the top of the task, rather
                // than stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                confirmDialog.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initComponents() {
        mProgressDialog = X.Helper.createProgressDialog(getApplicationContext(), "请稍候");
        balanceView = ((TextView) findViewById(R.id.totalTV));
        // ConfirmClickListener reads this text back as the amount to send, so this extra is where
        // that value comes from.
        balanceView.setText(getIntent().getStringExtra("balance"));
        Header header = (Header) findViewById(R.id.frame_header);
        header.setLeftActionListener(this);

    }

    @Override
    public void initListeners() {
        ((Button) findViewById(R.id.imageView1)).setOnTouchListener(new ShareTouchListener(this));
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DebugUtils.logError(logTag, "onCreate");
        // The layout is set before super.onCreate so that view lookups by id, as in
        // initComponents, find their views.
        setContentView(R.layout.share);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
