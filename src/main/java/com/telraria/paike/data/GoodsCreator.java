/*
 * Recreates a Data.Goods from a Parcel in a fixed order: four strings, price and stock as ints,
 * three more strings, then a status int.
 */
package com.telraria.paike.data;

import android.os.Parcel;
import android.os.Parcelable;

final class GoodsCreator implements Parcelable.Creator
{
    public final Object createFromParcel(Parcel parcel)
    {
        Data.Goods goods = new Data.Goods();
        goods.goodsId = parcel.readString();
        goods.goodsName = parcel.readString();
        goods.description = parcel.readString();
        goods.imageUrl = parcel.readString();
        // Strings and ints interleave here, so the writer must put the same types in the same
        // slots or every later read misaligns.
        goods.price = parcel.readInt();
        goods.stock = parcel.readInt();
        goods.unit = parcel.readString();
        goods.category = parcel.readString();
        goods.remark = parcel.readString();
        goods.status = parcel.readInt();
        return goods;
    }

    public final Object[] newArray(int size)
    {
        return new Data.Goods[size];
    }
}
