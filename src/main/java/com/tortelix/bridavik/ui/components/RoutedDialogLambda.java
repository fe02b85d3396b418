package com.tortelix.bridavik.ui.components;

import com.tortelix.bridavik.ui.features.profile.screens.CloudRestoreDialogKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackConversationCallbacks;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackConversationScreenKt;
import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel;

import fe.a_2;
import fe.e_2;

import x1.l_2;
import x1.x0_2;

/**
 * The overloads differ in parameter types and order, and that alone selects kind. The first
 * constructor's three a_2 values are stored as Object and cast back to a_2 in case 0.
 */
public final class RoutedDialogLambda implements e_2 {
    // Selects which composable body this shared lambda class forwards to.
    public final int kind;
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final Object third;

    public RoutedDialogLambda(boolean flag, a_2 first, a_2 second, a_2 third) {
        this.kind = 0;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public RoutedDialogLambda(CloudSyncSessionViewModel.PullFromCloudState first, boolean flag, CloudSyncSessionViewModel.CloudPreviewState second, x0_2 third) {
        this.kind = 1;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
    }

    public RoutedDialogLambda(String first, FeedbackConversationCallbacks second, boolean flag, x0_2 third) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
    }

    @Override
    public final Object invoke(Object firstParam, Object secondParam) {
        // In every kind the first argument must be an l_2 and the second a non-null Integer, or
        // the cast or unboxing throws.
        switch (this.kind) {
            case 0:
                return SessionGuardKt.degradedBannerColumn(this.flag, (a_2) this.first, (a_2) this.second, (a_2) this.third, (l_2) firstParam, ((Integer) secondParam).intValue());
            case 1:
                return CloudRestoreDialogKt.pullFromCloudDialogBody((CloudSyncSessionViewModel.PullFromCloudState) this.first, this.flag, (CloudSyncSessionViewModel.CloudPreviewState) this.second, (x0_2) this.third, (l_2) firstParam, ((Integer) secondParam).intValue());
            // Only kind 2 reaches here, since the constructors set no other value.
            default:
                return FeedbackConversationScreenKt.renderConversationTopBar((String) this.first, (FeedbackConversationCallbacks) this.second, this.flag, (x0_2) this.third, (l_2) firstParam, ((Integer) secondParam).intValue());
        }
    }
}
