/*
 * Wraps five two-argument callbacks in one Function2 class. The selector fixed at construction
 * picks which restart function receives the stored Modifier and index, together with the Composer
 * and Integer passed at call time. The targets are in the emergency help, long-term change and
 * share poster screens.
 */
package com.tortelix.bridavik.ui.features.emergency.screens;

import androidx.compose.runtime.Composer;

import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermChangeScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.share.ShareAchievementPosterKt;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class EmergencyScreenLambda implements Function2 {
    public final int selector;
    public final Modifier owner;
    public final int index;

    /**
     * The selector is the last argument and the index is the middle one, so new
     * EmergencyScreenLambda(m, 7, 2) routes to restartSharePoster with index 7.
     */
    public EmergencyScreenLambda(Modifier obj, int i2, int i) {
        this.selector = i;
        this.owner = obj;
        this.index = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object changed, Object obj2) {
        // The second argument must be an Integer; a null or another type throws before any branch
        // runs.
        int intValue = ((Integer) obj2).intValue();
        switch (this.selector) {
            case 0:
                return EmergencyHelpScreenKt.restartEmergencyHelpScreen(this.owner, this.index, (Composer) changed, intValue);
            case 1:
                return LongTermChangeScreenKt.restartLongTermChangeScreen(this.owner, this.index, (Composer) changed, intValue);
            case 2:
                return ShareAchievementPosterKt.restartSharePoster(this.owner, this.index, (Composer) changed, intValue);
            case 3:
                return ShareAchievementPosterKt.restartSharePosterCard(this.owner, this.index, (Composer) changed, intValue);
            // Any selector other than 0 to 3, including negative ones, lands here.
            default:
                return ShareAchievementPosterKt.restartSharePosterText(this.owner, this.index, (Composer) changed, intValue);
        }
    }
}
