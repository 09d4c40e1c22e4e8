/*
 * Resets a password: the user types a mobile number, an SMS code and a new password, and click
 * listener objects built with this activity send the requests. canSendSms limits how often codes
 * go out by keeping a timestamp and a count in a shared preferences file. Replies come back in
 * doMessage or doError. A GetVerifyCode reply only shows its message. Any other successful reply
 * stores the mobile and the MD5 of the new password in the "setting" prefs, copies the returned
 * user records into UserPrefs and opens MainActivity.
 */
package com.telraria.paike;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.misc.X;
import com.telraria.paike.callback.ErrorListener;
import com.telraria.paike.callback.LeftActionListener;
import com.telraria.paike.callback.MessageListener;
import com.telraria.paike.data.UserInfo;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.paike.util.AppUtils;
import com.telraria.paike.util.DebugUtils;
import com.telraria.widget.Header;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class FindPWD extends BaseActivity implements MessageListener, ErrorListener, LeftActionListener {
    /**
     * Overwritten in onCreate from the intent extra, so it becomes null when the starting intent
     * carries no "action".
     */
    String action = "";
    FindPwdCountdownHandler handler = new FindPwdCountdownHandler(FindPWD.this);
    Button smsCodeButton;
    Button findButton;
    EditText mobileEdit;
    EditText smsCodeEdit;
    EditText newPwdEdit;

    private String logTag = "FindPWD";


    /**
     * Allows at most 3 sends per window. The first send stores the current time with a count of 1;
     * later sends inside the window raise the count, and a fourth is refused. Once the window has
     * passed, the time is reset and the count goes back to 1. It returns true when a send may go
     * ahead and updates the counters as a side effect.
     */
    final boolean canSendSms() {
        // 限制验证码发送次数:时限内最多3次,超出时限后计数重新开始
        boolean toReturn = true;
        // In test mode the counters are neither read nor written, and the method always returns
        // true.
        if (!DebugUtils.testMode) {
            SharedPreferences.Editor editor = this.getSharedPreferences("com.renbetor.software.sasa", Context.MODE_PRIVATE).edit();
            Date nowDate = new Date();
            String preSendSMSTime;
            preSendSMSTime = this.getSharedPreferences("com.renbetor.software.sasa", Context.MODE_PRIVATE).getString("SMSSENDTIME", "");
            int preSendSMSSendCount;
            preSendSMSSendCount = this.getSharedPreferences("com.renbetor.software.sasa", Context.MODE_PRIVATE).getInt("SMSSENDCOUNT", 0);
            // With no stored time or a zero count, a fresh window starts with a count of 1.
            if (preSendSMSTime != "" && preSendSMSSendCount != 0) {
                try {
                    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    Date lastDate = sDateFormat.parse(preSendSMSTime);
                    long diff = nowDate.getTime() - lastDate.getTime();// 毫秒
                    // Integer division drops partial hours: 1 h 59 min gives hours = 1, which
                    // still counts as inside the window, so the count resets only after 2 full
                    // hours.
                    long hours = diff / (1000 * 60 * 60);

                    if (hours > 1) {
                        // 超过时限,重新计数
                        editor.putString("SMSSENDTIME", (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)).format(new Date()));
                        editor.putInt("SMSSENDCOUNT", 1);
                        editor.commit();
                    } else {
                        // Counts go 1 to 2 and 2 to 3; at 3 the send is refused without writing,
                        // so the stored time stays put and the window is not extended.
                        if (preSendSMSSendCount < 3) {
                            // 累加
                            editor.putInt("SMSSENDCOUNT", preSendSMSSendCount + 1);
                            editor.commit();
                        } else {
                            toReturn = false;
                        }
                    }
                } catch (Exception ex) {
                    // If the stored time cannot be parsed, the count restarts at 1.
                    editor.putString("SMSSENDTIME", (new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)).format(new Date()));
                    editor.putInt("SMSSENDCOUNT", 1);
                    editor.commit();
                }
            } else {
                editor.putString("SMSSENDTIME", (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)).format(new Date()));
                editor.putInt("SMSSENDCOUNT", 1);
                editor.commit();
            }
        }
        return toReturn;
    }

    @Override
    public void doError(String msg) {
        mProgressDialog.dismiss();
        Toast.makeText(FindPWD.this, "亲,出错了,请稍候再试!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void doLeftAction() {
        this.finish();
    }

    @Override
    public void doMessage(String msg) {
        DebugUtils.logError(logTag, "doMessage rev = " + msg);
        mProgressDialog.dismiss();
        try {
            JSONObject retObject = new JSONObject(msg);
            if (!AppUtils.isSuccess(retObject)) {
                DebugUtils.showToast(getApplicationContext(), retObject.optString("msg"));
                // On failure a countdown label such as "45 秒" is set to "0 秒". indexOf must be
                // above 0, so the text needs at least one character before 秒.
                if (smsCodeButton.getText().toString().indexOf("秒") > 0) {
                    smsCodeButton.setText("0 秒");
                }
            } else {
                // The reply's "action" field tells a code request apart from the reset itself, and
                // the match ignores case.
                if (retObject.optString("action").equalsIgnoreCase("GetVerifyCode")) {
                    String t1 = retObject.optString("msg");
                    if (t1 != null && t1.length() > 0 && !t1.equals("null")) {
                        DebugUtils.showToast(getApplicationContext(), t1);
                    }
                } else {
                    String t1 = retObject.optString("msg");
                    if (t1 != null && t1.length() > 0 && !t1.equals("null")) {
                        DebugUtils.showToast(getApplicationContext(), t1);
                    }
                    // Writes to the same "setting" file that ConfirmActivity reads. The password
                    // is stored as an MD5 hash and never as the typed text.
                    SharedPreferences.Editor editor = this.getSharedPreferences("setting", Context.MODE_PRIVATE).edit();
                    editor.putString("mobile", mobileEdit.getText().toString());
                    editor.putString("pwd", X.EncryptHelper.md5(newPwdEdit.getText().toString()));
                    editor.commit();

                    //data
                    JSONArray retData = new JSONArray(retObject.optString("data"));
                    for (int i = 0; i < retData.length(); i++) {
                        UserInfo user = new UserInfo();
                        user.setAvatar(retData.getJSONObject(i).optString("avatar"));
                        user.setUid(retData.getJSONObject(i).optString("uid"));
                        user.setUkey(retData.getJSONObject(i).optString("ukey"));
                        user.setMobile(retData.getJSONObject(i).optString("mobile"));
                        user.setNickname(retData.getJSONObject(i).optString("nickname"));
                        user.setUsername(retData.getJSONObject(i).optString("username"));
                        user.setRealname(retData.getJSONObject(i).optString("issign"));
                        user.setBrokerage(retData.getJSONObject(i).optString("brokerage"));
                        user.setRealname(retData.getJSONObject(i).optString("realname"));
                        user.setMail(retData.getJSONObject(i).optString("mail"));
                        user.setWechat(retData.getJSONObject(i).optString("wechat"));
                        user.setAlipay(retData.getJSONObject(i).optString("alipay"));
                        
                        // 保存用户信息
                        UserPrefs.saveAccount(user.getUid());
                        UserPrefs.setUid(user.getUid());
                        UserPrefs.setUkey(user.getUkey());
                        // Leaves the stored avatar unchanged when the reply gives an empty value
                        // or the text "null".
                        if(user.getAvatar()!=null&&!user.getAvatar().equals("")&&!user.getAvatar().equals("null"))
                          UserPrefs.setAvatar(user.getAvatar());
                        UserPrefs.setRealname(user.getRealname());
                        UserPrefs.setSex(user.getSex());
                        UserPrefs.setMobile(user.getMobile());
                        UserPrefs.setMoney(user.getBrokerage());
                        UserPrefs.setNikename(user.getNickname());
                        UserPrefs.setMail(user.getMail());
                        UserPrefs.setWechat(user.getWechat());
                        UserPrefs.setArea(user.getArea());
                        UserPrefs.setAlipay(user.getAlipay());
                        UserPrefs.setShare(retData.getJSONObject(i).optString("share"));	

                        Intent i1 = new Intent(FindPWD.this, MainActivity.class);
                        i1.putExtra("mainShow", "");
                        startActivity(i1);
                        FindPWD.this.finish();
                    }

                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void initComponents() {
        Header fh = (Header) findViewById(R.id.frame_header);
        fh.setLeftActionListener(FindPWD.this);
        mobileEdit = (EditText) findViewById(R.id.mobileET);
        smsCodeEdit = (EditText) findViewById(R.id.smscodeET);
        newPwdEdit = (EditText) findViewById(R.id.newpwdET);
        smsCodeButton = (Button) findViewById(R.id.btnSmsCode);
        findButton = (Button) findViewById(R.id.btnFindPWD);
    }

    @Override
    public void initListeners() {
        findButton.setOnClickListener(new FindPwdClickListener(FindPWD.this));
        // Created once here, unlike ConfirmActivity, because doError and doMessage dismiss it
        // unconditionally, so it must exist before any reply arrives.
        mProgressDialog = X.Helper.createProgressDialog(this, "...");
        smsCodeButton.setOnClickListener(new FindPwdSmsClickListener(FindPWD.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.findpwd);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The intent is read after super.onCreate, so action still holds its initial empty string
        // while initComponents and initListeners run.
        action = intent.getStringExtra("action");
    }

}
