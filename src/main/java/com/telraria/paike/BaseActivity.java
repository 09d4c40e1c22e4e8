/*
 * Gives the app's activities a shared lifecycle: onCreate makes the activity its own message and
 * error listener when it implements those interfaces, runs the subclass's initComponents and
 * initListeners before super.onCreate, registers mCallback with the MainApp singleton, then starts
 * the analytics and push agents. onDestroy undoes the registration and dismisses any dialog still
 * showing. Because initComponents runs inside onCreate, subclasses set their layout before calling
 * super.onCreate.
 */
package com.telraria.paike;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.telraria.paike.callback.ErrorListener;
import com.telraria.paike.callback.MessageListener;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.paike.util.DebugUtils;
import com.telraria.sasaservice.IClientCallback;
import com.telraria.wxapi.WXEntryActivity;

public abstract class BaseActivity extends Activity {
	public static String TAG = "BaseActivity";
	public ProgressDialog mProgressDialog = null;
	public ErrorListener mErrorListener = null;
	public MessageListener mMessageListener = null;
	/**
	 * Built at construction with this activity; onCreate registers it with MainApp, onDestroy
	 * unregisters it, and subclasses send its filter along with their requests.
	 */
	public IClientCallback mCallback = new ActivityCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (this instanceof MessageListener) {
			mMessageListener = (MessageListener) this;
		}
		if (this instanceof ErrorListener) {
			mErrorListener = (ErrorListener) this;
		}
		initComponents();
		initListeners();
		super.onCreate(savedInstanceState);
		MainApp.getInstance().registerCallback(mCallback);
		
		AnalyticsConfig.enableEncrypt(true);
		MobclickAgent.updateOnlineConfig(this);
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.enable();
		PushAgent.getInstance(this).onAppStart();
	}

	@Override
	protected void onDestroy() {
		if (mCallback != null) {
			MainApp.getInstance().unregisterCallback(mCallback);
		}
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	public abstract void initComponents();

	public abstract void initListeners();

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SplashScreen");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SplashScreen");
		MobclickAgent.onResume(this);
	}
	
	public void startActivity(Class cls, String action) {
		DebugUtils.logError(TAG, "startActivity action = " + action);
		// An empty stored uid counts as logged out when login is required; the requested action
		// rides along as an extra so the login screen receives it, but cls is not passed on.
		if (UserPrefs.getUid().length() == 0 && DebugUtils.loginRequired) {
			// 没登录 必须登录 确保数据正常
			Intent wxLoginIntent = new Intent(getApplicationContext(), WXEntryActivity.class);
			wxLoginIntent.putExtra("action", action);
			wxLoginIntent.putExtra("back", "");
			startActivity(wxLoginIntent);
		} else {
			startActivity(new Intent(getApplicationContext(), cls));
		}
	}
}
