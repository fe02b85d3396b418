/*
 * Binds a fixed label and action callback into a three-argument function so that four composable
 * bodies can share one class. classId picks the body, and invoke passes the stored pair first,
 * followed by the call-time argument, the Composer and the Integer.
 */
package com.tortelix.bridavik.ui.components;

import com.tortelix.bridavik.ui.features.home.sections.HomeCardsSectionKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackCenterScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.PersonalMapSectionKt;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

public final class RecommendationSectionLambda implements kotlin.jvm.functions.Function3 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int classId;
    public final String label;
    public final kotlin.jvm.functions.Function0 onAction;

    /**
     * The label and action are stored as given and classId is not checked, so any value other than
     * 0, 1 or 2 takes the default body.
     */
    public RecommendationSectionLambda(int i, String str, kotlin.jvm.functions.Function0 function0) {
        this.classId = i;
        this.label = str;
        this.onAction = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Only the cast of the first call argument varies: Modifier for case 0, a1.a0_2 for cases
        // 1 and 3, and androidx.compose.foundation.lazy.a_2 for case 2. An argument of any other
        // type throws ClassCastException.
        switch (this.classId) {
            case 0:
                return RecommendationVisibilityKt.composeRecommendationVisibility(
                        this.label,
                        this.onAction,
                        (Modifier) obj,
                        (Composer) obj2,
                        (Integer) obj3);
            case 1:
                return HomeCardsSectionKt.renderQuitCard(
                        this.label,
                        this.onAction,
                        (a1.a0_2) obj,
                        (Composer) obj2,
                        (Integer) obj3);
            case 2:
                return FeedbackCenterScreenKt.feedbackTextItemContent(
                        this.label,
                        this.onAction,
                        (androidx.compose.foundation.lazy.a_2) obj,
                        (Composer) obj2,
                        (Integer) obj3);
            default:
                return PersonalMapSectionKt.renderRetryCardContent(
                        this.label,
                        this.onAction,
                        (a1.a0_2) obj,
                        (Composer) obj2,
                        (Integer) obj3);
        }
    }
}
