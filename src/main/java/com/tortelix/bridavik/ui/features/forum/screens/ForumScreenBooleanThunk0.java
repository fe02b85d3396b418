/*
 * Wraps one of four screens' near-list-end checks over the captured state as a no-argument
 * callback returning a Boolean.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import ui.animation.f0_2;

import kotlin.jvm.functions.Function0;

public final class ForumScreenBooleanThunk0 implements Function0 {

    public final int label;
    public final f0_2 state;

    public ForumScreenBooleanThunk0(f0_2 state, int label) {
        this.label = label;
        this.state = state;
    }

    @Override
    public Object invoke() {
        boolean result;
        // Label 0 checks the favorites list, 1 the notifications, 2 the post detail, and any other
        // value the user profile post list. The primitive result is boxed to Boolean on return
        // because invoke returns Object.
        switch (label) {
            case 0: result = ForumMyFavoritesScreenKt$ForumMyFavoritesScreen$1$1.isNearListEnd(state); break;
            case 1: result = ForumNotificationScreenKt$ForumNotificationScreen$2$1.isListNearEnd(state); break;
            case 2: result = ForumPostDetailScreenKt$ForumPostDetailScreen$3$1.isNearListEnd(state); break;
            default: result = ForumUserProfileScreenKt$UserProfilePostList$1$1.isNearListEnd(state); break;
        }
        return result;
    }
}
