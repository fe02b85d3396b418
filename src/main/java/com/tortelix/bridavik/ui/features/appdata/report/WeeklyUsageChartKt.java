package com.tortelix.bridavik.ui.features.appdata.report;


import androidx.compose.ui.Modifier;

import kotlin.Unit;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

public final class WeeklyUsageChartKt {
    public static final void WeeklyUsageChart(Modifier modifier, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1224482861);
        // Bit 0 of defaults means the caller left modifier out, so Modifier.Companion is put in its place
        // below.
        int useDefaultModifier = defaults & 1;
        int dirty;
        // Work out whether the modifier argument changed since the last composition
        if (useDefaultModifier != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            // Bits 1–2 of changed are filled in only when the caller left them both clear.
            // Example: changed 0 with changed(modifier) false gives dirty 2, and with changed(modifier) true gives 4.
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // With dirty 2, (dirty & 3) != 2 is false. Passing dirty & 14 hands bits 1–3 on to the
        // child view.
        if ((dirty & 3) != 2 || !composerImpl.getSkipping()) {
            if (useDefaultModifier != 0) {
                modifier = Modifier.Companion;
            }
            WeeklyUsageEchartsViewKt.WeeklyUsageEchartsView(modifier, composerImpl, dirty & 14, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // Register the block that re-runs this composable on recomposition
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // This keeps the caller's original changed and defaults, not dirty. If bit 0 was set,
            // modifier is already the default here.
            Modifier restartModifier = modifier;
            endRestartGroup.updateScope((restartComposer, restartChanged) -> recomposeWeeklyUsageChart(restartModifier, changed, defaults, restartComposer, restartChanged));
        }
    }

    private static final Unit invokeWeeklyUsageChart(Modifier modifier, int changed, int defaults, Composer composer, int scopeChanged) {
        // Bit 0 of changed is always set before the flags are passed through RecomposeScopeImplKt.updateChangedFlags.
        WeeklyUsageChart(modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static Unit recomposeWeeklyUsageChart(Modifier modifier, int changed, int defaults, Composer composer, int scopeChanged) {
        return invokeWeeklyUsageChart(modifier, changed, defaults, composer, scopeChanged);
    }
}
