/*
 * Wraps a no-argument callback bound to a YearReasonViewModel that either shows the add dialog or
 * hides the dialog, chosen by the selector fixed at construction.
 */
package com.tortelix.bridavik.ui.features.home.screens;

import com.tortelix.bridavik.ui.viewmodels.YearReasonViewModel;

import kotlin.jvm.functions.Function0;

public final class YearReasonInvoker implements Function0 {
    // 0 shows the add dialog, otherwise hides the dialog.
    public final int selector;
    /**
     * Passed to whichever helper runs, and it is the only state either helper receives.
     */
    public final YearReasonViewModel viewModel;

    public YearReasonInvoker(YearReasonViewModel yearReasonViewModel, int i) {
        this.selector = i;
        this.viewModel = yearReasonViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return YearReasonsScreenKt.showAddDialog(this.viewModel);
            default:
                return YearReasonsScreenKt.hideDialog(this.viewModel);
        }
    }

}
