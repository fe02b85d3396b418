/*
 * Wraps the complete and back navigation actions of the early rise and diary screens in one
 * Function0 around a shared ActivityNavigationManager, choosing the action by kind.
 */
package com.tortelix.bridavik.ui.features.activity.pages.WriteAboutYourDay;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;

// Runs one of the diary and early rise navigation actions, chosen by kind.
public final class WriteAboutYourDayNavigator implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ActivityNavigationManager navigationManager;

    public WriteAboutYourDayNavigator(ActivityNavigationManager activityNavigationManager, int i) {
        this.kind = i;
        this.navigationManager = activityNavigationManager;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0 and 1 finish the early rise and diary letter complete screens; every other
            // value runs the diary screen's back action.
            case 0:
                return EarlyRiseCompleteScreenKt.onCompleteClick(this.navigationManager);
            case 1:
                return WriteAboutYourDayLetterCompleteScreenKt.onCompleteClick(this.navigationManager);
            default:
                return WriteAboutYourDayScreenKt.onBackPressed(this.navigationManager);
        }
    }
}
