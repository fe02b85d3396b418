/*
 * A Function2 that holds an UpdateState.RequiredAvailable and an UpdateViewModel and, when invoked
 * with a composer and a changed value, passes all four values to requiredUpdateActions (kind 0) or
 * requiredUpdateContent (any other kind).
 */
package com.tortelix.bridavik.ui.app;

import com.tortelix.bridavik.ui.viewmodels.app.UpdateViewModel;
import com.tortelix.bridavik.update.UpdateState;

public final class RequiredAvailableLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;

    public RequiredAvailableLambda(UpdateState.RequiredAvailable update, UpdateViewModel model, int i) {
        kind = i;
        this.update = update;
        this.model = model;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Both branches take the update before the model; any kind except 0 goes to the default.
        switch (kind) {
            case 0:
                return UpdateExperienceKt.requiredUpdateActions(update, model, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            default:
                return UpdateExperienceKt.requiredUpdateContent(update, model, (androidx.compose.runtime.Composer) composer, (Integer) changed);
        }
    }
    public final UpdateViewModel model;
    public final UpdateState.RequiredAvailable update;
}
