/*
 * Holds the ImageView of one photo grid cell; PicGridAdapter stores it as the cell view's tag so a
 * reused view skips findViewById.
 */
package com.telraria.paike.exp;

import android.widget.ImageView;

public final class PicViewHolder 
{
    final PicGridAdapter adapter;
	
    public PicViewHolder(PicGridAdapter adapter)
    {
        this.adapter = adapter;
        
    }
    
	public ImageView imageView;
}
