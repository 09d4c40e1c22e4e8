/*
 * Opens the detail screen for a tapped notification row. It lowers the stored message count by one
 * and sends request 61188 with the IMEI, the item's msgid and Status "1". It then starts
 * NotificationDetailActivity with the row's cachedItems entry as the parcelable "data" extra.
 */
package com.telraria.paike.systemtips;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.renbetor.apps.xlibrary.misc.X;
import com.telraria.paike.MainApp;
import com.telraria.paike.data.Data;
import com.telraria.paike.prefs.UserPrefs;

final class NotificationItemClickListener implements AdapterView.OnItemClickListener
{
	
final NotificationListActivity activity;
	
	NotificationItemClickListener(NotificationListActivity notificationListActivity)
	{
		activity = notificationListActivity;
	}

	public final void onItemClick(AdapterView adapterview, View view, int position,
			long l)
	{
		
		// Runs on every tap, including repeat taps on the same row, and before the request is
		// sent.
		UserPrefs.setMessageCount(UserPrefs.getMessageCount()-1);
		// A failure to build or send the request is ignored, so the detail screen still opens.
		try {
			MainApp.getInstance().sendRequest(61188, "{\"imei\":\""+X.Helper.getIMEI(activity)+"\",\"msgid\":\""+((Data.NotificationOne)MainApp.getInstance().cachedItems.get(position)).getMsgId()+"\",\"Status\":\"1\"}", activity.mCallback.getFilter());
		} catch (Exception jsonexception) {

		}
		Bundle bundle = new Bundle();
		// The position is used directly as the cachedItems index.
		bundle.putParcelable("data", (Parcelable)MainApp.getInstance().cachedItems.get(position));
		Intent intent = new Intent(activity, NotificationDetailActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
	
}
