package com.telraria.paike.weipai.invate;

import com.telraria.paike.prefs.WeakRefHandler;

/**
 * Keeps a direct reference to the fragment as well as the one passed to WeakRefHandler.
 */
final class InviteCallback extends WeakRefHandler {


    final Invate invate;

    InviteCallback(Invate paramInvate, Invate paramWeakRef) {
        super(paramWeakRef);
        invate = paramInvate;
    }


}
