/*
 * Wraps one Compose MutableState and a case number as a no-argument function, so each invoke
 * forwards that same state object to one of thirteen check-in screen helpers. Several instances
 * built over one state with different case numbers all hand their helpers the identical object.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck;

import androidx.compose.runtime.MutableState;

public final class CheckinActionSupplier implements kotlin.jvm.functions.Function0 {
    public final int selector;
    public final MutableState state;

    public CheckinActionSupplier(int selector, MutableState state) {
        this.selector = selector;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 11 name their helper directly. Any other selector, including 12 and negative
        // values, runs enableFlag, so an out-of-range number picks that helper instead of failing.
        switch (this.selector) {
            case 0:
                return DopamineCheckinScreenKt.toggleItemKind(this.state);
            case 1:
                return DopamineCheckinScreenKt.resetDialogState(this.state);
            case 2:
                return DopamineCheckinScreenKt.setDialogFlagFalse(this.state);
            case 3:
                return DopamineCheckinScreenKt.clearSelectedItem(this.state);
            case 4:
                return DopamineCheckinScreenKt.clearSaveFlag(this.state);
            case 5:
                return DopamineCheckinScreenKt.clearWarningFlag(this.state);
            case 6:
                return DopamineCheckinScreenKt.clearCurrentItem(this.state);
            case 7:
                return DopamineCheckinScreenKt.hideConfirmFlag(this.state);
            case 8:
                return DopamineCheckinScreenKt.setEditFlagTrue(this.state);
            case 9:
                return DopamineCheckinScreenKt.showQuestionnaireFlag(this.state);
            case 10:
                return DopamineCheckinScreenKt.dismissFlag(this.state);
            case 11:
                return DopamineCheckinScreenKt.dismissDialogState(this.state);
            default:
                return DopamineCheckinScreenKt.enableFlag(this.state);
        }
    }
}
