/*
 * Handler type for FeedBack that keeps the owner in its own field and adds no message handling.
 */
package com.telraria.paike.person.feedback;

import com.telraria.paike.prefs.WeakRefHandler;

/**
 * Keeps a direct reference to the owning activity and passes the target to the handler base.
 */
final class FeedBackHandler extends WeakRefHandler {

    /**
     * A reference held directly, unlike the one passed to the base.
     */
    final FeedBack owner;

    FeedBackHandler(FeedBack owner, FeedBack target) {
        super(target);
        this.owner = owner;
    }
}
