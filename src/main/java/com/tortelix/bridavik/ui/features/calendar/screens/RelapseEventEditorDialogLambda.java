/*
 * Wraps three editor dialog restart functions behind one two-argument function, each receiving the
 * captured view model, action callback and index ahead of the composer and unboxed integer.
 */
package com.tortelix.bridavik.ui.features.calendar.screens;

import com.tortelix.bridavik.ui.viewmodels.dopamine.RelapseEventEditorViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class RelapseEventEditorDialogLambda implements Function2 {
    public final int index;
    public final int kind;
    public final Function0 onAction;
    public final RelapseEventEditorViewModel model;

    /**
     * Arguments arrive as index then kind, so swapping them at a call site silently picks another
     * function.
     */
    public RelapseEventEditorDialogLambda(RelapseEventEditorViewModel relapseEventEditorViewModel, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.model = relapseEventEditorViewModel;
        this.onAction = function0;
        this.index = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int i = this.kind;
        Composer composer = (Composer) p0;
        int intValue = ((Integer) p1).intValue();
        switch (i) {
            case 0:
                // Kind 0 breaks out to the dialog call below the switch; kinds other than 0 and 1
                // reach the form.
                break;
            case 1:
                return RelapseEventEditorDialogKt.editorContentRestart(this.model, this.onAction, this.index, composer, intValue);
            default:
                return RelapseEventEditorDialogKt.editorFormRestart(this.model, this.onAction, this.index, composer, intValue);
        }
        return RelapseEventEditorDialogKt.editorDialogRestart(this.model, this.onAction, this.index, composer, intValue);
    }
}
