/*
 * Password-change screen: initComponents finds the old and new password fields, initListeners
 * attaches ModifyPwdClickListener to validate and send them, and the reply arrives in doMessage or
 * doError. Both reply paths dismiss the progress dialog the listener showed; on success the screen
 * shows a toast and finishes, and on failure it shows the server's msg.
 */
package com.telraria.paike.person.secure;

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
import com.telraria.paike.util.AppUtils;
import com.telraria.paike.util.DebugUtils;
import com.telraria.widget.Header;

import org.json.JSONObject;

public class ModifyPWD extends BaseActivity implements MessageListener,ErrorListener,LeftActionListener{
    private String tag = "ModifyPWD";
    /**
     * Package-private so ModifyPwdClickListener can read both fields.
     */
    EditText oldPwdInput,newPwdInput;
    Button submitButton;
    String action="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.modifypwd);
        super.onCreate(savedInstanceState);
        // getStringExtra returns null when the starting intent has no action extra, as when
        // AcctSecure opens this screen.
        action = getIntent().getStringExtra("action");
    }

    @Override
    public void initComponents() {
        mProgressDialog = X.Helper.createProgressDialog(this,"修改提交中...");
        Header header = (Header) findViewById(R.id.frame_header);
        header.setHeaderTitle("修改密码");
        oldPwdInput = (EditText)findViewById(R.id.oldpwd);
        newPwdInput = (EditText)findViewById(R.id.newpwd);
        submitButton = (Button) findViewById(R.id.submitIMG);
        header.setLeftActionListener(this);
    }

    @Override
    public void initListeners() {
        submitButton.setOnClickListener(new ModifyPwdClickListener(this));
    }



    @Override
    public void doError(String s) {
        mProgressDialog.dismiss();
        // The error text passed in is not shown; the user always sees the same fixed message.
        Toast.makeText(ModifyPWD.this,"亲,出错了,请稍候再试!",Toast.LENGTH_SHORT).show();
    }

	@Override
	public void doMessage(String message) {
		DebugUtils.logError(tag, "doMessage rev = "+message);
		mProgressDialog.dismiss();
		// A reply that is not valid JSON is dropped silently; the dialog is already dismissed, so
		// the screen just stays open.
		try {
			JSONObject obj = new JSONObject(message);
		    
		    if(!AppUtils.isSuccess(obj)){
		    	DebugUtils.showToast(getApplicationContext(),obj.optString("msg"));
		    }else{
		    	DebugUtils.showToast(getApplicationContext(), "修改成功");
		    	finish();
		    }
		    
		} catch (Exception e) {
		} 
		
	
		
	}

    
  
	@Override
	public void doLeftAction() {
		finish();
	}
}
