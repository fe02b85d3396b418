package com.tortelix.bridavik.ui.components;

import com.tortelix.bridavik.ui.features.appdata.overview.AppDataScreenKt;
import com.tortelix.bridavik.ui.viewmodels.PermissionManagementViewModel;
import com.tortelix.bridavik.ui.viewmodels.PermissionViewModel;
import com.tortelix.bridavik.ui.viewmodels.app.AppDataViewModel;

import x1.g2_2;

/**
 * Lifecycle observer that forwards every state change, with its owner and event, to one of two
 * handlers chosen by classId. Both handlers receive the same $scope.
 */
public final class ScreenLifecycleObserver implements androidx.lifecycle.u_2 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int classId;
    public final x1.x0_2 $latestLifecycleEvent;
    public final qe.c0_2 $scope;
    public final Object $viewModel;
    public final Object $viewModel2;
    public final Object $viewModel3;
    public final Object $viewModel4;

    /**
     * Fixes classId 1, which the default branch handles. Here $viewModel4 holds a g2_2 value
     * rather than a function.
     */
    public ScreenLifecycleObserver(qe.c0_2 coroutineScope, PermissionViewModel permissionViewModel, PermissionManagementViewModel permissionManagementViewModel, AppDataViewModel appDataViewModel, g2_2 achievementSnapshot, x1.x0_2 mutableState) {
        this.classId = 1;
        this.$scope = coroutineScope;
        this.$viewModel = permissionViewModel;
        this.$viewModel2 = permissionManagementViewModel;
        this.$viewModel3 = appDataViewModel;
        this.$viewModel4 = achievementSnapshot;
        this.$latestLifecycleEvent = mutableState;
    }

    /**
     * Fixes classId 0. Despite their names, the $viewModel slots hold three mutable states and a
     * function0 here.
     */
    public ScreenLifecycleObserver(qe.c0_2 coroutineScope, x1.x0_2 mutableState, x1.x0_2 mutableState2, x1.x0_2 mutableState3, x1.x0_2 mutableState4, fe.a_2 function0) {
        this.classId = 0;
        this.$latestLifecycleEvent = mutableState;
        this.$scope = coroutineScope;
        this.$viewModel = mutableState2;
        this.$viewModel2 = mutableState3;
        this.$viewModel3 = mutableState4;
        this.$viewModel4 = function0;
    }

    @Override
    public final void onStateChanged(androidx.lifecycle.w_2 lifecycleOwner, androidx.lifecycle.n_2 event) {
        int i = this.classId;
        qe.c0_2 coroutineScope = this.$scope;
        switch (i) {
            case 0:
                RecommendationVisibilityKt.onRecommendationLifecycleEvent(this.$latestLifecycleEvent, coroutineScope, (x1.x0_2) this.$viewModel, (x1.x0_2) this.$viewModel2, (x1.x0_2) this.$viewModel3, (fe.a_2) this.$viewModel4, lifecycleOwner, event);
                return;
            default:
                // $latestLifecycleEvent is passed after the four slots here, but first in case 0,
                // so the two handlers take it in different positions.
                AppDataScreenKt.onPermissionLifecycleEvent(coroutineScope, (PermissionViewModel) this.$viewModel, (PermissionManagementViewModel) this.$viewModel2, (AppDataViewModel) this.$viewModel3, (g2_2) this.$viewModel4, this.$latestLifecycleEvent, lifecycleOwner, event);
                return;
        }
    }
}
