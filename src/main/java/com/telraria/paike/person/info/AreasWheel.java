/*
 * A layout holding two WheelViews: provinces on the left, the matching province's cities on the
 * right. The province wheel's AreaChangeListener swaps the city adapter using cityArrays, which
 * must match R.array.province_item in length and order. getSelectedValue reads both wheels'
 * current values.
 */
package com.telraria.paike.person.info;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.cafe.vpaik.R;

/**
 * Province and city wheels. Picking a province loads its cities into the right wheel.
 */
public class AreasWheel extends LinearLayout {

	private WheelView provinceWheel;
	/**
	 * Package-private, reachable from AreaChangeListener in the same package.
	 */
	WheelView cityWheel;
	ResourceArrayAdapter cityAdapter;
	/**
	 * One city array per entry of R.array.province_item, in the same order.
	 */
	final int[] cityArrays = { R.array.city_beijing, R.array.city_tianjin, R.array.city_hebei,
			R.array.city_shanxi, R.array.city_neimenggu, R.array.city_liaoning, R.array.city_jilin,
			R.array.city_heilongjiang, R.array.city_shanghai, R.array.city_jiangsu, R.array.city_zhejiang,
			R.array.city_anhui, R.array.city_fujian, R.array.city_jiangxi, R.array.city_shandong,
			R.array.city_henan, R.array.city_hubei, R.array.city_hunan, R.array.city_guangdong,
			R.array.city_guangxi, R.array.city_hainan, R.array.city_chongqing, R.array.city_sichuan,
			R.array.city_guizhou, R.array.city_yunnan, R.array.city_xizang, R.array.city_shaanxi,
			R.array.city_gansu, R.array.city_qinghai, R.array.city_ningxia, R.array.city_xinjiang,
			R.array.city_taiwan, R.array.city_xianggang, R.array.city_aomen };

	public AreasWheel(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.province_city_selector_layout, this, true);
		this.provinceWheel = ((WheelView) findViewById(R.id.wv_province));
		this.cityWheel = ((WheelView) findViewById(R.id.wv_city));
		this.provinceWheel.setAdapter(new ProvinceAdapter(context));
		this.provinceWheel.disableCyclic();
		this.provinceWheel.resetVisibleItems();
		this.provinceWheel.resetToFirst();
		// Starts on the first province's cities, matching the province wheel's reset to its first
		// row.
		this.cityAdapter = new ResourceArrayAdapter(context, this.cityArrays[0]);
		this.cityWheel.setAdapter(this.cityAdapter);
		this.cityWheel.disableCyclic();
		this.cityWheel.resetVisibleItems();
		// Added last, so the setup above does not fire province-change handling.
		this.provinceWheel.addChangingListener(new AreaChangeListener(this));
	}

	/**
	 * The province and the city, joined with one space.
	 */
	public final String getSelectedValue() {
		// E.g. a province "P" with city "C" gives "P C".
		return this.provinceWheel.getCurrentValue() + " " + this.cityWheel.getCurrentValue();
	}
}
