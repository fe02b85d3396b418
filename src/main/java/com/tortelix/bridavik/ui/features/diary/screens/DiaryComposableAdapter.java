/*
 * Maps an integer variant to one composable button content function and runs it with the row
 * scope, composer and change flags it receives. Each instance is fixed to a single variant at
 * construction, so one class can stand in for many of the diary and emergency screens' button
 * bodies. invoke only casts its three arguments and returns whatever the chosen function returns,
 * and it keeps no state between calls.
 */
package com.tortelix.bridavik.ui.features.diary.screens;

import androidx.compose.foundation.layout.RowScope;

import com.tortelix.bridavik.ui.features.emergency.screens.ComposableSingletons$EmergencyActivitiesScreenKt;
import com.tortelix.bridavik.ui.features.emergency.screens.ComposableSingletons$EmergencyCooldownScreenKt;
import com.tortelix.bridavik.ui.features.emergency.screens.ComposableSingletons$EmergencyHelpNextScreenKt;
import com.tortelix.bridavik.ui.features.emergency.screens.ComposableSingletons$EmergencyHelpScreenKt;
import com.tortelix.bridavik.ui.features.emergency.screens.ComposableSingletons$EmergencyTopActivitiesScreenKt;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

/**
 * Runs one of the composable button content lambdas, chosen by {@link #variant}.
 */
public final class DiaryComposableAdapter
implements Function3 {
    /**
     * Read on every invoke; values 0 to 28 each name one function, and every other value,
     * including negatives and 29 and above, lands on the default branch.
     */
    public final int variant;

    /**
     * No range check is done here, so an out-of-range variant is not rejected but runs the default
     * button content.
     */
    public DiaryComposableAdapter(int variant) {
        this.variant = variant;
    }

    /**
     * The untyped arguments are cast to RowScope, Composer and Integer before each call, so
     * arguments of another type throw ClassCastException.
     */
    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        // Variants group by screen: 0 and 1 diary, 2 to 4 activities, 5 to 7 cooldown, 8 to 10
        // help next, 11 to 26 help, and 27, 28 and the default top activities.
        switch (this.variant) {
            // Covers variant 29 and any value not listed below, so the third top-activities button
            // also serves as the fallback.
            default: {
                return ComposableSingletons$EmergencyTopActivitiesScreenKt.buttonContent3((RowScope)scope, (Composer)composer, (Integer)changed);
            }
            case 28: {
                return ComposableSingletons$EmergencyTopActivitiesScreenKt.buttonContent2((RowScope)scope, (Composer)composer, (Integer)changed);
            }
            case 27: {
                return ComposableSingletons$EmergencyTopActivitiesScreenKt.buttonContent1((RowScope)scope, (Composer)composer, (Integer)changed);
            }
            case 26: {
                // Help variants 11 to 26 map to buttonContent1 through buttonContent16 by
                // subtracting 10; for example variant 15 gives 15 - 10 = 5, which runs
                // buttonContent5.
                return ComposableSingletons$EmergencyHelpScreenKt.buttonContent16((RowScope)scope, (Composer)composer, (Integer)changed);
            }
            case 25: {
                return ComposableSingletons$EmergencyHelpScreenKt.buttonContent15((RowScope)scope, (Composer)composer, (Integer)changed);
            }
            case 24: {
                return ComposableSingletons$EmergencyHelpScreenKt.buttonContent14((RowScope)scope, (Composer)composer, (Integer)changed);
            }
            case 23: {
                return ComposableSingletons$EmergencyHelpScreenKt.buttonContent13((RowScope)scope, (Composer)composer, (Integer)changed);
            }
            case 22: {
                return ComposableSingletons$EmergencyHelpScreenKt.buttonContent12((RowScope)scope, (Composer)composer, (Integer)changed);
            }
            case 21: {
                return ComposableSingletons$EmergencyHelpScreenKt.buttonContent11((RowScope)scope, (Composer)composer, (Integer)changed);
            }
            case 20: {
                return ComposableSingletons$EmergencyHelpScreenKt.buttonContent10((RowScope)scope, (Composer)composer, (Integer)changed);
            }
            case 19: {
                return ComposableSingletons$EmergencyHelpScreenKt.buttonContent9((RowScope)scope, (Composer)composer, (Integer)changed);
            }
            case 18: {
                return ComposableSingletons$EmergencyHelpScreenKt.buttonContent8((RowScope)scope, (Composer)composer, (Integer)changed);
            }
            case 17: {
                return ComposableSingletons$EmergencyHelpScreenKt.buttonContent7((RowScope)scope, (Composer)composer, (Integer)changed);
            }
            case 16: {
                return ComposableSingletons$EmergencyHelpScreenKt.buttonContent6((RowScope)scope, (Composer)composer, (Integer)changed);
            }
            case 15: {
                return ComposableSingletons$EmergencyHelpScreenKt.buttonContent5((RowScope)scope, (Composer)composer, (Integer)changed);
            }
            case 14: {
                return ComposableSingletons$EmergencyHelpScreenKt.buttonContent4((RowScope)scope, (Composer)composer, (Integer)changed);
            }
            case 13: {
                return ComposableSingletons$EmergencyHelpScreenKt.buttonContent3((RowScope)scope, (Composer)composer, (Integer)changed);
            }
            case 12: {
                return ComposableSingletons$EmergencyHelpScreenKt.buttonContent2((RowScope)scope, (Composer)composer, (Integer)changed);
            }
            case 11: {
                return ComposableSingletons$EmergencyHelpScreenKt.buttonContent1((RowScope)scope, (Composer)composer, (Integer)changed);
            }
            case 10: {
                // Help-next variants 8 to 10 map to buttonContent1 to buttonContent3 by
                // subtracting 7, so variant 9 runs buttonContent2.
                return ComposableSingletons$EmergencyHelpNextScreenKt.buttonContent3((RowScope)scope, (Composer)composer, (Integer)changed);
            }
            case 9: {
                return ComposableSingletons$EmergencyHelpNextScreenKt.buttonContent2((RowScope)scope, (Composer)composer, (Integer)changed);
            }
            case 8: {
                return ComposableSingletons$EmergencyHelpNextScreenKt.buttonContent1((RowScope)scope, (Composer)composer, (Integer)changed);
            }
            case 7: {
                // Cooldown variants 5 to 7 map to buttonContent1 to buttonContent3 by subtracting
                // 4, so variant 7 runs buttonContent3.
                return ComposableSingletons$EmergencyCooldownScreenKt.buttonContent3((RowScope)scope, (Composer)composer, (Integer)changed);
            }
            case 6: {
                return ComposableSingletons$EmergencyCooldownScreenKt.buttonContent2((RowScope)scope, (Composer)composer, (Integer)changed);
            }
            case 5: {
                return ComposableSingletons$EmergencyCooldownScreenKt.buttonContent1((RowScope)scope, (Composer)composer, (Integer)changed);
            }
            case 4: {
                // Activities variants 2 to 4 map to buttonContent1 to buttonContent3 by
                // subtracting 1.
                return ComposableSingletons$EmergencyActivitiesScreenKt.buttonContent3((RowScope)scope, (Composer)composer, (Integer)changed);
            }
            case 3: {
                return ComposableSingletons$EmergencyActivitiesScreenKt.buttonContent2((RowScope)scope, (Composer)composer, (Integer)changed);
            }
            case 2: {
                return ComposableSingletons$EmergencyActivitiesScreenKt.buttonContent1((RowScope)scope, (Composer)composer, (Integer)changed);
            }
            case 1: {
                return ComposableSingletons$DiaryScreenKt.buttonContent2((RowScope)scope, (Composer)composer, (Integer)changed);
            }
            // Case 0 has no body and falls out of the switch to the return below, the diary's
            // first button; every other variant returns inside the switch.
            case 0: 
        }
        return ComposableSingletons$DiaryScreenKt.buttonContent1((RowScope)scope, (Composer)composer, (Integer)changed);
    }
}
