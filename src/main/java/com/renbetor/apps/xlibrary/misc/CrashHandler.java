/*
 * Reports uncaught exceptions to a remote service and then ends the process. getInstance creates
 * one shared instance holding the package name and two URLs, and init must run next to store the
 * Context and install that instance as the default handler, keeping the previous one. On a crash,
 * uncaughtException passes the throwable to handleEx. handleEx builds a text report of device
 * details and stack traces, wraps up to 3000 characters of it in a JSON object, and starts a
 * looper thread that uploads it after a delay. The previous handler is called only when the
 * throwable is null.
 */
package com.renbetor.apps.xlibrary.misc;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

import com.renbetor.apps.xlibrary.network.JsonClient;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler mInstance;
    Context mContext;
    /**
     * The handler that was the default before init ran; it is used only when handleEx returns
     * false.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private String mPackage;
    String mRecordUrl;
    String mTimeStampUrl;

    private CrashHandler(String pkg, String timeStampUrl, String recordUrl) {
        this.mTimeStampUrl = timeStampUrl;
        this.mRecordUrl = recordUrl;
        this.mPackage = pkg;
    }

    /**
     * Returns false only for a null throwable. For any other it schedules the upload, which later
     * kills the process, and returns true so the caller does nothing more.
     */
    private boolean handleEx(Throwable ex) {
        if (ex == null) {
            return false;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        // Any exception while gathering device details is swallowed, so the report keeps whatever
        // had been appended before it.
        try {
            sb.append("\"imei\":\"").append(X.Helper.getIMEI(this.mContext)).append('\"').append((char) 65292);
            sb.append("\"package\":\"" + this.mPackage + "\"").append((char) 65292);
            sb.append("\"version\":\"").append(X.Helper.getVersionCode(this.mContext, this.mPackage)).append('\"').append((char) 65292);
            sb.append("\"android os\":\"").append(Build.VERSION.SDK_INT).append('\"').append((char) 65292);
            sb.append("\"model\":\"").append(Build.MODEL).append('\"').append((char) 65292);
            StringWriter writer = new StringWriter();
            PrintWriter pw = new PrintWriter(writer);
            ex.printStackTrace(pw);
            // The cause's trace is printed into the same writer, so the ex field holds both traces
            // one after the other.
            Throwable cause = ex.getCause();
            if (cause != null) {
                cause.printStackTrace(pw);
            }
            sb.append("\"ex\":\"");
            sb.append(writer.toString());
            sb.append('\"');
            sb.append("}");
            writer.close();
            pw.close();
        } catch (Exception e) {
        }
        String exstr = sb.toString();
        Log.e("ooxx", "exstr.len = " + exstr.length());
        final JSONObject object = new JSONObject();
        try {
            object.put("uid", "");
            String info = exstr.toString();
            int len = info.length();
            // Caps the message at 3000 characters: a 4500-character report keeps its first 3000,
            // and a 1200-character one is kept whole.
            if (len >= 3000) {
                len = 3000;
            }
            object.put("msg", info.substring(0, len));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("ooxx", "uncaught ex:" + exstr);
        // Upload the report after a delay on a looper thread, then terminate the process
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                // The Handler binds to the looper prepared just above, so the posted task runs on
                // this thread 6000 ms after Looper.loop starts.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Two requests are made. JsonClient.doGetParams turns the first
                            // response's data.msg into a suffix for the record URL, and the JSON
                            // report is then posted there. A null first response skips the post.
                            String json = JsonClient.getRequest(CrashHandler.this.mTimeStampUrl);
                            if (json != null) {
                                String params = JsonClient.doGetParams(new JSONObject(json).getJSONObject("data").getString("msg"), CrashHandler.this.mContext);
                                String result = JsonClient.postRequest(CrashHandler.this.mRecordUrl + params, object.toString(), false);
                                Log.d("ooxx", result);
                            }
                        } catch (Exception e) {
                        }
                        // Reached whether or not the upload succeeded, since failures are
                        // swallowed above; the looper is quit before the process is killed.
                        Looper.myLooper().quit();
                        Process.killProcess(Process.myPid());
                        System.exit(1);
                    }
                }, 6000L);
                Looper.loop();
            }
        }.start();
        return true;
    }

    /**
     * Only the first call's arguments are used; later calls return the existing instance
     * unchanged.
     */
    public static synchronized CrashHandler getInstance(String pkg, String timeStampUrl, String recordUrl) {
        if (mInstance == null) {
            mInstance = new CrashHandler(pkg, timeStampUrl, recordUrl);
        }
        return mInstance;
    }

    public void init(Context context) {
        this.mContext = context;
        // The current default is saved before it is replaced, so uncaughtException can delegate to
        // it.
        this.mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (!handleEx(ex)) {
            this.mDefaultHandler.uncaughtException(thread, ex);
            Process.killProcess(Process.myPid());
            System.exit(1);
        }
    }
}
