/*
 * Wraps two static ForumMyContentViewModel helpers as a UnaryFunction. The constructor binds a
 * post audit result and a mode, so each later invoke call runs the chosen helper on the item it is
 * given, after casting that item to ForumMyContentItem.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels;

import com.tortelix.bridavik.data.forum.model.ForumMyContentItem;
import com.tortelix.bridavik.ui.features.forum.moderation.ForumAuditPoller;

import functions.UnaryFunction;

/** Applies one of two ForumMyContentViewModel item functions, chosen by mode, for a post audit result. */
public final class ForumMyContentFunction implements UnaryFunction {
    public final int mode;

    public final ForumAuditPoller.StatusEvent.PostResult postResult;

    public ForumMyContentFunction(ForumAuditPoller.StatusEvent.PostResult result, int mode){
        this.mode=mode;

        this.postResult=result;
    }
    @Override
    public final java.lang.Object invoke(Object object) {
        // Mode 0 runs matchesPostResult. Every other value, including negatives, falls through to
        // applyPostResult.
        switch (mode){
            case 0:
                return ForumMyContentViewModel.matchesPostResult(postResult, (ForumMyContentItem) object);
            default:
                return ForumMyContentViewModel.applyPostResult(postResult, (ForumMyContentItem) object);
        }
    }
}
