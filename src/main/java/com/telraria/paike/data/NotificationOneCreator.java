/*
 * Rebuilds a Data.NotificationOne from a Parcel by reading six strings in a fixed order: id,
 * title, content, image, send time and type.
 */
package com.telraria.paike.data;

import android.os.Parcel;
import android.os.Parcelable;

final class NotificationOneCreator implements Parcelable.Creator
{
    public final Object createFromParcel(Parcel parcel)
    {
        Data.NotificationOne one = new Data.NotificationOne();
        one.notificationId = parcel.readString();
        one.title = parcel.readString();
        one.content = parcel.readString();
        one.image = parcel.readString();
        one.sendTime = parcel.readString();
        // Type is read as a string, so the writer must have written a string in this slot.
        one.type = parcel.readString();
        return one;
    }

    public final Object[] newArray(int size)
    {
        return new Data.NotificationOne[size];
    }
}
