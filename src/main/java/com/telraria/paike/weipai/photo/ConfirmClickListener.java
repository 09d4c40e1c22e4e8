/*
 * Commits the photo preview's edits when tapped: PhotoStore takes over the activity's bitmap list,
 * path list and selected count, the files removed in the preview are deleted, and the screen
 * closes.
 */
package com.telraria.paike.weipai.photo;

import android.view.View;

	/*
	 * Confirm. 
	 */
final class ConfirmClickListener implements  View.OnClickListener {
	  
	final PhotoActivity activity;
	  
	ConfirmClickListener(final PhotoActivity activity){ 
		this.activity = activity;
	}
	  
	public final void onClick(View v){
		PhotoStore.bitmaps = this.activity.bitmaps;
		PhotoStore.photoPaths = this.activity.filePaths;
		PhotoStore.index = this.activity.selectedCount;
		// DeleteClickListener stored each name without its extension, so ".JPEG" is added back to
		// form the file to delete.
		for(int i=0; i<this.activity.deletedNames.size(); i++){
			PhotoSaver.delete((String)this.activity.deletedNames.get(i) + ".JPEG");
		}
		this.activity.finish();
	}
}
