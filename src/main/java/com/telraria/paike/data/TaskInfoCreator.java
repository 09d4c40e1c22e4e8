/*
 * Restores a TaskInfo from a Parcel: four strings, four ints, a reward string, a progress float
 * and a priority int, read in this exact order.
 */
package com.telraria.paike.data;

import android.os.Parcel;
import android.os.Parcelable;

final class TaskInfoCreator implements Parcelable.Creator
{
    public final Object createFromParcel(Parcel parcel)
    {
        TaskInfo taskInfo = new TaskInfo();
        taskInfo.taskId = parcel.readString();
        taskInfo.taskName = parcel.readString();
        taskInfo.description = parcel.readString();
        taskInfo.deadline = parcel.readString();
        taskInfo.type = parcel.readInt();
        taskInfo.status = parcel.readInt();
        taskInfo.totalCount = parcel.readInt();
        taskInfo.doneCount = parcel.readInt();
        taskInfo.reward = parcel.readString();
        // Progress is the only float; reading this slot as another type would misalign every read
        // after it.
        taskInfo.progress = parcel.readFloat();
        taskInfo.priority = parcel.readInt();
        return taskInfo;
    }

    public final Object[] newArray(int size)
    {
        return new TaskInfo[size];
    }
}
