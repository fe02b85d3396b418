/*
 * Forwards two callback interfaces to static handlers on CameraXGpuImageTextureView, passing along
 * the view given at construction. Method e hands over transformation info, and method x hands over
 * a surface request.
 */
package com.tortelix.bridavik.ui.components.camera;

import app.dispatch.e1_2;
import app.dispatch.p1;
import app.dispatch.q1;
import app.dispatch.r1;

public final class CameraTextureListener implements e1_2, q1 {
    public final CameraXGpuImageTextureView view;

    @Override
    public void e(p1 transformationInfo) {
        CameraXGpuImageTextureView.onTransformationInfo(this.view, transformationInfo);
    }

    @Override
    public void x(r1 request) {
        CameraXGpuImageTextureView.onSurfaceProviderRequest(this.view, request);
    }

    public CameraTextureListener(CameraXGpuImageTextureView view) {
        this.view = view;
    }
}
