/*
 * Binds one captured value to one of four two-argument callbacks: three composable label renderers
 * and one section-selection handler.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumCreatePostViewModel;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumMyContentViewModel;

public final class ForumScreenPairLambda2 implements Function2 {

    public final int label;
    /**
     * Its type varies with the label: ForumCreatePostViewModel for 0, Function1 for 1,
     * ForumMyContentViewModel.Tab for 2, and State for any other value.
     */
    public final Object isActive;

    public ForumScreenPairLambda2(Object isActive, int label) {
        this.label = label;
        this.isActive = isActive;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (label) {
            case 0: return ForumCreateEditPostScreenKt.renderSubmitLabel((ForumCreatePostViewModel) isActive, (Composer) p1, (Integer) p2);
            // Unlike the other cases, p1 and p2 are cast to Long here rather than to Composer and
            // Integer, so an instance with label 1 serves as a callback that receives two Long
            // values.
            case 1: return ForumHomeScreenKt.onSectionSelected((Function1) isActive, (Long) p1, (Long) p2);
            case 2: return ForumMyContentScreenKt.renderTabLabel((ForumMyContentViewModel.Tab) isActive, (Composer) p1, (Integer) p2);
            default: return ForumUserProfileScreenKt.renderProfileTitle((State) isActive, (Composer) p1, (Integer) p2);
        }
    }
}
