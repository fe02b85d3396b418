package com.tortelix.bridavik.ui.features.appdata.overview;

import app.dispatch2.a0_2;
import app.dispatch2.o1;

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

import j2.s_2;

import qe.c0_2;

import x1.g2_2;
import x1.v0_2;
import x1.x0_2;

// fe.f_2 接口的匿名 Lambda
public final class ScreenLambda implements fe.f_2 {
    /**
     * Chooses the composable in invoke. The first constructor fixes type 1 and the third fixes
     * type 2. The general constructor takes the type from its caller, and the field types it
     * stores fit branch 0 and the default branch.
     */
    public final int type;

    public final Object owner;

    public final Object state;
    public final Object otherState;
    public final Object dependency;
    public final Object model;

    public final Object action;

    /**
     * Type 1. owner holds the modifier and model holds the analytics recorder, not a view model.
     */
    public ScreenLambda(s_2 modifier, ActivityNavigationManager activityNavigationManager, fe.a_2 onAction, TypedAnalyticsRecorder typedAnalyticsRecorder, fe.a_2 onSecondaryAction, fe.a_2 onTertiaryAction) {
        this.type = 1;
        this.owner = modifier;
        this.dependency = activityNavigationManager;
        this.action = onAction;
        this.model = typedAnalyticsRecorder;
        this.state = onSecondaryAction;
        this.otherState = onTertiaryAction;
    }

    public ScreenLambda(Object owner, Object dependency, ViewModel viewModel, Object action, g2_2 state, g2_2 otherState, int i) {
        this.type = i;
        this.owner = owner;
        this.dependency = dependency;
        this.model = viewModel;
        this.action = action;
        this.state = state;
        this.otherState = otherState;
    }

    /**
     * Type 2. The five mutable states go into state, otherState, dependency, model and action in
     * that order, and ForumEditReplyContent reads them back in the same order.
     */
    public ScreenLambda(ForumEditReplyViewModel forumEditReplyViewModel, x0_2 mutableState, x0_2 secondMutableState, x0_2 thirdMutableState, x0_2 fourthMutableState, x0_2 fifthMutableState) {
        this.type = 2;
        this.owner = forumEditReplyViewModel;
        this.state = mutableState;
        this.otherState = secondMutableState;
        this.dependency = thirdMutableState;
        this.model = fourthMutableState;
        this.action = fifthMutableState;
    }

    @Override // fe.f_2
    public final Object invoke(Object scope, Object composerObject, Object changedObject) {
        int i = this.type;
        x1.l_2 composer = (x1.l_2) composerObject;
        int intValue = ((Integer) changedObject).intValue();
        // The scope type depends on the branch: LazyItemScope for 0, o1 for 1 and 2, and a0_2 for
        // the rest.
        switch (i) {
            case 0:
                return AppDataScreenKt.NightReminderItem((NightReminderViewModel) this.owner, (PermissionManagementViewModel) this.dependency, (AppDataViewModel) this.model, (fe.a_2) this.action, (g2_2) this.state, (g2_2) this.otherState, (LazyItemScope) scope, composer, intValue);
            case 1:
                return EmergencyTopActivitiesScreenKt.EmergencyTopActivitiesContent((s_2) this.owner, (ActivityNavigationManager) this.dependency, (fe.a_2) this.action, (TypedAnalyticsRecorder) this.model, (fe.a_2) this.state, (fe.a_2) this.otherState, (o1) scope, composer, intValue);
            case 2:
                return ForumEditReplyScreenKt.ForumEditReplyContent((ForumEditReplyViewModel) this.owner, (g2_2) this.state, (g2_2) this.otherState, (g2_2) this.dependency, (g2_2) this.model, (g2_2) this.action, (o1) scope, composer, intValue);
            default:
                return SettingsScreenKt.accountSection((l8.n_2) this.owner, (c0_2) this.dependency, (AuthViewModel) this.model, (v0_2) this.action, (x0_2) this.state, (x0_2) this.otherState, (a0_2) scope, composer, intValue);
        }
    }
}
