/*
 * Wheel adapter over the name_sex string array, read from resources once at construction.
 */
package com.telraria.paike.person.info;

import android.content.Context;

import com.cafe.vpaik.R;

import java.util.Arrays;
import java.util.List;

public final class SexAdapter implements WheelAdapter {

    private List items;

    public SexAdapter(Context context) {
        items = Arrays.asList(context.getResources().getStringArray(R.array.name_sex));
    }


    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final String getItem(int i) {
        // An index at or past size yields null, for example index 2 with two items; a negative
        // index throws from List.get.
        return i <= items.size() - 1 ? (String) items.get(i) : null;
    }

    @Override
    public final String getEmptyLabel() {
        return "";
    }
}
