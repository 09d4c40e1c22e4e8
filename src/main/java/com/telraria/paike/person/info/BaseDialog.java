/*
 * Builds a dialog from one inflated layout and offers chainable setters that fill in its title
 * bar, previous and next buttons and custom content before it is shown. The constructor looks up
 * every panel and control once and installs the layout as content. It also registers
 * DialogShowListener, which animates mainPanel on show, and DialogClickListener, which dismisses
 * on taps on mainPanel. Setters only store values or change views. Width and animation values
 * therefore take effect later, when onCreate and DialogShowListener read them.
 */
package com.telraria.paike.person.info;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.telraria.paike.person.info.animation.AnimationStyle;

public class BaseDialog extends Dialog implements
        android.content.DialogInterface {

    /**
     * Every view field below is looked up inside this one tree, so they all stay valid for the
     * dialog's whole life.
     */
    private View rootView; //根布局文件（包含了其他的可替换布局）
    private Context context;
    private static int sDialogCount = 1;

    /**
     * Package-private so DialogShowListener can make it visible when the dialog shows.
     */
    LinearLayout parentPanel; //父布局（LinearLayout）
    /**
     * Package-private so DialogShowListener can run the show animation on it and
     * DialogClickListener can be attached to it.
     */
    RelativeLayout mainPanel; //主布局内容（RelativeLayout）

    private LinearLayout contentPanel; //内容布局（LinearLayout）
    private FrameLayout customPanel; //自定义布局（FrameLayout）
    private FrameLayout nextLayout; //下一步布局容器

    /***************上部的标题、取消、保存布局*****************************/
    private LinearLayout topPanel; //顶部布局
    private TextView titleView; //顶部标题布局
    private TextView messageView; //消息文本控件
    private ImageView iconView; //顶部图标布局

    private FrameLayout previousButton; //上一步取消布局
    private TextView previousText; //上一步布局文本控件
    private View titleDivider; //标题分割线

    private FrameLayout nextButton; //下一步保存布局
    private ImageView nextIcon; //下一步的图标
    private TextView nextText; //下一步文本控件
    /******************************************************/

    private Button button1;
    private Button button2;

    private final String defaultTitleColor = "#FFFFFFFF"; //标题字体颜色
    private final String shadeColor = "#11000000"; //背景颜色
    private final String defaultTextColor = "#FFFFFFFF"; //默认字体颜色
    private final String negativeColor = "#FFE74C3C";


    /**
     * Null means DialogShowListener falls back to Fall on the first show and writes that style
     * back here.
     */
    AnimationStyle animationStyle = null; //动画效果
    /**
     * -1 means no duration was set, so the animation keeps its own; any other value is passed
     * through Math.abs first.
     */
    int animationDuration = -1; //动画持续的时间

    /**
     * Read by DialogClickListener; nothing shown here changes it, so a tap on mainPanel dismisses
     * while that listener is installed.
     */
    boolean cancelable = true; //是否可点击弹框以外区域取消

    /**
     * Zero means unset, and onCreate then wraps content in both directions; setWidth puts
     * WRAP_CONTENT in the height, so only the width is fixed.
     */
    private int dialogWidth = 0, dialogHeight = 0; // 控制dialog宽度

    public BaseDialog(Context context) {
        super(context, R.style.dialog_untran);

        this.context = context;

        //初始化相关的UI控件
        rootView = View.inflate(this.context, R.layout.dialog_layout, null);

        parentPanel = (LinearLayout) rootView.findViewById(R.id.parentPanel);
        mainPanel = (RelativeLayout) rootView.findViewById(R.id.main);

        topPanel = (LinearLayout) rootView.findViewById(R.id.topPanel);
        contentPanel = (LinearLayout) rootView.findViewById(R.id.contentPanel);
        customPanel = (FrameLayout) rootView.findViewById(R.id.customPanel);

        this.nextLayout = ((FrameLayout) this.rootView.findViewById(R.id.fl_custom_next_layout));
        // Starts hidden, and setNextText hides it again, so the next button shows its text view
        // instead of this container.
        this.nextLayout.setVisibility(View.GONE);

        titleView = (TextView) rootView.findViewById(R.id.alertTitle);
        messageView = (TextView) rootView.findViewById(R.id.message);

        previousButton = (FrameLayout) rootView.findViewById(R.id.fl_dialog_title_previous);
        iconView = (ImageView) rootView.findViewById(R.id.icon);
        previousText = (TextView) rootView.findViewById(R.id.tv_dialog_title_previous_text);

        nextButton = (FrameLayout) rootView.findViewById(R.id.fl_dialog_title_next);
        this.nextButton.setVisibility(View.VISIBLE);
        nextIcon = (ImageView) rootView.findViewById(R.id.iv_dialog_title_next_img);
        nextText = (TextView) rootView.findViewById(R.id.tv_dialog_title_next_text);
        titleDivider = rootView.findViewById(R.id.titleDivider);

        button1 = (Button) rootView.findViewById(R.id.button1);
        button2 = (Button) rootView.findViewById(R.id.button2);
        // All lookups above run on rootView itself, so they do not depend on this call having
        // happened first.
        this.setContentView(rootView);
        setOnShowListener(new DialogShowListener(this));
        // setMainClickListener replaces this listener, and tap-to-dismiss goes away with it.
        mainPanel.setOnClickListener(new DialogClickListener(this));
    }

    public final BaseDialog setPreviousText(String title) {
        previousText.setVisibility(View.VISIBLE);
        previousText.setText(title);
        return this;
    }

    public final BaseDialog setPreviousTextColor(String color) {
        // Color.parseColor throws IllegalArgumentException on strings it cannot parse, such as
        // "F4805E" without the leading '#'.
        previousText.setTextColor(Color.parseColor(color));
        return this;
    }

    public final BaseDialog setPreviousClickListener(
            View.OnClickListener listener) {
        previousButton.setOnClickListener(listener);
        return this;
    }

    /**
     * 一般用于选择性别布局
     */
    public final BaseDialog hideContent() {
        // GONE removes the panel from layout entirely, unlike INVISIBLE, which keeps its space.
        contentPanel.setVisibility(View.GONE);
        return this;
    }

    /******************************************
     * 下一步设置
     *******************************************/
    public final BaseDialog setNextText(String title) {
        // Makes the button and its text visible even if they were hidden earlier, and keeps
        // nextLayout out of the way.
        nextButton.setVisibility(View.VISIBLE);
        nextLayout.setVisibility(View.GONE);
        nextText.setVisibility(View.VISIBLE);
        nextText.setText(title);
        return this;
    }

    public final BaseDialog setNextClickListener(
            View.OnClickListener listener) {
        nextButton.setOnClickListener(listener);
        return this;
    }

    public final BaseDialog setNextTextColor(String color) {
        nextText.setTextColor(Color.parseColor(color));
        return this;
    }

    public final BaseDialog setMainClickListener(
            View.OnClickListener listener) {
        // Replaces the DialogClickListener the constructor attached.
        mainPanel.setOnClickListener(listener);
        return this;
    }


    /**
     * Must be called before the first show, because onCreate reads these values once. Example:
     * setWidth(810) gives lp.width 810 and lp.height WRAP_CONTENT.
     */
    public final BaseDialog setWidth(int width) {
        dialogWidth = width;
        dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        return this;
    }


    public final BaseDialog setCustomView(View customView) {
        // The old child is removed first so only one custom view is present; addView throws
        // IllegalStateException if customView already has a parent.
        if (customPanel.getChildCount() > 0) {
            customPanel.removeAllViews();
        }
        customPanel.addView(customView);
        return this;
    }

    public final BaseDialog setAnimationStyle(AnimationStyle animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    public final BaseDialog setDialogTitle(CharSequence title) {
        // Only null hides topPanel; any non-null title, even an empty one, keeps it visible.
        if (title == null) {
            topPanel.setVisibility(View.GONE);
        } else {
            topPanel.setVisibility(View.VISIBLE);
        }
        titleView.setText(title);
        return this;
    }

    public final BaseDialog setTitleColor(String titleColor) {
        titleView.setTextColor(Color.parseColor(titleColor));
        return this;
    }


    public final BaseDialog setDefaultAnimationDuration() {
        // Sets 200, which DialogShowListener passes to setDuration when the dialog shows.
        animationDuration = 200;
        return this;
    }


    @Override
    public void dismiss() {
        // The buttons are hidden after the dialog is gone, so a reused instance shows again with
        // both hidden.
        super.dismiss();
        button1.setVisibility(View.GONE);
        button2.setVisibility(View.GONE);
    }


    /**
     * Dialog calls onCreate once per instance, on the first show, so later setWidth calls do not
     * resize an instance that has already been shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // setWidth(0) lands here too: width 0 fails the test, and the dialog wraps its content.
        if (dialogWidth == 0 || dialogHeight == 0) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            lp.width = dialogWidth;
            lp.height = dialogHeight;
        }
        getWindow().setAttributes(lp);
        // Runs after the size is set; subclasses that call super first can replace this
        // background, as SexSelectorDialog does.
        getWindow().setBackgroundDrawableResource(R.drawable.background_transparent);
    }

    @Override
    public void show() {
        super.show();
    }

}
