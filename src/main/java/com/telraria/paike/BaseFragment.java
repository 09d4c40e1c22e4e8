/*
 * Base fragment that registers a FragmentCallback with MainApp when its activity is created and
 * unregisters it in onDestroy, so remote results reach subclasses on the UI thread. A subclass
 * becomes a receiver just by implementing MessageListener or ErrorListener; onActivityCreated
 * stores it in the matching field, and FragmentCallback checks that field before posting. Activity
 * creation also starts analytics and push, and resume and pause report page and duration to
 * analytics.
 */
package com.telraria.paike;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.telraria.paike.callback.ErrorListener;
import com.telraria.paike.callback.MessageListener;
import com.telraria.sasaservice.IClientCallback;

/**
 * Fragment基类：向远程服务注册回调，并把网络返回的数据和错误分发给实现了
 * MessageListener / ErrorListener 的子类。
 */
public class BaseFragment extends Fragment {

	public static String TAG = "BaseActivity";
	public ProgressDialog progressDialog = null;
	public ErrorListener errorListener = null;
	public MessageListener messageListener = null;
	
	public IClientCallback callback = new FragmentCallback(this);

	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {   //父类的处理
		// The listener fields are set before the callback is registered, because FragmentCallback
		// does nothing for a result or error whose listener field is null.
		if (this instanceof MessageListener) {
			messageListener = (MessageListener)this;
		}
		if (this instanceof ErrorListener) {
			errorListener = (ErrorListener)this;
		}		
		super.onActivityCreated(savedInstanceState);
		MainApp.getInstance().registerCallback(this.callback);
		
		AnalyticsConfig.enableEncrypt(true);  
        MobclickAgent.updateOnlineConfig(this.getActivity());  
 
        PushAgent mPushAgent = PushAgent.getInstance(this.getActivity());
        mPushAgent.enable();
        PushAgent.getInstance(this.getActivity()).onAppStart();
	}
	

	@Override
	public void onDestroy() {
		if (this.callback != null) {
			MainApp.getInstance().unregisterCallback(this.callback);
		}
		// A dialog that is still showing is dismissed here so it does not outlive the fragment.
		if (this.progressDialog != null) {
			if (this.progressDialog.isShowing()) {
				this.progressDialog.dismiss();
			}
		}
		super.onDestroy();
	}
	
	   /*
     * 友盟统计：页面和时长
     */
	@Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SplashScreen"); //统计页面
        MobclickAgent.onResume(this.getActivity());     //统计时长
    }

	@Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SplashScreen");
        MobclickAgent.onPause(this.getActivity());
    }
	
}
