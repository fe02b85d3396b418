/*
 * Implements fe.e_2 with an invoke that takes two objects, and passes the stored UpdateViewModel
 * and the changed value to one of six button functions chosen by kind. The first argument is cast
 * to x1.l_2 in every branch.
 */
package com.tortelix.bridavik.ui.app;

import com.tortelix.bridavik.ui.viewmodels.app.UpdateViewModel;

public final class UpdateViewModelLambda implements fe.e_2 {
    public final int kind;

    public UpdateViewModelLambda(UpdateViewModel model, int i) {
        kind = i;
        this.model = model;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Kinds 0 to 4 each have their own branch; kind 5 and any value not matched above call
        // settingsButton.
        switch (kind) {
            case 0:
                return UpdateExperienceKt.confirmButton(model, (x1.l_2) composer, (Integer) changed);
            case 1:
                return UpdateExperienceKt.dismissButton(model, (x1.l_2) composer, (Integer) changed);
            case 2:
                return UpdateExperienceKt.retryButton(model, (x1.l_2) composer, (Integer) changed);
            case 3:
                return UpdateExperienceKt.cancelButton(model, (x1.l_2) composer, (Integer) changed);
            case 4:
                return UpdateExperienceKt.installButton(model, (x1.l_2) composer, (Integer) changed);
            default:
                return UpdateExperienceKt.settingsButton(model, (x1.l_2) composer, (Integer) changed);
        }
    }
    public final UpdateViewModel model;
}
