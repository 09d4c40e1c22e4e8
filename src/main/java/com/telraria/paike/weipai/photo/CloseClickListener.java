/*
 * Closes the photo preview when tapped, so PhotoStore keeps its earlier contents and no queued
 * file deletion is carried out.
 */
package com.telraria.paike.weipai.photo;

import android.view.View;

	/*
	 * Close.
	 */
final class CloseClickListener implements View.OnClickListener {
	  
	final PhotoActivity activity;
	  
	  CloseClickListener(final PhotoActivity activity){ this.activity = activity; }
	  
	  public final void onClick(View v){ this.activity.finish(); }
}
