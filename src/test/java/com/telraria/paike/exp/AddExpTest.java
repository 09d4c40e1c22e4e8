/*
 * Robolectric tests of AddExp: the required title and text, and a full publish of a camera photo
 * started from ExpList's header button. Before each test, emptyPhotoStore clears PhotoStore's
 * static lists and index, because static state would otherwise carry over between tests. The
 * publish test plays the camera: it writes a PNG to the Uri the camera intent names and delivers
 * the result while AddExp is stopped. It then submits and checks that the bytes StandInServer
 * serves for the new experience are the ones AddExp sent.
 */
package com.telraria.paike.exp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.PopupWindow;

import com.cafe.vpaik.R;
import com.telraria.paike.StandIn;
import com.telraria.paike.weipai.photo.PhotoStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.Handler;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AddExpTest {

	@Before
	public void emptyPhotoStore() {
		// These fields are static, so without this reset one test's photos would show up in the
		// next test's grid.
		PhotoStore.bitmaps = new ArrayList<Bitmap>();
		PhotoStore.photoPaths = new ArrayList<String>();
		PhotoStore.index = 0;
	}

	/** A small PNG file, as a camera or the media store would give. */
	public static String png(File file) throws Exception {
		// Creates the folder so the stream can open even where no camera has written before.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// A blank 40×30 bitmap is enough for a valid image file; PNG is lossless, so the
			// quality argument does not matter here.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	@Test
	public void titleAndTextAreRequired() {
		AddExp addExp = Robolectric.buildActivity(AddExp.class).setup().get();
		addExp.submitView.performClick();
		assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
		// A title padded with spaces gets past the title check, and the next missing field is the
		// text.
		addExp.titleEdit.setText("  标题  ");
		addExp.submitView.performClick();
		assertEquals("写点什么吧，亲~", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cameraPhotoIsPublishedAndExpListReloads() throws Exception {
		ExpListTest.loginAndStartMain();
		ExpList list = ExpListTest.openExpList();
		list.findViewById(R.id.header_right).performClick();
		Intent intent = shadowOf(list).getNextStartedActivity();
		ActivityController<AddExp> controller = Robolectric.buildActivity(AddExp.class, intent).setup();
		AddExp addExp = controller.get();

		// the last cell opens the popup; 拍照 starts the camera, which the test plays
		addExp.picGrid.performItemClick(null, 0, 0);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
		assertTrue(!popup.isShowing());
		Intent camera = shadowOf(addExp).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// the camera finds the folder it writes into
		assertTrue(new File(((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).getParentFile().isDirectory());
		// Stands in for the camera writing its picture to the path it was given.
		png(new File(((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		// AddExp is paused and stopped before the result arrives and restarted afterwards, as it
		// would be while the camera covers it.
		controller.pause().stop();
		shadowOf(addExp).receiveResult(camera, Activity.RESULT_OK, null);
		controller.restart().start().resume();
		// A count of 2 means the photo has joined the cell the grid already had.
		StandIn.waitFor(() -> addExp.picAdapter.getCount() == 2);

		addExp.titleEdit.setText("新的经验");
		addExp.introEdit.setText("今天学到的");
		String[] sent = new String[1];
		Handler put = StandInServer.routes.get("PutUserExperience");
		// Wraps the route to record the base64 pic field, then hands the request to the original
		// handler, so the server still stores it.
		StandInServer.routes.put("PutUserExperience", r -> {
			sent[0] = r.body.optString("pic");
			return put.handle(r);
		});
		try {
			addExp.submitView.performClick();
			StandIn.waitFor(() -> addExp.isFinishing());
		} finally {
			// routes is shared by every test, so the original handler goes back even when the
			// submit fails.
			StandInServer.routes.put("PutUserExperience", put);
		}
		assertEquals("经验发布成功", ShadowToast.getTextOfLatestToast());
		StandIn.waitFor(() -> ExpListTest.text(ExpListTest.row(list, 0), R.id.news_item_name).equals("新的经验"));
		// The new experience is expected at index 12 of the experiences table; its pic URL keeps a
		// <baseUrl> placeholder, which is replaced before it is fetched.
		String url = StandInServer.state.table("experiences").getJSONObject(12).getJSONArray("pics").getString(0);
		try (InputStream in = new URL(url.replace("<baseUrl>", StandInServer.baseUrl())).openStream()) {
			// The MIME decoder accepts line breaks in the base64 text, and the decoded bytes must
			// equal what the server serves for that URL.
			assertArrayEquals(Base64.getMimeDecoder().decode(sent[0]), in.readAllBytes());
		}
		// After ExpList reloads, the new top row shows exactly one picture.
		assertEquals(1, ((android.widget.GridView) ExpListTest.row(list, 0).findViewById(R.id.gridView))
				.getAdapter().getCount());
	}
}
