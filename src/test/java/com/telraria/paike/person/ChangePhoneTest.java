/*
 * Robolectric tests of ChangePhone, opened from the person tab's bindphone row with user
 * 13900000002 logged in. Each test replaces the set.save route with a wrapper that records request
 * bodies in saved and then calls the original handler. restoreSave puts the original back after
 * each test, because routes is shared across tests. One test runs the code countdown and a bind
 * that sends the code StandInServer stored; the other checks that a bind with no code sends
 * nothing.
 */
package com.telraria.paike.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.telraria.paike.MainActivity;
import com.telraria.paike.StandIn;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Handler;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest {
	private final List<JSONObject> saved = new ArrayList<>();
	/**
	 * JUnit builds a new instance for each test, so this holds the route as it is before
	 * openFromPersonTab replaces it.
	 */
	private final Handler save = StandInServer.routes.get("set.save");

	@After
	public void restoreSave() {
		StandInServer.routes.put("set.save", save);
	}

	/** ChangePhone as the person tab's bindphone row starts it, with set.save's requests recorded. */
	private ChangePhone openFromPersonTab() {
		// The user goes into UserPrefs before the tab is built, because the tab shows that user's
		// phone.
		LoggedIn.as("13900000002");
		StandInServer.routes.put("set.save", r -> {
			saved.add(r.body);
			return save.handle(r);
		});
		MainActivity main = PersonMainTest.personTab();
		main.findViewById(R.id.bindphone).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(ChangePhone.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(ChangePhone.class, intent).setup().get();
	}

	@Test
	public void codeCountdownThenBindSendsPhoneAndCode() throws Exception {
		ChangePhone screen = openFromPersonTab();
		assertEquals("13900000002", ((TextView) screen.findViewById(R.id.phoneName)).getText().toString());
		Button gain = (Button) screen.findViewById(R.id.but_gaincode);
		gain.performClick();
		// The countdown starts at 60 as soon as the button is clicked, before the SMS request is
		// answered.
		assertEquals("60 秒", gain.getText().toString());
		StandIn.waitFor(() -> StandInServer.state.table("smscodes").length() == 1);
		// One second of main-looper time moves the countdown from 60 to 59.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("59 秒", gain.getText().toString());
		// The code is read back from the smscodes table, where the server stored the one it sent.
		String code = StandInServer.state.table("smscodes").getJSONObject(0).getString("code");

		((EditText) screen.findViewById(R.id.edit_phone)).setText(code);
		screen.findViewById(R.id.but_bind).performClick();
		// A dialog covers the bind while the request runs and closes when it is answered.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(1, saved.size());
		// The bind sends the logged-in mobile together with the code.
		assertEquals("13900000002", saved.get(0).optString("mobile"));
		assertEquals(code, saved.get(0).optString("code"));
	}

	@Test
	public void bindWithoutCodeIsRefused() {
		ChangePhone screen = openFromPersonTab();
		screen.findViewById(R.id.but_bind).performClick();
		assertEquals("请输入正确验证码", ShadowToast.getTextOfLatestToast());
		StandIn.waitFor(() -> true);
		// A bind with no code is stopped before any set.save request or dialog.
		assertTrue(saved.isEmpty());
		assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
	}
}
