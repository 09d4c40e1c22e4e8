/*
 * Registration screen where the user enters a mobile number, a password and an SMS code; the
 * remote service's answers come back through BaseActivity's callback as doMessage or doError.
 * sendRegisterRequest stores the input in the private setting preferences and sends the request
 * with the MD5 of the password. doMessage dismisses the progress dialog and handles two outcomes.
 * On failure it toasts the server message and ends the countdown. On a successful GetVerifyCode
 * answer it shows the returned code, and when the result is 000 and a code is pending, it
 * broadcasts ACTION_Welcome and finishes.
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
import com.telraria.paike.util.AppUtils;
import com.telraria.paike.util.DebugUtils;
import com.telraria.widget.Header;

import org.json.JSONObject;

public class Register extends BaseActivity implements MessageListener,
		ErrorListener, LeftActionListener {

	EditText mobileEdit;
	EditText passwordEdit;
	EditText smsCodeEdit;

	String mobile;
	String smsCode;
	String password;

	Button registerButton;
	Button smsCodeButton;

	private String TAG = "Register";
	private String verifyCode;
	/**
	 * Filled from the launching intent in onCreate, where it is null if the extra is absent;
	 * doMessage only logs it.
	 */
	String action = "";
	RegisterCountdownHandler handler = new RegisterCountdownHandler(this);

	/**
	 * 保存输入的手机号、密码的md5和验证码，并发送注册请求
	 */
	static void sendRegisterRequest(Register register) {
		// Reads the three fields first, so smsCode becomes non-null here; doMessage relies on that
		// to tell a register reply from a code request.
		try {
			register.mobile = register.mobileEdit.getText().toString();
			register.password = register.passwordEdit.getText().toString();
			register.smsCode = register.smsCodeEdit.getText().toString();
			SharedPreferences.Editor editor = register.getSharedPreferences(
					"setting", Context.MODE_PRIVATE).edit();
			editor.putString("mobile", register.mobile);
			// only the md5 that the server is sent is kept, never the password itself
			editor.putString("pwd", X.EncryptHelper.md5(register.password));
			editor.putString("code", register.smsCode);
			editor.commit();
			JSONObject json = new JSONObject();
			json.put("mobile", register.mobile);
			json.put("pwd", X.EncryptHelper.md5(register.password));
			json.put("verifycode", register.smsCode);
			// Every request from here carries the action GetVerifyCode, which doMessage matches to
			// recognise the reply.
			json.put("action", "GetVerifyCode");
			MainApp.getInstance().sendRequest(59929, json.toString(),
					register.mCallback.getFilter());
		} catch (Exception ex) {
		}
	}
	
	@Override
	public void doError(String msg) {
		// Every reply, success or not, closes the progress dialog before anything else.
		this.mProgressDialog.dismiss();
		Toast.makeText(Register.this,"亲,出错了,请稍候再试!", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void doLeftAction() {
		this.finish();
	}

	@Override
	public void doMessage(String msg) {
		DebugUtils.logError(TAG, "doMessage rev = " + msg);
		this.mProgressDialog.dismiss();
		try {
			JSONObject json = new JSONObject(msg);
			if (!AppUtils.isSuccess(json)) {
				// a refused code is no longer pending: a later SMS answer must not close Register
				smsCode = null;
				if (json.optString("msg") != null) {
					Toast.makeText(this, json.optString("msg"),
							Toast.LENGTH_SHORT).show();
				}
				// 停止倒计时
				if (smsCodeButton.getText().toString().indexOf("秒") > 0) {
					smsCodeButton.setText("0 秒");
				}
			} else {
				// 成功返回
				if (json.optString("action").equalsIgnoreCase("GetVerifyCode")) {
					this.verifyCode = json.optString("msg");
					// The literal string "null" is skipped too, because optString returns that
					// text when the field holds JSON null.
					if (verifyCode != null && verifyCode.length() > 0
							&& !verifyCode.equals("null")) {
						DebugUtils.showToast(this.getApplicationContext(),
								verifyCode);
					}
					// smsCode is non-null only after sendRegisterRequest has filled it and no
					// refusal has cleared it. So only a successful answer to a register attempt
					// broadcasts ACTION_Welcome, which MainActivity listens for, and closes the
					// screen.
					if (json.optString("result").equals("000") && smsCode != null) {
						this.sendBroadcast(new Intent("ACTION_Welcome"));
						this.finish();
					}
				}
				DebugUtils.logError(TAG, "mAction = " + action);
			}

		} catch (Exception ex) {
		}

	}

	@Override
	public void initComponents() {
		mobileEdit = (EditText) findViewById(R.id.mobile);
		smsCodeEdit = (EditText) findViewById(R.id.smscode);
		passwordEdit = (EditText) findViewById(R.id.regpassword);
		registerButton = (Button) findViewById(R.id.btnRegister);

		Header headerbar = (Header) findViewById(R.id.frame_header);
		headerbar.setLeftActionListener(this);

		// 发送验证码
		smsCodeButton = (Button) this.findViewById(R.id.btnSmsCode);
	}

	@Override
	public void initListeners() {
		registerButton.setOnClickListener(new RegisterSubmitClickListener(this));
		// The progress dialog is created here, so initListeners must run before any reply reaches
		// doMessage or doError, both of which dismiss it.
		this.mProgressDialog = X.Helper.createProgressDialog(this, "请稍候...");

		// 发送验证码
		smsCodeButton.setOnClickListener(new RegisterSmsClickListener(this));
	}

	@Override
	protected void onCreate(Bundle b) {
		setContentView(R.layout.register);
		super.onCreate(b);

		Intent itt = this.getIntent();
		this.action = itt.getStringExtra("action");

	}

}
