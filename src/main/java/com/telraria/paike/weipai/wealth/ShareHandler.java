/*
 * A WeakRefHandler for the Share screen that adds only the field activity and handles no messages
 * itself.
 */
package com.telraria.paike.weipai.wealth;

import com.telraria.paike.prefs.WeakRefHandler;

final class ShareHandler extends WeakRefHandler {

    final Share activity;

    /**
     * In its only use both arguments are the same Share. The field keeps a strong reference to it.
     */
    ShareHandler(Share activity, Share target) {
        super(target);
        this.activity = activity;
    }
}
