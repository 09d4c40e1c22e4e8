/*
 * Runs on HomeExcessive's background thread. It waits three seconds, starts MainActivity with an
 * empty mainShow extra, and then finishes the splash activity.
 */
package com.telraria.paike.weipai.guide;

import android.content.Intent;
import android.util.Log;

import com.telraria.paike.MainActivity;

final class SplashRunnable implements Runnable {
    @Override
    public final void run() {
        try {
            Thread.sleep(3000L);
        }
        catch (InterruptedException e) {
            // An interrupted sleep is only logged, and the switch to MainActivity still happens.
            Log.i("tag", "错误");
        }
        
        Intent i = new Intent(activity.getApplicationContext(), MainActivity.class);
        i.putExtra("mainShow", "");
        activity.startActivity(i);
        activity.finish();
       
    }

    final HomeExcessive activity;

    SplashRunnable(HomeExcessive activity) {
        this.activity = activity;
    }
}
