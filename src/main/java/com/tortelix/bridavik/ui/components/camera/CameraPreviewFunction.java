package com.tortelix.bridavik.ui.components.camera;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.ExecutorService;

import x1.e0_2;
import x1.x0_2;

/**
 * Captures two values at construction and combines them with the invocation argument. Kind decides
 * how first and second are cast and which target runs.
 */
public final class CameraPreviewFunction implements fe.c_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public CameraPreviewFunction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.first;
                LifecycleOwner owner = (LifecycleOwner) this.second;
                return CameraPreviewKt.addCameraProviderListener(context, owner, (o0.j) obj);
            case 1:
                x0_2 mutableState = (x0_2) this.first;
                x0_2 mutableState2 = (x0_2) this.second;
                return PredictiveUglyCameraPreviewKt.releaseCameraResources(mutableState, mutableState2, (e0_2) obj);
            // Any kind other than 0 or 1 lands here and expects first to be an ExecutorService.
            default:
                return PredictiveUglyCameraPreviewWithFallbackKt.createAnalysisDisposable((ExecutorService) this.first, (x0_2) this.second, (e0_2) obj);
        }
    }
}
