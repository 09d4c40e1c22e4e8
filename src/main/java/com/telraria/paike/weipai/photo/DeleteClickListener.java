/*
 * Removes the photo on screen from the preview. With more than one photo, it only edits the
 * activity's lists and queues the file name for ConfirmClickListener to delete; the last photo
 * clears everything at once.
 */
package com.telraria.paike.weipai.photo;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
	final PhotoActivity activity;

	DeleteClickListener(final PhotoActivity activity){ this.activity = activity; }

	public final void onClick(View v){
		// Removing the only photo empties PhotoStore, resets its index to 0, clears PhotoSaver and
		// closes the preview instead of leaving an empty pager.
		if(this.activity.images.size() == 1){
			PhotoStore.bitmaps.clear();
			PhotoStore.photoPaths.clear();
			PhotoStore.index = 0;
			PhotoSaver.clear();
			this.activity.finish();
		}else{
			// The name lies between the last slash and the last dot, e.g. /sdcard/pics/IMG_7.JPEG
			// gives IMG_7.
			String fileName = this.activity.filePaths.get(this.activity.currentIndex).substring(this.activity.filePaths.get(this.activity.currentIndex).lastIndexOf("/")+1, this.activity.filePaths.get(this.activity.currentIndex).lastIndexOf("."));

			// bitmaps, filePaths and images are all removed at currentIndex, so they must stay
			// index-aligned; the file itself is deleted only on confirm.
			this.activity.bitmaps.remove(this.activity.currentIndex);
			this.activity.filePaths.remove(this.activity.currentIndex);
			this.activity.deletedNames.add(fileName);
			// selectedCount falls by one so the count handed to PhotoStore on confirm matches the
			// shortened lists.
			this.activity.selectedCount -= 1;

			this.activity.container.removeAllViews();
			this.activity.images.remove(this.activity.currentIndex);
			// The adapter answers POSITION_NONE for every page, so this notify rebuilds all pages
			// from the shortened images list.
			this.activity.pagerAdapter.setImages(this.activity.images);
			this.activity.pagerAdapter.notifyDataSetChanged();
		}
	}
}
