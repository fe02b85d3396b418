/*
 * Forwards lifecycle callbacks to one of two handlers, chosen by the constructor that built the
 * instance. classId 0 goes to the recommendation-visibility handler and classId 1 to the app-data
 * permission handler. Each handler receives the stored scope, the stored MutableState, four more
 * captured values, and the owner and event passed to onStateChanged. The four generic slots hold
 * MutableStates and a Function0 for id 0 but view models and a State for id 1, which is why they
 * are typed Object and cast back in each case.
 */
package com.tortelix.bridavik.ui.components;

import com.tortelix.bridavik.ui.features.appdata.overview.AppDataScreenKt;
import com.tortelix.bridavik.ui.viewmodels.PermissionManagementViewModel;
import com.tortelix.bridavik.ui.viewmodels.PermissionViewModel;
import com.tortelix.bridavik.ui.viewmodels.app.AppDataViewModel;

import androidx.compose.runtime.State;

public final class ScreenLifecycleObserver implements androidx.lifecycle.u_2 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int classId;
    public final androidx.compose.runtime.MutableState $latestLifecycleEvent;
    public final kotlinx.coroutines.CoroutineScope $scope;
    public final Object $viewModel;
    public final Object $viewModel2;
    public final Object $viewModel3;
    public final Object $viewModel4;

    /**
     * Fixes classId 1, puts the State parameter in $viewModel4 and the MutableState in
     * $latestLifecycleEvent, the order case 1 uses when it calls onPermissionLifecycleEvent.
     */
    public ScreenLifecycleObserver(kotlinx.coroutines.CoroutineScope coroutineScope, PermissionViewModel permissionViewModel, PermissionManagementViewModel permissionManagementViewModel, AppDataViewModel appDataViewModel, State achievementSnapshot, androidx.compose.runtime.MutableState mutableState) {
        this.classId = 1;
        this.$scope = coroutineScope;
        this.$viewModel = permissionViewModel;
        this.$viewModel2 = permissionManagementViewModel;
        this.$viewModel3 = appDataViewModel;
        this.$viewModel4 = achievementSnapshot;
        this.$latestLifecycleEvent = mutableState;
    }

    /**
     * Fixes classId 0 and keeps the first MutableState as $latestLifecycleEvent. The next three
     * fill $viewModel to $viewModel3, and the Function0 goes in $viewModel4.
     */
    public ScreenLifecycleObserver(kotlinx.coroutines.CoroutineScope coroutineScope, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, androidx.compose.runtime.MutableState mutableState4, kotlin.jvm.functions.Function0 function0) {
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
        kotlinx.coroutines.CoroutineScope coroutineScope = this.$scope;
        switch (i) {
            case 0:
                RecommendationVisibilityKt.onRecommendationLifecycleEvent(this.$latestLifecycleEvent, coroutineScope, (androidx.compose.runtime.MutableState) this.$viewModel, (androidx.compose.runtime.MutableState) this.$viewModel2, (androidx.compose.runtime.MutableState) this.$viewModel3, (kotlin.jvm.functions.Function0) this.$viewModel4, lifecycleOwner, event);
                return;
            default:
                AppDataScreenKt.onPermissionLifecycleEvent(coroutineScope, (PermissionViewModel) this.$viewModel, (PermissionManagementViewModel) this.$viewModel2, (AppDataViewModel) this.$viewModel3, (State) this.$viewModel4, this.$latestLifecycleEvent, lifecycleOwner, event);
                return;
        }
    }
}
