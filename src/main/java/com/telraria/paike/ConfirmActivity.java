/*
 * Finishes a registration by collecting a real name and an email. initComponents reads the mobile,
 * hashed pwd and verify code that the "setting" prefs already hold. onClick checks both fields and
 * sends them with those stored values through MainApp.sendRequest, tagged with the inherited
 * callback's filter. The reply comes back in doMessage or doError through BaseActivity's listener
 * wiring. On success each returned user record is copied into UserPrefs and MainActivity is
 * opened.
 */
package com.telraria.paike;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfirmActivity extends BaseActivity implements View.OnClickListener,
		MessageListener, ErrorListener, LeftActionListener {
	private String mobile;
	private String pwd;
	private String verifyCode;
	private EditText nameEdit;
	private EditText mailEdit;
	private Button confirmButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before super.onCreate, because BaseActivity.onCreate calls
		// initComponents, and its findViewById lookups would otherwise return null.
		setContentView(R.layout.activity_confirm);
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.confirm, menu);
		return true;
	}

	@Override
	public void doError(String msg) {
		// The dialog is created only in onClick, so this relies on a request having been sent from
		// this screen.
		mProgressDialog.dismiss();
		Toast.makeText(ConfirmActivity.this, "亲,出错了,请稍候再试!", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void doMessage(String rev) {
		mProgressDialog.dismiss();
		try {
			JSONObject retObject = new JSONObject(rev);
			if (!AppUtils.isSuccess(retObject)) {
				if (retObject.optString("msg") != null)
					Toast.makeText(ConfirmActivity.this, retObject.optString("msg"), Toast.LENGTH_SHORT).show();
			} else {
				DebugUtils.showToast(getApplicationContext(), "恭喜您成为微π氪会员，您目前的佣金为10元！");
				// "data" holds a JSON array encoded as a string; each element is turned into a
				// UserInfo, written into UserPrefs and followed by a MainActivity launch, so with
				// one element the user simply lands on the main screen.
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
					
					UserPrefs.saveAccount(user.getUid());
					UserPrefs.setUid(user.getUid());
					UserPrefs.setUkey(user.getUkey());
					// Keeps the stored avatar when the reply's value is empty or is the text
					// "null".
					if (user.getAvatar() != null && !user.getAvatar().equals("")
							&& !user.getAvatar().equals("null"))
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

					Intent i1 = new Intent(ConfirmActivity.this, MainActivity.class);
					i1.putExtra("mainShow", "");
					startActivity(i1);
					finish();
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void initComponents() {
		// These values come from the earlier registration step, and each one falls back to an
		// empty string when it is absent.
		SharedPreferences getPre = getSharedPreferences("setting", Context.MODE_PRIVATE);
		mobile = getPre.getString("mobile", "");
		pwd = getPre.getString("pwd", "");
		verifyCode = getPre.getString("code", "");
		Header fh = (Header) findViewById(R.id.frame_header);
		mailEdit = (EditText) findViewById(R.id.edit_mail);
		nameEdit = (EditText) findViewById(R.id.edit_name);
		confirmButton = (Button) findViewById(R.id.btnConfirm);
		confirmButton.setOnClickListener(this);
		fh.setLeftActionListener(ConfirmActivity.this);
	}

	@Override
	public void initListeners() {
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.btnConfirm:
			if (nameEdit.getText().toString() != null
					&& !"".equals(nameEdit.getText().toString())) {
				if (mailEdit.getText().toString().length() != 0
						&& !"".equals(mailEdit.getText().toString())) {
					String regex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
					Pattern p = Pattern.compile(regex);
					Matcher m = p.matcher(mailEdit.getText().toString());
					if (!m.matches()) {
						X.Helper.shakeEditText(this, mailEdit, R.anim.shake);
						DebugUtils.showToast(getApplicationContext(), "请输入正确的邮箱！");
						return;
					}
					// Shown before the request goes out; doMessage or doError dismisses it when
					// the reply arrives.
					mProgressDialog = X.Helper.createProgressDialog(this, "请稍候...");
					mProgressDialog.show();
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("mobile", mobile);
						// prefs "setting" hold the password's md5 already (Register)
						jsonObject.put("pwd", pwd);
						jsonObject.put("verifycode", verifyCode);
						jsonObject.put("realname", nameEdit.getText().toString());
						jsonObject.put("email", mailEdit.getText().toString());
						// The request code is passed through as is; the callback's filter routes
						// the reply back to this activity's listeners.
						MainApp.getInstance().sendRequest(59961, jsonObject.toString(), mCallback.getFilter());
					} catch (Exception e) {
					}
				} else {
					X.Helper.shakeEditText(this, mailEdit, R.anim.shake);
					DebugUtils.showToast(getApplicationContext(), "请输入您的邮箱！");
					return;
				}
			} else {
				X.Helper.shakeEditText(this, nameEdit, R.anim.shake);
				DebugUtils.showToast(getApplicationContext(), "请输入姓名，方便体现！");
				return;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void doLeftAction() {
		finish();
	}
}
