/*
 * Sends activity entries to a server in the background, with the same pool, task list and stop()
 * handling as LogCat. Each OneLog task builds a JSON body from phone, source, action, grade and
 * dealer, fetches a JSON token response from timeStampUrl, appends query parameters derived from
 * its "value" field to url and POSTs the body. mRunCount counts entries inside run; a stopped
 * entry returns early without decrementing it.
 */
package com.renbetor.apps.xlibrary.misc;

import android.content.Context;
import android.util.Log;

import com.renbetor.apps.xlibrary.network.JsonClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LogCatN {
	private static final int MAXTHREADS = 2;
	private static LogCatN mInstance = null;
	static int mRunCount = 0;
	private static final Object mSync = new Object();
	List mTaskList = Collections.synchronizedList(new ArrayList());
	private ExecutorService mServices;

	public static final int NORMAL = 0;
	public static final int LOGIN = 1;
	public static final int LOGOFF = 2;
	public static final int IMPORTANT = 100;

	public LogCatN() {
		mServices = Executors.newFixedThreadPool(MAXTHREADS);
	}

	public static LogCatN getInstance() {
		if (mInstance == null) {
			synchronized (mSync) {
				mInstance = new LogCatN();
			}
		}
		return mInstance;
	}

	public synchronized void startOneLog(String phone, String source, String action ,
			int grade, String timeStampUrl, String url, Context context,String dealer) {
		OneLog oneLog = new OneLog(this, phone, source, action , grade, timeStampUrl, url, context,dealer);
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

		final LogCatN cat;
		private boolean mIsWorking;
		private String mPhone;
		private String mSource;
		private String mAction;
		private int mGrade;
		private String mTimeStampUrl;
		private String mUrl;
		private Context mContext;
		private static final int TRYTIMES=2;
		private String mDealer;

		public OneLog(LogCatN logCat, String phone, String source,
				String action, int grade, String timeStampUrl, String url,
				Context context,String dealer) {
			cat = logCat;
			this.mIsWorking = false;

			this.mPhone = phone;
			this.mSource = source;
			this.mAction = action;
			this.mGrade = grade;
			this.mIsWorking = true;
			this.mTimeStampUrl = timeStampUrl;
			this.mUrl = url;
			this.mContext = context;
			mDealer = dealer;
		}

		public void run() {
			LogCatN.mRunCount++;
			// Only building the body is retried; any network or JSON failure below is swallowed
			// and the break ends the loop.
			for (int i = 0; i< TRYTIMES; i++) {
				if (mIsWorking == false) {
					return;
				}
				String jsonStr = "";
				try {
					// An empty phone is replaced by the value X.Helper.getIMEI returns for the
					// context.
					if (mPhone.length() == 0) {
						mPhone = X.Helper.getIMEI(mContext);
					}

					// Grade is written as a quoted string, e.g. 3 becomes "3".
					jsonStr = "{\"phone\":\"" + mPhone + "\"" + ",\"source\":"
							+ "\"" + mSource + "\"" + ",\"action\":" + "\"" + mAction
							+ "\""+ ",\"grade\":" + "\"" + mGrade + "\""+
							",\"dealer\":" + "\"" + mDealer + "\""+"}";
				} catch (Exception e) {
					Log.d("ooxx",e.getMessage());
					continue;
				}

				// fetch the timestamp token first, then post the entry with the derived params
				try {
					String jsonResult = JsonClient.getRequest(mTimeStampUrl
							+ "v=TT");
					if (jsonResult != null) {

						// Malformed JSON or a missing "value" field throws, which the catch below
						// swallows, so nothing is posted.
						JSONObject jo = new JSONObject (jsonResult);

						String url = mUrl + JsonClient.doGetParams(jo.getString("value"), mContext );
						String result = JsonClient.postRequest(url, jsonStr, false);
						Log.d("ooxx", "Logcat:" + result);
					}
				} catch (Exception e) {
				}
				break;
			}
			cat.mTaskList.remove(this);
			LogCatN.mRunCount--;

		}

		public void stopTask() {
			mIsWorking = false;
		}
	}
}
