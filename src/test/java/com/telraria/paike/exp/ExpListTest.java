/*
 * Robolectric tests of ExpList against StandInServer: paging, likes and how a reused row keeps
 * them, the picture pager, and the to-top button. loginAndStartMain logs user 1 in through
 * WXEntryActivity and waits for UserPrefs to hold a uid. openExpList then builds ExpList and waits
 * for its first page. AddExpTest shares both. row builds a row straight from the adapter with no
 * view to reuse, so each call returns a fresh view unless a test passes an older one back to
 * getView.
 */
package com.telraria.paike.exp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.telraria.paike.MainActivity;
import com.telraria.paike.StandIn;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ExpListTest {

	/** Logs user 1 in through the login screen and starts the main screen, as the app does. */
	static MainActivity loginAndStartMain() {
		WXEntryActivity login = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
		((EditText) login.findViewById(R.id.mobileET)).setText("13800000001");
		((EditText) login.findViewById(R.id.pwdET)).setText("123456");
		login.findViewById(R.id.btnLogin).performClick();
		// The login answer arrives asynchronously, so the uid stays empty until it is stored.
		StandIn.waitFor(() -> UserPrefs.getUid().length() > 0);
		return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("mainShow", "")).setup().get();
	}

	/** ExpList as the system starts it (nothing in the app opens it), with its first page shown. */
	static ExpList openExpList() {
		ExpList list = Robolectric.buildActivity(ExpList.class).setup().get();
		// The first page arrives from the server after setup, so an empty adapter means it has not
		// loaded yet.
		StandIn.waitFor(() -> list.adapter.getCount() > 0);
		return list;
	}

	static View row(ExpList list, int position) {
		// A null convertView makes the adapter inflate a new row; passing a used row instead tests
		// how it is reused.
		return list.adapter.getView(position, null, list.listView);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void showsPagesOfExperiencesAndLoadsMore() {
		loginAndStartMain();
		ExpList list = openExpList();
		// A first page holds 10 rows.
		assertEquals(10, list.adapter.getCount());
		assertEquals("王明", ((TextView) list.findViewById(R.id.realnameTV)).getText().toString());
		View newest = row(list, 0);
		assertEquals("李华", text(newest, R.id.usernameTV));
		assertEquals("晚上八点发效果最好", text(newest, R.id.news_item_name));
		assertEquals("下班后大家刷手机的时间最好。", text(newest, R.id.news_item_content));
		assertEquals("2016-05-12 20:12:00", text(newest, R.id.timeTV));
		// Each name in the like list ends with a comma, so one like reads "李华,".
		assertEquals("李华,", text(newest, R.id.digglistTV));
		assertEquals(1, ((GridView) newest.findViewById(R.id.gridView)).getAdapter().getCount());
		// row 1 was liked by the user: no like listener; row 2 has no likes yet
		assertFalse(row(list, 1).findViewById(R.id.likeIV).hasOnClickListeners());
		assertEquals("给ta点个赞吧", text(row(list, 2), R.id.digglistTV));
		// Row 4 has no pictures, so its grid is hidden entirely.
		assertEquals(View.GONE, row(list, 4).findViewById(R.id.gridView).getVisibility());
		// a row recycled for the liked row 1 sends no like for row 2, and one recycled for row 0,
		// whose author has no avatar, shows the logo and not row 1's avatar
		View recycled = row(list, 2);
		list.adapter.getView(1, recycled, list.listView).findViewById(R.id.likeIV).performClick();
		assertEquals("给ta点个赞吧", text(row(list, 2), R.id.digglistTV));
		ImageView avatar = (ImageView) recycled.findViewById(R.id.news_item_image);
		// Waits until row 1's avatar has replaced the logo, so the check that follows sees row 0
		// put the logo back rather than a load that has not arrived yet.
		StandIn.waitFor(() -> shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.logo);
		list.adapter.getView(0, recycled, list.listView);
		assertEquals(R.drawable.logo, shadowOf(avatar.getDrawable()).getCreatedFromResId());

		list.onLoadMore();
		// Page 2 adds 2 rows, making 12.
		StandIn.waitFor(() -> list.adapter.getCount() == 12);
		assertEquals("第一次推广就成交", text(row(list, 11), R.id.news_item_name));
		// pulling to refresh starts again from page 1
		list.onRefresh();
		StandIn.waitFor(() -> list.adapter.getCount() == 10);
	}

	@Test
	public void likeShowsTheUserAndStaysLiked() throws Exception {
		loginAndStartMain();
		ExpList list = openExpList();
		row(list, 2).findViewById(R.id.likeIV).performClick();
		// The user's real name shows at once, before the server's answer brings the toast.
		assertEquals("王明,", text(row(list, 2), R.id.digglistTV));
		StandIn.waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
		// Table index 9 is the experience shown in row 2, and its first like now carries uid 1.
		assertEquals("1", StandInServer.state.table("experiences").getJSONObject(9).getJSONArray("diggs")
				.getJSONObject(0).getString("uid"));
		// the like's answer keeps the first page, so a load-more appends to it
		list.onLoadMore();
		StandIn.waitFor(() -> list.adapter.getCount() == 12);

		// A new ExpList reads the list from the server again, so the like has to come back as
		// stored there.
		ExpList again = openExpList();
		assertEquals("王明,", text(row(again, 2), R.id.digglistTV));
		assertFalse(row(again, 2).findViewById(R.id.likeIV).hasOnClickListeners());
	}

	@Test
	public void pictureOpensThePagerAtIt() {
		loginAndStartMain();
		ExpList list = openExpList();
		GridView pictures = (GridView) row(list, 2).findViewById(R.id.gridView);
		// Clicks the second of row 2's three pictures.
		pictures.performItemClick(null, 1, 0);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(3, intent.getStringArrayExtra("image_urls").length);
		assertTrue(intent.getStringArrayExtra("image_urls")[1].endsWith("/img/exp10_2.png"));

		ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
		// The pager opens at index 1, and the indicator counts from 1, giving "2/3".
		assertEquals(1, pager.pager.getCurrentItem());
		assertEquals("2/3", pager.indicatorView.getText().toString());
		pager.pager.setCurrentItem(2);
		assertEquals("3/3", pager.indicatorView.getText().toString());
	}

	@Test
	public void toTopScrollsBackToTheFirstRow() {
		loginAndStartMain();
		ExpList list = openExpList();
		list.listView.setSelection(8);
		// setSelection scrolls asynchronously, so the test waits before pressing to-top.
		StandIn.waitFor(() -> list.listView.getFirstVisiblePosition() > 0);
		list.toTopBtn.performClick();
		StandIn.waitFor(() -> list.listView.getFirstVisiblePosition() == 0);
	}
}
