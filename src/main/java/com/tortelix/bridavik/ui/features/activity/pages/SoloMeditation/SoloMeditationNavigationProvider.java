/*
 * Pairs an ActivityNavigationManager with a Function0 and, on invoke(), forwards both to one of
 * three targets. Kinds 0 and 1 go to the two player-screen back handlers, and any other kind goes
 * to the SOS help click of the recovery period screen. The two constructors differ in parameter
 * order, and only the second lets the caller choose kind.
 */
package com.tortelix.bridavik.ui.features.activity.pages.SoloMeditation;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.features.activity.pages.recovery.PeriodActionScreenKt;

import kotlin.jvm.functions.Function0;

public final class SoloMeditationNavigationProvider implements Function0 {

    public final Function0 content;

    public final ActivityNavigationManager navigationManager;

    // Selects which body invoke() runs.
    public final int kind;

    /**
     * Always sets kind to 2, so an instance built this way only ever reaches the SOS help branch.
     */
    public SoloMeditationNavigationProvider(ActivityNavigationManager activityNavigationManager, Function0 function0) {
        this.kind = 2;
        this.navigationManager = activityNavigationManager;
        this.content = function0;
    }

    /**
     * Takes the callback first. Any kind other than 0 or 1 also reaches the SOS help branch.
     */
    public SoloMeditationNavigationProvider(Function0 function0, ActivityNavigationManager activityNavigationManager, int i) {
        this.kind = i;
        this.content = function0;
        this.navigationManager = activityNavigationManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SoloMeditationPlayerScreenKt.invokeOrNavigateBackFromDialog(this.navigationManager, this.content);
            case 1:
                return SoloMeditationPlayerScreenKt.invokeOrNavigateBack(this.navigationManager, this.content);
            default:
                return PeriodActionScreenKt.onSosHelpClick(this.navigationManager, this.content);
        }
    }
}
