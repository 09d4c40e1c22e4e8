/*
 * Screen for entering and submitting the user's Alipay account: initComponents prefills the field
 * from UserPrefs, initListeners attaches BindAlipayClickListener to send it, and the server reply
 * comes back through doMessage or doError. Both reply paths dismiss the progress dialog that the
 * click listener shows. A successful reply stores the returned account back into UserPrefs and
 * closes the screen.
 */
package com.telraria.paike.person.secure;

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

public class BindAlipay extends BaseActivity implements MessageListener,ErrorListener,LeftActionListener{
	private String tag = "BindAlipay";
	/**
	 * Package-private so BindAlipayClickListener can read the entered account.
	 */
	EditText alipayInput;
	Button submitButton;

	@Override
	public void onCreate(Bundle bundle) {
		DebugUtils.logError(tag, "onCreate");
		setContentView(R.layout.bind);
		super.onCreate(bundle);
	}
	
	@Override
	public void initComponents() {
		// Created here but shown by the click listener when a request goes out.
		mProgressDialog = X.Helper.createProgressDialog(this, "修改提交中...");
		Header header = (Header) findViewById(R.id.frame_header);
		header.setHeaderTitle("绑定支付宝");
		alipayInput = (EditText)findViewById(R.id.et);
		alipayInput.setHint("请输入您的支付宝账号");
		alipayInput.setText(UserPrefs.getAlipay());
		submitButton = (Button) findViewById(R.id.submitIMG);
		header.setLeftActionListener(this);
	}

	@Override
	public void initListeners() {
		submitButton.setOnClickListener(new BindAlipayClickListener(this));
	}

	
	@Override
	public void doError(String errString) {
		mProgressDialog.dismiss();
		Toast.makeText(BindAlipay.this,errString,Toast.LENGTH_SHORT).show();
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	WeakRefHandler handler = new BindAlipayHandler(this,this);
	@Override
	public void doMessage(String message) {
		DebugUtils.logError(tag, "doMessage");
		// Dismissed before parsing, so a malformed reply cannot leave the dialog on screen.
		mProgressDialog.dismiss();
		try {
			JSONObject obj = new JSONObject(message);
	    
		    if(!AppUtils.isSuccess(obj)){
		    	DebugUtils.showToast(getApplicationContext(),obj.optString("msg"));
		    }else{
		    	DebugUtils.showToast(getApplicationContext(), "修改成功");
	            // data is read as a string and parsed again; if the data field is missing this
	            // throws and is caught, leaving the screen open after the success toast.
	            JSONObject data = new JSONObject(obj.getString("data"));
	            Classroom classroom = new Classroom();
	            classroom.setTag(data.optString("alipay"));
	            // optString gives an empty string for a missing key and the text null for a JSON
	            // null, so both are rejected and the stored account is left as it was.
	            if(classroom.getTag()!=null && !classroom.getTag().equals("") && !classroom.getTag().equals("null"))
	            UserPrefs.setAlipay(classroom.getTag());
	            finish();
		    }
		    
		} catch (Exception e) {
			e.printStackTrace(); 
			
			
		} 
		
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	public void doLeftAction() {
		finish();
	}
	
}
