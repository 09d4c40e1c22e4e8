package com.telraria.paike.weipai.invate;

import com.telraria.paike.prefs.WeakRefHandler;

/**
 * Handler for the list screen. onRefresh posts the delayed RefreshCompleteTask to it.
 */
final class UserLineListCallback extends WeakRefHandler {

    final UserLineList userLineList;

    UserLineListCallback(UserLineList paramUserLineList, UserLineList paramWeakRef) {
        super(paramWeakRef);
        userLineList = paramUserLineList;
    }

}
