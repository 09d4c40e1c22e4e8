/*
 * Two-wheel sex picker that reuses the province/city selector layout. The first wheel shows a
 * SexAdapter and the second a ResourceArrayAdapter over R.array.sex; both are non-cyclic with five
 * visible rows. A SexWheelListener is registered for index changes on the first wheel.
 * getSelectedValue joins the current values of both wheels into one string.
 */
package com.telraria.paike.person.info;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.cafe.vpaik.R;

public class SexWheel extends LinearLayout {

	private Context context;
	private WheelView provinceWheel;
	WheelView cityWheel;
	private SexAdapter provinceAdapter;
	ResourceArrayAdapter sexAdapter;
	private OnIndexSelectedListener changeListener;
	/**
	 * Holds one entry, the same array the second wheel is built from.
	 */
	final int[] cityArrays = { R.array.sex };

	public SexWheel(Context context, AttributeSet attr) {
		super(context, attr);
		initViews(context);
	}

	public SexWheel(Context context) {
		super(context);
		initViews(context);
	}

	public SexWheel(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.province_city_selector_layout, this,true);
		this.provinceWheel = ((WheelView) findViewById(R.id.wv_province));
		this.cityWheel = ((WheelView) findViewById(R.id.wv_city));
		this.provinceAdapter = new SexAdapter(context);
		// Setting an adapter keeps the wheel's current index, so resetToFirst below moves it back
		// to index 0.
		this.provinceWheel.setAdapter(this.provinceAdapter);
		this.provinceWheel.disableCyclic();
		this.provinceWheel.resetVisibleItems();
		this.provinceWheel.resetToFirst();
		this.sexAdapter = new ResourceArrayAdapter(context, R.array.sex);
		// The second wheel is not reset; a new WheelView already starts at index 0.
		this.cityWheel.setAdapter(this.sexAdapter);
		this.cityWheel.disableCyclic();
		this.cityWheel.resetVisibleItems();
		this.changeListener = new SexWheelListener(this);
		this.provinceWheel.addChangingListener(this.changeListener);
	}

	/**
	 * The two values are joined with one space; for first value A and second value B the result is
	 * "A B".
	 */
	public final String getSelectedValue() {

		StringBuilder localStringBuilder = new StringBuilder();
		localStringBuilder.append(this.provinceWheel.getCurrentValue());
		localStringBuilder.append(" ");
		localStringBuilder.append(this.cityWheel.getCurrentValue());
		return localStringBuilder.toString();

	}

	/**
	 * Both labels come from each adapter's getEmptyLabel, not from a text typed by the user.
	 */
	public final String getProvinceLabel() {
		return this.provinceWheel.getLabel();
	}

	public final String getCityLabel() {
		return this.cityWheel.getLabel();
	}

}
