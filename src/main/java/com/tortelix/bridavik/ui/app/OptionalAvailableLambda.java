/*
 * A Function2 that holds an UpdateState.OptionalAvailable and, when invoked with a composer and a
 * changed value, passes them to optionalUpdateText (kind 0) or optionalUpdateContent (any other
 * kind).
 */
package com.tortelix.bridavik.ui.app;

import com.tortelix.bridavik.update.UpdateState;

public final class OptionalAvailableLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;

    public OptionalAvailableLambda(UpdateState.OptionalAvailable update, int i) {
        kind = i;
        this.update = update;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Any kind other than 0, not only 1, goes to the default branch.
        switch (kind) {
            case 0:
                return UpdateExperienceKt.optionalUpdateText(update, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            default:
                return UpdateExperienceKt.optionalUpdateContent(update, (androidx.compose.runtime.Composer) composer, (Integer) changed);
        }
    }
    public final UpdateState.OptionalAvailable update;
}
