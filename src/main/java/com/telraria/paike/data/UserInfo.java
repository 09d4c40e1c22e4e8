package com.telraria.paike.data;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

// 用户信息
public class UserInfo implements Parcelable
{
    /**
     * Parcelable user profile. The order used in writeToParcel must match the read order in
     * UserInfoCreator exactly.
     */
    public static final String TAG = UserInfo.class.getName();

    /**
     * Android finds this static CREATOR field by name when rebuilding instances from a parcel.
     */
    public static final Parcelable.Creator CREATOR = new UserInfoCreator();

    /**
     * avatar is not written to the parcel, so it is null after unparceling.
     */
    private Bitmap avatar = null;

    /**
     * Package-private so UserInfoCreator can set fields directly.
     */
    String nickname = "";
    String account = "";

    long createTime = 0;
    long expireTime = 0;

    int level = 0;

    String province = "";
    String city = "";
    String signature = "";

    public int describeContents()
    {
        // 0 means no file descriptors are included in the parcel.
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        // Write order is two strings, two longs, one int, then three strings. Any change here
        // needs the same change in UserInfoCreator.
        parcel.writeString(nickname);
        parcel.writeString(account);
        parcel.writeLong(createTime);
        parcel.writeLong(expireTime);
        parcel.writeInt(level);
        parcel.writeString(province);
        parcel.writeString(city);
        parcel.writeString(signature);
    }
}
