/*
 * Wraps one of two FeedbackViewModel state-update lambdas as a Function1, so a FeedbackFormState
 * can be transformed using a captured view model and string; the kind field picks which lambda
 * runs.
 */
package com.tortelix.bridavik.ui.viewmodels;

import runtime2.Function1;

public final class FeedbackStateHandler implements Function1 {
    public final int kind;
    public final FeedbackViewModel viewModel;
    public final String value;

    public FeedbackStateHandler(FeedbackViewModel feedbackViewModel, String str, int i) {
        this.kind = i;
        this.viewModel = feedbackViewModel;
        this.value = str;
    }

    @Override // runtime2.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return FeedbackViewModel.updatePage$lambda$2(this.viewModel, this.value, (FeedbackFormState) obj);
            // Any kind other than 0 falls through to the content update, so 1 and every other
            // value behave alike.
            default:
                return FeedbackViewModel.updateContent$lambda$1(this.viewModel, this.value, (FeedbackFormState) obj);
        }
    }
}
