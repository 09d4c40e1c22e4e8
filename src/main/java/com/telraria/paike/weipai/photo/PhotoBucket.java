/*
 * Filled by TestPicActivity, which increments count each time it adds a photo to images.
 */
package com.telraria.paike.weipai.photo;

import java.util.List;

/**
 * One photo album: its name, its number of photos and the photos (an ArrayList of ImageItem).
 */
public final class PhotoBucket {
	public int count = 0;
	public String name;
	public List images;
}
