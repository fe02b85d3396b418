/*
 * Adapts a composer call into one of three streak composables that share the same duration, two
 * flags and int. Selector 0 recomposes the status, 1 the badge, and any other value the progress.
 * Each receives the captured values first, then the composer and the unboxed call int.
 */
package com.tortelix.bridavik.ui.features.home.sections;

import com.tortelix.bridavik.ui.viewmodels.home.StreakDuration;

import androidx.compose.runtime.Composer;

public final class HomeStatusSectionLambda implements kotlin.jvm.functions.Function2 {
    public final int selector;
    public final StreakDuration duration;
    public final boolean flag;
    /**
     * flag and secondFlag keep their order in every branch, so swapping them at construction swaps
     * their meaning in all three targets.
     */
    public final boolean secondFlag;
    public final int intArg;

    public HomeStatusSectionLambda(StreakDuration duration, boolean flag, boolean secondFlag, int intArg, int selector) {
        this.selector = selector;
        this.duration = duration;
        this.flag = flag;
        this.secondFlag = secondFlag;
        this.intArg = intArg;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (selector) {
            case 0: {
                Composer composer = (Composer) arg0;
                int intValue = (Integer) arg1;
                return HomeStatusSectionKt.recomposeStreakStatus(duration, flag, secondFlag, intArg, composer, intValue);
            }
            case 1: {
                Composer composer = (Composer) arg0;
                int intValue = (Integer) arg1;
                return HomeStatusSectionKt.recomposeStreakBadge(duration, flag, secondFlag, intArg, composer, intValue);
            }
            default: {
                Composer composer = (Composer) arg0;
                // Reached for 2 and for any other value outside 0 and 1, including negatives.
                int intValue = (Integer) arg1;
                return HomeStatusSectionKt.recomposeStreakProgress(duration, flag, secondFlag, intArg, composer, intValue);
            }
        }
    }
}
