package com.tortelix.bridavik.ui.features.profile.screens;

import app.dispatch2.w1_2;

import com.tortelix.bridavik.service.vpn.VpnRuntimeUiState;
import com.tortelix.bridavik.ui.features.profile.screens.websiteblocker.WebsiteBlockerProtectionComponentsKt;

import fe.c_2;
import fe.f_2;
import x1.l_2;

/**
 * The constructor used decides the variant. The (runtimeState, callback, changed) form sets 1, and
 * the (changed, title, subtitle) form sets 0. Each branch casts the captures back to the types its
 * own constructor stored.
 */
public final class CloudSyncProtectionLambda implements f_2 {
    public final int variant;
    public final int changed;
    public final Object firstCapture;
    public final Object secondCapture;

    public CloudSyncProtectionLambda(VpnRuntimeUiState runtimeState, c_2 callback, int changed) {
        this.variant = 1;
        this.firstCapture = runtimeState;
        this.secondCapture = callback;
        this.changed = changed;
    }

    @Override // fe.f_2
    public final Object invoke(Object scope, Object rawComposer, Object rawChanged) {
        switch (this.variant) {
            case 0:
                return CloudSyncScreenKt.syncStatusRowContent(this.changed, (String) this.firstCapture, (String) this.secondCapture, (w1_2) scope, (l_2) rawComposer, ((Integer) rawChanged).intValue());
            default:
                // The captured changed value is passed ahead of scope, separately from the changed
                // flags of this call.
                return WebsiteBlockerProtectionComponentsKt.protectionCardContent((VpnRuntimeUiState) this.firstCapture, (c_2) this.secondCapture, this.changed, (a1.a0_2) scope, (l_2) rawComposer, ((Integer) rawChanged).intValue());
        }
    }

    public CloudSyncProtectionLambda(int changed, String title, String subtitle) {
        this.variant = 0;
        this.changed = changed;
        this.firstCapture = title;
        this.secondCapture = subtitle;
    }
}
