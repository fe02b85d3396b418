/*
 * Stores the arguments of one of three composable calls and replays them when invoked with a
 * composer and a boxed Integer of change flags. Each constructor fixes the type tag and spreads
 * its arguments over shared fields. invoke switches on that tag and casts the fields back to the
 * types that constructor gave them. Tag 0 calls AppDataScreenRecomposable, tag 1 calls
 * SharePosterScreenRecompose, and any other tag calls NavigationFactory.createNavigationFromState.
 */
package com.tortelix.bridavik.ui.features.appdata.overview;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.lifecycle.ViewModel;

import com.tortelix.bridavik.repository.UserPreferencesRepository;
import com.tortelix.bridavik.ui.features.home.screens.SharePosterScreenKt;
import com.tortelix.bridavik.ui.navigation.NavigationFactory;
import com.tortelix.bridavik.ui.viewmodels.DopamineCalendarViewModel;
import com.tortelix.bridavik.ui.viewmodels.MasturbationFreeUninterruptedLeaderboardViewModel;
import com.tortelix.bridavik.ui.viewmodels.PermissionManagementViewModel;
import com.tortelix.bridavik.ui.viewmodels.PermissionViewModel;
import com.tortelix.bridavik.ui.viewmodels.RelapseProbabilityPredictionViewModel;
import com.tortelix.bridavik.ui.viewmodels.app.AppDataViewModel;
import com.tortelix.bridavik.ui.viewmodels.app.AppInfoViewModel;
import com.tortelix.bridavik.ui.viewmodels.app.NightReminderViewModel;
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel;
import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel;
import com.tortelix.bridavik.ui.viewmodels.profile.UserDataViewModel;
import com.tortelix.bridavik.ui.viewmodels.profile.UserProfileViewModel;

import androidx.compose.ui.Modifier;

import androidx.navigation.NavHostController;

// ViewModel/Composable 绑定，UI screens
public final class AppDataContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Written only by the constructors, as 0, 1 or 2. It decides which casts invoke applies to
     * every other field.
     */
    public final int type;

    /**
     * target, source, model and the other Object and ViewModel fields change meaning with the tag.
     * For example, model holds an AppDataViewModel for tags 0 and 2 but a Function1 for tag 1, so
     * a field can be read only through the cast of its own case.
     */
    public final Object target;

    public final Object source;

    public final Object model;

    /**
     * Holds an AppInfoViewModel for tags 0 and 2 but a RelapseProbabilityPredictionViewModel for
     * tag 1.
     */
    public final ViewModel viewModel;

    public final ViewModel stateViewModel;

    public final ViewModel auxViewModel;

    /**
     * Holds a Function3 item renderer for tag 0, a DopamineCalendarViewModel for tag 1 and
     * PaddingValues for tag 2.
     */
    public final Object content;

    public final Object extra;

    public final Object extraDependency;

    /**
     * The only field whose meaning is the same for every tag: the onAction callback, passed
     * without a cast.
     */
    public final kotlin.jvm.functions.Function0 callback;
    /**
     * changed and defaults are handed to the target unchanged, ahead of the composer. They are
     * separate from the change flags that invoke receives as its second argument.
     */
    public final int changed;
    public final int defaults;

    /**
     * Tag 0. The fields do not follow parameter order; for example, the Modifier goes to target
     * and the AppInfoViewModel to viewModel, and case 0 reads them back in the target's order.
     */
    public AppDataContentLambda(AppDataViewModel appDataViewModel, Modifier modifier, PermissionViewModel permissionViewModel, PermissionManagementViewModel permissionManagementViewModel, NightReminderViewModel nightReminderViewModel, AppInfoViewModel appInfoViewModel, kotlin.jvm.functions.Function3 itemContent, kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function0 onSecondaryAction, kotlin.jvm.functions.Function0 onTertiaryAction, int changed, int defaults) {
        this.type = 0;
        this.model = appDataViewModel;
        this.target = modifier;
        this.source = permissionViewModel;
        this.stateViewModel = permissionManagementViewModel;
        this.auxViewModel = nightReminderViewModel;
        this.viewModel = appInfoViewModel;
        this.content = itemContent;
        this.callback = onAction;
        this.extra = onSecondaryAction;
        this.extraDependency = onTertiaryAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Tag 2, the navigation variant: the padding values land in content, the string in extra and
     * the repository in extraDependency.
     */
    public AppDataContentLambda(NavigationFactory navigationFactory, NavHostController navController, AppDataViewModel appDataViewModel, AppInfoViewModel appInfoViewModel, AuthViewModel authViewModel, CloudSyncSessionViewModel cloudSyncSessionViewModel, PaddingValues layoutScope, String text, UserPreferencesRepository userPreferencesRepository, kotlin.jvm.functions.Function0 onAction, int changed, int defaults) {
        this.type = 2;
        this.target = navigationFactory;
        this.source = navController;
        this.model = appDataViewModel;
        this.viewModel = appInfoViewModel;
        this.stateViewModel = authViewModel;
        this.auxViewModel = cloudSyncSessionViewModel;
        this.content = layoutScope;
        this.extra = text;
        this.extraDependency = userPreferencesRepository;
        this.callback = onAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Tag 1, the share-poster variant: the four callbacks fill callback, extra, extraDependency
     * and model, and the DopamineCalendarViewModel sits in content.
     */
    public AppDataContentLambda(kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function0 onSecondaryAction, kotlin.jvm.functions.Function0 onTertiaryAction, kotlin.jvm.functions.Function1 onResult, Modifier modifier, UserDataViewModel userDataViewModel, UserProfileViewModel userProfileViewModel, MasturbationFreeUninterruptedLeaderboardViewModel masturbationFreeUninterruptedLeaderboardViewModel, RelapseProbabilityPredictionViewModel relapseProbabilityPredictionViewModel, DopamineCalendarViewModel dopamineCalendarViewModel, int changed, int defaults) {
        this.type = 1;
        this.callback = onAction;
        this.extra = onSecondaryAction;
        this.extraDependency = onTertiaryAction;
        this.model = onResult;
        this.target = modifier;
        this.source = userDataViewModel;
        this.stateViewModel = userProfileViewModel;
        this.auxViewModel = masturbationFreeUninterruptedLeaderboardViewModel;
        this.viewModel = relapseProbabilityPredictionViewModel;
        this.content = dopamineCalendarViewModel;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.type) {
            case 0:
                return AppDataScreenKt.AppDataScreenRecomposable((AppDataViewModel) this.model, (Modifier) this.target, (PermissionViewModel) this.source, (PermissionManagementViewModel) this.stateViewModel, (NightReminderViewModel) this.auxViewModel, (AppInfoViewModel) this.viewModel, (kotlin.jvm.functions.Function3) this.content, this.callback, (kotlin.jvm.functions.Function0) this.extra, (kotlin.jvm.functions.Function0) this.extraDependency, this.changed, this.defaults, (androidx.compose.runtime.Composer) composer, ((Integer) changedFlags).intValue());
            case 1:
                return SharePosterScreenKt.SharePosterScreenRecompose(this.callback, (kotlin.jvm.functions.Function0) this.extra, (kotlin.jvm.functions.Function0) this.extraDependency, (kotlin.jvm.functions.Function1) this.model, (Modifier) this.target, (UserDataViewModel) this.source, (UserProfileViewModel) this.stateViewModel, (MasturbationFreeUninterruptedLeaderboardViewModel) this.auxViewModel, (RelapseProbabilityPredictionViewModel) this.viewModel, (DopamineCalendarViewModel) this.content, this.changed, this.defaults, (androidx.compose.runtime.Composer) composer, ((Integer) changedFlags).intValue());
            // Reached by any tag other than 0 or 1; the third constructor is the one that sets 2.
            default:
                return NavigationFactory.createNavigationFromState((NavigationFactory) this.target, (NavHostController) this.source, (AppDataViewModel) this.model, (AppInfoViewModel) this.viewModel, (AuthViewModel) this.stateViewModel, (CloudSyncSessionViewModel) this.auxViewModel, (PaddingValues) this.content, (String) this.extra, (UserPreferencesRepository) this.extraDependency, this.callback, this.changed, this.defaults, (androidx.compose.runtime.Composer) composer, ((Integer) changedFlags).intValue());
        }
    }
}
