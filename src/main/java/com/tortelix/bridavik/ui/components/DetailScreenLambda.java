/*
 * Stores two Function0 callbacks and a String. When invoked with a Composer and a boxed int, it
 * forwards them to SyncRestoreBannerKt.BannerLayoutContent for kind 0 or
 * AppDetailScreenKt.appDetailBody for kind 1.
 */
package com.tortelix.bridavik.ui.components;

import com.tortelix.bridavik.ui.features.appdata.detail.AppDetailScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class DetailScreenLambda implements Function2 {
    // Selects which composable body this shared lambda class forwards to.
    public final int kind;
    public final Function0 first;
    public final String label;
    public final Function0 second;

    /**
     * Kind 0 takes the String second in its parameter list; first and second become the banner's
     * dismiss and sync callbacks.
     */
    public DetailScreenLambda(Function0 onDismissClick, String label, Function0 onSyncClick) {
        this.kind = 0;
        this.first = onDismissClick;
        this.label = label;
        this.second = onSyncClick;
    }

    /**
     * Kind 1 takes the String first and fills the same three fields, so only parameter order tells
     * the two overloads apart.
     */
    public DetailScreenLambda(String label, Function0 onDismissClick, Function0 onSyncClick) {
        this.kind = 1;
        this.label = label;
        this.first = onDismissClick;
        this.second = onSyncClick;
    }

    @Override
    public final Object invoke(Object firstParam, Object secondParam) {
        // Both targets take the values in the order first, label, second, followed by the Composer
        // and the unboxed int.
        switch (this.kind) {
            case 0:
                String bannerTitle = this.label;
                Function0 onDismissClick = this.first;
                return SyncRestoreBannerKt.BannerLayoutContent(onDismissClick, bannerTitle, this.second, (Composer) firstParam, ((Integer) secondParam).intValue());
            default:
                String detailSandboxRiskMessage = this.label;
                return AppDetailScreenKt.appDetailBody(this.first, detailSandboxRiskMessage, this.second, (Composer) firstParam, ((Integer) secondParam).intValue());
        }
    }
}
