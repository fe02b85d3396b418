/*
 * Runs one of three composable renderers from the create-post, forum-home and notification
 * screens, using three captured values whose types depend on the label. The three-argument
 * constructor always sets label 2 and types its arguments for the notification case, while the
 * four-argument one takes any label and Object arguments. invoke casts the stored values to what
 * the chosen renderer needs, so a mismatch throws ClassCastException only when invoke runs.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.tortelix.bridavik.network.api.OperationalNotification;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumCreatePostViewModel;

public final class ForumScreenMultiLambda2 implements Function2 {

    public final int label;
    public final Object uiState;
    public final State dataState;
    /**
     * Declared Object because its meaning changes with the label: a Function0 for label 0, a State
     * for label 1, and a MutableState for label 2 and any other value.
     */
    public final Object showDeleteConfirm;

    public ForumScreenMultiLambda2(OperationalNotification uiState, MutableState dataState, MutableState showDeleteConfirm) {
        this.label = 2;
        this.uiState = uiState;
        this.dataState = dataState;
        this.showDeleteConfirm = showDeleteConfirm;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Label 0 draws the create-post top-bar actions, label 1 the home section tabs, and every
        // other value a notification item. In case 1, dataState is passed uncast as its State
        // field type.
        switch (label) {
            case 0: return ForumCreateEditPostScreenKt.renderTopBarActions((ForumCreatePostViewModel) uiState, (Function0) showDeleteConfirm, (MutableState) dataState, (Composer) p1, (Integer) p2);
            case 1: return ForumHomeScreenKt.renderSectionTabs((Function1) uiState, (State) showDeleteConfirm, dataState, (Composer) p1, (Integer) p2);
            default: return ForumNotificationScreenKt.renderNotificationItem((OperationalNotification) uiState, (MutableState) dataState, (MutableState) showDeleteConfirm, (Composer) p1, (Integer) p2);
        }
    }

    /**
     * Argument order differs from the first constructor, with showDeleteConfirm before dataState
     * here and after it there. Building with label 0 and a non-Function0 second argument succeeds
     * here and fails later, in invoke.
     */
    public ForumScreenMultiLambda2(Object uiState, Object showDeleteConfirm, MutableState dataState, int label) {
        this.label = label;
        this.uiState = uiState;
        this.showDeleteConfirm = showDeleteConfirm;
        this.dataState = dataState;
    }
}
