package com.telraria.paike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cafe.vpaik.R;
import com.telraria.paike.person.PersonMain;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	static WXEntryActivity login(Intent intent, String mobile, String pwd) {
		WXEntryActivity login = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
		((EditText) login.findViewById(R.id.mobileET)).setText(mobile);
		((EditText) login.findViewById(R.id.pwdET)).setText(pwd);
		login.findViewById(R.id.btnLogin).performClick();
		return login;
	}

	@Test
	public void loginFromThePersonTabShowsThePersonTab() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
				new Intent().putExtra("mainShow", "")).setup();
		MainActivity main = controller.get();
		main.findViewById(R.id.person_layout).performClick();
		Intent toLogin = StartTest.next(main);
		assertEquals(WXEntryActivity.class.getName(), toLogin.getComponent().getClassName());
		assertEquals("person", toLogin.getStringExtra("mainShow"));

		WXEntryActivity login = login(toLogin, "13800000001", "123456");
		StandIn.waitFor(login::isFinishing);
		assertEquals("1", UserPrefs.getUid());
		Intent result = shadowOf(login).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals("小王", result.getStringExtra("nickName"));
		assertEquals("wang_wx", result.getStringExtra("wetchat"));

		shadowOf(main).receiveResult(toLogin, Activity.RESULT_OK, result);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		boolean shown = false;
		for (android.app.Fragment f : main.getFragmentManager().getFragments()) {
			shown |= f instanceof PersonMain && f.isVisible();
		}
		assertTrue(shown);
	}

	@Test
	public void loginSendsTheBroadcastItWasGiven() {
		WXEntryActivity login = login(new Intent().putExtra("action", "ACTION_Wealth"), "13800000001", "123456");
		StandIn.waitFor(login::isFinishing);
		assertTrue(shadowOf(login.getApplication()).getBroadcastIntents().stream().anyMatch(i -> "ACTION_Wealth".equals(i.getAction())));
	}

	@Test
	public void refusedInputsSendNothingOrShowTheServersMsg() {
		WXEntryActivity login = login(new Intent(), "13800000001", "123");
		assertEquals("请输入6位以上密码", ShadowToast.getTextOfLatestToast());
		((EditText) login.findViewById(R.id.mobileET)).setText("1380000");
		login.findViewById(R.id.btnLogin).performClick();
		assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());

		login = login(new Intent(), "13800000001", "wrong-password");
		StandIn.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!login.isFinishing());
		assertEquals("", UserPrefs.getUid());
	}

	@Test
	public void welMBackFinishes() {
		WelMActivity wel = Robolectric.buildActivity(WelMActivity.class).setup().get();
		wel.findViewById(R.id.header_back).performClick();
		assertTrue(wel.isFinishing());
	}
}
