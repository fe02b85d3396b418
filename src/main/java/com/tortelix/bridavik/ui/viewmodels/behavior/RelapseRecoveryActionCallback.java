/*
 * Adapts the c_2 callback to one of two static snapshot handlers on
 * RelapseRecoveryActionViewModel, binding the view model and a selector once at construction.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior;

import com.tortelix.bridavik.repository.behavior.RelapseRecoveryActionSnapshot;

import fe.c_2;

public final class RelapseRecoveryActionCallback implements c_2 {
    public final int classId;
    public final RelapseRecoveryActionViewModel viewModel;

    public RelapseRecoveryActionCallback(RelapseRecoveryActionViewModel relapseRecoveryActionViewModel, int i) {
        this.classId = i;
        this.viewModel = relapseRecoveryActionViewModel;
    }

    // classId selects which snapshot handler of the view model receives the result.
    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                // Only selector 0 reaches the abandon-and-return handler; a non-snapshot argument
                // fails the cast with ClassCastException before either handler runs.
                return RelapseRecoveryActionViewModel.onAbandonAndReturnResult(this.viewModel, (RelapseRecoveryActionSnapshot) obj);
            // Every other value, including negatives and unknown ids, falls through to the
            // close-recovery handler.
            default:
                return RelapseRecoveryActionViewModel.onCloseRecoveryResult(this.viewModel, (RelapseRecoveryActionSnapshot) obj);
        }
    }
}
