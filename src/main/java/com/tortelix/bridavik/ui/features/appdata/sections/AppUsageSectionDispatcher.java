/*
 * Three-argument function object that binds an AppUsageListActions to one of two lazy item bodies.
 * Each call casts the scope to a_2, the Composer and the Integer flags, then passes them on
 * together with the stored actions.
 */
package com.tortelix.bridavik.ui.features.appdata.sections;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

public final class AppUsageSectionDispatcher implements Function3 {
    public final int $$methodIdx;
    public final AppUsageListActions $actions;

    public AppUsageSectionDispatcher(AppUsageListActions actions, int methodIdx) {
        this.$$methodIdx = methodIdx;
        this.$actions = actions;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        int methodIdx = this.$$methodIdx;
        // The cast happens before the switch, so every index requires an a_2 scope.
        androidx.compose.foundation.lazy.a_2 itemScope = (androidx.compose.foundation.lazy.a_2) scope;
        Composer composerArg = (Composer) composer;
        int changedFlags = (Integer) changed;
        switch (methodIdx) {
            case 0:
                return AppUsageSectionKt.emptyAppListItemContent(this.$actions, itemScope, composerArg, changedFlags);
            default:
                return AppUsageSectionKt.emptyAppListLoadingItemContent(this.$actions, itemScope, composerArg, changedFlags);
        }
    }
}
