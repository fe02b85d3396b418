/*
 * Turns one captured reply-result status event into a one-argument function over forum content
 * items. The variant chosen at construction decides whether each item is tested against the event
 * or updated by it.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels;

import com.tortelix.bridavik.data.forum.model.ForumMyContentItem;
import com.tortelix.bridavik.ui.features.forum.moderation.ForumAuditPoller;

import kotlin.jvm.functions.Function1;

public final class ForumReplyResultMapper implements Function1 {
    public final int variant;
    public final ForumAuditPoller.StatusEvent.ReplyResult replyResult;

    public ForumReplyResultMapper(ForumAuditPoller.StatusEvent.ReplyResult replyResult, int i) {
        this.variant = i;
        this.replyResult = replyResult;
    }

    @Override
    public final Object invoke(Object it) {
        // Variant 0 routes to the matching test and every other variant routes to the update.
        // Either way, an argument that is not a ForumMyContentItem throws ClassCastException at
        // the cast.
        switch (this.variant) {
            case 0:
                return ForumMyContentViewModel.matchesReplyResult(this.replyResult, (ForumMyContentItem) it);
            default:
                return ForumMyContentViewModel.applyReplyResult(this.replyResult, (ForumMyContentItem) it);
        }
    }
}
