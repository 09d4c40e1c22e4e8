/*
 * Screen that collects a username and feedback text and reports the server's reply. initComponents
 * binds the views and creates the progress dialog, and initListeners attaches a
 * FeedBackSubmitListener to the submit button; that listener checks the input, shows the dialog
 * and sends the request. The reply arrives as a JSON string in doMessage, or as a failure text in
 * doError, and both dismiss the dialog first. On success the screen stores the returned mobile
 * number and closes. The header's left action also closes it.
 */
package com.telraria.paike.person.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.misc.X;
import com.telraria.paike.BaseActivity;
import com.telraria.paike.callback.ErrorListener;
import com.telraria.paike.callback.LeftActionListener;
import com.telraria.paike.callback.MessageListener;
import com.telraria.paike.data.Classroom;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.paike.prefs.WeakRefHandler;
import com.telraria.paike.util.AppUtils;
import com.telraria.paike.util.DebugUtils;
import com.telraria.widget.Header;

import org.json.JSONObject;

public class FeedBack extends BaseActivity implements
		MessageListener, ErrorListener,
		LeftActionListener {

	private String tag = "FeedBack";
    EditText usernameInput;
	EditText feedbackContent;
	Button submitButton;
	WeakRefHandler handler = new FeedBackHandler(this, this);
	
	@Override
	public void doError(String msg) {
		this.mProgressDialog.dismiss();
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void doLeftAction() {
		finish();
	}

	@Override
	public void doMessage(String message) {
		DebugUtils.logError(this.tag, "doMessage");
		this.mProgressDialog.dismiss();
		try {
			// The reply must be a JSON object; a parse error or a missing data entry lands in the
			// catch, which only prints the trace and leaves the screen open.
			JSONObject jsonObject = new JSONObject(message);
			if (AppUtils.isSuccess(jsonObject)){
				DebugUtils.showToast(getApplicationContext(), jsonObject.optString("msg"));
				// data holds a nested JSON object encoded as a string, so it is parsed a second
				// time.
				JSONObject object = new JSONObject(jsonObject.getString("data"));
				Classroom classData = new Classroom();
				classData.setFloor(object.optString("mobile"));
				// optString gives "" for a missing key and the text "null" for a JSON null, so
				// both are rejected and the stored mobile is kept.
				if (classData.getFloor()!=null&&!classData.getFloor().equals("")&&!classData.getFloor().equals("null")) {
					UserPrefs.setMobile(classData.getFloor());
				}
				finish();
				return;
	         }
			// A non-success reply shows the server's msg and keeps the screen open for another
			// try.
			DebugUtils.showToast(getApplicationContext(), jsonObject.optString("msg"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initComponents() {
		this.mProgressDialog = X.Helper.createProgressDialog(this,
				"修改提交中...");
		((Header)findViewById(R.id.frame_header)).setLeftActionListener(this);
		feedbackContent = (EditText) findViewById(R.id.et);
		submitButton = ((Button) findViewById(R.id.submitIMG));
		DebugUtils.logError(this.tag, "getMobile = " + UserPrefs.getMobile());
        usernameInput = (EditText) findViewById(R.id.username);
	}

	@Override
	public void initListeners() {
		submitButton.setOnClickListener(new FeedBackSubmitListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		DebugUtils.logError(this.tag, "onCreate");
		// The layout is set before super.onCreate, so it is already in place for any findViewById
		// calls made during the base class's creation.
		setContentView(R.layout.feedback);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
