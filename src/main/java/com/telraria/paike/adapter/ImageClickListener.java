/*
 * Handles a tap on one grid image by toggling its selection, as long as the stored photo paths
 * plus the adapter's selectedCount stay under 9. Each toggle updates the item's flag, the cell's
 * mark and text background, the adapter's selectedCount and selectedMap, which is keyed by the
 * item's folder. It then reports the new count to the adapter's SelectionListener if one is set. A
 * tap that would select beyond the limit sends message 0 to the adapter's handler instead.
 */
package com.telraria.paike.adapter;

import android.os.Message;
import android.view.View;

import com.cafe.vpaik.R;
import com.telraria.paike.weipai.photo.ImageItem;
import com.telraria.paike.weipai.photo.PhotoStore;

final class ImageClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // The folder value is used as both key and value in selectedMap.
        String folder = ((ImageItem)this.owner.items.get(position)).folder;
        // at most 9 photos may be selected in total
        if((PhotoStore.photoPaths.size() + this.owner.selectedCount) < 9)
        {
            // Example: 3 stored paths and 5 selected give 8, which is under 9, so this tap may
            // select a sixth. The total then reaches 9, and the next tap on an unselected image
            // falls into the limit branch below.
            item.selected = !item.selected;
            if(item.selected)
            {
                holder.selectedIcon.setImageResource(R.drawable.icon_data_select);
                holder.textView.setBackgroundResource(com.cafe.vpaik.R.drawable.bgd_relatly_line);
                this.owner.selectedCount = this.owner.selectedCount + 1;
                if(this.owner.selectionListener != null)
                    this.owner.selectionListener.onSelectionChanged(this.owner.selectedCount);
                this.owner.selectedMap.put(folder, folder);
            } else
            if(!item.selected)
            {
                holder.selectedIcon.setImageResource(-1);
                // 0 is a fully transparent color, which removes the selected background.
                holder.textView.setBackgroundColor(0);
                this.owner.selectedCount = this.owner.selectedCount - 1;
                if(this.owner.selectionListener != null)
                    this.owner.selectionListener.onSelectionChanged(this.owner.selectedCount);
                this.owner.selectedMap.remove(folder);
            }
        } else
        if(PhotoStore.photoPaths.size() + this.owner.selectedCount >= 9)
            if(item.selected)
            {
                // At the limit a selected image can still be deselected, which brings the total
                // below 9 again.
                item.selected = !item.selected;
                holder.selectedIcon.setImageResource(-1);
                holder.textView.setBackgroundColor(0);
                this.owner.selectedCount = this.owner.selectedCount - 1;
                if(this.owner.selectionListener != null)
                    this.owner.selectionListener.onSelectionChanged(this.owner.selectedCount);
                this.owner.selectedMap.remove(folder);
            } else
            {
                // An unselected image at the limit stays unselected; what message 0 means is up to
                // whoever owns the handler.
                Message.obtain(this.owner.handler, 0).sendToTarget();
            }
    }

    /**
     * These are captured for each getView call, so every listener acts on the position, item and
     * holder of the row it was built for.
     */
    private final int position;
    private final ImageItem item;
    private final ImageGridHolder holder;
    final ImageGridAdapter owner;
    


    ImageClickListener(ImageGridAdapter adapter, int position, ImageItem item, ImageGridHolder holder)
    {
        super();
        this.owner = adapter;
		this.position = position;
		this.item = item;
		this.holder = holder;
    }
}
