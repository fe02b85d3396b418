/*
 * Turns a Context into a camera view for a captured LifecycleOwner, serving as a Kotlin
 * one-argument function. Kind 0 returns what createCameraView builds, and every other kind returns
 * what createGpuImageView builds. Both are called with the owner first and the Context second.
 */
package com.tortelix.bridavik.ui.components.camera;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

public final class PreviewContextFunction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final LifecycleOwner owner;

    public PreviewContextFunction(LifecycleOwner owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Context context = (Context) obj;
                return PredictiveUglyCameraPreviewKt.createCameraView(this.owner, context);
            default:
                Context context2 = (Context) obj;
                return PredictiveUglyCameraPreviewWithFallbackKt.createGpuImageView(this.owner, context2);
        }
    }
}
