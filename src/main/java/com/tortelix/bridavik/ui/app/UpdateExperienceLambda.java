/*
 * Holds an update notice string and, as a Kotlin two-argument function, passes it with the
 * call-time Composer and int to one UpdateExperienceKt text composable. Variant 0 selects the
 * blocking text, 1 the required-update notes, and any other value the required-update header.
 */
package com.tortelix.bridavik.ui.app;

public final class UpdateExperienceLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final String updateNotice;

    public UpdateExperienceLambda(String updateNotice, int variant) {
        this.variant = variant;
        this.updateNotice = updateNotice;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int variant = this.variant;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
        int intValue = (Integer) changedValue;
        switch (variant) {
            case 0:
                return UpdateExperienceKt.showBlockingUpdateText(updateNotice, composer, intValue);
            case 1:
                return UpdateExperienceKt.showRequiredUpdateNotesText(updateNotice, composer, intValue);
            default:
                return UpdateExperienceKt.showRequiredUpdateHeaderText(updateNotice, composer, intValue);
        }
    }
}
