/*
 * Hosts WeiTuiMain inside this activity group. onCreate resets viewList, starts WeiTuiMain through
 * the local activity manager, shows its decor view with showView, and stores itself in the static
 * instance field.
 */
package com.telraria.paike.weipai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.telraria.widget.ActivityManager;

import java.util.ArrayList;

public class WeiTuiGroup extends ActivityManager {
    public static WeiTuiGroup instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view list starts empty on each create.
        viewList = new ArrayList();
        Window window = getLocalActivityManager().startActivity(
                WeiTuiMain.class.getName(),
                new Intent(this, WeiTuiMain.class));
        View view = window.getDecorView();
        showView(view);
        instance = this;

    }

}
