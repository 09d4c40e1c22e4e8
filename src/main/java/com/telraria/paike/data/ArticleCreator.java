/*
 * Rebuilds Data.Article objects from a Parcel by reading ten strings and then three ints straight
 * into the article's fields.
 */
package com.telraria.paike.data;

import android.os.Parcel;
import android.os.Parcelable;

final class ArticleCreator implements Parcelable.Creator
{
    public final Object createFromParcel(Parcel parcel)
    {
        Data.Article article = new Data.Article();
        // Parcel values carry no names, so this read order must match the writer exactly; moving
        // one read shifts every later field.
        article.title = parcel.readString();
        article.summary = parcel.readString();
        article.articleId = parcel.readString();
        article.coverUrl = parcel.readString();
        article.linkUrl = parcel.readString();
        article.publishTime = parcel.readString();
        article.source = parcel.readString();
        article.content = parcel.readString();
        article.category = parcel.readString();
        article.tags = parcel.readString();
        article.readCount = parcel.readInt();
        article.likeCount = parcel.readInt();
        article.commentCount = parcel.readInt();
        return article;
    }

    public final Object[] newArray(int size)
    {
        // Gives Parcel a typed array of the requested size, with every slot null.
        return new Data.Article[size];
    }
}
