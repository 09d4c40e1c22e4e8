/*
 * Holds one notification row's image, name, content and time views, filled by
 * NotificationListAdapter.getView and kept in the row's tag.
 */
package com.telraria.paike.systemtips;

import android.widget.ImageView;
import android.widget.TextView;

final class NotificationViewHolder
{

	final NotificationListActivity activity;
	
	NotificationViewHolder(NotificationListActivity notificationListActivity)
	{
		activity = notificationListActivity;
	}
	
	ImageView image;
	TextView name;
	TextView content;
	TextView time;

}
