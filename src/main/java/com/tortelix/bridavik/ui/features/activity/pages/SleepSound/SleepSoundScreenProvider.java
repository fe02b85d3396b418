/*
 * A no-argument callback bound to one ActivityNavigationManager. Kind 0 triggers the completion
 * click, kind 1 triggers back navigation from the player screen, and any other kind triggers the
 * main screen's back click. Each target receives the same manager.
 */
package com.tortelix.bridavik.ui.features.activity.pages.SleepSound;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;

import kotlin.jvm.functions.Function0;

public final class SleepSoundScreenProvider implements Function0 {

    public final ActivityNavigationManager navigationManager;

    // Selects which body invoke() runs.
    public final int kind;

    public SleepSoundScreenProvider(ActivityNavigationManager activityNavigationManager, int i) {
        this.kind = i;
        this.navigationManager = activityNavigationManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Values outside 0 and 1, such as 2 or 9, all fall to the default branch.
        switch (this.kind) {
            case 0:
                return SleepSoundCompleteScreenKt.onCompleteClick(this.navigationManager);
            case 1:
                return SleepSoundPlayerScreenKt.navigateBack(this.navigationManager);
            default:
                return SleepSoundScreenKt.onBackClick(this.navigationManager);
        }
    }
}
