/*
 * Composes one part of the annual survey screen from a shared view model and State. The
 * Function3's first argument is treated as a RowScope for variant 0 and as PaddingValues for any
 * other variant, and it is forwarded with the composer and changed flags.
 */
package com.tortelix.bridavik.ui.features.profile.screens.annualsurvey;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;

import com.tortelix.bridavik.ui.viewmodels.profile.ProfileAnnualSurveyViewModel;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;

public final class AnnualSurveyScreenLambda implements Function3 {
    // Selects which screen part is composed.
    public final int variant;
    public final ProfileAnnualSurveyViewModel viewModel;
    public final State state;

    public AnnualSurveyScreenLambda(ProfileAnnualSurveyViewModel viewModel, State state, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.state = state;
    }

    /**
     * Passing a scope of the wrong type for the variant throws ClassCastException. A null changed
     * throws NullPointerException on unboxing.
     */
    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.variant) {
            case 0:
                return ProfileAnnualSurveyScreenKt.renderScopeContent(this.viewModel, this.state, (RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            default:
                // Every non-zero variant reaches this branch, so it must be given PaddingValues.
                return ProfileAnnualSurveyScreenKt.renderPaddedContent(this.viewModel, this.state, (PaddingValues) scope, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
