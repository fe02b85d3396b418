/*
 * Content lambda with a receiver scope that keeps six captured values in Object fields and, on
 * invoke, casts them back for one of four composables selected by type. Tag 0 calls
 * AppDataScreenKt.NightReminderItem in a LazyItemScope. Tags 1 and 2 call
 * EmergencyTopActivitiesContent and ForumEditReplyContent with PaddingValues, and any other tag
 * calls SettingsScreenKt.accountSection in a ColumnScope. Each constructor's field layout must
 * match the casts of its case, because nothing checks them before invoke runs.
 */
package com.tortelix.bridavik.ui.features.appdata.overview;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.lifecycle.ViewModel;

import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder;
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.features.emergency.screens.EmergencyTopActivitiesScreenKt;
import com.tortelix.bridavik.ui.features.forum.screens.ForumEditReplyScreenKt;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumEditReplyViewModel;
import com.tortelix.bridavik.ui.features.profile.screens.settings.SettingsScreenKt;
import com.tortelix.bridavik.ui.viewmodels.PermissionManagementViewModel;
import com.tortelix.bridavik.ui.viewmodels.app.AppDataViewModel;
import com.tortelix.bridavik.ui.viewmodels.app.NightReminderViewModel;
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel;

import androidx.compose.ui.Modifier;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.State;
import x1.v0_2;
import androidx.compose.runtime.MutableState;

// fe.f_2 接口的匿名 Lambda
public final class ScreenLambda implements kotlin.jvm.functions.Function3 {
    public final int type;

    /**
     * owner, dependency, model, action, state and otherState change meaning with the tag. For
     * example, state is a State in case 0, a Function0 in case 1, and a MutableState in case 2 and
     * the default.
     */
    public final Object owner;

    public final Object state;
    public final Object otherState;
    public final Object dependency;
    public final Object model;

    public final Object action;

    /**
     * Fixes tag 1. The second callback goes to state and the third to otherState, which case 1
     * passes after the analytics recorder.
     */
    public ScreenLambda(Modifier modifier, ActivityNavigationManager activityNavigationManager, kotlin.jvm.functions.Function0 onAction, TypedAnalyticsRecorder typedAnalyticsRecorder, kotlin.jvm.functions.Function0 onSecondaryAction, kotlin.jvm.functions.Function0 onTertiaryAction) {
        this.type = 1;
        this.owner = modifier;
        this.dependency = activityNavigationManager;
        this.action = onAction;
        this.model = typedAnalyticsRecorder;
        this.state = onSecondaryAction;
        this.otherState = onTertiaryAction;
    }

    /**
     * The tag comes from the caller. The casts in invoke show that this layout fits case 0 and the
     * default case, whose owner, dependency and action hold different types in each.
     */
    public ScreenLambda(Object owner, Object dependency, ViewModel viewModel, Object action, State state, State otherState, int i) {
        this.type = i;
        this.owner = owner;
        this.dependency = dependency;
        this.model = viewModel;
        this.action = action;
        this.state = state;
        this.otherState = otherState;
    }

    /**
     * Fixes tag 2. The five MutableStates fill state, otherState, dependency, model and action in
     * that order, which is the order ForumEditReplyContent receives them.
     */
    public ScreenLambda(ForumEditReplyViewModel forumEditReplyViewModel, MutableState mutableState, MutableState secondMutableState, MutableState thirdMutableState, MutableState fourthMutableState, MutableState fifthMutableState) {
        this.type = 2;
        this.owner = forumEditReplyViewModel;
        this.state = mutableState;
        this.otherState = secondMutableState;
        this.dependency = thirdMutableState;
        this.model = fourthMutableState;
        this.action = fifthMutableState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composerObject, Object changedObject) {
        int i = this.type;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        // The change flags are unboxed once before the switch and shared by every branch.
        int intValue = ((Integer) changedObject).intValue();
        switch (i) {
            case 0:
                return AppDataScreenKt.NightReminderItem((NightReminderViewModel) this.owner, (PermissionManagementViewModel) this.dependency, (AppDataViewModel) this.model, (kotlin.jvm.functions.Function0) this.action, (State) this.state, (State) this.otherState, (LazyItemScope) scope, composer, intValue);
            case 1:
                return EmergencyTopActivitiesScreenKt.EmergencyTopActivitiesContent((Modifier) this.owner, (ActivityNavigationManager) this.dependency, (kotlin.jvm.functions.Function0) this.action, (TypedAnalyticsRecorder) this.model, (kotlin.jvm.functions.Function0) this.state, (kotlin.jvm.functions.Function0) this.otherState, (PaddingValues) scope, composer, intValue);
            case 2:
                return ForumEditReplyScreenKt.ForumEditReplyContent((ForumEditReplyViewModel) this.owner, (State) this.state, (State) this.otherState, (State) this.dependency, (State) this.model, (State) this.action, (PaddingValues) scope, composer, intValue);
            default:
                return SettingsScreenKt.accountSection((l8.n_2) this.owner, (CoroutineScope) this.dependency, (AuthViewModel) this.model, (v0_2) this.action, (MutableState) this.state, (MutableState) this.otherState, (ColumnScope) scope, composer, intValue);
        }
    }
}
