/*
 * Robolectric shadow that makes every Intent count as a non-sandbox activity intent, so activity
 * launches skip the package lookup described below.
 */
package com.telraria.paike;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part for LocalActivityManager (GuideMain, PopMain): on SDK 35 ActivityThread asks the
 * package manager for the SDK sandbox's package, which Robolectric doesn't answer. No intent of this
 * app starts a sandbox activity.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class SdkSandboxShadow {
	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		// Always false, whatever the context or Intent.
		return false;
	}
}
