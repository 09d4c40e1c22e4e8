/*
 * Groups the app's data classes. Only NotificationOne is Parcelable: it writes its six strings in
 * a fixed order, which NotificationOneCreator (held in CREATOR) must read back in the same order.
 * The other nested classes are plain field holders with package-private fields.
 */
package com.telraria.paike.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data classes rebuilt from parcels by the creators beside this file.
 */
public class Data {

	/**
	 * A system notification; the list and detail screens show it. The image field holds the
	 * name of its image on the server.
	 */
	public static class NotificationOne implements Parcelable {
		/**
		 * Android looks this field up by name when unparcelling, so it must stay public static and
		 * named CREATOR.
		 */
		public static final Parcelable.Creator CREATOR = new NotificationOneCreator();

		/**
		 * Empty-string defaults mean an object built with no arguments never returns null from its
		 * getters.
		 */
		String notificationId = "";
		String title = "";
		String content = "";
		String image = "";
		String sendTime = "";
		String type = "";

		public NotificationOne() {
		}

		/**
		 * The arguments map onto differently named fields: msgId to notificationId, name to title
		 * and time to sendTime; null arguments are stored as null.
		 */
		public NotificationOne(String msgId, String name, String content, String image, String time, String type) {
			this.notificationId = msgId;
			this.title = name;
			this.content = content;
			this.image = image;
			this.sendTime = time;
			this.type = type;
		}

		public String getMsgId() {
			return notificationId;
		}

		public String getType() {
			return type;
		}

		public String getImage() {
			return image;
		}

		public String getName() {
			return title;
		}

		public String getContent() {
			return content;
		}

		public String getTime() {
			return sendTime;
		}

		public int describeContents() {
			// 0 because the parcel carries only strings and no file descriptors.
			return 0;
		}

		// Same order as NotificationOneCreator reads.
		public void writeToParcel(Parcel parcel, int flags) {
			parcel.writeString(notificationId);
			parcel.writeString(title);
			parcel.writeString(content);
			parcel.writeString(image);
			parcel.writeString(sendTime);
			parcel.writeString(type);
		}
	}

	public static class Article {
		String title, summary, articleId, coverUrl, linkUrl, publishTime, source, content, category, tags;
		int readCount, likeCount, commentCount;
	}

	public static class Goods {
		String goodsId, goodsName, description, imageUrl, unit, category, remark;
		int price, stock, status;
	}

	public static class MyArticle {
		String articleId, title, publishTime, coverUrl;
		int status, readCount;
	}

	public static class MyLuckyInfo {
		String prizeId, prizeName, drawTime;
		int state;
	}
}
