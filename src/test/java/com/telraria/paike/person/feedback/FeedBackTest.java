/*
 * Drives the FeedBack activity under Robolectric. The first test fills in the content and mobile
 * fields and taps submit. It then waits until the screen finishes and checks three results: the
 * thank-you toast, the mobile saved in UserPrefs, and the row StandInServer stored in its feedback
 * table. The second test taps submit with nothing typed and checks that no row appears and the
 * screen stays open.
 */
package com.telraria.paike.person.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.cafe.vpaik.R;
import com.telraria.paike.StandIn;
import com.telraria.paike.prefs.UserPrefs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

	@Test
	public void sendsFeedbackAndStoresTheMobileAnswered() throws Exception {
		FeedBack screen = Robolectric.buildActivity(FeedBack.class).setup().get();
		((EditText) screen.findViewById(R.id.et)).setText("提现太慢");
		((EditText) screen.findViewById(R.id.username)).setText("13900000002");
		screen.findViewById(R.id.submitIMG).performClick();
		// Submission completes asynchronously, so the checks below hold only once the activity has
		// begun finishing.
		StandIn.waitFor(screen::isFinishing);
		assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
		assertEquals("13900000002", UserPrefs.getMobile());
		JSONObject row = StandInServer.state.table("feedback").getJSONObject(0);
		assertEquals("提现太慢", row.getString("feedcontent"));
		// Only the first eight characters of osinfo are compared, so whatever follows them may
		// vary.
		assertEquals("android ", row.getString("osinfo").substring(0, 8));
	}

	@Test
	public void emptyFeedbackIsNotSent() {
		FeedBack screen = Robolectric.buildActivity(FeedBack.class).setup().get();
		screen.findViewById(R.id.submitIMG).performClick();
		StandIn.waitFor(() -> true);
		assertEquals(0, StandInServer.state.table("feedback").length());
		assertFalse(screen.isFinishing());
	}
}
