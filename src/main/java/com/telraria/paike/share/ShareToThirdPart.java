package com.telraria.paike.share;

import android.app.Activity;

/**
 * The "share to a third party" screen that MyWebView.doMessage opens for result 100: a plain
 * screen with no content of its own.
 */
public class ShareToThirdPart extends Activity {
}
