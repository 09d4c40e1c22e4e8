/*
 * Contract a wheel reads: the item count, the text at an index, and an empty label.
 */
package com.telraria.paike.person.info;

/**
 * 控件的适配器
 */
public interface WheelAdapter {
	int getCount();
	
	String getItem(int index);
	
	String getEmptyLabel();
}
