/*
 * Packs seven no-argument click handlers from the create-post, home, my-content, notification,
 * post-detail and search screens into one class that stores two values and a label. Each handler
 * receives the two stored values in the same order, cast to the types it needs. The constructor
 * therefore accepts anything, and wrong types surface only as a ClassCastException when invoke
 * runs.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumCreatePostViewModel;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumDraftImage;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumHomeViewModel;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumMyContentViewModel;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumNotificationViewModel;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumPostDetailViewModel;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumSearchViewModel;
import com.tortelix.bridavik.ui.features.forum.viewmodels.OperationalNotificationViewModel;

import j3.v2_2;

public final class ForumScreenPairThunk0 implements Function0 {

    public final int label;
    /**
     * The first value passed to each target. Despite its name, it holds a view model, a Function1
     * or a v2_2, depending on the label.
     */
    public final Object onNavigateToProfile;
    /**
     * The second value passed to each target, for example a ForumDraftImage for label 0, a Long
     * section id for label 1, or a Tab for label 3.
     */
    public final Object event;

    /**
     * The label comes first here, ahead of the two values.
     */
    public ForumScreenPairThunk0(int label, Object onNavigateToProfile, Object event) {
        this.label = label;
        this.onNavigateToProfile = onNavigateToProfile;
        this.event = event;
    }

    @Override
    public Object invoke() {
        // Label 0 calls removeDraftImage, 1 selectSectionId, 2 openMessageTab, 3 onTabSelected, 4
        // refreshAll and 5 openAuthorProfile. Any other value calls onSearchKeyboardAction.
        switch (label) {
            case 0: return ForumCreateEditPostScreenKt.removeDraftImage((ForumCreatePostViewModel) onNavigateToProfile, (ForumDraftImage) event);
            case 1: return ForumHomeScreenKt.selectSectionId((Function1) onNavigateToProfile, (Long) event);
            case 2: return ForumHomeScreenKt.openMessageTab((ForumHomeViewModel) onNavigateToProfile, (ForumNotificationViewModel) event);
            case 3: return ForumMyContentScreenKt.onTabSelected((ForumMyContentViewModel) onNavigateToProfile, (ForumMyContentViewModel.Tab) event);
            case 4: return ForumNotificationScreenKt.refreshAll((OperationalNotificationViewModel) onNavigateToProfile, (ForumNotificationViewModel) event);
            case 5: return ForumPostDetailScreenKt.openAuthorProfile((Function1) onNavigateToProfile, (ForumPostDetailViewModel) event);
            default: return ForumSearchScreenKt.onSearchKeyboardAction((v2_2) onNavigateToProfile, (ForumSearchViewModel) event);
        }
    }
}
