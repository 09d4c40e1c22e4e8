/*
 * Callback interface that hands a picked value to its listener as a string.
 */
package com.telraria.paike.person.info;

public interface OnTextPickedListener {

	/**
	 * 回调方法
	 * @param selectText:传递选择后的内容
	 */
	void onTextPicked(String selectText);
}
