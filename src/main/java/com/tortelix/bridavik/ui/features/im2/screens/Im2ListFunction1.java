/*
 * Captures two values for a one-argument function and forwards them by kind. Kind 0 passes a
 * lifecycle value and the announcement view model to an announcement screen lambda together with a
 * DisposableEffectScope. Any other kind passes the conversation list UI state and callbacks to a
 * conversation messages lambda together with a b1.x_2 argument.
 */
package com.tortelix.bridavik.ui.features.im2.screens;

import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2AnnouncementViewModel;

public final class Im2ListFunction1 implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public Im2ListFunction1(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Because the argument is a DisposableEffectScope, this branch serves as a
                // DisposableEffect body, and what it returns is the result the effect keeps for
                // disposal.
                return Im2AnnouncementScreenKt.Im2AnnouncementScreen$lambda$17$lambda$16$lambda$14$lambda$13((androidx.lifecycle.w_2) this.first, (Im2AnnouncementViewModel) this.second, (androidx.compose.runtime.DisposableEffectScope) obj);
            default:
                return Im2ConversationMessagesKt.Im2ConversationMessages$lambda$8$lambda$7$lambda$6((Im2ConversationListUiState) this.first, (Im2ConversationListCallbacks) this.second, (b1.x_2) obj);
        }
    }
}
