/*
 * Captures the states, view model and long value that renderEditorCard needs. It replays them,
 * together with the ColumnScope, Composer and change flags supplied at call time, each time the
 * content lambda is invoked.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import androidx.compose.foundation.layout.ColumnScope;

import kotlin.jvm.functions.Function3;

import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumCreatePostViewModel;

public final class ForumCreatePostLambda3 implements Function3 {

    /**
     * The constructor takes MutableState for dataState and listState but stores them under the
     * read-only State type, while scope stays a MutableState.
     */
    public final State dataState;
    public final long label;
    public final ForumCreatePostViewModel viewModel;
    public final State listState;
    public final MutableState scope;

    public ForumCreatePostLambda3(MutableState dataState, long label, ForumCreatePostViewModel viewModel, MutableState listState, MutableState scope) {
        this.dataState = dataState;
        this.label = label;
        this.viewModel = viewModel;
        this.listState = listState;
        this.scope = scope;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        ColumnScope scope0 = (ColumnScope) p1;
        Composer composer = (Composer) p2;
        // Unboxing to int means a null third argument throws NullPointerException here, before
        // renderEditorCard is reached.
        int changed = (Integer) p3;
        return ForumCreateEditPostScreenKt.renderEditorCard(dataState, label, viewModel, listState, scope, scope0, composer, changed);
    }
}
