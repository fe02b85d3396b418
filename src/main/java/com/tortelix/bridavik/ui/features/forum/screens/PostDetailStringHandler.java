/*
 * Function that takes a String and hands it to one of two report-reason updaters on the post
 * detail screen.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class PostDetailStringHandler implements Function1 {
    public final int variant;
    /**
     * Despite its name, variant 1 passes this same state to the reply-reason updater.
     */
    public final MutableState $reportPostReason$delegate;

    public PostDetailStringHandler(int i, MutableState mutableState) {
        this.variant = i;
        this.$reportPostReason$delegate = mutableState;
    }

    /**
     * The argument is cast to String, so a non-String throws ClassCastException while null passes
     * the cast. Variant 0 updates the post reason; any other value updates the reply reason.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return ForumPostDetailScreenKt.updateReportPostReason((String) obj, this.$reportPostReason$delegate);
            default:
                return ForumPostDetailScreenKt.updateReportReplyReason((String) obj, this.$reportPostReason$delegate);
        }
    }
}
