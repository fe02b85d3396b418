/*
 * Wraps a one-argument function that either draws the assessment processing ring or submits a
 * reply appeal on a forum post; which one depends on the constructor used.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import com.tortelix.bridavik.ui.features.forum.screens.ForumPostDetailScreenKt;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumPostDetailViewModel;

import kotlin.jvm.functions.Function1;

import s2.e_2;

import x1.u0_2;

/**
 * 通过 int 开关表达不同的实现变体。
 */
public final class ForumDetailInvoker implements Function1 {
    public final int variant;
    /**
     * The long given to either constructor; it is the first argument in variant 0 and follows the
     * view model in variant 1.
     */
    public final long postId;
    public final Object target;

    public ForumDetailInvoker(long j, u0_2 progressState) {
        this.variant = 0;
        postId = j;
        target = progressState;
    }

    public ForumDetailInvoker(ForumPostDetailViewModel forumPostDetailViewModel, long j) {
        this.variant = 1;
        target = forumPostDetailViewModel;
        postId = j;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (variant) {
            case 0:
                return AssessmentCompleteScreenKt.invokeProcessingRingDraw(postId, (u0_2) target, (e_2) p1);
            default:
                // p1 must be a String here but an e_2 in variant 0; a wrong type throws
                // ClassCastException at the cast.
                return ForumPostDetailScreenKt.submitReplyAppeal((ForumPostDetailViewModel) target, postId, (String) p1);
        }
    }
}
