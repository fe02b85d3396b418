/*
 * Turns an AppPreferences instance into a no-argument Kotlin function. The integer given to the
 * constructor picks which static accessor runs, so one class can stand in for several lazy
 * getters.
 */
package com.tortelix.bridavik.utils.preferences;

import kotlin.jvm.functions.Function0;

public final class AppPreferencesAccessor implements Function0 {
    public final int classId;
    public final AppPreferences preferences;

    public AppPreferencesAccessor(AppPreferences appPreferences, int i) {
        this.classId = i;
        this.preferences = appPreferences;
    }

    @Override
    public final Object invoke() {
        // Ids 0, 1 and 2 pick fixed accessors. Any other value, including negatives, falls to the
        // default branch and returns the backfill quota result.
        int i = this.classId;
        AppPreferences appPreferences = this.preferences;
        switch (i) {
            case 0:
                return AppPreferences.prefsOf(appPreferences);
            case 1:
                return AppPreferences.questionnairePreferencesOf(appPreferences);
            case 2:
                return AppPreferences.subscriptionGateOf(appPreferences);
            default:
                return AppPreferences.backfillQuotaOf(appPreferences);
        }
    }
}
