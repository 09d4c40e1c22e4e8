/*
 * Binds MainApp's shared cachedItems list of notifications to list rows. The row count comes
 * straight from that list, and each row shows the item's image, name, HTML-stripped content and
 * time. Rows reuse a NotificationViewHolder stored in the view tag. Images load through ImageFunc
 * with a NotificationImageCallback, which checks the tag before filling the view.
 */
package com.telraria.paike.systemtips;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.misc.ImageFunc;
import com.renbetor.apps.xlibrary.misc.X;
import com.telraria.paike.MainApp;
import com.telraria.paike.data.Data;

final class NotificationListAdapter extends BaseAdapter
{

	final NotificationListActivity activity;
	private LayoutInflater inflater;

	public NotificationListAdapter(NotificationListActivity notificationListActivity, Context context)
	{
		super();
		activity = notificationListActivity;
		inflater = LayoutInflater.from(context);
	}

	public final int getCount()
	{

		return MainApp.getInstance().cachedItems.size();
	}

	/**
	 * Returns null for every position; the click listener reads entries from cachedItems directly.
	 */
	public final Object getItem(int i)
	{

		return null;
	}

	public final long getItemId(int i)
	{

		return 0;
	}

	public final int getItemViewType(int i)
	{
		// Rows whose type string is empty get view type 0 and all others get type 1, matching the
		// two types of getViewTypeCount. Both types inflate the same layout, so the split only
		// keeps the recycle pools apart.
		if (((Data.NotificationOne) MainApp.getInstance().cachedItems.get(i)).getType().length() == 0) {
			return 0;
		} else {
			return 1;
		}
	}

	public final View getView(final int i, View view, ViewGroup viewgroup)
	{

		NotificationViewHolder viewHolder;

		// A new row inflates the layout once and caches its four child views in the holder, which
		// is stored as the view's tag for later reuse.
		if (view == null) {
			viewHolder = new NotificationViewHolder(activity);
			view = inflater.inflate(R.layout.noticationlist_item, null);
			viewHolder.image = ((ImageView) view.findViewById(R.id.notify_item_image));
			viewHolder.name = ((TextView) view.findViewById(R.id.notify_item_name));
			viewHolder.content = ((TextView) view.findViewById(R.id.notify_item_content));
			viewHolder.time = ((TextView) view.findViewById(R.id.notify_item_time));
			view.setTag(viewHolder);

		} else {
			viewHolder = (NotificationViewHolder) view.getTag();
		}

		// The row's empty image first and the image's address as the tag, so a recycled row drops
		// the old image. getBitmap returns the bitmap at once when it is available; when it
		// returns null, the callback fills the view later while its tag still holds the address.
		final String imageUrl = MainApp.serverUrl(
				"http://203.0.113.10:81/download/"
						+ ((Data.NotificationOne) MainApp.getInstance().cachedItems.get(i))
								.getImage());
		viewHolder.image.setImageDrawable(null);
		viewHolder.image.setTag(imageUrl);
		// The bitmap is requested at 48 dp square, converted to pixels for this screen.
		final Bitmap imageBitmap = ImageFunc.getBitmap(imageUrl, new NotificationImageCallback(this, viewHolder, imageUrl),
				X.Helper.DP2PX(48, activity), X.Helper.DP2PX(48, activity), false);
		if (imageBitmap != null) viewHolder.image.setImageBitmap(imageBitmap);

		viewHolder.name.setText(((Data.NotificationOne) MainApp.getInstance().cachedItems
				.get(i)).getName());
		// Html.fromHtml turns the content markup into plain text before trimming, so tags do not
		// show in the row.
		viewHolder.content.setText(Html
				.fromHtml(
						((Data.NotificationOne) MainApp.getInstance().cachedItems.get(i))
								.getContent()).toString().trim());
		viewHolder.time.setText(((Data.NotificationOne) MainApp.getInstance().cachedItems
				.get(i)).getTime());
		if (activity.getResources().getDisplayMetrics().widthPixels < 600) // narrow screen: limit the name to one shortened line
		{
			ViewGroup.LayoutParams layoutParams = viewHolder.name.getLayoutParams();
			// For example, a 480-pixel-wide screen gives the name 480 * 3 / 5 = 288 pixels.
			layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels * 3 / 5;
			viewHolder.name.setLayoutParams(layoutParams);
			viewHolder.name.setSingleLine();
			viewHolder.name.setEllipsize(TextUtils.TruncateAt.END);

		}
		return view;
	}

	public final int getViewTypeCount()
	{

		return 2;
	}

}
