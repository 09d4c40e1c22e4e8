/*
 * Robolectric tests of Register's SMS-code request: one checks the happy path against
 * StandInServer's smscodes table, the other swaps in a failing route to check the error toast.
 */
package com.telraria.paike;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Handler;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	/**
	 * Reads Register's package-visible fields and waits for the first toast, either the code or
	 * the error.
	 */
	private Register askForSmsCode() {
		Register register = Robolectric.buildActivity(Register.class).setup().get();
		register.mobileEdit.setText("13700000009");
		register.smsCodeButton.performClick();
		StandIn.waitFor(() -> ShadowToast.getLatestToast() != null);
		return register;
	}

	@Test
	public void smsCodeComesFromTheStandInAndIsShown() throws Exception {
		askForSmsCode();
		String sent = StandInServer.state.table("smscodes").getJSONObject(0).getString("code");
		assertEquals(sent, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void standInErrorReachesDoError() {
		// The normal handler is saved and restored in finally, so a failing wait cannot leave the
		// throwing route installed.
		Handler sendSms = StandInServer.routes.get("user.sendSMS");
		StandInServer.routes.put("user.sendSMS", r -> {
			throw new IllegalStateException("stand-in down");
		});
		try {
			askForSmsCode();
		} finally {
			StandInServer.routes.put("user.sendSMS", sendSms);
		}
		assertEquals("亲,出错了,请稍候再试!", ShadowToast.getTextOfLatestToast());
	}
}
