/*
 * Checks the two password fields of ModifyPWD in order and stops at the first failure, shaking the
 * field at fault and showing a toast. Only when all checks pass does it show the progress dialog
 * and send both passwords as MD5 hashes, with uid and ukey, under request id 59942.
 */
package com.telraria.paike.person.secure;

import android.view.View;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.misc.X;
import com.telraria.paike.MainApp;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.paike.util.DebugUtils;

import org.json.JSONObject;

final class ModifyPwdClickListener implements View.OnClickListener {
  final ModifyPWD activity;
 
 ModifyPwdClickListener(ModifyPWD activity) {
    this.activity = activity;
  }
  @Override
  public final void onClick(View v) {
	//验证数据
	 if(activity.oldPwdInput.getText().toString().length() == 0){
		 X.Helper.shakeEditText(activity ,activity.oldPwdInput, R.anim.shake);
		 DebugUtils.showToast(activity.getApplicationContext(), "请输入6位以上密码");
	 }else if(activity.newPwdInput.getText().toString().length() < 6){
		 X.Helper.shakeEditText(activity, activity.newPwdInput, R.anim.shake);
		 DebugUtils.showToast(activity.getApplicationContext(), "请输入6位以上密码");
	 }else if(activity.oldPwdInput.getText().toString().compareTo(activity.newPwdInput.getText().toString()) == 0){
		 X.Helper.shakeEditText(activity, activity.newPwdInput, R.anim.shake);
		 DebugUtils.showToast(activity.getApplicationContext(), "新密码和原密码相同");
	 }else{
		 activity.mProgressDialog.show();
			//提交数据
	        try {
	            JSONObject obj = new JSONObject();
	            obj.put("uid",UserPrefs.getUid());
	            obj.put("ukey",UserPrefs.getUkey());
	            // Both passwords are hashed here, so the request never carries them as plain text.
	            obj.put("pwd", X.EncryptHelper.md5(activity.oldPwdInput.getText().toString()));
	            obj.put("newpwd", X.EncryptHelper.md5(activity.newPwdInput.getText().toString()));
                MainApp.getInstance().sendRequest(59942, obj.toString(),activity.mCallback.getFilter());
	        }catch (Exception e) {
				e.printStackTrace();
			}	  
  }
  }
}
