/*
 * Told the new selected count after each toggle made by ImageClickListener.
 */
package com.telraria.paike.adapter;

public interface SelectionListener {
	
	public void onSelectionChanged(int count);
}
