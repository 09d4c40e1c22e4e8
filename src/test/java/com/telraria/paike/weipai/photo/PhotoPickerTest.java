/*
 * Tests picking photos from the media store into AddExp, and deleting them again in PhotoActivity.
 * PhotoStore's static bitmaps, photoPaths and index carry the selection between the screens. They
 * are reset before each test. The flow goes from AddExp's grid and popup to the album list
 * (TestPicActivity), then to the image grid of one album, and back to AddExp when it restarts.
 */
package com.telraria.paike.weipai.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.telraria.paike.StandIn;
import com.telraria.paike.exp.AddExp;
import com.telraria.paike.exp.AddExpTest;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickerTest {

	@Before
	public void emptyPhotoStore() {
		// These fields are static and shared across tests, so without this reset one test's picks
		// would carry into the next.
		PhotoStore.bitmaps = new ArrayList<Bitmap>();
		PhotoStore.photoPaths = new ArrayList<String>();
		PhotoStore.index = 0;
	}

	/** Puts count images of one album, and one of a second, into the media store; returns the first album's paths. */
	private static ArrayList<String> mediaStore(int count) throws Exception {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		ArrayList<String> paths = new ArrayList<String>();
		// The loop runs count + 1 times: count images go into DCIM and the last one into Pictures.
		// For example, count 10 gives a DCIM album of 10 and a Pictures album of 1.
		for (int i = 0; i <= count; i++) {
			ContentValues image = new ContentValues();
			image.put(MediaStore.Images.Media.DISPLAY_NAME, i + ".png");
			image.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
			image.put(MediaStore.Images.Media.RELATIVE_PATH, i < count ? "DCIM" : "Pictures");
			Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
			// The DATA column gives each inserted image's file path. The file is passed to
			// AddExpTest.png, and the path it returns is kept.
			try (Cursor c = resolver.query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null)) {
				c.moveToNext();
				paths.add(AddExpTest.png(new File(c.getString(0))));
			}
			if (i == count) {
				// The second album's path is dropped, so only the first album's paths are
				// returned, in insert order.
				paths.remove(count);
			}
		}
		return paths;
	}

	@Test
	public void albumPhotosArePickedUpToNineAndShownInAddExp() throws Exception {
		ArrayList<String> paths = mediaStore(10);
		ActivityController<AddExp> controller = Robolectric.buildActivity(AddExp.class).setup();
		AddExp addExp = controller.get();
		((GridView) addExp.findViewById(R.id.noScrollgridview)).performItemClick(null, 0, 0);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
		// AddExp is paused and stopped as if the picker covered it, so the restart below drives
		// its return.
		controller.pause().stop();

		TestPicActivity albums = Robolectric.buildActivity(TestPicActivity.class,
				shadowOf(addExp).getNextStartedActivity()).setup().get();
		GridView albumGrid = (GridView) albums.findViewById(R.id.gridview);
		// The two albums are DCIM and Pictures, and DCIM comes first with its 10 images.
		assertEquals(2, albumGrid.getAdapter().getCount());
		View camera = albumGrid.getAdapter().getView(0, null, albumGrid);
		assertEquals("DCIM", ((TextView) camera.findViewById(R.id.name)).getText().toString());
		assertEquals("10", ((TextView) camera.findViewById(R.id.count)).getText().toString());
		albumGrid.performItemClick(null, 0, 0);
		assertTrue(albums.isFinishing());

		ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class,
				shadowOf(albums).getNextStartedActivity()).setup().get();
		GridView photos = (GridView) grid.findViewById(R.id.gridview);
		assertEquals(10, photos.getAdapter().getCount());
		for (int i = 0; i < 10; i++) {
			// All 10 photos are clicked. The tenth goes over the limit of 9 and is refused with a
			// toast.
			photos.getAdapter().getView(i, null, photos).findViewById(R.id.image).performClick();
		}
		StandIn.waitFor(() -> "最多选择9张图片".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("完成(9)", grid.doneButton.getText().toString());
		grid.doneButton.performClick();
		assertTrue(grid.isFinishing());
		assertEquals(9, PhotoStore.photoPaths.size());
		// paths.get(9) is the tenth DCIM image, the one that was refused.
		assertFalse(PhotoStore.photoPaths.contains(paths.get(9)));

		controller.restart().start().resume();
		StandIn.waitFor(() -> PhotoStore.bitmaps.size() == 9);
		// The grid shows 10 cells for 9 photos, so it holds one cell beyond the photos.
		StandIn.waitFor(() -> ((GridView) addExp.findViewById(R.id.noScrollgridview)).getAdapter().getCount() == 10);
	}

	@Test
	public void deleteIsKeptOnConfirmAndDroppedOnClose() throws Exception {
		// The paths are stored before AddExp is built, so it loads the 3 bitmaps when it is
		// created.
		PhotoStore.photoPaths.addAll(mediaStore(3));
		ActivityController<AddExp> controller = Robolectric.buildActivity(AddExp.class).setup();
		AddExp addExp = controller.get();
		StandIn.waitFor(() -> PhotoStore.bitmaps.size() == 3);

		((GridView) addExp.findViewById(R.id.noScrollgridview)).performItemClick(null, 1, 0);
		Intent open = shadowOf(addExp).getNextStartedActivity();
		PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, open).setup().get();
		photo.findViewById(R.id.photo_delete).performClick();
		// Delete shrinks the pager at once, from 3 to 2, before anything is confirmed.
		assertEquals(2, photo.pagerAdapter.getCount());
		photo.findViewById(R.id.photo_close).performClick();
		// Close discards the pending delete, and the store keeps all 3 bitmaps.
		assertEquals(3, PhotoStore.bitmaps.size());

		// Reopened with the same intent, this time on the same photo at position 1.
		photo = Robolectric.buildActivity(PhotoActivity.class, open).setup().get();
		String second = PhotoStore.photoPaths.get(1);
		photo.findViewById(R.id.photo_delete).performClick();
		photo.findViewById(R.id.photo_confirm).performClick();
		assertTrue(photo.isFinishing());
		assertEquals(2, PhotoStore.bitmaps.size());
		// After the confirm, index matches the 2 bitmaps left.
		assertEquals(2, PhotoStore.index);
		assertFalse(PhotoStore.photoPaths.contains(second));
	}
}
