/*
 * Forwards a Compose Function2 call to one of three composables, chosen by the constructor used:
 * the degraded banner column for kind 0, the pull-from-cloud dialog body for kind 1, or the
 * feedback conversation top bar for kind 2. Each constructor stores a flag and three values in the
 * generic slots first, second and third. invoke casts them back to the types that kind implies,
 * then adds the Composer and the unboxed int.
 */
package com.tortelix.bridavik.ui.components;

import com.tortelix.bridavik.ui.features.profile.screens.CloudRestoreDialogKt;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackConversationCallbacks;
import com.tortelix.bridavik.ui.features.profile.screens.FeedbackConversationScreenKt;
import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

public final class RoutedDialogLambda implements Function2 {
    // Selects which composable body this shared lambda class forwards to.
    public final int kind;
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final Object third;

    /**
     * Kind 0 stores three Function0 callbacks, which are passed in the order first, second, third.
     */
    public RoutedDialogLambda(boolean flag, Function0 first, Function0 second, Function0 third) {
        this.kind = 0;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Kind 1 stores the pull state, the preview state and a MutableState, which are cast back to
     * the same types for the dialog body.
     */
    public RoutedDialogLambda(CloudSyncSessionViewModel.PullFromCloudState first, boolean flag, CloudSyncSessionViewModel.CloudPreviewState second, MutableState third) {
        this.kind = 1;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
    }

    /**
     * Kind 2 stores a String title slot, the conversation callbacks and a MutableState for the top
     * bar.
     */
    public RoutedDialogLambda(String first, FeedbackConversationCallbacks second, boolean flag, MutableState third) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
    }

    @Override
    public final Object invoke(Object firstParam, Object secondParam) {
        switch (this.kind) {
            case 0:
                return SessionGuardKt.degradedBannerColumn(this.flag, (Function0) this.first, (Function0) this.second, (Function0) this.third, (Composer) firstParam, ((Integer) secondParam).intValue());
            case 1:
                return CloudRestoreDialogKt.pullFromCloudDialogBody((CloudSyncSessionViewModel.PullFromCloudState) this.first, this.flag, (CloudSyncSessionViewModel.CloudPreviewState) this.second, (MutableState) this.third, (Composer) firstParam, ((Integer) secondParam).intValue());
            // Only the third constructor sets a kind other than 0 or 1, so the default branch
            // handles kind 2.
            default:
                return FeedbackConversationScreenKt.renderConversationTopBar((String) this.first, (FeedbackConversationCallbacks) this.second, this.flag, (MutableState) this.third, (Composer) firstParam, ((Integer) secondParam).intValue());
        }
    }
}
