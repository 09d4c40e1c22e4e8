/*
 * Validates and submits the Alipay account typed into BindAlipay: an empty field shakes and
 * nothing is sent; otherwise the progress dialog is shown and a JSON request with uid, ukey and
 * the account goes out through MainApp with request id 59941.
 */
package com.telraria.paike.person.secure;

import android.view.View;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.misc.X;
import com.telraria.paike.MainApp;
import com.telraria.paike.prefs.UserPrefs;

import org.json.JSONObject;

final class BindAlipayClickListener implements View.OnClickListener {
  final BindAlipay activity;
 
 BindAlipayClickListener(BindAlipay activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View v) {
	//验证数据
	 if(activity.alipayInput.getText().toString().length() == 0){
		 X.Helper.shakeEditText(activity.getApplicationContext(), activity.alipayInput, R.anim.shake);
	 }else{
		 activity.mProgressDialog.show();
			//提交数据
	        try {
	            JSONObject obj = new JSONObject();
	            
	            obj.put("uid",UserPrefs.getUid());
	            obj.put("ukey",UserPrefs.getUkey());
	            obj.put("alipay",activity.alipayInput.getText().toString());
	            
	            MainApp.getInstance().sendRequest(59941, obj.toString(),activity.mCallback.getFilter());
	        }catch (Exception e) {
				e.printStackTrace();
			}	  
 }
  }
}
