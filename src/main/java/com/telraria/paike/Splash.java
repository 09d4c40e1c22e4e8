/*
 * Splash screen that plays an entrance animation and posts one of two messages to SplashHandler,
 * chosen by comparing the installed version name with the one stored in preferences. It may also
 * replace the background with a saved splash image. A changed stored version posts 273 and stores
 * the current version, while an unchanged one posts 272. Both messages are sent with zero delay,
 * so they are handled only after onCreate returns.
 */
package com.telraria.paike;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.misc.ImageFunc;

public class Splash extends Activity {

    private Animation enterAnimation;

    private Handler delayHandler = new SplashHandler(this);

    /**
     * Returns the empty string if the package lookup fails. For example, with nothing stored yet
     * the stored default "" equals that "", so the launch counts as an unchanged version.
     */
    private static String getVersionName(Context context) {
        String curVersionName = "";
        try {
            PackageInfo pi = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            curVersionName = pi.versionName;
        } catch (Exception ex) {
        }
        return curVersionName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.splash);
        enterAnimation = AnimationUtils.loadAnimation(this,
                R.anim.enterwindow);
        View view = findViewById(R.id.splash);
        view.startAnimation(enterAnimation);
        String curVersionName = getVersionName(this);
        String oldVersionName = MainApp.getInstance()
                .getSharedPreferences("com.renbetor.software.sasa",
                        Activity.MODE_PRIVATE).getString("version", "");
        String url = "";
        // Example: stored "1.0" and installed "1.1" posts 273 and stores "1.1", so the next launch
        // posts 272.
        if (!oldVersionName.equals(curVersionName)) {
            // 版本有变化（含首次安装）：发送首次启动消息，并记下当前版本
            delayHandler.sendEmptyMessageDelayed(273, 0);
            MainApp.getInstance()
                    .getSharedPreferences("com.renbetor.software.sasa",
                            Activity.MODE_PRIVATE).edit()
                    .putString("version", curVersionName).commit();
        } else {
            delayHandler.sendEmptyMessageDelayed(272, 0);
        }
        // The image path comes from the same preferences file; an empty value keeps the layout's
        // own background.
        url = MainApp.getInstance()
                .getSharedPreferences("com.renbetor.software.sasa",
                        Activity.MODE_PRIVATE)
                .getString("Image_SplashLogoimage", "");

        // 获取启动图片
        if (url.length() > 0) {
            LinearLayout splash = (LinearLayout) this.findViewById(R.id.splash);
            // A null bitmap also leaves the background unchanged.
            Bitmap bmp = ImageFunc.getBitmap(url, null, 0, 0, false);
            if (bmp != null) {
                splash.setBackgroundDrawable(new BitmapDrawable(bmp));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
