/*
 * Tests the personal info screen Info, always opened the way MainActivity opens it on the
 * ACTION_MeInfo broadcast after a login. The address and sex dialogs are driven through their
 * WheelView with synthetic touch events and a manually advanced clock. The signature and nickname
 * rows go through the editing screens Info starts, whose results are handed back with
 * receiveResult. The avatar is set through an image-pick result. A last test only checks that two
 * bare screens inflate and put one item in their options menu.
 */
package com.telraria.paike.person.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.telraria.paike.MainActivity;
import com.telraria.paike.person.Change1Activity;
import com.telraria.paike.person.LoggedIn;
import com.telraria.paike.person.PersonMainTest;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {

	/** Info as MainActivity's receiver opens it for the broadcast ACTION_MeInfo. */
	private static Info openInfo() {
		LoggedIn.as("13800000001");
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("mainShow", "")).setup().get();
		main.sendBroadcast(new Intent("ACTION_MeInfo"));
		// Idling delivers the broadcast to MainActivity's receiver; only then is the started Info
		// intent recorded.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Info.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(Info.class, intent).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Drags the wheel by dy pixels in the given time, then lets it run, frame by frame, until it stands. */
	private static void drag(WheelView wheel, int dy, long millis) {
		long t = SystemClock.uptimeMillis();
		// Touching five pixels above the bottom edge leaves the whole span of an upward drag,
		// where dy is negative, inside the view.
		int x = wheel.getWidth() / 2, y = wheel.getHeight() - 5;
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			// Ten evenly spaced moves: for example, dy = -100 over 10000 ms sends moves at -10,
			// -20 … -100 px, one every 1000 ms, so the speed at release is small.
			wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + millis * i / 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
		}
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, x, y + dy, 0));
		// Each pass advances the clock by one 16 ms frame and runs one queued task while the wheel
		// still scrolls; the 1000-frame cap keeps a wheel that never settles from hanging the
		// test.
		for (int frame = 0; frame < 1000 && wheel.isScrolling; frame++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
	}

	@Test
	public void addressDialogPicksProvinceAndCity() {
		Info info = openInfo();
		info.findViewById(R.id.text_address).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Idling lets the dialog finish showing before its panel's visibility is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.parentPanel).getVisibility());
		WheelView province = (WheelView) dialog.findViewById(R.id.wv_province);
		// A slow drag of just over two item heights, taking 10000 ms, so the release carries
		// little speed and the expected address follows from the dragged distance.
		drag(province, -province.getItemHeight() * 2 - 10, 10000);
		dialog.findViewById(R.id.fl_dialog_title_next).performClick();
		assertEquals("河北 石家庄", text(info, R.id.address));
	}

	@Test
	public void flingAnimatesTheWheel() {
		Info info = openInfo();
		info.findViewById(R.id.text_address).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		shadowOf(Looper.getMainLooper()).idle();
		WheelView province = (WheelView) dialog.findViewById(R.id.wv_province);
		// One item height in 50 ms gives a fast release, so the wheel keeps scrolling after the
		// touch ends; drag runs frames until isScrolling clears, and currentItem must then exceed
		// 1.
		drag(province, -province.getItemHeight(), 50);
		assertFalse(province.isScrolling);
		assertTrue("the fling runs on past the dragged item", province.currentItem > 1);
	}

	@Test
	public void sexDialogPicksTheSex() {
		// an Info that finishes with its sex dialog open leaves that dialog to no later Info
		Info left = openInfo();
		left.findViewById(R.id.Rela_sex).performClick();
		left.finish();
		Info info = openInfo();
		info.findViewById(R.id.Rela_sex).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog's base context must be the newly opened Info, not the finished one set up
		// above.
		assertSame(info, ((ContextWrapper) dialog.getContext()).getBaseContext());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.parentPanel).getVisibility());
		dialog.findViewById(R.id.fl_dialog_title_next).performClick();
		// The shown sex is compared after trimming, so surrounding spaces in the view's text do
		// not matter.
		assertEquals("男", text(info, R.id.sex).trim());
		assertFalse(dialog.isShowing());
	}

	/** Starts the screen Info started, types text, saves, and hands its result back to Info. */
	private static void editIn(Info info, int row, Class<? extends Activity> screen, String typed) {
		info.findViewById(row).performClick();
		Intent intent = shadowOf(info).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		Activity edit = Robolectric.buildActivity(screen, intent).setup().get();
		((EditText) edit.findViewById(R.id.name)).setText(typed);
		edit.findViewById(R.id.save_name).performClick();
		// An empty entry must be refused with the same toast on both Signature and NickName,
		// leaving the editing screen open and nothing to return.
		if (typed.isEmpty()) {
			assertEquals("请填写签名！", ShadowToast.getTextOfLatestToast());
			assertFalse(edit.isFinishing());
		} else {
			// Otherwise the editing screen's result code and intent are delivered to Info as the
			// result of its original request intent.
			shadowOf(info).receiveResult(intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		}
	}

	@Test
	public void signatureAndNicknameLandInTheirFields() {
		Info info = openInfo();
		editIn(info, R.id.Rela_signature, Signature.class, "");
		editIn(info, R.id.Rela_signature, Signature.class, "天天向上");
		assertEquals("天天向上", text(info, R.id.signature));
		editIn(info, R.id.rela_name, NickName.class, "");
		editIn(info, R.id.rela_name, NickName.class, "阿明");
		assertEquals("阿明", text(info, R.id.nameTV));
	}

	@Test
	public void pickedAvatarIsShown() throws Exception {
		Info info = openInfo();
		info.findViewById(R.id.avatarIMG).performClick();
		Intent pick = shadowOf(info).getNextStartedActivity();
		assertEquals("image/*", pick.getType());
		// A RESULT_OK pick carrying the URI from PersonMainTest.pickedImage; the avatar view must
		// then hold a drawable.
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(PersonMainTest.pickedImage()));
		assertNotNull(((ImageView) info.findViewById(R.id.avatarIMG)).getDrawable());
	}

	@Test
	public void bareScreensShowTheirLayoutsAndMenus() {
		for (Class<? extends Activity> screen : List.of(BindBankActivity.class, Change1Activity.class)) {
			Activity a = Robolectric.buildActivity(screen).setup().get();
			assertNotNull(a.findViewById(android.R.id.content));
			RoboMenu menu = new RoboMenu(a);
			assertTrue(a.onCreateOptionsMenu(menu));
			// Each screen's onCreateOptionsMenu must return true and add exactly one item.
			assertEquals(1, menu.size());
		}
	}
}
