package com.tortelix.bridavik.ui.components;

import com.tortelix.bridavik.ui.features.activity.pages.deep_reflection.DeepReflectionAiSurveyContentKt;

import app.dispatch2.a0_2;

import fe.a_2;
import fe.f_2;

import app.ui.transition.u_2;

import x1.l_2;

/**
 * Both constructors take the same types, and the position of the String alone selects kind.
 * Reordering the arguments switches which content is rendered. In both kinds, secondParam must be
 * an l_2 and thirdParam a non-null Integer.
 */
public final class SurveyContentLambda implements f_2 {
    // Selects which composable body this shared lambda class forwards to.
    public final int kind;
    public final a_2 first;
    public final String label;
    public final a_2 second;

    public SurveyContentLambda(a_2 onDismiss, String message, a_2 onSyncClick) {
        this.kind = 0;
        this.first = onDismiss;
        this.label = message;
        this.second = onSyncClick;
    }

    public SurveyContentLambda(String message, a_2 onDismiss, a_2 onSyncClick) {
        this.kind = 1;
        this.label = message;
        this.first = onDismiss;
        this.second = onSyncClick;
    }

    @Override
    public final Object invoke(Object firstParam, Object secondParam, Object thirdParam) {
        // The first argument is cast to u_2 for kind 0 and to a0_2 for kind 1, so the caller must
        // pass the matching type.
        switch (this.kind) {
            case 0:
                u_2 AnimatedVisibility = (u_2) firstParam;
                a_2 onDismissClick = this.first;
                String bannerTitle = this.label;
                a_2 onSyncClick = this.second;
                return SyncRestoreBannerKt.AnimatedBannerContent(onDismissClick, bannerTitle, onSyncClick, AnimatedVisibility, (l_2) secondParam, ((Integer) thirdParam).intValue());
            default:
                a0_2 SettingCard = (a0_2) firstParam;
                return DeepReflectionAiSurveyContentKt.buildErrorPanel(this.label, this.first, this.second, SettingCard, (l_2) secondParam, ((Integer) thirdParam).intValue());
        }
    }
}
