/*
 * Robolectric tests of login, registration and password reset against StandInServer. Each test
 * drives real activities through clicks and then waits with StandIn.waitFor for answers that
 * arrive on worker threads. Each checks toasts, UserPrefs, result Intents and the server's stored
 * rows. The helpers login, type and smsCode are static and package-visible for use outside this
 * class.
 */
package com.telraria.paike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.misc.X;
import com.telraria.paike.person.PersonMain;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.paike.weipai.wealth.Withdraw;
import com.telraria.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.Handler;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * Returns right after the click without waiting, so callers wait for isFinishing or a toast
	 * themselves.
	 */
	static WXEntryActivity login(Intent intent, String mobile, String pwd) {
		WXEntryActivity login = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
		type(login, R.id.mobileET, mobile);
		type(login, R.id.pwdET, pwd);
		login.findViewById(R.id.btnLogin).performClick();
		return login;
	}

	@Test
	public void loginFromThePersonTabShowsThePersonTab() {
		// An empty mainShow extra starts MainActivity on its default tab.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
				new Intent().putExtra("mainShow", "")).setup();
		MainActivity main = controller.get();
		main.findViewById(R.id.person_layout).performClick();
		Intent toLogin = StartTest.next(main);
		assertEquals(WXEntryActivity.class.getName(), toLogin.getComponent().getClassName());
		// The person tab passes mainShow "person" on to the login screen.
		assertEquals("person", toLogin.getStringExtra("mainShow"));

		// The test expects mobile 13800000001 with password 123456 to log in as uid 1, nickname
		// 小王.
		WXEntryActivity login = login(toLogin, "13800000001", "123456");
		StandIn.waitFor(login::isFinishing);
		assertEquals("1", UserPrefs.getUid());
		Intent result = shadowOf(login).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals("小王", result.getStringExtra("nickName"));
		assertEquals("wang_wx", result.getStringExtra("wetchat"));

		// Hands the login result back to MainActivity, as the framework would on return, then
		// idles so the fragment switch runs.
		shadowOf(main).receiveResult(toLogin, Activity.RESULT_OK, result);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		boolean shown = false;
		// Passes if any PersonMain fragment is currently visible.
		for (android.app.Fragment f : main.getFragmentManager().getFragments()) {
			shown |= f instanceof PersonMain && f.isVisible();
		}
		assertTrue(shown);
	}

	@Test
	public void loginSendsTheBroadcastItWasGiven() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("mainShow", "")).setup().get();
		// The login screen is started with action ACTION_Wealth, and MainActivity, already
		// created, reacts to that broadcast by starting Withdraw.
		WXEntryActivity login = login(new Intent().putExtra("action", "ACTION_Wealth"), "13800000001", "123456");
		StandIn.waitFor(login::isFinishing);
		assertTrue(shadowOf(login.getApplication()).getBroadcastIntents().stream().anyMatch(i -> "ACTION_Wealth".equals(i.getAction())));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent withdraw = StartTest.next(main);
		assertEquals(Withdraw.class.getName(), withdraw.getComponent().getClassName());
		Withdraw form = Robolectric.buildActivity(Withdraw.class, withdraw).setup().get();
		// The amount shown comes from the brokerage that login stored for this user.
		assertEquals("提现金额：￥128.50", ((android.widget.TextView) form.findViewById(R.id.moneyTV)).getText().toString());
	}

	@Test
	public void refusedInputsSendNothingOrShowTheServersMsg() {
		// A valid mobile with a 3-character password reaches the password check. Then a 7-digit
		// mobile fails the mobile check. Neither sends a request.
		WXEntryActivity login = login(new Intent(), "13800000001", "123");
		assertEquals("请输入6位以上密码", ShadowToast.getTextOfLatestToast());
		((EditText) login.findViewById(R.id.mobileET)).setText("1380000");
		login.findViewById(R.id.btnLogin).performClick();
		assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());

		login = login(new Intent(), "13800000001", "wrong-password");
		// The server's own msg is toasted, the screen stays open and no uid is stored.
		StandIn.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!login.isFinishing());
		assertEquals("", UserPrefs.getUid());
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Register names its mobile field R.id.mobile, while the other screens use R.id.mobileET. The
	 * code is read from the first smscodes row and must equal the toast the screen shows.
	 */
	static String smsCode(Activity activity, String mobile) throws Exception {
		type(activity, activity instanceof Register ? R.id.mobile : R.id.mobileET, mobile);
		activity.findViewById(R.id.btnSmsCode).performClick();
		StandIn.waitFor(() -> ShadowToast.getLatestToast() != null);
		String code = StandInServer.state.table("smscodes").getJSONObject(0).getString("code");
		assertEquals(code, ShadowToast.getTextOfLatestToast());
		return code;
	}

	@Test
	public void registerThenConfirmStoresTheNewUser() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("mainShow", "")).setup().get();
		Register register = Robolectric.buildActivity(Register.class).setup().get();
		smsCode(register, "13700000009");
		assertTrue(!register.isFinishing());
		type(register, R.id.smscode, "wrong");
		type(register, R.id.regpassword, "abcdef");
		type(register, R.id.regpassword2, "abcdef");
		register.findViewById(R.id.btnRegister).performClick();
		StandIn.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		// the refused code stops the countdown; a new SMS answer leaves Register open
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		register.findViewById(R.id.btnSmsCode).performClick();
		// The second request adds a second smscodes row, and index 1 is that new code.
		StandIn.waitFor(() -> StandInServer.state.table("smscodes").length() == 2);
		String code = StandInServer.state.table("smscodes").getJSONObject(1).getString("code");
		StandIn.waitFor(() -> code.equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!register.isFinishing());
		type(register, R.id.smscode, code);
		register.findViewById(R.id.btnRegister).performClick();
		StandIn.waitFor(register::isFinishing);
		// Neither the plain password nor any other "setting" preference may hold "abcdef".
		assertTrue(!register.getSharedPreferences("setting", 0).getAll().containsValue("abcdef"));

		Intent confirm = StartTest.next(main);
		assertEquals(ConfirmActivity.class.getName(), confirm.getComponent().getClassName());
		ConfirmActivity confirmActivity = Robolectric.buildActivity(ConfirmActivity.class, confirm).setup().get();
		type(confirmActivity, R.id.edit_name, "赵六");
		type(confirmActivity, R.id.edit_mail, "not-a-mail");
		confirmActivity.findViewById(R.id.btnConfirm).performClick();
		assertEquals("请输入正确的邮箱！", ShadowToast.getTextOfLatestToast());
		type(confirmActivity, R.id.edit_mail, "zhao@example.com");
		// put returns the normal handler, which the finally block restores even when the wait
		// fails.
		Handler registerRoute = StandInServer.routes.put("user.register", r -> {
			throw new IllegalStateException("stand-in down");
		});
		try {
			confirmActivity.findViewById(R.id.btnConfirm).performClick();
			StandIn.waitFor(() -> "亲,出错了,请稍候再试!".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			StandInServer.routes.put("user.register", registerRoute);
		}
		// doError must have dismissed the progress dialog before the retry.
		assertTrue(!confirmActivity.mProgressDialog.isShowing());
		confirmActivity.findViewById(R.id.btnConfirm).performClick();
		StandIn.waitFor(confirmActivity::isFinishing);
		assertEquals("赵六", UserPrefs.getRealname());
		// The server holds the md5 of the password, never the typed text.
		assertEquals(X.EncryptHelper.md5("abcdef"), StandInServer.state.user(UserPrefs.getUid()).getString("pwd"));
		assertEquals("13700000009", StandInServer.state.user(UserPrefs.getUid()).getString("mobile"));
		assertEquals(MainActivity.class.getName(), StartTest.next(confirmActivity).getComponent().getClassName());
	}

	@Test
	public void resetPasswordLogsInWithTheNewOne() throws Exception {
		FindPWD findPwd = Robolectric.buildActivity(FindPWD.class).setup().get();
		String code = smsCode(findPwd, "13800000001");
		assertTrue(!findPwd.isFinishing());
		type(findPwd, R.id.smscodeET, code);
		type(findPwd, R.id.newpwdET, "654321");
		findPwd.findViewById(R.id.btnFindPWD).performClick();
		StandIn.waitFor(findPwd::isFinishing);
		assertTrue(!findPwd.getSharedPreferences("setting", 0).getAll().containsValue("654321"));
		assertEquals("1", UserPrefs.getUid());
		assertEquals(MainActivity.class.getName(), StartTest.next(findPwd).getComponent().getClassName());
		WXEntryActivity login = login(new Intent(), "13800000001", "654321");
		StandIn.waitFor(login::isFinishing);
	}

	@Test
	public void welMBackFinishes() {
		WelMActivity wel = Robolectric.buildActivity(WelMActivity.class).setup().get();
		wel.findViewById(R.id.header_back).performClick();
		assertTrue(wel.isFinishing());
	}
}
