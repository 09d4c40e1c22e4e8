/*
 * A WeakRefHandler for UserLineList that adds only a field. The constructor gives target to the
 * superclass and keeps userLineList here.
 */
package com.telraria.paike.weipai.invate;

import com.telraria.paike.prefs.WeakRefHandler;

/**
 * Handler for the list screen. onRefresh posts the delayed RefreshCompleteTask to it.
 */
final class UserLineListHandler extends WeakRefHandler {

    final UserLineList userLineList;

    UserLineListHandler(UserLineList userLineList, UserLineList target) {
        super(target);
        this.userLineList = userLineList;
    }

}
