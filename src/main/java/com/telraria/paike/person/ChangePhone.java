/*
 * Screen for binding the phone number passed in by its caller: the user asks for an SMS code,
 * types it into editPhone and submits it along with the stored uid and ukey. Both requests go
 * through MainApp.sendRequest with this activity's callback filter, and their replies share
 * doMessage. After each code request the button shows "60 秒" and message 100 is posted to the
 * handler created for this activity. The header's back action closes the screen.
 */
package com.telraria.paike.person;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.misc.X;
import com.telraria.paike.BaseActivity;
import com.telraria.paike.MainApp;
import com.telraria.paike.callback.LeftActionListener;
import com.telraria.paike.callback.MessageListener;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.paike.prefs.WeakRefHandler;
import com.telraria.paike.util.AppUtils;
import com.telraria.paike.util.DebugUtils;
import com.telraria.widget.Header;

import org.json.JSONObject;

public class ChangePhone extends BaseActivity implements View.OnClickListener, MessageListener, LeftActionListener {
	
	private String phone;
	private TextView phoneName;
	private EditText editPhone;	
	private Button gainCodeButton,bindButton;
	
	WeakRefHandler handler = new ChangePhoneCountdownHandler(this);

	@Override
	public void initComponents() {

	}

	@Override
	public void initListeners() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_popuwindow);
		// The number is not editable here. PersonMain passes the text of its phone field, and
		// editPhone holds the verification code, not a number.
		phone=getIntent().getStringExtra("phone");
		((Header)findViewById(R.id.frame_header)).setLeftActionListener(this);
		phoneName=(TextView)findViewById(R.id.phoneName);
		editPhone=(EditText)findViewById(R.id.edit_phone);
		gainCodeButton=(Button)findViewById(R.id.but_gaincode);
		bindButton=(Button)findViewById(R.id.but_bind);
		phoneName.setText(phone);
		// Created once. Only the bind request shows it, but doMessage dismisses it for every
		// reply.
		mProgressDialog = X.Helper.createProgressDialog(this, "请稍候...");
		gainCodeButton.setOnClickListener(this);
		bindButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.but_gaincode:
			// Exceptions from building or sending the request are swallowed, so the button text
			// and the delayed message below follow whether or not the request went out.
			try {
				JSONObject smsRequest = new JSONObject();
				smsRequest.put("mobile", phone);
				smsRequest.put("type", "reg");
				MainApp.getInstance().sendRequest(
						59945, smsRequest.toString(),
						this.mCallback.getFilter());
			} catch (Exception e) {

			}
			// The label always contains "秒" from this point, which is what doMessage looks for
			// when it resets the label after a failed reply.
			gainCodeButton.setText(String.format("%d 秒", 60));
			handler.sendEmptyMessageDelayed(100, 999);
			break;
		case R.id.but_bind:
			// Only an empty code is rejected, with a shake and a toast. Any non-empty text is sent
			// as typed.
			if (editPhone.getText().toString().length()==0) {
				X.Helper.shakeEditText(this, editPhone, R.anim.shake);
				DebugUtils.showToast(getApplicationContext(), "请输入正确验证码");
				return;
			}
			// Shown before the request is built; doMessage dismisses it when a reply arrives.
			mProgressDialog.show();
			try {
				JSONObject request = new JSONObject();
				request.put("uid", UserPrefs.getUid());
				request.put("ukey", UserPrefs.getUkey());
				request.put("mobile", phone);
				request.put("code", editPhone.getText().toString());
				// Sent under the same code, 59941, that PersonMain uses for its WeChat binding.
				MainApp.getInstance().sendRequest(59941, request.toString(), this.mCallback.getFilter());
			} catch (Exception e) {

			}
			break;
		default:
			break;
		}

	}

	/**
	 * Replies to both the code request and the bind request arrive here. A failed reply toasts its
	 * msg and ends early. Text that does not parse as JSON, and any successful reply, cause no
	 * further change after the dialog is dismissed.
	 */
	@Override
	public void doMessage(String desc) {
		mProgressDialog.dismiss();
		try {
			JSONObject json = (new JSONObject(desc));
			if (!AppUtils.isSuccess(json)) {
				if (json.optString("msg") != null) {
					Toast.makeText(this, json.optString("msg"), Toast.LENGTH_SHORT).show();
				}
				// For example, "60 秒" has "秒" at index 3, so the label becomes "0 秒". Text without
				// "秒", or with it at index 0, is left unchanged.
				if (gainCodeButton.getText().toString().indexOf("秒") > 0) {
					gainCodeButton.setText("0 秒");
				}
				return;
			}
		} catch (Exception e) {

		}

	}

	/**
	 * Bound to the header's left action in onCreate; the only effect is closing this screen.
	 */
	@Override
	public void doLeftAction() {
		finish();

	}

}
