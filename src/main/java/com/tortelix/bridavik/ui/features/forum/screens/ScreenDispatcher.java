/*
 * Three-argument function that keeps a single captured object whose type depends on the variant.
 * It forwards that object, with a scope, a Composer and an integer, to a row or list item
 * function.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import androidx.compose.foundation.layout.RowScope;

import androidx.compose.foundation.lazy.a_2;
import androidx.compose.runtime.Composer;

import com.tortelix.bridavik.ui.features.forum.ForumPostUi;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumCreatePostViewModel;

import kotlin.jvm.functions.Function3;

public final class ScreenDispatcher implements Function3 {
    public final int variant;
    /**
     * Must be a UserProfileScreenState for variant 0, a ForumCreatePostViewModel for 1, and a
     * ForumPostUi otherwise. The constructor accepts any Object, so a mismatch shows up only as a
     * ClassCastException in invoke.
     */
    public final Object captured;

    public ScreenDispatcher(Object obj, int i) {
        this.variant = i;
        this.captured = obj;
    }

    /**
     * Variants 0 and 1 expect a RowScope as the first argument; any other variant expects an a_2
     * instead.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                return ForumUserProfileScreenKt.renderFollowButtonLabel((UserProfileScreenState) this.captured, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return ForumCreateEditPostScreenKt.createPostSubmitButtonContent((ForumCreatePostViewModel) this.captured, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return ForumPostDetailScreenKt.postPublishTimeItem((ForumPostUi) this.captured, (a_2) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
