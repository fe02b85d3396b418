/*
 * Wraps one of two composable calls as a Kotlin two-argument function that receives the Composer
 * and an Integer. The constructor taking the Modifier first sets kind 0 and leads to
 * updateCameraPreview. The constructor taking the flag first sets kind 1 and leads to
 * loadingOverlayContent. Both targets get the modifier, value and flag, then the Composer, then
 * the captured changed value ahead of the unboxed second argument.
 */
package com.tortelix.bridavik.ui.components.camera;

import com.tortelix.bridavik.ui.features.appdata.report.WeeklyReportLoadingOverlayKt;

import androidx.compose.ui.Modifier;

public final class PreviewContentFunction implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Modifier modifier;
    public final boolean flag;
    public final int value;
    public final int changed;

    public PreviewContentFunction(Modifier modifier, boolean flag, int value, int changed) {
        this.kind = 0;
        this.modifier = modifier;
        this.flag = flag;
        this.value = value;
        this.changed = changed;
    }

    /**
     * Only the order of the first two parameters separates this constructor from the one above,
     * and that order is what selects kind 1.
     */
    public PreviewContentFunction(boolean flag, Modifier modifier, int value, int changed) {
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
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) first;
                int intValue = (Integer) second;
                return CameraPreviewKt.updateCameraPreview(this.modifier, this.value, this.flag, composer, this.changed, intValue);
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) first;
                int intValue2 = (Integer) second;
                return WeeklyReportLoadingOverlayKt.loadingOverlayContent(this.modifier, this.value, this.flag, composer2, this.changed, intValue2);
        }
    }
}
