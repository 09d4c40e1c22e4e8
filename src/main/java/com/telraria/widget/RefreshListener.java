/*
 * Declares one no-argument callback method, onRefresh, for implementers to supply.
 */
package com.telraria.widget;

public interface RefreshListener {

    public void onRefresh();
}
