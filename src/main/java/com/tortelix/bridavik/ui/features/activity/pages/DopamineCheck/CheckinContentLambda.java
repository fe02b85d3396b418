package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck;

import fe.e_2;

import x1.x0_2;

/**
 * Button bodies that share one state holder. Selector 3 and any unlisted value render the
 * clear-item button.
 */
public final class CheckinContentLambda implements e_2 {
    public final int selector;
    public final x0_2 state;

    public CheckinContentLambda(int selector, x0_2 state) {
        this.selector = selector;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.selector) {
            case 0:
                return DopamineCheckinScreenKt.hideFlagButton(this.state, (x1.l_2) composer, ((Integer) changedFlags).intValue());
            case 1:
                return DopamineCheckinScreenKt.cancelDialogButton(this.state, (x1.l_2) composer, ((Integer) changedFlags).intValue());
            case 2:
                return DopamineCheckinScreenKt.resetFlagButton(this.state, (x1.l_2) composer, ((Integer) changedFlags).intValue());
            default:
                return DopamineCheckinScreenKt.clearItemButton(this.state, (x1.l_2) composer, ((Integer) changedFlags).intValue());
        }
    }
}
