package com.tortelix.bridavik.ui.features.diary.screens;

import app.dispatch2.w1_2;

import com.tortelix.bridavik.ui.features.emergency.screens.ComposableSingletons$EmergencyActivitiesScreenKt;
import com.tortelix.bridavik.ui.features.emergency.screens.ComposableSingletons$EmergencyCooldownScreenKt;
import com.tortelix.bridavik.ui.features.emergency.screens.ComposableSingletons$EmergencyHelpNextScreenKt;
import com.tortelix.bridavik.ui.features.emergency.screens.ComposableSingletons$EmergencyHelpScreenKt;
import com.tortelix.bridavik.ui.features.emergency.screens.ComposableSingletons$EmergencyTopActivitiesScreenKt;

import fe.f_2;

import x1.l_2;

/**
 * Runs one of the composable button content lambdas, chosen by {@link #variant}.
 */
public final class DiaryComposableAdapter
implements f_2 {
    /**
     * Only 0 to 28 have their own branch. Any other value, such as 29 or -1, falls to the default
     * branch and runs EmergencyTopActivitiesScreen buttonContent3 without an error.
     */
    public final int variant;

    public DiaryComposableAdapter(int variant) {
        this.variant = variant;
    }

    /**
     * The arguments are cast without checks. A scope, composer or flag of the wrong type throws
     * ClassCastException here, not in the screen code.
     */
    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        // Variants are grouped by screen: 0–1 diary, 2–4 activities, 5–7 cooldown, 8–10 help next,
        // 11–26 help, 27 and up top activities. Within a group the number counts up from the group
        // start, so 15 runs EmergencyHelpScreen buttonContent5 (15 − 10).
        switch (this.variant) {
            // The default branch also serves the top-activities group's third button. Adding a new
            // variant here means giving it an explicit case first.
            default: {
                return ComposableSingletons$EmergencyTopActivitiesScreenKt.buttonContent3((w1_2)scope, (l_2)composer, (Integer)changed);
            }
            case 28: {
                return ComposableSingletons$EmergencyTopActivitiesScreenKt.buttonContent2((w1_2)scope, (l_2)composer, (Integer)changed);
            }
            case 27: {
                return ComposableSingletons$EmergencyTopActivitiesScreenKt.buttonContent1((w1_2)scope, (l_2)composer, (Integer)changed);
            }
            case 26: {
                return ComposableSingletons$EmergencyHelpScreenKt.buttonContent16((w1_2)scope, (l_2)composer, (Integer)changed);
            }
            case 25: {
                return ComposableSingletons$EmergencyHelpScreenKt.buttonContent15((w1_2)scope, (l_2)composer, (Integer)changed);
            }
            case 24: {
                return ComposableSingletons$EmergencyHelpScreenKt.buttonContent14((w1_2)scope, (l_2)composer, (Integer)changed);
            }
            case 23: {
                return ComposableSingletons$EmergencyHelpScreenKt.buttonContent13((w1_2)scope, (l_2)composer, (Integer)changed);
            }
            case 22: {
                return ComposableSingletons$EmergencyHelpScreenKt.buttonContent12((w1_2)scope, (l_2)composer, (Integer)changed);
            }
            case 21: {
                return ComposableSingletons$EmergencyHelpScreenKt.buttonContent11((w1_2)scope, (l_2)composer, (Integer)changed);
            }
            case 20: {
                return ComposableSingletons$EmergencyHelpScreenKt.buttonContent10((w1_2)scope, (l_2)composer, (Integer)changed);
            }
            case 19: {
                return ComposableSingletons$EmergencyHelpScreenKt.buttonContent9((w1_2)scope, (l_2)composer, (Integer)changed);
            }
            case 18: {
                return ComposableSingletons$EmergencyHelpScreenKt.buttonContent8((w1_2)scope, (l_2)composer, (Integer)changed);
            }
            case 17: {
                return ComposableSingletons$EmergencyHelpScreenKt.buttonContent7((w1_2)scope, (l_2)composer, (Integer)changed);
            }
            case 16: {
                return ComposableSingletons$EmergencyHelpScreenKt.buttonContent6((w1_2)scope, (l_2)composer, (Integer)changed);
            }
            case 15: {
                return ComposableSingletons$EmergencyHelpScreenKt.buttonContent5((w1_2)scope, (l_2)composer, (Integer)changed);
            }
            case 14: {
                return ComposableSingletons$EmergencyHelpScreenKt.buttonContent4((w1_2)scope, (l_2)composer, (Integer)changed);
            }
            case 13: {
                return ComposableSingletons$EmergencyHelpScreenKt.buttonContent3((w1_2)scope, (l_2)composer, (Integer)changed);
            }
            case 12: {
                return ComposableSingletons$EmergencyHelpScreenKt.buttonContent2((w1_2)scope, (l_2)composer, (Integer)changed);
            }
            case 11: {
                return ComposableSingletons$EmergencyHelpScreenKt.buttonContent1((w1_2)scope, (l_2)composer, (Integer)changed);
            }
            case 10: {
                return ComposableSingletons$EmergencyHelpNextScreenKt.buttonContent3((w1_2)scope, (l_2)composer, (Integer)changed);
            }
            case 9: {
                return ComposableSingletons$EmergencyHelpNextScreenKt.buttonContent2((w1_2)scope, (l_2)composer, (Integer)changed);
            }
            case 8: {
                return ComposableSingletons$EmergencyHelpNextScreenKt.buttonContent1((w1_2)scope, (l_2)composer, (Integer)changed);
            }
            case 7: {
                return ComposableSingletons$EmergencyCooldownScreenKt.buttonContent3((w1_2)scope, (l_2)composer, (Integer)changed);
            }
            case 6: {
                return ComposableSingletons$EmergencyCooldownScreenKt.buttonContent2((w1_2)scope, (l_2)composer, (Integer)changed);
            }
            case 5: {
                return ComposableSingletons$EmergencyCooldownScreenKt.buttonContent1((w1_2)scope, (l_2)composer, (Integer)changed);
            }
            case 4: {
                return ComposableSingletons$EmergencyActivitiesScreenKt.buttonContent3((w1_2)scope, (l_2)composer, (Integer)changed);
            }
            case 3: {
                return ComposableSingletons$EmergencyActivitiesScreenKt.buttonContent2((w1_2)scope, (l_2)composer, (Integer)changed);
            }
            case 2: {
                return ComposableSingletons$EmergencyActivitiesScreenKt.buttonContent1((w1_2)scope, (l_2)composer, (Integer)changed);
            }
            case 1: {
                return ComposableSingletons$DiaryScreenKt.buttonContent2((w1_2)scope, (l_2)composer, (Integer)changed);
            }
            // Case 0 has no body and leaves the switch, so variant 0 is handled by the call after
            // it. A statement added under this label would run for variant 0 only.
            case 0: 
        }
        // Reached only for variant 0.
        return ComposableSingletons$DiaryScreenKt.buttonContent1((w1_2)scope, (l_2)composer, (Integer)changed);
    }
}
