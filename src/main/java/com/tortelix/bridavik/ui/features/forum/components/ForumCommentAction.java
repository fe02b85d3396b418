/*
 * Binds a Function1 and a forum comment into a no-argument Function0. When invoked, it passes both
 * to one of four ForumReplyCardKt handlers for like, user, delete or report. Because the selector
 * is final, a given instance always runs the same handler.
 */
package com.tortelix.bridavik.ui.features.forum.components;

import com.tortelix.bridavik.ui.features.forum.ForumCommentUi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ForumCommentAction implements Function0 {
    public final int selector;
    public final Function1 context;
    public final ForumCommentUi comment;

    public ForumCommentAction(Function1 function1, ForumCommentUi forumCommentUi, int i) {
        this.selector = i;
        this.context = function1;
        this.comment = forumCommentUi;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return ForumReplyCardKt.invokeNestedLike(this.context, this.comment);
            case 1:
                return ForumReplyCardKt.invokeNestedUser(this.context, this.comment);
            case 2:
                return ForumReplyCardKt.invokeNestedDelete(this.context, this.comment);
            // Selectors above 2 or below 0 fall through to invokeNestedReport.
            default:
                return ForumReplyCardKt.invokeNestedReport(this.context, this.comment);
        }
    }
}
