/*
 * A WeakRefHandler subclass with no handling of its own. Its constructor passes target up and
 * stores invate.
 */
package com.telraria.paike.weipai.invate;

import com.telraria.paike.prefs.WeakRefHandler;

/**
 * Keeps a direct reference to the fragment as well as the one passed to WeakRefHandler.
 */
final class InviteHandler extends WeakRefHandler {


    final Invate invate;

    InviteHandler(Invate invate, Invate target) {
        super(target);
        this.invate = invate;
    }


}
