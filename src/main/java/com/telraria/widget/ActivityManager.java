/*
 * viewList is never created here, so a subclass must assign it before the first showView call.
 * Views are only appended, never removed.
 */
package com.telraria.widget;

import android.app.ActivityGroup;
import android.view.View;

import java.util.ArrayList;

/**
 * An ActivityGroup that shows one view at a time and keeps, in viewList, every view it has shown.
 */
public class ActivityManager extends ActivityGroup {
    protected ArrayList<View> viewList;

    protected void showView(View view) {
        viewList.add(view);
        setContentView(view);
    }
}
