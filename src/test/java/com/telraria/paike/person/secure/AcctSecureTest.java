/*
 * Tests the account security area. The ACTION_AccountSetting broadcast to MainActivity opens
 * AcctSecure, whose rows either start ModifyPWD and BindBankActivity or show popups closed by
 * their dismiss view. Password changes go through ModifyPWD against the StandInServer user record,
 * which holds the md5 of the password. BindAlipay must write the account to both UserPrefs and the
 * server. Each test logs in with LoggedIn.as first, so the screens act for a known mobile.
 */
package com.telraria.paike.person.secure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.misc.X;
import com.telraria.paike.MainActivity;
import com.telraria.paike.StandIn;
import com.telraria.paike.person.LoggedIn;
import com.telraria.paike.person.info.BindBankActivity;
import com.telraria.paike.prefs.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AcctSecureTest {

	/** The screen the system starts for an Intent that MainActivity's receiver started. */
	static <T extends Activity> T started(Activity from, Class<T> type) {
		// getNextStartedActivity consumes the recorded intent, so each started screen can be taken
		// only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void accountSettingBroadcastOpensItsRowsAndPopups() {
		LoggedIn.as("13800000001");
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("mainShow", "")).setup().get();
		main.sendBroadcast(new Intent("ACTION_AccountSetting"));
		// Idling delivers the broadcast so the receiver can start AcctSecure.
		shadowOf(Looper.getMainLooper()).idle();
		AcctSecure secure = started(main, AcctSecure.class);

		secure.findViewById(R.id.modifypwd).performClick();
		assertEquals(ModifyPWD.class.getName(), shadowOf(secure).getNextStartedActivity().getComponent().getClassName());
		secure.findViewById(R.id.rela_bindbank).performClick();
		assertEquals(BindBankActivity.class.getName(), shadowOf(secure).getNextStartedActivity().getComponent().getClassName());
		for (int row : new int[] { R.id.bindalipay, R.id.rela_mail }) {
			secure.findViewById(row).performClick();
			// The popup is found through the application shadow, which records the latest
			// PopupWindow shown.
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			assertTrue(popup.isShowing());
			popup.getContentView().findViewById(R.id.rela_dismiss).performClick();
			assertFalse(popup.isShowing());
		}
	}

	/**
	 * Builds a fresh ModifyPWD for every call, so consecutive attempts share no typed text; the
	 * screen is returned so callers can check whether it finishes.
	 */
	private static ModifyPWD modifyPwd(String oldPwd, String newPwd) {
		ModifyPWD screen = Robolectric.buildActivity(ModifyPWD.class).setup().get();
		((EditText) screen.findViewById(R.id.oldpwd)).setText(oldPwd);
		((EditText) screen.findViewById(R.id.newpwd)).setText(newPwd);
		screen.findViewById(R.id.submitIMG).performClick();
		return screen;
	}

	@Test
	public void modifyPasswordChangesItOnTheServer() {
		LoggedIn.as("13800000001");
		ModifyPWD screen = modifyPwd("123456", "654321");
		StandIn.waitFor(screen::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		// The server's pwd field must equal X.EncryptHelper.md5 of the new password, which proves
		// the change reached it.
		assertEquals(X.EncryptHelper.md5("654321"), StandInServer.state.userByMobile("13800000001").optString("pwd"));
	}

	@Test
	public void modifyPasswordRefusals() {
		LoggedIn.as("13800000001");
		// An empty old password and a five-character new one both give the length toast, and
		// identical passwords give their own toast; each toast is asserted right after the click
		// without waiting.
		modifyPwd("", "654321");
		assertEquals("请输入6位以上密码", ShadowToast.getTextOfLatestToast());
		modifyPwd("123456", "12345");
		assertEquals("请输入6位以上密码", ShadowToast.getTextOfLatestToast());
		modifyPwd("123456", "123456");
		assertEquals("新密码和原密码相同", ShadowToast.getTextOfLatestToast());
		ModifyPWD screen = modifyPwd("111111", "654321");
		// A wrong old password is answered asynchronously, so the test waits for its toast, then
		// checks that the screen stayed open and the stored hash is still md5 of 123456.
		StandIn.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen.isFinishing());
		assertEquals(X.EncryptHelper.md5("123456"), StandInServer.state.userByMobile("13800000001").optString("pwd"));
	}

	@Test
	public void bindAlipayStoresTheAccount() {
		LoggedIn.as("13900000002");
		BindAlipay screen = Robolectric.buildActivity(BindAlipay.class).setup().get();
		screen.findViewById(R.id.submitIMG).performClick();
		// Submitting with the field empty must show no toast at all.
		assertEquals(0, ShadowToast.shownToastCount());
		((EditText) screen.findViewById(R.id.et)).setText("li@alipay.example");
		screen.findViewById(R.id.submitIMG).performClick();
		StandIn.waitFor(screen::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("li@alipay.example", UserPrefs.getAlipay());
		assertEquals("li@alipay.example", StandInServer.state.userByMobile("13900000002").optString("alipay"));
	}
}
