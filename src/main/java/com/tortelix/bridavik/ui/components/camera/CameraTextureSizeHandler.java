/*
 * Binds a surface request and a texture view into a Kotlin two-argument function that receives a
 * SurfaceTexture and its Size. Kind 0 calls provideSurfaceForTexture, and every other kind calls
 * updateSurfaceForTexture, both with the same four values.
 */
package com.tortelix.bridavik.ui.components.camera;

import app.dispatch.r1;

import android.graphics.SurfaceTexture;
import android.util.Size;

public final class CameraTextureSizeHandler implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final r1 request;
    public final CameraXGpuImageTextureView view;

    public CameraTextureSizeHandler(r1 request, CameraXGpuImageTextureView view, int kind) {
        this.kind = kind;
        this.request = request;
        this.view = view;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Both arguments are cast before the switch, so an argument of the wrong type fails
        // whatever the kind.
        SurfaceTexture surfaceTexture = (SurfaceTexture) first;
        Size size = (Size) second;
        switch (this.kind) {
            case 0:
                return CameraXGpuImageTextureView.provideSurfaceForTexture(this.request, this.view, surfaceTexture, size);
            default:
                return CameraXGpuImageTextureView.updateSurfaceForTexture(this.request, this.view, surfaceTexture, size);
        }
    }
}
