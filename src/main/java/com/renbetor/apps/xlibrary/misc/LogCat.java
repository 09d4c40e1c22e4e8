/*
 * Sends user activity entries to a server in the background. startOneLog wraps its arguments in a
 * OneLog task, records it in mTaskList and submits it to a two-thread pool. Each task builds a
 * JSON body from user id, operation type, name, value and an "imei" field, fetches a token from
 * timeStampUrl, appends query parameters derived from it to url and POSTs the body. Finished tasks
 * remove themselves from the list, which stop() drains to flag pending entries before shutting the
 * pool down.
 */
package com.renbetor.apps.xlibrary.misc;

import android.content.Context;
import android.util.Log;

import com.renbetor.apps.xlibrary.network.JsonClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LogCat {
	private static final int MAXTHREADS = 2;
	private static LogCat mInstance = null;
	/**
	 * Counts entries inside run; one that returns early because it was stopped does not decrement
	 * it.
	 */
	static int mRunCount = 0;
	private static final Object mSync = new Object();
	List mTaskList = Collections.synchronizedList(new ArrayList());
	private ExecutorService mServices;

	public static final int NORMAL = 0;
	public static final int LOGIN = 1;
	public static final int LOGOFF = 2;
	public static final int IMPORTANT = 100;

	public LogCat() {
		mServices = Executors.newFixedThreadPool(MAXTHREADS);
	}

	public static LogCat getInstance() {
		if (mInstance == null) {
			synchronized (mSync) {
				mInstance = new LogCat();
			}
		}
		return mInstance;
	}

	public synchronized void startOneLog(String userId, String option, String param,
			String value, String timeStampUrl, String url, Context context) {
		// Argument order matters: timeStampUrl is fetched for the token, and url becomes the base of the
		// POST URL.
		OneLog oneLog = new OneLog(this, userId, option,
				param, value, timeStampUrl, url, context);
		mTaskList.add(oneLog);
		// After stop() a new pool takes the entries.
		if (mServices.isShutdown()) {
			mServices = Executors.newFixedThreadPool(MAXTHREADS);
		}
		mServices.submit(oneLog);
	}

	public synchronized void stop() {
		// Held so that no finishing entry removes itself between the size check and the remove.
		synchronized (mTaskList) {
			while (mTaskList.size() != 0) {
				((OneLog) mTaskList.remove(0)).stopTask();
			}
		}
		mServices.shutdown();
	}

	static class OneLog implements Runnable {

		final LogCat cat;
		private boolean mIsWorking;
		private String mOptType;
		private String mName;
		private String mValue;
		private String mTimeStampUrl;
		private String mUrl;
		private Context mContext;
		private String mUserID;
		private static final int TRYTIMES=2;

		public OneLog(LogCat logCat, String userID, String optType,
				String name, String value, String timeStampUrl, String url,
				Context context) {
			cat = logCat;
			this.mIsWorking = false;
			Log.d("ooxx", "UserID:" + userID + ";OptType" + optType + ";Name:"
					+ name);
			this.mUserID = userID;
			this.mOptType = optType;
			this.mName = name;
			this.mValue = value;
			this.mIsWorking = true;
			this.mTimeStampUrl = timeStampUrl;
			this.mUrl = url;
			this.mContext = context;
		}

		public void run() {
			LogCat.mRunCount++;
			// Only building the body is retried: an exception there moves to the second attempt,
			// while any failure in the network step is swallowed and the break ends the loop.
			for (int i = 0; i< TRYTIMES; i++) {
				if (mIsWorking == false) {
					return;
				}
				String jsonStr = "";
				try {
					// An empty user id is sent as "0".
					if (mUserID.length() == 0) {
						mUserID = "0";
					}
					jsonStr = "{\"id\":\"" + mUserID + "\"" + ",\"optype\":"
							+ "\"" + mOptType + "\"" + ",\"name1\":" + "\"" + mName
							+ "\"" + ",\"value1\":" + "\"" + mValue + "\""
							+ ",\"imei\":" + "\"" + X.Helper.getIMEI(mContext)
							+ "\"}";
				} catch (Exception e) {
					Log.d("ooxx",e.getMessage());
					continue;
				}

				// fetch the timestamp token first, then post the entry with the derived params
				try {
					String jsonResult = JsonClient.getRequest(mTimeStampUrl
							+ "v=TT");
					// A null response skips the post without retrying.
					if (jsonResult != null) {

						// Strips the fixed success wrapper and closing brace, e.g.
						// {"error_code":"success","data":"abc"} leaves abc; a response of another
						// shape passes through mostly unchanged.
						String token = jsonResult.replace(
								"{\"error_code\":\"success\",\"data\":\"", "")
								.replace("\"}", "");
						String url = mUrl + JsonClient.doGetParams(token, mContext );
						String result = JsonClient.postRequest(url, jsonStr, false);
						Log.d("ooxx", "Logcat:" + result);
					}
				} catch (Exception e) {
				}
				break;
			}
			cat.mTaskList.remove(this);
			LogCat.mRunCount--;

		}

		public void stopTask() {
			mIsWorking = false;
		}
	}
}
