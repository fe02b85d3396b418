/*
 * Stores two Object values and one MutableState and, depending on the label, calls one of six
 * no-argument actions: submitting a post or reply, selecting a section, opening a notification's
 * detail, confirming a deletion, or sharing. The three-argument constructor fixes label 3 and
 * types its arguments for the notification-detail case, while the four-argument constructor
 * accepts any label. The casts in invoke decide what each Object must hold, so mismatched
 * arguments fail only when the action runs.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.tortelix.bridavik.network.api.OperationalNotification;
import com.tortelix.bridavik.ui.features.forum.ForumSectionUi;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumCreatePostViewModel;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumEditReplyViewModel;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumPostDetailViewModel;

public final class ForumScreenThunk0 implements Function0 {

    public final int label;
    public final Object onOpenPost;
    /**
     * The MutableState passed to each target. It is the second argument for label 3 and the last
     * argument in every other case.
     */
    public final MutableState onDeleteConfirmed;
    /**
     * Holds a Function0 for labels 0 and 2, a ForumSectionUi for 1, a MutableState for 3, a
     * ForumPostDetailViewModel for 4, and a Context for any other value.
     */
    public final Object postId;

    /**
     * Parameter order here is onOpenPost, onDeleteConfirmed, postId, while the four-argument
     * constructor takes postId before onDeleteConfirmed.
     */
    public ForumScreenThunk0(OperationalNotification onOpenPost, MutableState onDeleteConfirmed, MutableState postId) {
        this.label = 3;
        this.onOpenPost = onOpenPost;
        this.onDeleteConfirmed = onDeleteConfirmed;
        this.postId = postId;
    }

    @Override
    public Object invoke() {
        switch (label) {
            case 0: return ForumCreateEditPostScreenKt.onSubmitClick((ForumCreatePostViewModel) onOpenPost, (Function0) postId, onDeleteConfirmed);
            case 1: return ForumCreateEditPostScreenKt.onSectionSelected((ForumCreatePostViewModel) onOpenPost, (ForumSectionUi) postId, onDeleteConfirmed);
            case 2: return ForumEditReplyScreenKt.onSubmitReply((ForumEditReplyViewModel) onOpenPost, (Function0) postId, onDeleteConfirmed);
            case 3: return ForumNotificationScreenKt.openNotificationDetail((OperationalNotification) onOpenPost, onDeleteConfirmed, (MutableState) postId);
            // The roles of the two Object fields swap here: onOpenPost holds the Function1 and
            // postId the view model.
            case 4: return ForumPostDetailScreenKt.onDeleteConfirmed((Function1) onOpenPost, (ForumPostDetailViewModel) postId, onDeleteConfirmed);
            default: return ForumPostDetailScreenKt.onShareClick((ForumPostDetailViewModel) onOpenPost, (Context) postId, onDeleteConfirmed);
        }
    }

    /**
     * Accepts any label. A value outside 0 to 4 selects onShareClick, whose casts require a
     * ForumPostDetailViewModel in onOpenPost and a Context in postId.
     */
    public ForumScreenThunk0(Object onOpenPost, Object postId, MutableState onDeleteConfirmed, int label) {
        this.label = label;
        this.onOpenPost = onOpenPost;
        this.postId = postId;
        this.onDeleteConfirmed = onDeleteConfirmed;
    }
}
