/*
 * Sends one report request from onCreate and fills three labels when the answer reaches doMessage.
 * A transport error arrives in doError as a toast. A reply that is not a success shows its msg
 * field as a toast instead.
 */
package com.telraria.paike.weipai.report;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.cafe.vpaik.R;
import com.telraria.paike.BaseActivity;
import com.telraria.paike.MainApp;
import com.telraria.paike.callback.ErrorListener;
import com.telraria.paike.callback.LeftActionListener;
import com.telraria.paike.callback.MessageListener;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.paike.util.AppUtils;
import com.telraria.paike.util.DebugUtils;
import com.telraria.widget.Header;

import org.json.JSONObject;

/**
 * The order report, opened by the broadcast ACTION_Statics: asks ?action=GetOrderReport for the
 * user's number of orders and the sums of their prices and commissions, and shows them.
 */
public class ReportMain extends BaseActivity implements MessageListener, ErrorListener, LeftActionListener {
	private TextView countView;
	private TextView priceView;
	private TextView commissionView;

	@Override
	public void initComponents() {
		countView = (TextView) findViewById(R.id.countTV);
		priceView = (TextView) findViewById(R.id.jgTV);
		commissionView = (TextView) findViewById(R.id.fcTV);
		((Header) findViewById(R.id.frame_header)).setLeftActionListener(this);
	}

	@Override
	public void initListeners() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.reportmain);
		super.onCreate(savedInstanceState);
		// A failure while building the JSON only prints the trace; no request goes out, and the
		// labels stay as the layout set them.
		try {
			JSONObject element = new JSONObject();
			element.put("uid", UserPrefs.getUid());
			element.put("ukey", UserPrefs.getUkey());
			// 59938 is the request code that the service looks up in UserPrefs.urlMap. The filter
			// decides which registered callback receives the answer.
			MainApp.getInstance().sendRequest(59938, element.toString(), mCallback.getFilter());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void doMessage(String message) {
		try {
			JSONObject element = new JSONObject(message);
			if (AppUtils.isSuccess(element)) {
				JSONObject data = element.getJSONObject("data");
				// Each label is its string resource followed by the raw value. optString gives
				// empty text for a missing field, so a reply with no count shows only the label.
				countView.setText(getString(R.string.report_count) + data.optString("count"));
				priceView.setText(getString(R.string.report_jg) + data.optString("jg"));
				commissionView.setText(getString(R.string.report_fc) + data.optString("fc"));
			} else {
				DebugUtils.showToast(getApplicationContext(), element.optString("msg"));
			}
		} catch (Exception ex) {
			// An unparsable reply only prints the trace and leaves the labels unchanged.
			ex.printStackTrace();
		}
	}

	@Override
	public void doError(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void doLeftAction() {
		finish();
	}
}
