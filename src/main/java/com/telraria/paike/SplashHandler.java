/*
 * Leaves the splash screen on message: 272 opens HomeExcessive and 273 opens WelcomeMain. Each
 * then finishes the splash so Back does not return to it. Other messages go to the default
 * Handler.
 */
package com.telraria.paike;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.telraria.paike.weipai.guide.HomeExcessive;
import com.telraria.welcome.WelcomeMain;

final class SplashHandler extends Handler {
	final Splash splash;

	SplashHandler(Splash splash) {
		this.splash = splash;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
			case 272:
				this.splash.startActivity(new Intent(this.splash, HomeExcessive.class));
				this.splash.finish();
				break;
			case 273:
				this.splash.startActivity(new Intent(this.splash, WelcomeMain.class));
				this.splash.finish();
				break;
			default:
				super.handleMessage(message);
				break;
		}
	}
}
