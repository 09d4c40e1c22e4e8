package com.telraria.paike.weipai.wealth;

import com.telraria.paike.prefs.WeakRefHandler;

final class ShareCallback extends WeakRefHandler {

    final Share activity;

    /**
     * In its only use both arguments are the same Share. The field keeps a strong reference to it.
     */
    ShareCallback(Share fragment, Share mainActivity) {
        super(mainActivity);
        activity = fragment;
    }
}
