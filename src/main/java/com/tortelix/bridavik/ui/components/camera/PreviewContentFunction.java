package com.tortelix.bridavik.ui.components.camera;

import com.tortelix.bridavik.ui.features.appdata.report.WeeklyReportLoadingOverlayKt;

import j2.s_2;

/**
 * Two-argument callback. Kind 0 forwards to the camera preview update, and kind 1 forwards to the
 * weekly report loading overlay.
 */
public final class PreviewContentFunction implements fe.e_2 {
    public final int kind;
    public final s_2 modifier;
    public final boolean flag;
    public final int value;
    public final int changed;

    public PreviewContentFunction(s_2 modifier, boolean flag, int value, int changed) {
        this.kind = 0;
        this.modifier = modifier;
        this.flag = flag;
        this.value = value;
        this.changed = changed;
    }

    /**
     * Only the parameter order separates this overload from the first one. Passing the flag first
     * gives kind 1.
     */
    public PreviewContentFunction(boolean flag, s_2 modifier, int value, int changed) {
        this.kind = 1;
        this.flag = flag;
        this.modifier = modifier;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                x1.l_2 composer = (x1.l_2) first;
                // The second argument is unboxed, so a null value throws NullPointerException.
                int intValue = (Integer) second;
                return CameraPreviewKt.updateCameraPreview(this.modifier, this.value, this.flag, composer, this.changed, intValue);
            default:
                x1.l_2 composer2 = (x1.l_2) first;
                int intValue2 = (Integer) second;
                return WeeklyReportLoadingOverlayKt.loadingOverlayContent(this.modifier, this.value, this.flag, composer2, this.changed, intValue2);
        }
    }
}
