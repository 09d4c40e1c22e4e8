/*
 * Parcelable user profile: writeToParcel writes nickname, account, the two timestamps, level,
 * province, city and signature, and UserInfoCreator reads them back in that same order. The Bitmap
 * avatar and the account fields declared after writeToParcel are not written, so after a parcel
 * round trip they hold their initial values. String fields start as empty strings rather than
 * null.
 */
package com.telraria.paike.data;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

// 用户信息
public class UserInfo implements Parcelable
{
    public static final String TAG = UserInfo.class.getName();

    /**
     * Android looks up this static CREATOR field by name to unparcel the class.
     */
    public static final Parcelable.Creator CREATOR = new UserInfoCreator();

    private Bitmap avatar = null;

    /**
     * Package-private so that UserInfoCreator can fill these fields directly.
     */
    String nickname = "";
    String account = "";

    /**
     * Both timestamps default to 0, and this class does not fix their unit.
     */
    long createTime = 0;
    long expireTime = 0;

    int level = 0;

    String province = "";
    String city = "";
    String signature = "";

    /**
     * Returns 0 because no special objects, such as file descriptors, are flattened.
     */
    public int describeContents()
    {
        return 0;
    }

    /**
     * The order of writes is a contract with UserInfoCreator; flags are ignored.
     */
    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeString(nickname);
        parcel.writeString(account);
        parcel.writeLong(createTime);
        parcel.writeLong(expireTime);
        parcel.writeInt(level);
        parcel.writeString(province);
        parcel.writeString(city);
        parcel.writeString(signature);
    }

    /**
     * Account fields read from the server's user data at sign-up and password reset; not parcelled.
     * The avatar here is its URL (the Bitmap avatar above is another thing).
     */
    String avatarUrl = "", uid = "", ukey = "", mobile = "", username = "", realname = "", brokerage = "",
            mail = "", wechat = "", alipay = "", sex = "", area = "";

    public String getAvatar() { return avatarUrl; }
    public void setAvatar(String avatarUrl) { this.avatarUrl = avatarUrl; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getUkey() { return ukey; }
    public void setUkey(String ukey) { this.ukey = ukey; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public void setUsername(String username) { this.username = username; }
    public String getRealname() { return realname; }
    public void setRealname(String realname) { this.realname = realname; }
    public String getBrokerage() { return brokerage; }
    public void setBrokerage(String brokerage) { this.brokerage = brokerage; }
    public String getMail() { return mail; }
    public void setMail(String mail) { this.mail = mail; }
    public String getWechat() { return wechat; }
    public void setWechat(String wechat) { this.wechat = wechat; }
    public String getAlipay() { return alipay; }
    public void setAlipay(String alipay) { this.alipay = alipay; }
    public String getSex() { return sex; }
    public String getArea() { return area; }
}
