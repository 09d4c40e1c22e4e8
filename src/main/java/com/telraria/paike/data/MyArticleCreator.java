/*
 * Rebuilds a Data.MyArticle from a Parcel: id, title and publish time as strings, then a status
 * int, a cover string and finally a read-count int.
 */
package com.telraria.paike.data;

import android.os.Parcel;
import android.os.Parcelable;

final class MyArticleCreator implements Parcelable.Creator
{
    public final Object createFromParcel(Parcel parcel)
    {
        Data.MyArticle article = new Data.MyArticle();
        article.articleId = parcel.readString();
        article.title = parcel.readString();
        article.publishTime = parcel.readString();
        // An int sits between the strings here, so the writer must use this same interleaving.
        article.status = parcel.readInt();
        article.coverUrl = parcel.readString();
        article.readCount = parcel.readInt();
        return article;
    }

    public final Object[] newArray(int size)
    {
        return new Data.MyArticle[size];
    }
}
