/*
 * Forwards a Compose Function3 call to SyncRestoreBannerKt.AnimatedBannerContent for kind 0 or
 * DeepReflectionAiSurveyContentKt.buildErrorPanel for kind 1, using two Function0 callbacks and a
 * String. The receiver passed as the first invoke argument differs: a u_2 for the banner and a
 * ColumnScope for the error panel.
 */
package com.tortelix.bridavik.ui.components;

import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.DeepReflectionAiSurveyContentKt;

import androidx.compose.foundation.layout.ColumnScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import app.ui.transition.u_2;

import androidx.compose.runtime.Composer;

public final class SurveyContentLambda implements Function3 {
    // Selects which composable body this shared lambda class forwards to.
    public final int kind;
    public final Function0 first;
    public final String label;
    public final Function0 second;

    /**
     * Kind 0 takes the dismiss callback first and the message second.
     */
    public SurveyContentLambda(Function0 onDismiss, String message, Function0 onSyncClick) {
        this.kind = 0;
        this.first = onDismiss;
        this.label = message;
        this.second = onSyncClick;
    }

    /**
     * Kind 1 takes the message first; the same fields are filled, so only parameter order picks
     * the kind.
     */
    public SurveyContentLambda(String message, Function0 onDismiss, Function0 onSyncClick) {
        this.kind = 1;
        this.label = message;
        this.first = onDismiss;
        this.second = onSyncClick;
    }

    @Override
    public final Object invoke(Object firstParam, Object secondParam, Object thirdParam) {
        switch (this.kind) {
            case 0:
                u_2 AnimatedVisibility = (u_2) firstParam;
                Function0 onDismissClick = this.first;
                String bannerTitle = this.label;
                Function0 onSyncClick = this.second;
                // The banner receives its three captured values before the u_2 receiver.
                return SyncRestoreBannerKt.AnimatedBannerContent(onDismissClick, bannerTitle, onSyncClick, AnimatedVisibility, (Composer) secondParam, ((Integer) thirdParam).intValue());
            default:
                ColumnScope SettingCard = (ColumnScope) firstParam;
                // The error panel takes the message first, then the two callbacks, then the
                // ColumnScope receiver, the Composer and the unboxed int.
                return DeepReflectionAiSurveyContentKt.buildErrorPanel(this.label, this.first, this.second, SettingCard, (Composer) secondParam, ((Integer) thirdParam).intValue());
        }
    }
}
