/*
 * Shares one Function3 class between two composable bodies that each receive a scope, a Composer
 * and a changed flag. Each constructor fixes the variant and fills the two untyped capture fields.
 * invoke then casts those fields back to the types that variant expects, so the constructor chosen
 * decides both the target and the casts.
 */
package com.tortelix.bridavik.ui.features.profile.screens;

import androidx.compose.foundation.layout.RowScope;

import com.tortelix.bridavik.service.vpn.VpnRuntimeUiState;
import com.tortelix.bridavik.ui.features.profile.screens.websiteblocker.WebsiteBlockerProtectionComponentsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;

public final class CloudSyncProtectionLambda implements Function3 {
    public final int variant;
    public final int changed;
    /**
     * Holds a VpnRuntimeUiState for variant 1 and a title String for variant 0; the casts in
     * invoke depend on this pairing.
     */
    public final Object firstCapture;
    public final Object secondCapture;

    /**
     * Always sets variant 1, so every instance built here routes to protectionCardContent.
     */
    public CloudSyncProtectionLambda(VpnRuntimeUiState runtimeState, Function1 callback, int changed) {
        this.variant = 1;
        this.firstCapture = runtimeState;
        this.secondCapture = callback;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object rawComposer, Object rawChanged) {
        switch (this.variant) {
            case 0:
                // Title and subtitle come from the second constructor; the scope must be a
                // RowScope or the cast throws.
                return CloudSyncScreenKt.syncStatusRowContent(this.changed, (String) this.firstCapture, (String) this.secondCapture, (RowScope) scope, (Composer) rawComposer, ((Integer) rawChanged).intValue());
            default:
                return WebsiteBlockerProtectionComponentsKt.protectionCardContent((VpnRuntimeUiState) this.firstCapture, (Function1) this.secondCapture, this.changed, (a1.a0_2) scope, (Composer) rawComposer, ((Integer) rawChanged).intValue());
        }
    }

    /**
     * Always sets variant 0, for syncStatusRowContent; changed is stored before the strings here,
     * but the fields mean the same as in the other constructor.
     */
    public CloudSyncProtectionLambda(int changed, String title, String subtitle) {
        this.variant = 0;
        this.changed = changed;
        this.firstCapture = title;
        this.secondCapture = subtitle;
    }
}
