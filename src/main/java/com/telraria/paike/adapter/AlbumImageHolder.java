/*
 * Caches the cell's ImageView so getView skips findViewById on reuse.
 */
package com.telraria.paike.adapter;

import android.widget.ImageView;

final class AlbumImageHolder {

	 ImageView imageView;
}
