/*
 * Forwards a Composer call to one of two top-level screen functions, the forum home screen or the
 * app home screen. One set of fields serves both, and what each field holds depends on the
 * variant. Each constructor fixes the variant and stores its arguments into the shared
 * Object-typed fields, and invoke casts those fields back to the types that constructor accepted.
 * The two integers are carried through unchanged to either target. Changing a constructor's
 * parameter types or assignments without changing the matching casts in invoke gives a
 * ClassCastException at call time, not a build error.
 */
package com.tortelix.bridavik.ui.features.forum.screens;

import androidx.compose.runtime.Composer;

import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumHomeViewModel;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumNotificationViewModel;
import com.tortelix.bridavik.ui.features.home.screens.HomeScreenKt;
import com.tortelix.bridavik.ui.viewmodels.activity.ActivityGoalViewModel;
import com.tortelix.bridavik.ui.viewmodels.profile.UserDataViewModel;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.navigation.NavHostController;

public final class HomeOrSettingsContent implements Function2 {
    public final int variant;
    public final Function1 primaryCallback;
    public final Function1 secondaryCallback;
    /**
     * Holds a Function1 for variant 0 and a Modifier for variant 1; the next four Object fields
     * are shared in the same way.
     */
    public final Object thirdCallbackOrModifier;
    public final Object fourthCallbackOrUserData;
    public final Function0 action;
    public final Object contentOrActivityGoal;
    public final Object homeViewModelOrDependency;
    public final Object notificationViewModelOrAction;
    public final int $$changed;
    public final int $$default;

    /**
     * Sets variant 0. The fields receive, in order, four Function1 callbacks, a Function0, a
     * Function2 content slot, the forum home view model and the notification view model.
     */
    public HomeOrSettingsContent(Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function0 function0, Function2 function2, ForumHomeViewModel forumHomeViewModel, ForumNotificationViewModel forumNotificationViewModel, int i, int i2) {
        this.variant = 0;
        this.primaryCallback = function1;
        this.secondaryCallback = function12;
        this.thirdCallbackOrModifier = function13;
        this.fourthCallbackOrUserData = function14;
        this.action = function0;
        this.contentOrActivityGoal = function2;
        this.homeViewModelOrDependency = forumHomeViewModel;
        this.notificationViewModelOrAction = forumNotificationViewModel;
        this.$$changed = i;
        this.$$default = i2;
    }

    /**
     * Arguments are cast inside each branch, so a bad Composer or a null integer is detected only
     * after the variant is chosen. Variant 0 passes the fields in the order its constructor took
     * them; any other variant calls renderHomeScreen.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                return ForumHomeScreenKt.forumHomeScreenRecomposed(this.primaryCallback, this.secondaryCallback, (Function1) this.thirdCallbackOrModifier, (Function1) this.fourthCallbackOrUserData, this.action, (Function2) this.contentOrActivityGoal, (ForumHomeViewModel) this.homeViewModelOrDependency, (ForumNotificationViewModel) this.notificationViewModelOrAction, this.$$changed, this.$$default, composer, iIntValue);
            default:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Integer) obj2).intValue();
                // Argument order here follows the second constructor's parameter order, not the
                // field declaration order. That order is modifier, primary callback, action,
                // secondary callback, user data, activity goal, navigation controller and trailing
                // action.
                return HomeScreenKt.renderHomeScreen((Modifier) this.thirdCallbackOrModifier, this.primaryCallback, this.action, this.secondaryCallback, (UserDataViewModel) this.fourthCallbackOrUserData, (ActivityGoalViewModel) this.contentOrActivityGoal, (NavHostController) this.homeViewModelOrDependency, (Function0) this.notificationViewModelOrAction, this.$$changed, this.$$default, composer2, iIntValue2);
        }
    }

    /**
     * Sets variant 1. The modifier goes into thirdCallbackOrModifier and the NavHostController
     * into homeViewModelOrDependency, which is why those fields are typed Object.
     */
    public HomeOrSettingsContent(Modifier modifier, Function1 function1, Function0 function0, Function1 function12, UserDataViewModel userDataViewModel, ActivityGoalViewModel activityGoalViewModel, NavHostController dependency, Function0 function02, int i, int i2) {
        this.variant = 1;
        this.thirdCallbackOrModifier = modifier;
        this.primaryCallback = function1;
        this.action = function0;
        this.secondaryCallback = function12;
        this.fourthCallbackOrUserData = userDataViewModel;
        this.contentOrActivityGoal = activityGoalViewModel;
        this.homeViewModelOrDependency = dependency;
        this.notificationViewModelOrAction = function02;
        this.$$changed = i;
        this.$$default = i2;
    }
}
