package com.tortelix.bridavik.ui.features.profile.screens.annualsurvey;

import app.dispatch2.o1;
import app.dispatch2.w1_2;

import com.tortelix.bridavik.ui.viewmodels.profile.ProfileAnnualSurveyViewModel;

import fe.f_2;

import x1.g2_2;
import x1.l_2;

public final class AnnualSurveyScreenLambda implements f_2 {
    // Selects which screen part is composed.
    public final int variant;
    public final ProfileAnnualSurveyViewModel viewModel;
    public final g2_2 state;

    public AnnualSurveyScreenLambda(ProfileAnnualSurveyViewModel viewModel, g2_2 state, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.state = state;
    }

    /**
     * Variant 0 needs a w1_2 scope and every other variant an o1 scope; a scope of the other kind
     * throws ClassCastException. Both branches share the same viewModel and state.
     */
    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.variant) {
            case 0:
                return ProfileAnnualSurveyScreenKt.renderScopeContent(this.viewModel, this.state, (w1_2) scope, (l_2) composer, ((Integer) changed).intValue());
            default:
                return ProfileAnnualSurveyScreenKt.renderPaddedContent(this.viewModel, this.state, (o1) scope, (l_2) composer, ((Integer) changed).intValue());
        }
    }
}
