/*
 * Robolectric tests of the person tab of MainActivity: the logged-in user's details, the rows that
 * open other screens, logout, withdraw refusals, the wechat bind checks, picking and uploading an
 * avatar, and avatar loads that finish after their tab is gone. Tests call LoggedIn.as before
 * personTab, because the tab reads UserPrefs while it is being set up. pickedImage adds a media
 * store entry and writes a 300×300 blue PNG to its file path, as a gallery would hand one back.
 * The last test holds back avatar requests through ProxySelector so it can destroy both tabs
 * before any load finishes, then counts the fetches.
 */
package com.telraria.paike.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.misc.ImageFunc;
import com.telraria.paike.MainActivity;
import com.telraria.paike.StandIn;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.paike.weipai.wealth.Share;
import com.telraria.paike.weipai.wealth.Withdraw;
import com.telraria.paike.weipai.wealth.WithdrawList;
import com.telraria.wxapi.WXEntryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PersonMainTest {

	/** The person tab as MainActivity opens it for mainShow "person". */
	public static MainActivity personTab() {
		// The mainShow value "person" makes MainActivity open on the person tab.
		return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("mainShow", "person")).setup().get();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	@Test
	public void showsTheLoggedInUser() {
		LoggedIn.as("13800000001");
		MainActivity a = personTab();
		assertEquals("小王", text(a, R.id.nicknameTV));
		assertEquals("128.50", text(a, R.id.totalTV));
		assertEquals("王明", text(a, R.id.realnameTV));
		assertEquals("13800000001", text(a, R.id.phone));
		assertEquals("wang@example.com", text(a, R.id.mail));
		assertEquals("wang_wx", text(a, R.id.wechat));
		// User 1 already has a wechat account, so the bind hint is hidden and the row is disabled.
		assertEquals(View.GONE, a.findViewById(R.id.weatch_image).getVisibility());
		assertFalse(a.findViewById(R.id.Rela_wechat).isEnabled());
		// The avatar loads asynchronously, so the test waits for a drawable.
		StandIn.waitFor(() -> ((ImageView) a.findViewById(R.id.avatarIMG)).getDrawable() != null);
	}

	@Test
	public void rowsOpenTheirScreensAndLogoutLogsOut() {
		JSONObject user = LoggedIn.as("13800000001");
		MainActivity a = personTab();
		click(a, R.id.withdraw);
		Intent withdraw = shadowOf(a).getNextStartedActivity();
		assertEquals(Withdraw.class.getName(), withdraw.getComponent().getClassName());
		// The balance goes to Withdraw as the string shown on the tab.
		assertEquals("128.50", withdraw.getStringExtra("Kmoney"));
		click(a, R.id.wealth);
		assertEquals(WithdrawList.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		click(a, R.id.share);
		Intent share = shadowOf(a).getNextStartedActivity();
		assertEquals(Share.class.getName(), share.getComponent().getClassName());
		assertEquals("128.50", share.getStringExtra("balance"));
		click(a, R.id.friend);
		assertEquals("invate", shadowOf(a).getNextStartedActivity().getStringExtra("mainShow"));

		click(a, R.id.logout);
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs what the positive button posted, so the logout has taken effect before prefs are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", UserPrefs.getUid());
		Map<String, ?> stored = a.getSharedPreferences("com.renbetor.software.sasa", 0).getAll();
		// Neither the ukey nor the mobile may remain anywhere in the prefs file.
		assertFalse(stored.containsValue(user.optString("ukey")) || stored.containsValue(user.optString("mobile")));
		assertEquals("已退出", ShadowToast.getTextOfLatestToast());
		// After logout, MainActivity is started again with an empty mainShow.
		assertEquals("", shadowOf(a).getNextStartedActivity().getStringExtra("mainShow"));
	}

	@Test
	public void withdrawIsRefusedForZeroBalanceAndAsksLoggedOutUsersToLogIn() {
		LoggedIn.as("13900000002");
		MainActivity a = personTab();
		click(a, R.id.withdraw);
		assertEquals("您的可提现金额为0，签收七天后的订单方可提现", ShadowToast.getTextOfLatestToast());
		// A zero balance only shows the toast and starts nothing.
		assertNull(shadowOf(a).getNextStartedActivity());

		UserPrefs.clearUserData();
		click(a, R.id.withdraw);
		Intent login = shadowOf(a).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), login.getComponent().getClassName());
		// With no user stored, withdraw goes to login and tags the request with ACTION_Wealth.
		assertEquals("ACTION_Wealth", login.getStringExtra("action"));
	}

	@Test
	public void bindsWechatAfterItsChecks() {
		LoggedIn.as("13900000002");
		MainActivity a = personTab();
		click(a, R.id.Rela_wechat);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View v = popup.getContentView();
		EditText edit = (EditText) v.findViewById(R.id.edit_weatch);
		v.findViewById(R.id.but_bindweatch).performClick();
		// The checks run in order: empty, then shorter than 2 characters, then the bind itself.
		assertEquals("不能为空!", ShadowToast.getTextOfLatestToast());
		edit.setText("l");
		v.findViewById(R.id.but_bindweatch).performClick();
		assertEquals("请输入2位以上帐号", ShadowToast.getTextOfLatestToast());
		edit.setText("li_wx");
		v.findViewById(R.id.but_bindweatch).performClick();
		// The popup closes at once; the tab shows the new account only after the server's answer.
		assertFalse(popup.isShowing());
		StandIn.waitFor(() -> text(a, R.id.wechat).equals("li_wx"));
		assertEquals(View.GONE, a.findViewById(R.id.weatch_image).getVisibility());
		assertFalse(a.findViewById(R.id.Rela_wechat).isEnabled());
		assertEquals("li_wx", UserPrefs.getWechat());
		assertEquals("li_wx", StandInServer.state.userByMobile("13900000002").optString("wechat"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void pickedAvatarIsShownUploadedAndStored() throws Exception {
		LoggedIn.as("13900000002");
		MainActivity a = personTab();
		click(a, R.id.avatarIMG);
		Intent pick = shadowOf(a).getNextStartedActivity();
		assertEquals("android.intent.action.GET_CONTENT", pick.getAction());
		assertEquals("image/*", pick.getType());
		// a picked file that is no picture changes nothing
		Uri broken = pickedImage();
		try (Cursor c = a.getContentResolver().query(broken, new String[] { MediaStore.Images.Media.DATA }, null, null, null)) {
			c.moveToFirst();
			// Overwrites the picked file with text, so the Uri is valid but the file cannot be
			// decoded.
			Files.write(new File(c.getString(0)).toPath(), "no picture".getBytes());
		}
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(broken));
		// No upload dialog appears for the broken file.
		assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		click(a, R.id.avatarIMG);
		pick = shadowOf(a).getNextStartedActivity();

		Uri picked = pickedImage();
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		Bitmap shown = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.avatarIMG)).getDrawable()).getBitmap();
		// The 300-pixel picture is shown 150 pixels wide, and its centre pixel is still blue.
		assertEquals(150, shown.getWidth());
		assertEquals(Color.BLUE, shown.getPixel(75, 75));
		// The avatar pref changes only once the upload's answer gives the new /img/u URL.
		StandIn.waitFor(() -> UserPrefs.getAvatar().startsWith(StandInServer.baseUrl() + "/img/u"));
		assertEquals(1, StandInServer.state.table("uploads").length());
		// The user's stored avatar now points at the single upload.
		assertTrue(StandInServer.state.userByMobile("13900000002").optString("avatar").endsWith(
				StandInServer.state.table("uploads").getJSONObject(0).getString("path")));
	}

	@Test
	public void avatarsLoadedAfterTheTabIsGoneAreFetchedOnce() throws Exception {
		// the stand-in's avatars are held back until both tabs are gone, then let through one by one
		Semaphore allowed = new Semaphore(0);
		List<String> fetched = Collections.synchronizedList(new ArrayList<>());
		// The default selector is kept so every request is still sent on through it.
		ProxySelector standIn = ProxySelector.getDefault();
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				// Only avatar paths are recorded and held back; everything else goes through at
				// once.
				if (uri.getPath().startsWith("/img/avatar")) {
					fetched.add(uri.getPath());
					try {
						allowed.tryAcquire(30, TimeUnit.SECONDS);
					} catch (InterruptedException e) {
						throw new IllegalStateException(e);
					}
				}
				return standIn.select(uri);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
		LoggedIn.as("13800000001");
		// The first tab is built while user 1 is stored and starts loading that user's avatar.
		ActivityController<MainActivity> stored = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("mainShow", "person")).setup();
		UserPrefs.clearUserData();
		// With the user cleared, the second tab sends the user to login instead.
		ActivityController<MainActivity> login = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("mainShow", "person")).setup();
		Intent toLogin = shadowOf(login.get()).getNextStartedActivity();
		// The login result carries an avatar URL, which makes this tab load a second avatar.
		shadowOf(login.get()).receiveResult(toLogin, Activity.RESULT_OK, new Intent().putExtra("wetchat", "")
				.putExtra("image", StandInServer.baseUrl() + "/img/avatar2.png"));
		// Both tabs are destroyed while their avatar requests are still held back.
		stored.pause().stop().destroy();
		login.pause().stop().destroy();
		// mTaskList is the ImageLoader's list of pending loads, which the loop watches shrink.
		List<?> loading = ReflectionHelpers.getField(ImageFunc.ImageLoader.getInstance(), "mTaskList");
		// Each pass lets one request through and waits for the pending count to drop: two are
		// held, so the first release leaves 1 and the second leaves 0.
		for (int left = 1; left >= 0; left--) {
			allowed.release();
			int n = left;
			// a callback that failed on the gone tab would fetch its avatar a second time, held back here
			StandIn.waitFor(() -> loading.size() == n);
		}
		// Sorting ignores which request finished first; each avatar must have been fetched exactly
		// once.
		assertEquals(List.of("/img/avatar1.png", "/img/avatar2.png"), fetched.stream().sorted().toList());
	}

	/** An image file that the media store names under a content Uri, as a gallery hands it back. */
	public static Uri pickedImage() throws Exception {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, "picked.png");
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		File file;
		// Reads the file path the media store assigned to the new entry.
		try (Cursor c = resolver.query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null)) {
			c.moveToFirst();
			file = new File(c.getString(0));
		}
		// The store names the path but creates no folder, so the folder is made here.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// A plain 300×300 blue square, which the avatar test expects to see scaled to 150
			// pixels.
			Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(Color.BLUE);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return uri;
	}
}
