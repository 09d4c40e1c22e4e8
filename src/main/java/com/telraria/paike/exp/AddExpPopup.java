/*
 * Builds a translucent full-screen popup with camera, photo and cancel buttons, and shows it at
 * the bottom of parent as soon as it is constructed. Each button listener keeps this popup and
 * reaches AddExp through its addExp field.
 */
package com.telraria.paike.exp;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.cafe.vpaik.R;

public final class AddExpPopup extends PopupWindow {
	final AddExp addExp;
	public AddExpPopup(AddExp addExp, Context mContext, View parent) {
		super();
		this.addExp = addExp;
		View view = View.inflate(mContext, R.layout.item_popupwindows, null);
		// Two animations run: the whole view fades in, and the ll_popup panel slides in from the
		// bottom.
		view.startAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.fade_ins));
		LinearLayout ll_popup = (LinearLayout) view
				.findViewById(R.id.ll_popup);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(
				mContext, R.anim.push_bottom_in_2));
		RelativeLayout rela = (RelativeLayout) view.findViewById(R.id.rela);

		// The popup fills the parent, so its backdrop covers the whole screen behind the button
		// panel.
		setWidth(LayoutParams.FILL_PARENT);
		setHeight(LayoutParams.FILL_PARENT);
		// ARGB colour with alpha 0x55, so the backdrop is a partly transparent black over the
		// screen below.
		setBackgroundDrawable(new ColorDrawable(0x55000000));
		setFocusable(true);
		// Focusable keeps key and touch input in the popup while it is shown.
		setOutsideTouchable(true);
		setContentView(view);
		// Showing happens here in the constructor, so a caller only creates the popup and never
		// calls show itself.
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		update();

		Button cameraButton = (Button) view
				.findViewById(R.id.item_popupwindows_camera);
		Button photoButton = (Button) view
				.findViewById(R.id.item_popupwindows_Photo);
		Button cancelButton = (Button) view
				.findViewById(R.id.item_popupwindows_cancel);

		cameraButton.setOnClickListener(new CameraClickListener(this));
		// A click on the rela layout dismisses the popup, the same as cancel.
		rela.setOnClickListener(new OutsideClickListener(this));
		photoButton.setOnClickListener(new PhotoClickListener(this));
		cancelButton.setOnClickListener(new CancelClickListener(this));
	}
}
