/*
 * Account-security screen: initComponents wires five settings rows and the header back action to
 * this activity, and onClick routes each tap either to another activity or to a full-screen popup.
 * Both popups share one popupWindow field, and their close areas send clicks back into onClick,
 * which dismisses whichever popup was created last. Server replies arrive in doMessage and
 * doError, which only report failures as toasts.
 */
package com.telraria.paike.person.secure;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cafe.vpaik.R;
import com.telraria.paike.BaseActivity;
import com.telraria.paike.person.info.BindBankActivity;
import com.telraria.paike.callback.ErrorListener;
import com.telraria.paike.callback.LeftActionListener;
import com.telraria.paike.callback.MessageListener;
import com.telraria.paike.util.AppUtils;
import com.telraria.paike.util.DebugUtils;
import com.telraria.widget.Header;

import org.json.JSONObject;

public class AcctSecure extends BaseActivity implements View.OnClickListener,MessageListener,ErrorListener,LeftActionListener {
    private String tag = "AcctSecure";

    RelativeLayout phoneLayout,modifyPwdLayout;
    RelativeLayout alipayLayout;
    private RelativeLayout bankLayout;
    private RelativeLayout mailLayout;
    private PopupWindow popupWindow ;
    @Override
    public void onCreate(Bundle bundle) {
        // The layout is set before super.onCreate; initComponents finds its rows with
        // findViewById, which returns null until this layout is in place.
        setContentView(R.layout.secure);
        super.onCreate(bundle);
    }

    @Override
    public void initComponents() {
        alipayLayout = (RelativeLayout)findViewById(R.id.bindalipay);
        phoneLayout = (RelativeLayout)findViewById(R.id.rela_phone);
        modifyPwdLayout = (RelativeLayout)findViewById(R.id.modifypwd);
        mailLayout = (RelativeLayout)findViewById(R.id.rela_mail);
        bankLayout = (RelativeLayout)findViewById(R.id.rela_bindbank);
        Header header = (Header) findViewById(R.id.frame_header);
        // The header's back action reaches doLeftAction, which finishes the activity.
        header.setLeftActionListener(this);
        phoneLayout.setOnClickListener(this);
        modifyPwdLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        mailLayout.setOnClickListener(this);
        bankLayout.setOnClickListener(this);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void doError(String s) {
        Toast.makeText(this,s,Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void doMessage(String message) {
        DebugUtils.logError(tag, "doMessage");
        try {
            JSONObject obj = new JSONObject(message);

            // A reply that is not a success shows its msg field as a toast; a success reply has no
            // effect here, and unparsable text is only printed by printStackTrace.
            if(!AppUtils.isSuccess(obj)){
                DebugUtils.showToast(getApplicationContext(),obj.optString("msg"));
            }

        } catch (Exception e) {
            e.printStackTrace();


        }

    }
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.modifypwd://修改密码
                startActivity(new Intent(this, ModifyPWD.class));


                break;
            case R.id.bindalipay://绑定支付宝

                // The layout is inflated with no parent, so it takes no layout params from a
                // container, and the PopupWindow below sizes it to fill the screen.
                View view  = LayoutInflater.from(this).inflate(R.layout.change_popuwindow,null);
                // The popup fills the screen, and its 0x55000000 background is translucent black,
                // which dims the screen behind the popup content.
                popupWindow = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // 设置弹出窗体的背景
                popupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                // phoneLayout serves only as the anchor that supplies the window; Gravity.CENTER
                // with zero offsets centres the popup on screen.
                popupWindow.showAtLocation(phoneLayout, Gravity.CENTER,0 , 0);
                RelativeLayout rela_dismiss = (RelativeLayout) view.findViewById(R.id.rela_dismiss);
                // The close area uses this same listener, so its click comes back through onClick
                // to the rela_dismiss case.
                rela_dismiss.setOnClickListener(this);

                break;
            case R.id.rela_bindbank://绑定银行卡
                startActivity(new Intent(AcctSecure.this, BindBankActivity.class));
                break;

            case R.id.rela_mail://绑定邮箱
                // Same popup setup as the alipay case but with the mail layout; it overwrites the
                // popupWindow reference.
                View mailView  = LayoutInflater.from(this).inflate(R.layout.bindmail_popuwindow,null);
                popupWindow = new PopupWindow(mailView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // 设置弹出窗体的背景
                popupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.showAtLocation(phoneLayout, Gravity.CENTER,0 , 0);
                RelativeLayout dismiss = (RelativeLayout) mailView.findViewById(R.id.rela_dismiss);
                dismiss.setOnClickListener(this);
               break;
            case R.id.but_bind:
                Toast.makeText(this,"绑定",Toast.LENGTH_LONG).show();
                break;
            case R.id.rela_dismiss:
                // popupWindow is already set here, because rela_dismiss receives this listener
                // only after one of the cases above has created a popup.
                popupWindow.dismiss();
                break;

        }
    }

    @Override
    public void doLeftAction() {
        finish();
    }
}
