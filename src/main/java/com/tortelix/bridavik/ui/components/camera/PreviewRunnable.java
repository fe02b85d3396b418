/*
 * Runs one of three deferred camera actions as a Runnable, using two captured objects. Kinds 0 and
 * 1 pass an a_2 and a MutableState to the provider-ready and provider-storing handlers. Any other
 * kind applies a UglyPreviewPreset to a CameraXGpuImageTextureView.
 */
package com.tortelix.bridavik.ui.components.camera;

import ec.a_2;

import androidx.compose.runtime.MutableState;

public final class PreviewRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Casts happen only when run executes, so a mismatched first or second fails at that point
     * rather than at construction.
     */
    public PreviewRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PredictiveUglyCameraPreviewKt$PredictiveUglyCameraPreview$1$1.onProviderReady((a_2) this.first, (MutableState) this.second);
                return;
            case 1:
                PredictiveUglyCameraPreviewWithFallbackKt$PredictiveUglyCameraPreviewLegacy$1$1.storeCameraProvider((a_2) this.first, (MutableState) this.second);
                return;
            default:
                CameraXGpuImageTextureView.applyPreset((CameraXGpuImageTextureView) this.first, (UglyPreviewPreset) this.second);
                return;
        }
    }
}
