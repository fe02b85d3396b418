/*
 * Zero-argument action holding a Function1 callback and a State. It forwards them either to the
 * home screen's section notifier or to the post detail screen's profile navigation.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HomeOrDetailSupplier implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final State state;

    /**
     * The parameter order of the two constructors sets the variant: callback first gives 0, state
     * first gives 1.
     */
    public HomeOrDetailSupplier(Function1 function1, State state) {
        this.variant = 0;
        this.callback = function1;
        this.state = state;
    }

    /**
     * Variant 0 calls notifySelectedSection and 1 calls navigateToUserProfile. Both receive
     * callback then state, whichever constructor was used.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ForumHomeScreenKt.notifySelectedSection(this.callback, this.state);
            default:
                State state = this.state;
                return ForumPostDetailScreenKt.navigateToUserProfile(this.callback, state);
        }
    }

    public HomeOrDetailSupplier(State state, Function1 function1) {
        this.variant = 1;
        this.state = state;
        this.callback = function1;
    }
}
