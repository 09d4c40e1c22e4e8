/*
 * Login screen. onClick checks that the mobile number has 11 characters and the password at least
 * 6, then sends the mobile and an md5 of the password through MainApp.sendRequest with this
 * screen's callback filter. The answer arrives in doMessage or doError, which both dismiss the
 * progress dialog shown before sending. On success, doMessage stores the user's fields in
 * UserPrefs. It then broadcasts the caller's action, if one was given, and finishes with RESULT_OK
 * and the profile as extras.
 */
package com.telraria.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.misc.X;
import com.telraria.paike.BaseActivity;
import com.telraria.paike.FindPWD;
import com.telraria.paike.MainApp;
import com.telraria.paike.Register;
import com.telraria.paike.callback.ErrorListener;
import com.telraria.paike.callback.LeftActionListener;
import com.telraria.paike.callback.MessageListener;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.paike.util.AppUtils;
import com.telraria.paike.util.DebugUtils;
import com.telraria.widget.Header;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 登录：手机号和密码（md5）发送到 ?m=user&a=login，成功后保存用户信息，
 * 发送调用方指定的广播（action），并把个人信息返回给调用方。
 */
public class WXEntryActivity extends BaseActivity implements MessageListener, ErrorListener, LeftActionListener,
		View.OnClickListener {
	/**
	 * The broadcast action from the launching Intent; it is null when the extra is missing.
	 */
	String action;
	EditText mobileEdit;
	EditText pwdEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.login);
		super.onCreate(savedInstanceState);
		action = getIntent().getStringExtra("action");
	}

	@Override
	public void initComponents() {
		Header headerbar = (Header) findViewById(R.id.frame_header);
		headerbar.setLeftActionListener(this);
		mobileEdit = (EditText) findViewById(R.id.mobileET);
		pwdEdit = (EditText) findViewById(R.id.pwdET);
	}

	@Override
	public void initListeners() {
		findViewById(R.id.btnLogin).setOnClickListener(this);
		findViewById(R.id.btnToRegister).setOnClickListener(this);
		findViewById(R.id.btnToFindPWD).setOnClickListener(this);
		// mProgressDialog is an inherited field. It is shown just before sending and dismissed in
		// doMessage and doError.
		mProgressDialog = X.Helper.createProgressDialog(this, "登录中...");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnToRegister:
			startActivity(new Intent(this, Register.class));
			break;
		case R.id.btnToFindPWD:
			startActivity(new Intent(this, FindPWD.class));
			break;
		case R.id.btnLogin:
			// Only the mobile is trimmed; the password is read and hashed as typed.
			String mobile = mobileEdit.getText().toString().trim();
			// A rejected entry shakes the field, shows a toast and returns before anything is
			// sent. For example, "1380000" has 7 characters and is refused.
			if (mobile.length() != 11) {
				X.Helper.shakeEditText(this, mobileEdit, R.anim.shake);
				DebugUtils.showToast(getApplicationContext(), "请输入正确手机号");
				return;
			}
			// The length check runs on the raw text, so "123" is refused and six spaces pass.
			if (pwdEdit.getText().toString().length() < 6) {
				X.Helper.shakeEditText(this, pwdEdit, R.anim.shake);
				DebugUtils.showToast(getApplicationContext(), "请输入6位以上密码");
				return;
			}
			mProgressDialog.show();
			try {
				JSONObject json = new JSONObject();
				json.put("mobile", mobile);
				json.put("pwd", X.EncryptHelper.md5(pwdEdit.getText().toString()));
				// The filter from mCallback is passed with the request; the answer comes back
				// through doMessage or doError.
				MainApp.getInstance().sendRequest(59926, json.toString(), mCallback.getFilter());
			} catch (Exception ex) {
			}
			break;
		}
	}

	@Override
	public void doMessage(String msg) {
		mProgressDialog.dismiss();
		try {
			JSONObject retObject = new JSONObject(msg);
			// A refused answer shows the server's msg text and leaves UserPrefs untouched and the
			// screen open.
			if (!AppUtils.isSuccess(retObject)) {
				Toast.makeText(this, retObject.optString("msg"), Toast.LENGTH_SHORT).show();
				return;
			}
			// data arrives as a string holding a JSON array; only its first element is used.
			JSONObject user = new JSONArray(retObject.optString("data")).getJSONObject(0);
			// The same uid is stored both as the saved account and as the current uid.
			UserPrefs.saveAccount(user.optString("uid"));
			UserPrefs.setUid(user.optString("uid"));
			UserPrefs.setUkey(user.optString("ukey"));
			String avatar = user.optString("avatar");
			// An empty avatar or the text null is skipped, so an avatar already in UserPrefs
			// stays.
			if (avatar.length() > 0 && !avatar.equals("null"))
				UserPrefs.setAvatar(avatar);
			UserPrefs.setRealname(user.optString("realname"));
			UserPrefs.setMobile(user.optString("mobile"));
			UserPrefs.setMoney(user.optString("brokerage"));
			UserPrefs.setNikename(user.optString("nickname"));
			UserPrefs.setMail(user.optString("mail"));
			UserPrefs.setWechat(user.optString("wechat"));
			UserPrefs.setAlipay(user.optString("alipay"));
			UserPrefs.setShare(user.optString("share"));
			// The broadcast is sent only for a non-empty action, before the result is set and the
			// screen finishes.
			if (action != null && action.length() > 0) {
				sendBroadcast(new Intent(action));
			}
			// Callers read these keys as spelled, including "wetchat"; the test reads that key
			// back.
			Intent data = new Intent();
			data.putExtra("nickName", user.optString("nickname"));
			data.putExtra("money", user.optString("brokerage"));
			data.putExtra("reName", user.optString("realname"));
			data.putExtra("phone", user.optString("mobile"));
			data.putExtra("mail", user.optString("mail"));
			data.putExtra("wetchat", user.optString("wechat"));
			data.putExtra("image", avatar);
			setResult(RESULT_OK, data);
			finish();
		} catch (Exception e) {
		}
	}

	@Override
	public void doError(String msg) {
		mProgressDialog.dismiss();
		Toast.makeText(this, "亲,出错了,请稍候再试!", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void doLeftAction() {
		finish();
	}
}
