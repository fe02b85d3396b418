/*
 * Packs the arguments of four composable restart calls into one Function2 that is later invoked
 * with a Composer and a boxed int. Each constructor sets kind and fills two object slots and three
 * int slots; invoke uses kind to pick the target, cast the object slots and order all five before
 * the two call arguments. Kind 0 targets the success screen, 1 the progress section, 2 the time
 * picker dialog, and any other value the medal image.
 */
package com.tortelix.bridavik.ui.features.activity.pages.ActivateGoal;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.features.activity.screens.overview.ActivityOverviewProgressSectionKt;
import com.tortelix.bridavik.ui.features.home.achievement.AchievementMedalImageKt;
import com.tortelix.bridavik.ui.features.home.components.WheelTimePickerDialogKt;
import com.tortelix.bridavik.ui.viewmodels.activity.ActivityGoalUiState;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

public final class ActivateGoalWrapperLambda implements Function2 {
    /**
     * The first constructor always stores 3, the second always 0, and the third takes kind from
     * its caller.
     */
    public final int kind;
    public final Object objectArg1;
    public final Object objectArg2;
    public final int intArg1;
    public final int intArg2;
    public final int intArg3;


    /**
     * Modifier goes to objectArg1 and contentDescription to objectArg2, while the three ints fill
     * intArg1 to intArg3 in parameter order.
     */
    public ActivateGoalWrapperLambda(Modifier modifier,
                                     String contentDescription,
                                     int ObjectChangedFlag1,
                                     int i,
                                     int ObjectChangedFlag2) {
        this.kind = 3;
        this.intArg1 = ObjectChangedFlag1;
        this.objectArg2 = contentDescription;
        this.objectArg1 = modifier;
        this.intArg2 = i;
        this.intArg3 = ObjectChangedFlag2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0:{
                // The manager comes first, then value, text, changed and defaults, with the
                // Composer and the unboxed int last.
                return ActivateGoalSuccessScreenKt.restartGoalSuccessScreen(
                        (ActivityNavigationManager) objectArg1,
                        intArg1,
                        (String) objectArg2,
                        intArg2,
                        intArg3,
                        (Composer) p0,
                        ((Integer) p1).intValue());
            }
            case 1:{
                return ActivityOverviewProgressSectionKt.restartProgressSection(
                        intArg1,
                        intArg2,
                        (ActivityGoalUiState) objectArg1,
                        (kotlin.jvm.functions.Function1) objectArg2,
                        intArg3,
                        (Composer) p0,
                        ((Integer) p1).intValue());
            }
            case 2:{
                return WheelTimePickerDialogKt.restartWheelTimePickerDialog(
                        intArg1, intArg2,
                        (Function2) objectArg1,
                        (kotlin.jvm.functions.Function0) objectArg2,
                        intArg3,
                        (Composer) p0,
                        ((Integer) p1).intValue());
            }
            // The medal image takes intArg1, then contentDescription, then modifier, then intArg2
            // and intArg3, so the slot order differs from the constructor's parameter order.
            default:{
                return AchievementMedalImageKt.restartAchievementMedalImage(
                        intArg1,
                        (String) objectArg2,
                        (Modifier) objectArg1,
                        intArg2,
                        intArg3,
                        (Composer) p0,
                        ((Integer) p1).intValue());
            }
        }
    }

    /**
     * Value, changed and defaults fill intArg1 to intArg3, and the manager and text take the two
     * object slots.
     */
    public ActivateGoalWrapperLambda(
            int value,
            int changed,
            int defaults,
            ActivityNavigationManager navigationManager,
            String text) {
        this.kind = 0;
        this.objectArg1 = navigationManager;
        this.intArg1 = value;
        this.objectArg2 = text;
        this.intArg2 = changed;
        this.intArg3 = defaults;
    }
    /**
     * With kind 1, invoke casts first to ActivityGoalUiState and second to Function1; with kind 2
     * it casts first to Function2 and second to Function0, so the objects given must match the
     * kind.
     */
    public ActivateGoalWrapperLambda(
            int value,
            int changed,
            Object first,
            rd.c_2 second,
            int defaults,
            int kind) {
        this.kind = kind;
        this.intArg1 = value;
        this.intArg2 = changed;
        this.objectArg1 = first;
        this.objectArg2 = second;
        this.intArg3 = defaults;
    }
}
