/*
 * Runs one of two scoped composable bodies, and the choice is fixed by which constructor was used.
 * One untyped payload field holds either the questionnaire state or a setup callback. Invoke casts
 * it back according to the variant, so the constructor decides both the target and the payload's
 * runtime type. The two branches also expect different receiver scopes and take the flags in
 * different positions.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;

import androidx.compose.runtime.Composer;

import com.tortelix.bridavik.ui.features.appdata.overview.AppUsageReportComponentsKt;
import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseQuestionnaireUiState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

// Scoped content lambda; the payload is the questionnaire state or a setup callback, depending on the variant.
public final class DeepReflectionQuestionnaireLambda implements Function3 {
    /**
     * Payload holding RelapseQuestionnaireUiState when the variant is 0, or Function0 when it is
     * 1.
     */
    public final Object payload;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final int variant;

    /**
     * Sets variant 0, so invoke later casts the payload to RelapseQuestionnaireUiState and the
     * receiver to RowScope.
     */
    public DeepReflectionQuestionnaireLambda(final RelapseQuestionnaireUiState state, final boolean isCompleted, final boolean canSubmit) {
        this.variant = 0;
        this.payload = state;
        this.flagOne = isCompleted;
        this.flagTwo = canSubmit;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        // The variant field is set only by the two constructors, to 0 or 1, so each path casts a
        // payload the matching constructor stored.
        switch (variant) {
            case 0 -> {
                return Deep_reflectionScreenKt.renderQuestionnaireScreen((RelapseQuestionnaireUiState) payload, flagOne, flagTwo, (RowScope) object, (Composer) object2, ((Integer) object3).intValue());
            }
            default -> {
                // Here the flags come before the payload, which is the reverse of the variant 0
                // order. The receiver must also be a ColumnScope.
                return AppUsageReportComponentsKt.callAppUsagePermissionCardContent(flagOne, flagTwo, (Function0) payload, (ColumnScope) object, (Composer) object2, ((Integer) object3).intValue());
            }
        }
    }

    /**
     * Sets variant 1. The hasPermission and isLoading flags become flagOne and flagTwo, and the
     * setup callback becomes the payload.
     */
    public DeepReflectionQuestionnaireLambda(final boolean hasPermission, final boolean isLoading, final Function0 onSetup) {
        this.variant = 1;
        this.flagOne = hasPermission;
        this.flagTwo = isLoading;
        this.payload = onSetup;
    }
}
