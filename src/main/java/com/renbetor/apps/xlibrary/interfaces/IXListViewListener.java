/*
 * Callback for the two user requests an XListView reports: pull-down refresh and next-page load.
 */
package com.renbetor.apps.xlibrary.interfaces;

/**
 * Told by XListView when the user pulls the header (refresh) or asks for the next page (load more).
 */
public interface IXListViewListener {

	public void onRefresh();

	public void onLoadMore();
}
