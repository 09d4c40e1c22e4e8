/*
 * Serializable record of one image: its name, path, folder, and a selected flag that starts false.
 */
package com.telraria.paike.weipai.photo;

import java.io.Serializable;

public final class ImageItem implements Serializable {
	public String	name;
	public String	path;
	public String folder;
	public boolean selected = false;	//whether is selected.
}
