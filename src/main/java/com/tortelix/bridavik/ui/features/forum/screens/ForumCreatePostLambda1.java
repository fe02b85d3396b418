/*
 * Binds a ForumCreatePostViewModel to one of two text-change handlers, chosen once by the label,
 * and forwards each new String to it.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import kotlin.jvm.functions.Function1;

import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumCreatePostViewModel;

public final class ForumCreatePostLambda1 implements Function1 {

    public final int label;
    public final ForumCreatePostViewModel viewModel;

    public ForumCreatePostLambda1(ForumCreatePostViewModel viewModel, int label) {
        this.label = label;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object p1) {
        final int i = label;
        // Label 0 routes to the title handler, while 1 and every other value route to the content
        // handler. A non-String argument throws ClassCastException.
        switch (i) {
            case 0: return ForumCreateEditPostScreenKt.onTitleChanged(viewModel, (String) p1);
            default: return ForumCreateEditPostScreenKt.onContentChanged(viewModel, (String) p1);
        }
    }
}
