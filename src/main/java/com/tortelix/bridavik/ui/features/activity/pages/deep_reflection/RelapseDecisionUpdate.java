/*
 * Captures a relapse recovery UI state, its view model, two no-argument actions, a one-argument
 * callback and a mask. When invoked with a Composer and an Integer, it forwards all of them in one
 * fixed order to one of two content functions in the same Kotlin file class. Index 0 picks the
 * first, and any other value picks the second.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection;

import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryUiState;
import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

// Recomposes one of two relapse recovery content blocks; index picks which.
public final class RelapseDecisionUpdate implements Function2 {
    public final RelapseRecoveryUiState state;
    public final int changedMask;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final RelapseRecoveryViewModel model;
    public final Function1 callback;
    public final int index;

    /**
     * The last argument is the selector and the one before it is the mask; the Function1 sits
     * between the two Function0 actions, and both calls pass it in that same position.
     */
    public RelapseDecisionUpdate(RelapseRecoveryUiState relapseRecoveryUiState, RelapseRecoveryViewModel relapseRecoveryViewModel, Function0 function0, Function1 function1, Function0 function02, int i, int i2) {
        this.index = i2;
        this.state = relapseRecoveryUiState;
        this.model = relapseRecoveryViewModel;
        this.firstAction = function0;
        this.callback = function1;
        this.secondAction = function02;
        this.changedMask = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                return UnifiedRelapseRecoveryContentKt.recomposePrimaryContent(this.state, this.model, this.firstAction, this.callback, this.secondAction, this.changedMask, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return UnifiedRelapseRecoveryContentKt.recomposeSecondaryContent(this.state, this.model, this.firstAction, this.callback, this.secondAction, this.changedMask, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
