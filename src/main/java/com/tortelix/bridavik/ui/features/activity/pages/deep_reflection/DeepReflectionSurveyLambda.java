/*
 * Re-invokes one of two composables with a label, a selection flag and an int, followed by the
 * composer and unboxed flags. Variant 0 selects the AI report body, and any other value selects
 * the annual-survey answer label.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection;

import androidx.compose.runtime.Composer;

import com.tortelix.bridavik.ui.features.profile.screens.annualsurvey.ProfileAnnualSurveyEditorKt;

import kotlin.jvm.functions.Function2;

// Recompose callback; the variant selects the composable to re-invoke.
public final class DeepReflectionSurveyLambda implements Function2 {
    public final String label;
    public final boolean selected;
    public final int index;
    public final int variant;

    /**
     * The constructor takes label, index, variant, selected, but invoke passes label, selected,
     * index. Callers must follow the constructor order.
     */
    public DeepReflectionSurveyLambda(String label, int index, int variant, boolean selected) {
        this.variant = variant;
        this.label = label;
        this.selected = selected;
        this.index = index;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The second invoke argument must be a non-null Integer or unboxing throws.
        switch (variant) {
            case 0 -> {
                return DeepReflectionAiReportComponentsKt.invokeAiReportBody(label, selected, index, (Composer) object, ((Integer) object2).intValue());
            }
            default -> {
                return ProfileAnnualSurveyEditorKt.invokeAnswerLabel(label, selected, index, (Composer) object, ((Integer) object2).intValue());
            }
        }
    }
}
