/*
 * Renders one captured ForumPostUi as a list item, either on the favorites screen or on a user
 * profile, wired to a captured open callback.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.tortelix.bridavik.ui.features.forum.ForumPostUi;

public final class ForumPostScreenLambda2 implements Function2 {

    public final int label;
    public final ForumPostUi post;
    public final Function0 onOpen;
    /**
     * Fixed at construction and forwarded alongside, not merged with, the change flags passed on
     * each invoke, so the target receives two separate int flag values.
     */
    public final int changedFlags;

    public ForumPostScreenLambda2(ForumPostUi post, Function0 onOpen, int changedFlags, int label) {
        this.label = label;
        this.post = post;
        this.onOpen = onOpen;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        final int i = label;
        Composer composer = (Composer) p1;
        int changed = (Integer) p2;
        // Label 0 uses the favorites item renderer, and any other value uses the profile post
        // renderer.
        switch (i) {
            case 0: return ForumMyFavoritesScreenKt.invokeFavoritePostItem(post, onOpen, changedFlags, composer, changed);
            default: return ForumUserProfileScreenKt.renderPostItem(post, onOpen, changedFlags, composer, changed);
        }
    }
}
