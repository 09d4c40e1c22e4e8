/*
 * Restores a Data.MyLuckyInfo from a Parcel by reading prize id, prize name and draw time as
 * strings, then a state int.
 */
package com.telraria.paike.data;

import android.os.Parcel;
import android.os.Parcelable;

final class MyLuckyInfoCreator implements Parcelable.Creator
{
    public final Object createFromParcel(Parcel parcel)
    {
        Data.MyLuckyInfo myLuckyInfo = new Data.MyLuckyInfo();
        myLuckyInfo.prizeId = parcel.readString();
        myLuckyInfo.prizeName = parcel.readString();
        myLuckyInfo.drawTime = parcel.readString();
        // The int is read last, so the writer must emit it after the three strings.
        myLuckyInfo.state = parcel.readInt();
        return myLuckyInfo;
    }

    public final Object[] newArray(int size)
    {
        return new Data.MyLuckyInfo[size];
    }
}
