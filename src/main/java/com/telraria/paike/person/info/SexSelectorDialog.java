/*
 * Shows a cached, single-instance BaseDialog with a SexWheel as its custom content, a cancel
 * button and a save button. getInstance reuses the cached dialog only while the screen orientation
 * and the owning Activity are unchanged and that Activity is not finishing; otherwise it builds a
 * new one. Save passes the wheel's selected value to the OnSexPickedListener and dismisses. Each
 * dismissal clears the cache, so the next getInstance call builds a new dialog.
 */
package com.telraria.paike.person.info;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.cafe.vpaik.R;
import com.telraria.paike.person.info.animation.AnimationStyle;

public class SexSelectorDialog extends BaseDialog implements View.OnClickListener {

    private Context owner;
    private RelativeLayout dialogView; //自定义的View
    private static SexSelectorDialog sInstance = null;
    /**
     * Starts at 1, the value of Configuration.ORIENTATION_PORTRAIT; any change clears the cached
     * instance.
     */
    private static int sOrientation = 1;            // landscape/portrait

    private SexWheel sexWheel; //性别选择

    /**
     * context must be an Activity, or the cast throws ClassCastException. Set the listener on the
     * returned instance each time, because a newly built dialog has none.
     */
    public static SexSelectorDialog getInstance(Context context) {
        //使用了单例模式
        int ori = context.getResources().getConfiguration().orientation; //获取屏幕方向
        // A rotation drops the cached dialog, so its layout is inflated again for the new
        // configuration.
        if (SexSelectorDialog.sOrientation != ori) {
            SexSelectorDialog.sOrientation = ori;
            SexSelectorDialog.sInstance = null;
        }
        // A cached dialog built for another (replaced or finishing) activity is bound to that
        // activity's window, so it is not reused.
        if ((null == SexSelectorDialog.sInstance) || ((Activity) context).isFinishing()
                || SexSelectorDialog.sInstance.owner != context) {
            synchronized (SexSelectorDialog.class) {

                // Checked again under the lock, so two threads that both passed the outer test
                // still create only one dialog.
                if ((null == SexSelectorDialog.sInstance) || ((Activity) context).isFinishing()
                        || SexSelectorDialog.sInstance.owner != context) {
                    SexSelectorDialog.sInstance = new SexSelectorDialog(context);
                }
            }
        }
        return SexSelectorDialog.sInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after BaseDialog.onCreate, so this background replaces the transparent one set
        // there.
        getWindow().setBackgroundDrawableResource(R.drawable.edit_dialog_coner);
    }

    private SexSelectorDialog(Context context) {
        super(context);

        this.owner = context;
        this.dialogView = (RelativeLayout) LayoutInflater.from(this.owner).inflate(R.layout.sex_selector_dialog_layout,
                null);
        sexWheel = (SexWheel) dialogView.findViewById(R.id.aw_location_selector_wheel);
        // Calls apply in order and later ones win, so the next text ends up #3598da. Because the
        // main panel listener is this dialog, taps on mainPanel fall to the default case and do
        // not dismiss. Width example: 1080 from getScreenWidth gives 810.
        setWidth(DimenUtils.getScreenWidth(context)*3/4)
                .setTitleColor("#919191")
                .setDialogTitle("选择性别")
                .setMainClickListener(this)
                .setAnimationStyle(AnimationStyle.Slit)
                .setPreviousText("取消")
                .setPreviousTextColor("#F4805E")
                .setDefaultAnimationDuration()
                .setPreviousClickListener(this)
                .setNextText("保存")
                .setNextTextColor("#0CB2C5")
                .hideContent()
                .setNextTextColor("#3598da")
                .setNextClickListener(this)
                .setCustomView(dialogView);
    }

    private OnSexPickedListener listener;

    public final void setListener(OnSexPickedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks come from previousButton, nextButton and mainPanel; mainPanel's id matches
        // neither case.
        switch (v.getId()) {
            case R.id.fl_dialog_title_previous: // 点击取消按钮
                this.dismiss();
                break;
            case R.id.fl_dialog_title_next: // 点击保存按钮
                if (listener != null) {
                    // With no listener, save still dismisses but reports nothing.
                    listener.onSexPicked(sexWheel.getSelectedValue());
                }
                this.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cleared after super.dismiss, so even the same Activity in the same orientation gets a
        // new dialog from getInstance.
        SexSelectorDialog.sInstance = null;
    }

}
