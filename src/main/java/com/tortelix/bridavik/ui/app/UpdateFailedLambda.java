/*
 * A Function2 that holds an UpdateState.Failed and an UpdateViewModel and, when invoked with a
 * composer and a changed value, passes all four to failedActions (kind 0) or failedContent (any
 * other kind).
 */
package com.tortelix.bridavik.ui.app;

import com.tortelix.bridavik.ui.viewmodels.app.UpdateViewModel;
import com.tortelix.bridavik.update.UpdateState;

public final class UpdateFailedLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;

    public UpdateFailedLambda(UpdateState.Failed failed, UpdateViewModel model, int i) {
        kind = i;
        this.failed = failed;
        this.model = model;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Both branches take the failed state before the model; any kind except 0 uses
        // failedContent.
        switch (kind) {
            case 0:
                return UpdateExperienceKt.failedActions(failed, model, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            default:
                return UpdateExperienceKt.failedContent(failed, model, (androidx.compose.runtime.Composer) composer, (Integer) changed);
        }
    }
    public final UpdateViewModel model;
    public final UpdateState.Failed failed;
}
