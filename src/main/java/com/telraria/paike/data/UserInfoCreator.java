/*
 * Rebuilds a UserInfo from a Parcel by reading back the values writeToParcel wrote, in the same
 * order.
 */
package com.telraria.paike.data;

import android.os.Parcel;
import android.os.Parcelable;

final class UserInfoCreator implements Parcelable.Creator
{
    public final Object createFromParcel(Parcel parcel)
    {
        // Fields that are not in the parcel, such as avatarUrl and uid, keep their empty-string
        // initial values.
        UserInfo userInfo = new UserInfo();
        userInfo.nickname = parcel.readString();
        userInfo.account = parcel.readString();
        userInfo.createTime = parcel.readLong();
        userInfo.expireTime = parcel.readLong();
        userInfo.level = parcel.readInt();
        userInfo.province = parcel.readString();
        userInfo.city = parcel.readString();
        userInfo.signature = parcel.readString();
        return userInfo;
    }

    public final Object[] newArray(int size)
    {
        return new UserInfo[size];
    }
}
