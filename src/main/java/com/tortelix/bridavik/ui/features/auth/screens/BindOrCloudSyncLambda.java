/*
 * Feeds one fixed set of five captured values into one of two renderers as a Composer/Integer
 * callback: a resource id, a label, a description, a click callback and an extra int. Kind 0 picks
 * the third-party binding option row, and any other value picks the cloud-sync button.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import com.tortelix.bridavik.ui.features.profile.screens.CloudSyncScreenKt;

import androidx.compose.runtime.Composer;

public final class BindOrCloudSyncLambda implements kotlin.jvm.functions.Function2 {

    public final int resId;

    public final String label;

    public final String description;

    /**
     * Forwarded to the renderer, not called here; the renderer decides when it runs.
     */
    public final kotlin.jvm.functions.Function0 onClick;

    public final int extra;

    // Selects which of the merged lambda bodies invoke runs.
    public final int kind;
    public BindOrCloudSyncLambda(int resId, String label, String description, kotlin.jvm.functions.Function0 onClick, int extra, int kind) {
        this.kind = kind;
        this.resId = resId;
        this.label = label;
        this.description = description;
        this.onClick = onClick;
        this.extra = extra;
    }
    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer;
        int changed;
        // Each branch casts p1 and p2 itself, so a wrongly typed argument fails inside whichever
        // branch is taken. A null p2 fails when it is unboxed.
        switch (kind) {
            case (byte) 0:
                composer = (Composer) p1;
                changed = (Integer) p2;
                return BindThirdPartyScreenKt.bindPlatformOptionContent(resId, label, description, onClick, extra,
                        composer, changed);
            default:
                composer = (Composer) p1;
                changed = (Integer) p2;
                return CloudSyncScreenKt.renderCloudSyncButton(resId, label, description, onClick, extra,
                        composer, changed);
        }
    }
}
