package com.tortelix.bridavik.ui.components;

import com.tortelix.bridavik.ui.features.appdata.detail.AppDetailScreenKt;

import fe.a_2;
import fe.e_2;

import x1.l_2;

/**
 * Both constructors take the same types. A leading String gives kind 1 and a String in the middle
 * gives kind 0. Both targets receive first before second, and secondParam is unboxed, so null
 * throws NullPointerException.
 */
public final class DetailScreenLambda implements e_2 {
    // Selects which composable body this shared lambda class forwards to.
    public final int kind;
    public final a_2 first;
    public final String label;
    public final a_2 second;

    public DetailScreenLambda(a_2 onDismissClick, String label, a_2 onSyncClick) {
        this.kind = 0;
        this.first = onDismissClick;
        this.label = label;
        this.second = onSyncClick;
    }

    public DetailScreenLambda(String label, a_2 onDismissClick, a_2 onSyncClick) {
        this.kind = 1;
        this.label = label;
        this.first = onDismissClick;
        this.second = onSyncClick;
    }

    @Override
    public final Object invoke(Object firstParam, Object secondParam) {
        switch (this.kind) {
            case 0:
                String bannerTitle = this.label;
                a_2 onDismissClick = this.first;
                return SyncRestoreBannerKt.BannerLayoutContent(onDismissClick, bannerTitle, this.second, (l_2) firstParam, ((Integer) secondParam).intValue());
            default:
                String detailSandboxRiskMessage = this.label;
                return AppDetailScreenKt.appDetailBody(this.first, detailSandboxRiskMessage, this.second, (l_2) firstParam, ((Integer) secondParam).intValue());
        }
    }
}
