package com.tortelix.bridavik.ui.features.calendar.screens;

import com.tortelix.bridavik.ui.viewmodels.dopamine.RelapseEventEditorViewModel;

import kotlin.jvm.functions.Function2;
import runtime3.AchievementSnapshot;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

public final class RelapseEventEditorActionLambda implements Function2 {
    public final AchievementSnapshot callback;
    public final int kind;
    public final RelapseEventEditorViewModel model;

    /**
     * The field is typed AchievementSnapshot, so the MutableState is cast to that type
     * on assignment. Kind 0 renders the editor state content and any other kind
     * renders the actions.
     */
    public RelapseEventEditorActionLambda(RelapseEventEditorViewModel relapseEventEditorViewModel, MutableState mutableState, int i) {
        this.kind = i;
        this.model = relapseEventEditorViewModel;
        this.callback = (AchievementSnapshot) mutableState;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int i = this.kind;
        Composer composer = (Composer) p0;
        int intValue = ((Integer) p1).intValue();
        switch (i) {
            case 0:
                return RelapseEventEditorDialogKt.editorStateContent(this.model, this.callback, composer, intValue);
            default:
                return RelapseEventEditorDialogKt.editorStateActions(this.model, this.callback, composer, intValue);
        }
    }
}
