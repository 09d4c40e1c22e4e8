/*
 * Sends request 57346 with a JSON body that holds only the device IMEI, routed to the list
 * activity's callback filter. Any exception while reading the IMEI or sending is swallowed.
 */
package com.telraria.paike.systemtips;

import com.renbetor.apps.xlibrary.misc.X;
import com.telraria.paike.MainApp;

final class NotificationImeiRunnable implements Runnable
{

final NotificationListActivity activity;
	
	NotificationImeiRunnable(NotificationListActivity notificationListActivity)
	{
		activity = notificationListActivity;
	}

	public final void run()
	{
		try {
			String post = "{\"imei\":\""+X.Helper.getIMEI(activity.getApplicationContext())+"\"}";
			MainApp.getInstance().sendRequest(57346, post, activity.mCallback.getFilter());
		} catch (Exception e) {
		}  
	}

}
