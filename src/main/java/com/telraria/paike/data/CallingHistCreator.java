/*
 * Restores a CallingHist from a Parcel: four strings (number, name, time, duration), then three
 * ints, read in a fixed order.
 */
package com.telraria.paike.data;

import android.os.Parcel;
import android.os.Parcelable;

final class CallingHistCreator implements Parcelable.Creator
{
    public final Object createFromParcel(Parcel parcel)
    {
        CallingHist history = new CallingHist();
        history.phoneNumber = parcel.readString();
        history.contactName = parcel.readString();
        history.callTime = parcel.readString();
        history.callDuration = parcel.readString();
        // The ints follow the strings, and both blocks must match the order used when the history
        // was written.
        history.callType = parcel.readInt();
        history.callState = parcel.readInt();
        history.historyId = parcel.readInt();
        return history;
    }

    public final Object[] newArray(int size)
    {
        return new CallingHist[size];
    }
}
