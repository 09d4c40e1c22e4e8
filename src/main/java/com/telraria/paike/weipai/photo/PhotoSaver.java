/*
 * Static helpers for the folder from FileFunc.getFolder("photo"). That folder path is joined
 * directly to the file name, so it must end in a separator.
 */
package com.telraria.paike.weipai.photo;

import android.graphics.Bitmap;

import com.renbetor.apps.xlibrary.misc.FileFunc;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps a JPEG copy of each picked photo in the app's "photo" folder, as name + ".JPEG".
 */
public final class PhotoSaver {

	// A copy that can't be written is only logged: the photo itself is still picked.
	public static void saveBitmap(Bitmap bm, String name) {
		// try-with-resources closes the stream even if compress throws. The JPEG is written at
		// quality 90 of 100.
		try (FileOutputStream out = new FileOutputStream(FileFunc.getFolder("photo") + name + ".JPEG")) {
			bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// fileName is a bare file name in the folder
	public static void delete(String fileName) {
		// Pass the name with its extension, e.g. name + ".JPEG" for a file written by saveBitmap.
		FileFunc.delete(FileFunc.getFolder("photo") + fileName);
	}

	// Empties the folder and keeps it.
	public static void clear() {
		FileFunc.delete(FileFunc.getFolder("photo"));
	}
}
