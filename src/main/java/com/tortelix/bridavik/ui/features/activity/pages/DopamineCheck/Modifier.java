/*
 * Binds a check-in view model to a composable body taking a Composer and an int. Kind 0 renders
 * the load-error action, and any other kind renders the discard-draft button. The simple name
 * matches Compose's Modifier, so other files in this package must write that type fully qualified.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck;

import com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinViewModel;

public final class Modifier implements kotlin.jvm.functions.Function2 {
    // Selects which composable body invoke() delegates to
    public final int kind;
    public final CustomCheckinViewModel model;

    public Modifier(CustomCheckinViewModel customCheckinViewModel, int i) {
        this.kind = i;
        this.model = customCheckinViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // Unboxing throws NullPointerException if the second argument is null.
        int intValue = (Integer) obj2;
        switch (i) {
            case 0:
                return DopamineCheckinScreenKt.loadErrorAction(this.model, composer, intValue);
            default:
                return DopamineCheckinScreenKt.discardDraftButton(this.model, composer, intValue);
        }
    }
}
