/*
 * Holds the nine values the post-detail screen body needs and hands them, with the Composer and
 * change flags given at call time, to renderPostDetailContent.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumPostDetailViewModel;

public final class ForumPostDetailLambda2 implements Function2 {

    /**
     * scope and listState arrive as MutableState but are kept under the read-only State type,
     * while onRefresh, onReport and onDelete keep the MutableState type.
     */
    public final State scope;
    public final Function1 onSave;
    public final Function0 onBack;
    public final ForumPostDetailViewModel viewModel;
    public final State listState;
    public final MutableState onRefresh;
    public final Function1 onSelect;
    public final MutableState onReport;
    public final MutableState onDelete;

    /**
     * Parameter order matches the argument order of renderPostDetailContent exactly. Because
     * scope, listState, onRefresh, onReport and onDelete all share the MutableState parameter
     * type, swapping two of them still compiles but hands the wrong state to the screen.
     */
    public ForumPostDetailLambda2(MutableState scope, Function1 onSave, Function0 onBack, ForumPostDetailViewModel viewModel, MutableState listState, MutableState onRefresh, Function1 onSelect, MutableState onReport, MutableState onDelete) {
        this.scope = scope;
        this.onSave = onSave;
        this.onBack = onBack;
        this.viewModel = viewModel;
        this.listState = listState;
        this.onRefresh = onRefresh;
        this.onSelect = onSelect;
        this.onReport = onReport;
        this.onDelete = onDelete;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // A null second argument fails here on unboxing with NullPointerException.
        int changed = (Integer) p2;
        return ForumPostDetailScreenKt.renderPostDetailContent(scope, onSave, onBack, viewModel, listState, onRefresh, onSelect, onReport, onDelete, composer, changed);
    }
}
