/*
 * Serves the province_item string array, read once at construction, to a wheel as a count and the
 * text at each index.
 */
package com.telraria.paike.person.info;

import android.content.Context;

import com.cafe.vpaik.R;

import java.util.Arrays;
import java.util.List;

public final class ProvinceAdapter implements WheelAdapter {
    private List items;

    public ProvinceAdapter(Context context) {
        items = Arrays.asList(context.getResources().getStringArray(R.array.province_item));
    }

    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    public final String getItem(int i) {
        // An index at or past the end gives null; a negative index reaches List.get and throws.
        return i <= items.size() - 1 ? (String) items.get(i) : null;
    }

    public final String getEmptyLabel() {
        return "";
    }
}
