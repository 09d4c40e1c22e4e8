/*
 * Inflates R.layout.header into this FrameLayout and keeps its back, title and right TextViews for
 * the view's lifetime. The constructor applies the Header XML attributes once.
 * setLeftActionListener then routes taps on back and on title to one LeftActionListener.
 * setRightActionCallback both wires the right control and makes it VISIBLE, which is the only
 * place this class shows it.
 */
package com.telraria.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.telraria.paike.callback.ActionCallback;
import com.telraria.paike.callback.LeftActionListener;

/**
 * The app's title bar (@id/frame_header): a back control and the title, both leading to the left action, and a right
 * control that shows once a right action is set. Title, back and the right word may come from the XML attributes
 * headerTitle, showBack and rightText.
 */
public class Header extends FrameLayout {
    private final TextView back;
    private final TextView title;
    private final TextView right;

    public Header(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.header, this);
        back = (TextView) findViewById(R.id.header_back);
        title = (TextView) findViewById(R.id.header_title);
        right = (TextView) findViewById(R.id.header_right);
        // The TypedArray must be recycled once read, which the constructor does after the last
        // getString and getBoolean call.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Header);
        // getString yields null when the attribute is absent, and setText(null) leaves the
        // TextView empty.
        title.setText(a.getString(R.styleable.Header_headerTitle));
        right.setText(a.getString(R.styleable.Header_rightText));
        // showBack defaults to true, so back is shown unless the XML sets showBack to false.
        back.setVisibility(a.getBoolean(R.styleable.Header_showBack, true) ? VISIBLE : GONE);
        a.recycle();
    }

    public void setLeftActionListener(LeftActionListener listener) {
        // Each view gets its own wrapper around the same listener. A second call replaces both
        // wrappers, so only the latest listener is reached.
        back.setOnClickListener(new HeaderBackClickListener(this, listener));
        title.setOnClickListener(new HeaderTitleClickListener(this, listener));
    }

    public void setRightActionCallback(ActionCallback callback) {
        // Calling this again replaces the previous callback; the control stays VISIBLE.
        right.setOnClickListener(new HeaderRightClickListener(this, callback));
        right.setVisibility(VISIBLE);
    }

    public void setHeaderTitle(String text) {
        title.setText(text);
    }
}
