/*
 * Dialog that wraps an AreasWheel with cancel and save actions in its title bar. getInstance
 * reuses a single static dialog while the same Context asks for it. onClick routes the two title
 * buttons. dismiss always drops the shared instance, so the next getInstance builds a fresh dialog
 * and wheel.
 */
package com.telraria.paike.person.info;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.cafe.vpaik.R;

/**
 * Area picker dialog, built like SexSelectorDialog: one shared instance per screen, cleared on
 * dismiss. Save hands "province city" to the listener.
 */
public class AddressDialog extends BaseDialog implements View.OnClickListener {

	private static AddressDialog sInstance = null;

	private final Context owner;
	private final AreasWheel areasWheel;
	private OnTextPickedListener listener;

	public static AddressDialog getInstance(Context context) {
		// Compares contexts by identity, so a different screen always gets a new dialog rather
		// than one tied to the old context.
		if (sInstance == null || sInstance.owner != context) {
			sInstance = new AddressDialog(context);
		}
		return sInstance;
	}

	private AddressDialog(Context context) {
		super(context);
		this.owner = context;
		this.areasWheel = new AreasWheel(context);
		// Three quarters of the screen width, e.g. 810 px on a 1080 px screen; the wheel is used
		// in place of the text content.
		setWidth(DimenUtils.getScreenWidth(context) * 3 / 4)
				.setTitleColor("#919191")
				.setDialogTitle("选择地区")
				.setMainClickListener(this)
				.setPreviousText("取消")
				.setPreviousTextColor("#F4805E")
				.setDefaultAnimationDuration()
				.setPreviousClickListener(this)
				.setNextText("保存")
				.setNextTextColor("#3598da")
				.setNextClickListener(this)
				.hideContent()
				.setCustomView(this.areasWheel);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawableResource(R.drawable.edit_dialog_coner);
	}

	public final void setListener(OnTextPickedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fl_dialog_title_previous:
			dismiss();
			break;
		case R.id.fl_dialog_title_next:
			if (listener != null) {
				// Skipped when no listener is set, but the dialog still closes.
				listener.onTextPicked(areasWheel.getSelectedValue());
			}
			dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Cleared after every dismiss, including cancel, so a reopened picker never keeps the old
		// selection.
		sInstance = null;
	}
}
