/*
 * Wraps a RecoveryProgressViewModel as an a_2 callback whose invoke returns either
 * proactiveProtectionOf or deferredValueOf for that view model, picked by mode.
 */
package com.tortelix.bridavik.ui.viewmodels.recovery;

import fe.a_2;

public final class RecoveryProgressViewModelCallback implements a_2 {
    public final int mode;
    public final RecoveryProgressViewModel viewModel;

    public RecoveryProgressViewModelCallback(RecoveryProgressViewModel recoveryProgressViewModel, int mode) {
        this.mode = mode;
        this.viewModel = recoveryProgressViewModel;
    }

    @Override
    public final Object invoke() {
        // Only mode 0 selects proactiveProtectionOf; every other value, negatives included, falls
        // to deferredValueOf.
        switch (mode) {
            case 0:
                return RecoveryProgressViewModel.proactiveProtectionOf(this.viewModel);
            default:
                return RecoveryProgressViewModel.deferredValueOf(this.viewModel);
        }
    }
}
